package com.selrador.mobile.bean.others;

/**
 * 图库中的一张图片
 */
public class DetailPick {
	private String FilePath;
	private String Remark;
	private String Name;

	public String getFilePath() {
		return FilePath;
	}

	public String getName() {
		return Name;
	}

	public String getRemark() {
		return Remark;
	}
}
