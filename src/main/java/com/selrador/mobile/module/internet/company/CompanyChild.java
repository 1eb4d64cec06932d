/*
 * Queries child companies using a direct-or-all switch, a company ID and search text. It returns
 * Serializable entries with name, short name, icon and pinyin initials.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyChild {
    public static class Request {

        /**
         * 0-查询下属分公司信息,1-查询全部分公司信息
         */
        public int IsDirect;//0-查询下属分公司信息,1-查询全部分公司信息

        /**
         * 用于分页查询，下属分公司信息使用
         */
        public int CompanyID;
        public String SearchText;
    }

    public static class Response extends BaseBeanResponse {
        public List<CompanyChildBean> Result;
    }

    public static class CompanyChildBean implements Serializable {
        public int CompanyID;
        public String Name;
        public String IconUrl;
        public String ShortName;
        public String FirstPinYinName;
        /**
         * Local selection state that sits beside the server fields; it is false until set.
         */
        public boolean isCheck;

    }

}
