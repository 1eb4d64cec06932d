/*
 * Response holds a list of PinResultBean entries, each pairing a Name string with a PinYin string.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * 拼音首字母
 */
public class Pinyin {

    public static class Response extends BaseBeanResponse {
        public List<PinResultBean> PinResult;
    }

    public static class PinResultBean {

        /**
         * Name : 张三
         * PinYin : Z
         */
        public String Name;
        public String PinYin;
    }
}
