/*
 * Holds attachment fields that messages store as JSON in MsgBean.FullText. The voice message fills
 * ParseVer, BaseParseVer, MediaType, FileSize, FilePath, SrcCompanyID and ImgUUID. It reads back
 * FilePath, ImgUUID, DownLoadLink and FileSize.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg.bean;

import java.io.Serializable;

public class MsgAttachmentBean implements Serializable {
    public int ParseVer;
    public int BaseParseVer;
    public int BaseType;
    public int BaseEntry;
    public int BaseCompanyID;
    public String FormID;
    public String Summary;
    public String Content;
    public int TemplateID;
    public int MediaType;
    /**
     * For voice attachments this holds the recorded seconds.
     */
    public long FileSize;
    public String PlayTime;
    public String ImgUUID;
    public String DownLoadLink;
    public int ImageIndex;
    public String Address;
    public String AoiName;
    public String PicUrl;
    public double Lat;
    public double Lng;
    public String PicFullUrl;//Summary GPS 简略缩略图HTTP GET 路径
    public String ImageFullUrl;//Content  GPS 详细缩略图HTTP GET 路径
    public int SrcCompanyID;
    public String FileName;
    public String FilePath;
    public String BaseName;
    public int Height; //图片高度（像素）
    public int Width; //图片宽度（像素）
}
