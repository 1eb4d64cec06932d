/*
 * Request sends an icon type, a name and an image URL to create an icon. Response returns a
 * ResultBean holding the new IconID.
 */
package com.selrador.mobile.module.internet.iconLibrary;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IconCreate {

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    public static class Request {
        public int IconType;
        public String ImageName;
        public String ImageUrl;
    }

    public static class ResultBean {
        public int IconID;
    }
}
