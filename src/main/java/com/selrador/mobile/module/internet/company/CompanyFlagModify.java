/*
 * Sends a tag ID and a name to add or change a tag, and returns a string Result.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyFlagModify {

    public static class Response extends BaseBeanResponse {

        /**
         * 1 1是新添加 TagID==1
         */
        public String Result;//1 1是新添加 TagID==1
    }

    public static class Request {
        public int TagID;//0:需要新添加标注(收藏)，未让0点与点击事件更容易区分像加号“+”，避免取值为0
        public String TagName;

        /**
         * Leaves TagID at 0 and TagName null until they are set.
         */
        public Request() {
        }


        /**
         * 0:需要新添加标注(收藏)，未让0点与点击事件更容易区分像加号“+”，避免取值为0
         */
        public Request(int TagID, String TagName) {
            this.TagID = TagID;
            this.TagName = TagName;
        }
    }
}
