/*
 * Declares a response whose Result holds two lists. Users are decoded straight into PartnerT table
 * rows, Auths into local AuthsBean entries, and an extra ViewShowAuth int sits beside both.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.PartnerT;

import java.util.List;

/**
 * 获取组表(IM_Group)对象(IM_GroupUsers)列表
 * Type  1 关注的人
 * Type  2 关注的对象
 */
public class ConcernList {


    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"Users":[{"UserSign":1,"UserName":"name","PinYin":"pinyin","CompanyID":1,"MobilePhone":"123456","IconUrl":"pic1"}],"Auths":[{"CompanyID":1,"CompanyName":"test","ShortName":"test","IconUrl":"pic2","ViewAllowEdit":0}]}
         */

        public ResultBean Result;

    }

    public static class ResultBean {
        public List<PartnerT> Users;
        public List<AuthsBean> Auths;
        /**
         * ViewShowAuth is not in the sample, so it reads 0 when the key is absent.
         */
        public int ViewShowAuth;
    }

    public static class AuthsBean {
        /**
         * CompanyID : 1
         * CompanyName : test
         * ShortName : test
         * IconUrl : pic2
         * ViewAllowEdit : 0
         */

        public int CompanyID;
        public String CompanyName;
        public String ShortName;
        public String IconUrl;
        /**
         * ViewAllowEdit is an int with 0 in the sample; it is kept per company entry.
         */
        public int ViewAllowEdit;
    }
}
