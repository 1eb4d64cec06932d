/*
 * Returns the link orders that can be chosen, each with a type, a target, a display name, a second
 * target and a local isCheck flag. The request has no fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyColleagueLinkCanOrder {
    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
        public List<CanLinkOrder> Result;
    }

    public class CanLinkOrder {
        public int LinkType;
        /*下为该类型关联关系*/
        public int LinkTarget;
        /*显示文字*/
        public String LinkTargetName;
        //--------------------------------关联方二：期望关联关系
        public int LinkTarget2;
        //--------------------------------
        public boolean isCheck;
    }
}
