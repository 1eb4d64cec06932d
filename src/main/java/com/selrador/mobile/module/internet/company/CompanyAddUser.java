/*
 * Describes adding users to a company. Each Request carries an IndexID plus either a name and
 * phone or a user number and one department. The response returns ResultBean items that repeat
 * IndexID beside an ErrorMsg, user number and icon.
 */
package com.selrador.mobile.module.internet.company;

import android.text.TextUtils;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.List;

public class CompanyAddUser {


    public static class ResultBean {
        public String ErrorMsg;
        public String IconUrl;
        public String PinYin;
        public long UserSign;
        public int IndexID;
        public String ImUserID;
    }

    public static class Request {

        public int IndexID;
        public long UserSign;

        public String UserName;
        public String MobilePhone;
        public List<String> Depts;
        public List<Integer> Roles;

        /**
         * Leaves UserSign at 0 and leaves Depts and Roles null.
         */
        public Request(int indexID, String UserName, String MobilePhone) {
            IndexID = indexID;
            this.UserName = UserName;
            this.MobilePhone = MobilePhone;
        }

        /**
         * Wraps a single department code in a new Depts list. A null or empty code leaves Depts
         * null rather than empty; for example, depts "" gives Depts == null.
         */
        public Request(int indexID, String depts, long UserSign) {
            this.IndexID = indexID;
            this.UserSign = UserSign;
            if (!TextUtils.isEmpty(depts)) {
                if (Depts == null) {
                    Depts = new ArrayList<String>();
                }
                Depts.add(depts);
            }
        }

        public Request() {
        }
    }

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
    }

}
