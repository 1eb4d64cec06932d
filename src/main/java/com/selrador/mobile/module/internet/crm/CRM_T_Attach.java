package com.selrador.mobile.module.internet.crm;

import com.selrador.mobile.module.entity.OAAttachmentBean;

public class CRM_T_Attach extends CRM_T_RowStatus {
    public int AttType;//*必填	 int		 				多媒体类型 0:无类型，1 背景地址：图片，视频
    public String FilePath;//*必填	 String				文件保存路径
    public long FileSize;//	 long						文件大小
    public int Width;
    public int Height;
    public int PlayTime;//**	 int							播放时间
    public String FileName;//*必填	 String				文件名称
    public int SrcCompanyID;//*必填	 int				上级附件来源公司ID
    public String DownLoadLink;//*必填	 String		上级附件下载链接


    /**
     * Copies the media details and marks the row "A" so it is sent as an addition. A null source
     * leaves RowStatus null.
     */
    protected CRM_T_Attach(OAAttachmentBean temp) {
        if (temp != null) {
            // The source MediaType becomes AttType.
            this.AttType = temp.MediaType;
            this.FileName = temp.FileName;
            this.FilePath = temp.FilePath;
            this.FileSize = temp.FileSize;
            this.Height = temp.Height;
            this.Width = temp.Width;
            this.PlayTime = temp.PlayTime;
            this.SrcCompanyID = temp.SrcCompanyID;
            this.DownLoadLink = temp.DownLoadLink;
            this.RowStatus = "A";
        }
    }


    public CRM_T_Attach() {

	}
}
