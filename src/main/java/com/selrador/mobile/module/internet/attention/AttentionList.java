/*
 * Models a paged, searchable attention list. Request carries the search text, the page number and
 * an IsConcernMe value. Response returns a page of Result users together with paging fields and a
 * ReadOver flag. Each Result carries its own Setting and a local checked flag. Request, Setting
 * and Result each provide a clone, and Result compares by user number, so copies and list lookups
 * resolve to the same user.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * "SearchText": "搜索文本", "CurrentPage": 1,//当前第几页 "ReadOver": 1 //是否读完 0为没有读完 1为读完
 * "PageSize": 20, "Result": //返回结果 "IconUrl"://头像 "UserName"://用户姓名 "UserSign"://用户号码
 * "FirstPinYin", "PinYin"://拼写
 */

public class AttentionList {
    public final static int ATTENTION＿MY = 1;
    public final static int MY_ATTENTION = 0;

    public static class Request implements java.io.Serializable, Cloneable {
        /**
         * 搜索关注
         */
        public String SearchText;
        /**
         * 当前第几页
         */
        public int CurrentPage;
        public int IsConcernMe;

        /**
         * Makes a shallow copy through Object.clone. Every field is a primitive or an immutable
         * String, so the copy can be changed independently. The catch is not reached because the
         * class implements Cloneable.
         */
        @Override
        public Request clone() {
            Request o = null;
            try {
                o = (Request) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public static class Response extends BaseBeanResponse {

        public int CurrentPage;
        public int PageSize;
        public int ReadOver;
        public List<Result> Result;

        @Override
        public String toString() {
            // Builds JSON-like text by string concatenation. The Result list is rendered through
            // its own toString, which calls Result.toString on each entry.
            return "{\"CurrentPage\":" + CurrentPage + ",\"PageSize\":\""
                    + PageSize + "\",\"ReadOver\":\"" + ReadOver + "\",\"Result\":\"" + Result + "\"}";
        }
    }

    public static class Setting implements java.io.Serializable, Cloneable {

        /**
         * 设置 1 不重要 2 重要 3艾特
         */
        public int ReceiveSchedulePush;// 设置 1 不重要 2 重要 3艾特

        @Override
        public Setting clone() {
            Setting o = null;
            try {
                o = (Setting) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public static class Result implements java.io.Serializable, Cloneable {
        public long UserSign;
        public Setting Setting;
        public String IconUrl;
        public String UserName;
        public String FirstPinYin;
        public String PinYin;

        /**
         * This flag is not part of equality but is included in toString. It starts false unless it
         * is set.
         */
        public boolean checked;

        /**
         * Makes a shallow copy in which the clone shares the same Setting object. Changing that
         * Setting through one copy shows in the other, so clone the Setting separately when an
         * independent copy is needed.
         */
        @Override
        public Result clone() {
            Result o = null;
            try {
                o = (Result) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Result)) {
                return false;
            }
            Result temp = (Result) obj;
            return UserSign == temp.UserSign;
        }

        @Override
        public String toString() {
            // Concatenates every field, including the local checked flag. Setting appears through
            // its default Object toString.
            return "{\"UserSign\":" + UserSign + ","
                    + "\"Setting\":\"" + Setting + "\","
                    + "\"IconUrl\":\"" + IconUrl + "\","
                    + "\"UserName\":\"" + UserName + "\","
                    + "\"FirstPinYin\":\"" + FirstPinYin + "\","
                    + "\"PinYin\":\"" + PinYin + "\","
                    + "\"checked\":\"" + checked + "\"}";
        }
    }
}
