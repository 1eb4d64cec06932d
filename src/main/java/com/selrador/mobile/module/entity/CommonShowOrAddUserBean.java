/*
 * Serializable bundle of a user list, a title and two flags saying whether users may be added or
 * deleted.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.table.UserT;

import java.io.Serializable;
import java.util.List;

public class CommonShowOrAddUserBean implements Serializable{
    public List<UserT> userList;
    public String title;
    public boolean isCanAdd;
    public boolean isCanDelete;
}
