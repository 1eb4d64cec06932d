/*
 * Related-orders call. The request has no fields, and the response returns a list of OAOrderModel
 * in Result.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.entity.OAOrderModel;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CRMRelationOrders {

    public static class Request {
    }

    public static class Response extends BaseBeanResponse {

        public List<OAOrderModel> Result;

    }

}
