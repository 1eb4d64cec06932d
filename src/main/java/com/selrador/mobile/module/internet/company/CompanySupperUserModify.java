/*
 * Reply shape with nothing beyond the fields of BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanySupperUserModify {

    public static class Response extends BaseBeanResponse{

    }

}
