/*
 * Base for paged replies, adding page counters to the shared Code and Msg fields.
 */
package com.selrador.mobile.module.internet;

public class BaseBeanPageResponse extends BaseBeanResponse {

    public int CurrentPage;
    public int TotalPage;
    public int PageSize;
    public int TotalRow;
}
