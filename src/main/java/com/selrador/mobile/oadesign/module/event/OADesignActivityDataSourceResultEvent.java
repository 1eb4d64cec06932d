/*
 * Pairs a data-source string with an optional list of template result beans.
 */
package com.selrador.mobile.oadesign.module.event;

import com.selrador.mobile.module.internet.approve.TemplateList;

import java.util.List;

public class OADesignActivityDataSourceResultEvent {
    public String dataSource;
    public List<TemplateList.ResultBean> beanList;

    public OADesignActivityDataSourceResultEvent(String dataSource, List<TemplateList.ResultBean> beanList) {
        this.dataSource = dataSource;
        this.beanList = beanList;
    }

    /**
     * beanList stays null in this form, so receivers must handle a missing list.
     */
    public OADesignActivityDataSourceResultEvent(String dataSource) {
        this.dataSource = dataSource;
    }
}
