package com.selrador.mobile.bean.others;

/**
 * 只有结果码的返回数据
 */
public class Result extends PacketBase {

	public int getErrorCode() {
		return ErrorCode;
	}
}
