/*
 * Response that returns a list of MatchResult entries. Each entry holds a phone number, user sign,
 * user name and icon URL in private fields behind getters and setters.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class IMFriendMatch {

    public static class Response extends BaseBeanResponse {
        
        private List<MatchResult> Result;

        /**
         * Replaces the whole list reference; no entries are merged.
         */
        public void setResult(List<MatchResult> Result) {
            this.Result = Result;
        }

        public List<MatchResult> getResult() {
            return Result;
        }
    }
    /**
     * Static nested, unlike BlackResult in IMFriendBlack, so it can be created without an outer
     * instance.
     */
    public static class MatchResult {
        
        private String MobilePhone;

        private long UserSign;

        private String UserName;

        private String IconUrl;

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setUserSign(long UserSign) {
            this.UserSign = UserSign;
        }

        public long getUserSign() {
            return UserSign;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getIconUrl() {
            return IconUrl;
        }
    }

}
