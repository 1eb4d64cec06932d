/*
 * Simple bean with an int Code, a Name, two int fields ObjType and ObjCode, and an EntityData
 * string, filled by setters or the five-argument constructor and printed in full by toString.
 */
package com.selrador.mobile.custom;

public class TOMFLData {
	
	private int Code;
	
	private String Name;
	
	/**
	 * ObjType and ObjCode stay 0 when only the no-argument constructor is used and nothing sets
	 * them.
	 */
	private int ObjType;
	
	private int ObjCode;
	
	private String EntityData;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getObjType() {
		return ObjType;
	}

	public void setObjType(int objType) {
		ObjType = objType;
	}

	public int getObjCode() {
		return ObjCode;
	}

	public void setObjCode(int objCode) {
		ObjCode = objCode;
	}

	public String getEntityData() {
		return EntityData;
	}

	public void setEntityData(String entityData) {
		EntityData = entityData;
	}

	public TOMFLData(){}

	public TOMFLData(int code, String name, int objType, int objCode, String entityData) {
		Code = code;
		Name = name;
		ObjType = objType;
		ObjCode = objCode;
		EntityData = entityData;
	}

	@Override
	public String toString() {
		return "TOMFLData [Code=" + Code + ", Name=" + Name + ", ObjType=" + ObjType + ", ObjCode=" + ObjCode + ", EntityData=" + EntityData + "]";
	}
	
}
