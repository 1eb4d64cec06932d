/*
 * Fetches provinces with their cities. The Request has no fields, and the response nests a city
 * list inside each province group, with both levels keyed by string codes.
 */
package com.selrador.mobile.module.internet.basedata;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class AreaList {

    public static class Request {
    }

    public static class Response extends BaseBeanResponse {
        public List<CityGroupBean> Result;

    }

    public static class CityGroupBean {
        public String ProvinceCode;
        public String ProvinceName;
        public List<CityChildBean> Citys;

    }

    public static class CityChildBean {
        public String CityCode;
        public String CityName;


    }

}
