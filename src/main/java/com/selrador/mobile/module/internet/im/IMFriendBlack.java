/*
 * Response carrying a list of BlackResult entries, each a user sign, name and icon URL, all
 * reached through getters and setters.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class IMFriendBlack {

    public static class Response extends BaseBeanResponse {
        
        private List<BlackResult> Result;

        public void setResult(List<BlackResult> Result) {
            this.Result = Result;
        }

        public List<BlackResult> getResult() {
            return Result;
        }
    }
    /**
     * Declared as a non-static inner class, so code outside IMFriendBlack can create one only
     * through an IMFriendBlack instance.
     */
    public class  BlackResult{

        private long UserSign;

        private String UserName;

        private String IconUrl;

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
