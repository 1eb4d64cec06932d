/*
 * Holds one attachment as public fields, with the integer MediaType telling kinds apart, and
 * converts lists between these beans and gallery ImageBean objects. Every constructor first runs
 * the no-argument one, which sets SrcCompanyID from the current user's company config when one is
 * loaded, then fills only the fields its signature names. MediaType 1 is the only type the image
 * conversions use: imageTranslate makes type-1 beans from gallery paths, and the two reverse
 * conversions keep only type-1 beans, reading either the local path or the download link.
 * cloneList builds a field-by-field copy of a list.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OAAttachmentBean implements Serializable {
    public int MediaType;
    public String FileName;
    public String Content;
    public String CardCode;
    public long CntctCode;
    public long PrjCode;
    public double Lng;
    public double Lat;
    public String Remark;
    public long FileSize;
    public int Width;
    public int Height;
    public int PlayTime;
    public String localPath;
    public String formID;
    public String dataSource;
    /**
     * Set from the current company's ID by the no-argument constructor; it keeps its default of 0
     * when no company config is loaded.
     */
    public int SrcCompanyID;
    public String DownLoadLink;
    public int LineNum;
    public String Url;
    public String Field1;
    public String Field2;
    public String FilePath;
    public boolean isFromNet;

    public void setDownLoadLink(String downLoadLink) {
        DownLoadLink = downLoadLink;
    }

    public OAAttachmentBean() {
        // The null check keeps construction possible before a company config exists; SrcCompanyID
        // then stays 0.
        if (UserConfig.getInstance().getCompanyConfig() != null)
            SrcCompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
    }

    /**
     * Each ImageBean becomes a MediaType 1 bean with its path as localPath and its Content copied,
     * in the same order; a null list throws NullPointerException at the loop.
     */
    public static List<OAAttachmentBean> imageTranslate(ArrayList<ImageBean> imgsData) {
        List<OAAttachmentBean> attachList = new ArrayList<>();
        for (ImageBean bean : imgsData) {
            attachList.add(new OAAttachmentBean(1, bean.path, bean.Content, 0));
        }
        return attachList;
    }

    /**
     * Keeps only MediaType 1 entries and rebuilds ImageBeans from their localPath, so a list of
     * types [1, 3, 1] gives two images in their original order.
     */
    public static ArrayList<ImageBean> imageTranslate2(List<OAAttachmentBean> listData) {
        ArrayList<ImageBean> imgList = new ArrayList<>();
        for (OAAttachmentBean bean : listData) {
            if (bean.MediaType == 1)
                imgList.add(new ImageBean(bean.localPath));
        }
        return imgList;
    }

    /**
     * Same filter as imageTranslate2, but each ImageBean is built from DownLoadLink instead of
     * localPath.
     */
    public static ArrayList<ImageBean> imageTranslate3(List<OAAttachmentBean> listData) {
        ArrayList<ImageBean> imgList = new ArrayList<>();
        for (OAAttachmentBean bean : listData) {
            if (bean.MediaType == 1)
                imgList.add(new ImageBean(bean.DownLoadLink));
        }
        return imgList;
    }

    /**
     * Each of these constructors calls this() first, so SrcCompanyID is filled before the given
     * fields are set.
     */
    public OAAttachmentBean(int MediaType, String localPath) {
        this();
        this.MediaType = MediaType;
        this.localPath = localPath;
    }

    public OAAttachmentBean(int MediaType, String localPath, int PlayTime) {
        this();
        this.MediaType = MediaType;
        this.localPath = localPath;
        this.PlayTime = PlayTime;
    }

    public OAAttachmentBean(int MediaType, String localPath, String Content, int PlayTime) {
        this();
        this.MediaType = MediaType;
        this.localPath = localPath;
        this.Content = Content;
    }

    /**
     * The (int, String, double, double) signature stores longitude and latitude next to Content
     * and sets no path.
     */
    public OAAttachmentBean(int MediaType, String Content, double Lng, double Lat) {
        this();
        this.MediaType = MediaType;
        this.Content = Content;
        this.Lng = Lng;
        this.Lat = Lat;
    }

    public OAAttachmentBean(int MediaType, String Content, String DownLoadLink, String FileName, String CardCode, long CntctCode, long PrjCode, long FileSize) {
        this();
        this.MediaType = MediaType;
        this.Content = Content;
        this.DownLoadLink = DownLoadLink;
        this.FileName = FileName;
        this.CardCode = CardCode;
        this.CntctCode = CntctCode;
        this.PrjCode = PrjCode;
        this.FileSize = FileSize;
    }

    public OAAttachmentBean(int MediaType, String localPath, String FileName) {
        this();
        this.MediaType = MediaType;
        this.localPath = localPath;
        this.FileName = FileName;
    }

    public OAAttachmentBean(int MediaType, String Content, String DownLoadLink, String FileName, long FileSize) {
        this();
        this.MediaType = MediaType;
        this.FileName = FileName;
        this.Content = Content;
        this.DownLoadLink = DownLoadLink;
        this.FileSize = FileSize;
        this.Content = Content;
    }

    /**
     * The size comes before the path here, unlike the other overloads, so callers must pass the
     * long second.
     */
    public OAAttachmentBean(int MediaType, long FileSize, String localPath, String FileName) {
        this();
        this.MediaType = MediaType;
        this.FileSize = FileSize;
        this.localPath = localPath;
        this.FileName = FileName;
    }

    /**
     * Returns a new list of new beans with the listed fields copied one by one; null input gives
     * an empty list, not null, and a null element would throw. String fields share the same
     * references, which cannot change since strings are immutable.
     */
    public static List<OAAttachmentBean> cloneList(List<OAAttachmentBean> listData) {
        ArrayList<OAAttachmentBean> newList = new ArrayList<>();
        if (listData != null) {
            for (OAAttachmentBean bean : listData) {
                // The no-argument constructor sets SrcCompanyID from the current config, but the
                // later copy overwrites it, so each clone keeps the source bean's company.
                OAAttachmentBean newBean = new OAAttachmentBean();
                newBean.PrjCode = bean.PrjCode;
                newBean.MediaType = bean.MediaType;
                newBean.FileName = bean.FileName;
                newBean.Content = bean.Content;
                newBean.CardCode = bean.CardCode;
                newBean.CntctCode = bean.CntctCode;
                newBean.Lng = bean.Lng;
                newBean.Lat = bean.Lat;
                newBean.Remark = bean.Remark;
                newBean.FileSize = bean.FileSize;
                newBean.Width = bean.Width;
                newBean.Height = bean.Height;
                newBean.PlayTime = bean.PlayTime;
                newBean.localPath = bean.localPath;
                newBean.formID = bean.formID;
                newBean.dataSource = bean.dataSource;
                newBean.SrcCompanyID = bean.SrcCompanyID;
                newBean.DownLoadLink = bean.DownLoadLink;
                newBean.LineNum = bean.LineNum;
                newBean.Url = bean.Url;
                newBean.Field1 = bean.Field1;
                newBean.Field2 = bean.Field2;
                newBean.isFromNet = bean.isFromNet;
                newList.add(newBean);
            }
        }
        return newList;
    }
}
