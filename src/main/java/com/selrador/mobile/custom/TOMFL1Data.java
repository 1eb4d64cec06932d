/*
 * Simple bean with an int Code, a GuidCode string, a Caption and an EntityData string, set either
 * one by one through setters or all at once through the four-argument constructor.
 */
package com.selrador.mobile.custom;

public class TOMFL1Data {

	private int Code;
	
	private String GuidCode;
	
	private String Caption;
	
	/**
	 * Held as a single opaque string; this class does not parse or check its contents.
	 */
	private String EntityData;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public String getGuidCode() {
		return GuidCode;
	}

	public void setGuidCode(String guidCode) {
		GuidCode = guidCode;
	}

	public String getCaption() {
		return Caption;
	}

	public void setCaption(String caption) {
		Caption = caption;
	}

	public String getEntityData() {
		return EntityData;
	}

	public void setEntityData(String entityData) {
		EntityData = entityData;
	}

	public TOMFL1Data(){}

	public TOMFL1Data(int code, String guidCode, String caption, String entityData) {
		Code = code;
		GuidCode = guidCode;
		Caption = caption;
		EntityData = entityData;
	}

	@Override
	public String toString() {
		return "TOMFL1Data [Code=" + Code + ", GuidCode=" + GuidCode + ", Caption=" + Caption + ", EntityData=" + EntityData + "]";
	}
	
	
}
