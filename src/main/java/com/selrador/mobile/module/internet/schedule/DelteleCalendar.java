/*
 * Response type that adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DelteleCalendar {
    public static class Response extends BaseBeanResponse {
    }
}
