/*
 * Two int codes that tell single-company groups from multi-company groups.
 */
package com.selrador.mobile.zoo.im.contant;

public class GroupType {
    // 同公司群
    public final static int COMPANY_GROUP = 0;
    // 多公司群
    public final static int MULTI_COMPANY_GROUP = 1;
}
