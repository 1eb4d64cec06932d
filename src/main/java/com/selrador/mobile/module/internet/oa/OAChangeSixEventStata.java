/*
 * The Request picks a record by DocEntry and one event by EventIndex, and sets that event's
 * Completed value. The Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAChangeSixEventStata {
    public static class Response extends BaseBeanResponse{
    }

    /**
     * DocEntry : 1
     * EventIndex : 1
     * Completed : 1
     */

    public static class Request {
        public long DocEntry;
        public int EventIndex;
        public int Completed;

    }

}
