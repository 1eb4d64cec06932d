/*
 * Declares a response with no fields of its own; no request type is declared here.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

//清空购物车列表,清空列表
public class DeleteIcShopCarList {
    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
