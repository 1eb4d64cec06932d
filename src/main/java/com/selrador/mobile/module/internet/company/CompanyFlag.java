/*
 * Returns tag items, each with an ID, a name and a type. The items are Serializable and are built
 * through either of two constructors.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyFlag {
    public static class Response extends BaseBeanResponse {
        public List<MarkItem> Result;
    }

    public static class MarkItem implements Serializable {
        public int TagID;
        public String TagName;

        /**
         * Leaves TagType at 0; use the three-argument constructor to set any other type.
         */
        public MarkItem(int TagID,String TagName) {

            this.TagID = TagID;
            this.TagName = TagName;
        }

        /**
         0-标注,1-收藏
         */
        public int TagType;

        public MarkItem(int TagID,String TagName,int TagType) {

            this.TagID = TagID;
            this.TagName = TagName;
            this.TagType = TagType;
        }
    }
}
