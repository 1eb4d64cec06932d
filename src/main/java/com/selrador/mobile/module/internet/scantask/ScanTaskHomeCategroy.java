/*
 * Paged response listing scan task categories, each with a Category code, a Name, a Cnt and a list
 * of sub-categories that carry their own Name, Category and Cnt. The request has no fields.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanPageResponse;

import java.util.List;

public class ScanTaskHomeCategroy {
    public static class Request {
    }

    public static class Response extends BaseBeanPageResponse {
        public List<CategroyScanType> Result;
    }

    public static class CategroyScanType {
        public int Category;
        public String Name;
        public int Cnt;
        public List<CategroySubScanType> Subs;
    }

    public static class CategroySubScanType{
        public String Name;
        public int Category;
        public int Cnt;
    }

}
