/*
 * A tag on a record, holding its id, name, read flag, creation date and creating user, with
 * converters to and from CompanyFlag.MarkItem.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyFlag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OATagsBean implements Serializable {

    public int TagID;
    public String TagName;
    public int ReadTag;
    public String CreateDate;
    public long UserSign;

    public OATagsBean(int TagID, String TagName) {
        this.TagID = TagID;
        this.TagName = TagName;
    }

    /**
     * Copies only TagID and TagName, so ReadTag, CreateDate and UserSign stay at their defaults; a
     * null list throws NullPointerException.
     */
    public static List<OATagsBean> tagTranslate(List<CompanyFlag.MarkItem> listData) {
        List<OATagsBean> attemchs = new ArrayList<>();
        for (CompanyFlag.MarkItem bean : listData) {
            attemchs.add(new OATagsBean(bean.TagID, bean.TagName));
        }
        return attemchs;
    }

    public static List<CompanyFlag.MarkItem> tagTranslate2(List<OATagsBean> listData) {
        List<CompanyFlag.MarkItem> attemchs = new ArrayList<>();
        for (OATagsBean bean : listData) {
            // The third MarkItem argument is 1 for any positive TagID and 0 otherwise; for
            // example, TagID 7 gives 1 and TagID 0 gives 0.
            attemchs.add(new CompanyFlag.MarkItem(bean.TagID, bean.TagName, bean.TagID > 0 ? 1 : 0));
        }
        return attemchs;
    }

    /**
     * 筛选出自己
     */
    public static List<CompanyFlag.MarkItem> tagTranslate3(List<OATagsBean> listData) {
        List<CompanyFlag.MarkItem> attemchs = new ArrayList<>();
        for (OATagsBean bean : listData) {
            // Keeps only tags whose UserSign equals the current user's sign from UserConfig, which
            // is read again for each element; the same 1/0 rule from TagID applies.
            if (bean.UserSign == UserConfig.getInstance().getUserSign())
                attemchs.add(new CompanyFlag.MarkItem(bean.TagID, bean.TagName, bean.TagID > 0 ? 1 : 0));
        }
        return attemchs;
    }


}
