/*
 * Holds the paging counters that server replies share: current page, page size, totals and a
 * read-over flag.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

/**
 * 服务器返回的公共数据
 */
public class HttpResultCommon implements Serializable {
    public int CurrentPage;

    public int PageSize;

    public int TotalPage;

    public int TotalRow;

    /** 当前是否是已经无数据了 */
    public int ReadOver;

}
