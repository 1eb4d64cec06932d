/*
 * Request sets a group face URL with key–value AppDefinedData entries; Response carries an int
 * Result that either constructor can set.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class TimModGroupUrl {

    /**
     {
     "GroupId": "",
     "FaceUrl": "",
     "AppDefinedData": [
     {
     "Key": "1",
     "Value": "2"
     }]
     }
     */
    public static class Request {
        public String FaceUrl;
        public List<AppDefinedDataBean> AppDefinedData;
    }

    public static class AppDefinedDataBean {
        /**
         * Key : 1
         * Value : 2
         */
        public String Key;
        public String Value;
    }

    public static class Response extends BaseBeanResponse {

        public Response() {
        }

        /**
         * Builds a Response with Result set directly, so new Response(0) gives Result 0; the
         * no-argument form also leaves it at the int default of 0.
         */
        public Response(int result) {
            Result = result;
        }

        public int Result;

    }
}
