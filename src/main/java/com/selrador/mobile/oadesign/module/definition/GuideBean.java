package com.selrador.mobile.oadesign.module.definition;

import java.util.List;

/**
 * 语义：GPS/URL/导航
 */

public class GuideBean
{
    /**
     * Holds one of the OADesignConstants.GuideConstants values, with 100 meaning none.
     */
    public int NavType;

    public String QueryID;//查询视图ID
    public String LinkFormField;
    public String LinkKeyField;
    public String GPSField;
    public String URLField;
    public int LinkForm;//联表  LinkType 是工单类型的时候传入
    public int LinkDraft;//草稿 驳回转草稿 或者查询草稿
    public String MenuText;//表的描述
    public String NavigationViewName;//模板 记录Guid
    public List<ParamSearchBean> Params;
}
