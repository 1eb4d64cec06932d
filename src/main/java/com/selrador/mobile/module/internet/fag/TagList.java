/*
 * Models a tag listing reply. Response wraps a TagListResultBean, which splits tags into the
 * user's own list and a set of per-company groups. Each company group holds TagsBean entries that
 * carry a tag ID and a name.
 */
package com.selrador.mobile.module.internet.fag;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class TagList {

    public static class Response extends BaseBeanResponse {
        public TagListResultBean Result;

        @Override
        public String toString() {
            // Builds a JSON-like string from the inherited Code and Msg plus Result. Result is
            // appended through its own toString, which TagListResultBean does not override, so it
            // prints in Object's default class-and-hash form, or as null when absent.
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":\"" + Msg + "\"" +
                    ",\"reslut\":" + Result +
                    '}';
        }
    }

    public static class TagListResultBean {
        public List<MyTagsBean> MyTags;
        public List<CompanyTagsBean> CompanyTags;
    }

    public static class MyTagsBean {
        public int TagID;
        public String TagName;
    }

    public static class CompanyTagsBean {
        public int CompanyID;
        public List<TagsBean> Tags;
    }

    public static class TagsBean {
        public int TagID;
        public String TagName;
    }

    public static class TagGroup {
        public int CompanyID;

        @Override
        public String toString() {
            return "{" +
                    "CompanyID=" + CompanyID +
                    '}';
        }
    }
}
