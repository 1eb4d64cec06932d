/*
 * Records a finished task with its document number, content, next finish date and uploaded files.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskFinishEntity implements Serializable {
	/**
	 * 文档编号
	 */
	public long DocEntry;
	/**
	 * 任务明
	 */
	public String Content;
	/**
	 * 任务完成日期
	 */
	public String NextFinishDate;
	/** 上传文件集合 */
	private List<CommentFile> Files;

	public List<CommentFile> getFiles() {
		// Creates and stores an empty list when Files is null, so callers can add to the result
		// without a null check.
		return Files == null ? Files = new ArrayList<CommentFile>() : Files;
	}

	public void setFiles(List<CommentFile> files) {
		Files = files;
	}

}
