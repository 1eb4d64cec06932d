package com.selrador.mobile.bean.others;

/** 上传文件返回类 */
public class UploadBack {

    public String FileName;
    public String DocumentKey;
    public int FileSize;

    /*
     * ErrorCode  int 	错误代码。 0：无错误 非 0：有错误
     * ErrorMsg  string 	当出现错误时，表示错误描述。
     */
    public int ErrorCode;
    public String ErrorMsg;

}
