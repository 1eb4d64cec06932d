/*
 * Keeps one company UI bean in a static field and reads its version and OA send range from it.
 * Each reader gives a fallback of -1 or null when no bean is held.
 */
package com.selrador.mobile.utiltools.dbuitils;

import com.selrador.mobile.module.entity.CompanyUIBean;

@Deprecated
public class DbCacheData {

    public static class CompanyUICache {

        private static CompanyUIBean mCompanyUIBean = null;

        public static CompanyUIBean getCompanyUI() {
            if (mCompanyUIBean == null) {
            }
            return mCompanyUIBean;
        }

        public static void setCompanyUINull() {
            mCompanyUIBean = null;
        }

        /**
         * The -1 lets callers tell a missing bean apart from any stored version.
         */
        public static int getVersion() {
            return getCompanyUI() != null ? getCompanyUI().Version : -1;
        }

        public static CompanyUIBean.OASendRangeBean getOASendRange() {
            return getCompanyUI() != null ? getCompanyUI().OASendRange : null;
        }
    }


}
