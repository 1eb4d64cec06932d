/*
 * Reply shape with no fields of its own beyond those BaseBeanResponse declares.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyHeadUserModify {

    public static class Response extends BaseBeanResponse{

    }

}
