/*
 * Holds one serializable category record: a code, three category numbers, a media type and several
 * text fields. Each is exposed both as a public field and through a getter and setter.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;

public class SearchCategory implements Serializable {

	/**
	 * Java serialization checks this value when reading. It also backs the static
	 * getSerialversionuid below.
	 */
	private static final long serialVersionUID = 1L;
	public int Code;
	public int Category1;
	public int Category2;
	public int Category3;
	public int MediaType;
	public String Name;
	public String Label1;
	public String Label2;
	public String FilePath;
	public String Remark;
	public String VideoImage;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	/**
	 * Reads Category1, the same field that getCategory1 returns, so getCategory and getCategory1
	 * are two names for one value.
	 */
	public int getCategory() {
		return Category1;
	}

	/**
	 * Also writes Category1, so setCategory and setCategory1 overwrite each other.
	 */
	public void setCategory(int category) {
		Category1 = category;
	}

	public int getCategory2() {
		return Category2;
	}

	public void setCategory2(int category2) {
		Category2 = category2;
	}

	public int getCategory3() {
		return Category3;
	}

	public void setCategory3(int category3) {
		Category3 = category3;
	}

	public int getMediaType() {
		return MediaType;
	}

	public void setMediaType(int mediaType) {
		MediaType = mediaType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getLabel1() {
		return Label1;
	}

	public void setLabel1(String label1) {
		Label1 = label1;
	}

	public String getLabel2() {
		return Label2;
	}

	public void setLabel2(String label2) {
		Label2 = label2;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getCategory1() {
		return Category1;
	}

	public void setCategory1(int category1) {
		Category1 = category1;
	}

	public String getVideoImage() {
		return VideoImage;
	}

	public void setVideoImage(String videoImage) {
		VideoImage = videoImage;
	}

	/**
	 * Static, so it returns 1 without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Leaves every int at 0 and every string null until it is set.
	 */
	public SearchCategory() {
		super();
	}

	@Override
	public String toString() {
		// Lists all eleven data fields; null strings print as "null".
		return "SearchCategory [Code=" + Code + ", Category1=" + Category1 + ", Category2=" + Category2 + ", Category3=" + Category3 + ", MediaType=" + MediaType + ", Name=" + Name + ", Label1=" + Label1 + ", Label2=" + Label2 + ", FilePath=" + FilePath + ", Remark=" + Remark + ", VideoImage=" + VideoImage + "]";
	}

}
