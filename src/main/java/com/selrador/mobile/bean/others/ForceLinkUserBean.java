/*
 * Describes a user with department, position, user id, name and a count.
 */
package com.selrador.mobile.bean.others;

public class ForceLinkUserBean {
    public int Count;
    public String DeptName;
    public String Position;
    public int UserSign;
    public String UserName;
}
