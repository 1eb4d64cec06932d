/*
 * Reply shape holding a single CompanyUIBean with a long timestamp, exposed through bean-style
 * accessors.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SynchroMobileUi {

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public CompanyUIBean Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        /**
         * The int parameter is widened into the long field, so values set here stay within the int
         * range.
         */
        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public CompanyUIBean getResult() {
            return Result;
        }

        public void setResult(CompanyUIBean result) {
            Result = result;
        }

    }
}
