package com.selrador.mobile.frame.fragment.work.crm;

/**
 * Holds only nested constant groups; the final outer class is never instantiated for its own
 * state.
 */
public final class CRMConstants {

    /**
     * Project status codes; the values 1 to 3 are compared as plain ints, so they must stay
     * distinct.
     */
    public static class CRMProjectConstants {
        public static final int STATUS_ING   = 1; // 进行中
        public static final int STATUS_CLOSE = 2; // 完结
        public static final int STATUS_CANCEL= 3; // 作废
    }



    /**
     * DataSource values 0 to 7 select which client set a query returns; each name maps to exactly
     * one number.
     */
    public static class CRMClientConstants {
    /*
        DataSource参数

	•	0：查询我的所有客户
	•	1：查询我创建的客户

	•	2：查询下属的客户
	•	3：查询共享给我的客户

	•	4：查询关注的客户
	•	5：查询我管理的客户

	•	6：查询进入公海的客户
	•	7：查询公司的所有客户

	*/

        //0：查询我的所有客户
        public static final int MY_ALL = 0;
        //1：查询我创建的客户
        public static final int MY_CREATE = 1;
        //2：查询下属的客户
        public static final int MY_SUBORDINATE = 2;
        //3：查询共享给我的客户
        public static final int SHARE_TO_ME = 3;
        //4：查询关注的客户
        public static final int MY_FOLLOW = 4;
        //5：查询我管理的客户
        public static final int MY_PRINCIPAL = 5;
        //6：查询进入公海的客户
        public static final int MY_IN = 6;
        //7：查询公司的所有客户
        public static final int COMPANY_ALL = 7;

    }
}
