/*
 * Request carries the same icon type, name and image URL fields as IconCreate's Request. Response
 * adds no fields.
 */
package com.selrador.mobile.module.internet.iconLibrary;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IconModify {


    public static class Response extends BaseBeanResponse{

    }

    public static class Request {
        public int IconType;
        public String ImageName;
        public String ImageUrl;
    }
}
