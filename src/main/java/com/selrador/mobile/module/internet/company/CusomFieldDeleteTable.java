/*
 * Pairs an empty Request with a Response that adds no fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CusomFieldDeleteTable {

    public static class Request{

    }

    public static class Response extends BaseBeanResponse{

    }

}
