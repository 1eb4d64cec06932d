/*
 * Holds tab identifier strings in three static nested holders; each value is the text of its own
 * constant name.
 */
package com.selrador.mobile.admin.constants;

public class CommonTabConstants {
    public static class MultiCompanyTab {
        /**
         * 好友
         */
        public final static String FRIEND = "FRIEND";
        /**
         * 公司
         */
        public final static String COMPANY = "COMPANY";
        /**
         * 常用
         */
        public final static String COMMON = "COMMON";
        /**
         * 群组
         */
        public final static String GROUP = "GROUP";

    }

    /**
     * These keys are plain strings rather than an enum, so the compiler does not reject a string
     * outside this set.
     */
    public static class CommonTab {
        /**
         * 我的部门
         */
        public final static String MY_DEPT = "MY_DEPT";
        /**
         * 所有公司
         */
        public final static String ALL_COMPANY = "ALL_COMPANY";

    }

    /**
     * Values here carry a SELECT_ prefix, which keeps them distinct from the COMMON and GROUP
     * values in MultiCompanyTab.
     */
    public static class SelectTab {
        /**
         * 常用
         */
        public final static String SELECT_COMMON = "SELECT_COMMON";
        /**
         * 同事
         */
        public final static String SELECT_COLLEAGUE = "SELECT_COLLEAGUE";
        /**
         * 群组
         */
        public final static String SELECT_GROUP = "SELECT_GROUP";

    }

}
