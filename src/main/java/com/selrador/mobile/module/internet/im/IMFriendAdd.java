/*
 * Request holds a user sign, phone, name, description, source type and group code, with bean
 * accessors for the first four. Response overrides toString to print Code and Msg as a small
 * JSON-style object.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMFriendAdd {

    public static class Request{

        public long UserSign;
        public String MobilePhone;
        public String UserName;
        public String Desc;
        public long SourceType;
        public int GroupCode;

        /**
         * SourceType and GroupCode have no accessors and are set only through their public fields.
         */
        public void setUserSign(long UserSign) {
            this.UserSign = UserSign;
        }

        public long getUserSign() {
            return UserSign;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getDesc() {
            return Desc;
        }
    }
    public static class Response extends BaseBeanResponse{
        /**
         * The text is built by concatenation; for example, Code 0 and Msg ok give
         * {"Code":0,"Msg":"ok"}.
         */
        @Override
        public String toString() {
            return "{\"Code\":"+Code+",\"Msg\":\""+Msg+"\"}";
        }
    }
}
