package com.selrador.mobile.bean.others;

@Deprecated
public class PacketBase {
	public int ErrorCode;
	public String ErrorMessage;
}
