package com.selrador.mobile.bean.others;

/**
 * 图库中的一张图片
 */
public class DetailPick {
	private String FilePath;
	private String Remark;

	public String getFilePath() {
		return FilePath;
	}

	public String getRemark() {
		return Remark;
	}
}
