package com.selrador.mobile.bean.email;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 邮件的本地附件: 本地路径、上传后的文件名与大小
 */
public class EmailLocalAttachment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String FileName;
	private String FilePath;
	private long FileSize;

	public String getFilePath() {
		return FilePath;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	/**
	 * 本地文件的附件信息
	 */
	public static EmailLocalAttachment GetFileInfo(String path) {
		EmailLocalAttachment a = new EmailLocalAttachment();
		File file = new File(path);
		a.FilePath = path;
		a.FileName = file.getName();
		a.FileSize = file.length();
		return a;
	}

	public static String convertStorage(int size) {
		return convertStorage((long) size);
	}

	/** 字节数的可读写法, 如 2048 为 "2.0 KB" */
	public static String convertStorage(long size) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		DecimalFormat f = new DecimalFormat("0.0");
		if (size >= gb) return f.format((float) size / gb) + " GB";
		if (size >= mb) return f.format((float) size / mb) + " MB";
		if (size >= kb) return f.format((float) size / kb) + " KB";
		return size + " B";
	}
}
