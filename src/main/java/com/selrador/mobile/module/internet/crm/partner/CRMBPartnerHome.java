/*
 * Partner home data. The response wraps one ResultBean holding the partner's card code and name,
 * coordinates, address, owner and a list of share users. Every type here is Serializable, so the
 * whole object graph, ShareUsers included, can go through Java serialization.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRMBPartnerHome {

    public static class Response extends BaseBeanResponse implements Serializable {

        public ResultBean Result;

    }

    public static class ResultBean implements Serializable {
        public int style;
        public int IsConcern;// 是否关注伙伴
        public int ID;
        public String CardCode;
        public String CardName;
        public double Lng;
        public double Lat;
        public String LocAddress;

        public String Name;
        public int OwnerCode;
        public String OwnerName;

        /**
         * Set to an empty list for instances built in code, so adding a share user needs no null
         * check.
         */
        public List<ShareUsersBean> ShareUsers = new ArrayList<>();

    }

    public static class ShareUsersBean implements Serializable {

        /**
         * IconUrl is typed Object, so any value shape is accepted, and readers must check its
         * runtime type before use.
         */
        public Object IconUrl;
        public String UserName;
        public long UserSign;

        /**
         * This is the only constructor and it requires a sign and a name. IconUrl is left null.
         */
        public ShareUsersBean(long userSign, String userName) {
            UserName = userName;
            UserSign = userSign;
        }
    }
}
