/*
 * Declares request and response types for saving a card; neither adds any field of its own.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class BusinessCardSaveBean {


    public static class Request implements Serializable {
    }

    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
