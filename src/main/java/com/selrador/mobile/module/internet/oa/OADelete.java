/*
 * Maps a reply whose Result is a whole WorkHomeUIBean, shaped like the sample with WorkType, Name
 * and Items.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OADelete {

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"WorkType":"string","Name":"string","Items":[]}
         */

        public WorkHomeUIBean Result;
    }
}
