/*
 * Holds one response type that adds no fields of its own to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.contactgroup;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ContactGroupDelete {
    public static class Response extends BaseBeanResponse {

    }
}
