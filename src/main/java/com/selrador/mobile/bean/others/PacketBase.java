/*
 * Deprecated Serializable base that gives its subclasses public ErrorCode and ErrorMessage fields;
 * subclasses inherit Serializable from it.
 */
package com.selrador.mobile.bean.others;

@Deprecated
public class PacketBase implements java.io.Serializable {
	public int ErrorCode;
	public String ErrorMessage;
}
