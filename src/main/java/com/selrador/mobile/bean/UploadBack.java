package com.selrador.mobile.bean;

/**
 * ErrorCode 0 means success; any other value means the upload failed and ErrorMsg says why.
 */
public class UploadBack {
	//Key            附件地址.key
	public String DocumentKey;
	//FileName	  文件名称	nvarchar
	public String FileName;
	//FileSize	文件大小	int
	public int FileSize;
	//ErrorCode 错误码	int	0.成功，1照片不存在，2上传图片失败，3保存图片失败
	public int ErrorCode;
	//ErrorMsg    错误说明	nvarchar
	public String ErrorMsg;
	
}
