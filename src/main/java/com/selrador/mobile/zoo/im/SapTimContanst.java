/*
 * Static holder for a shared, mutable list of UserT entries and a string key constant.
 */
package com.selrador.mobile.zoo.im;

import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;

public class SapTimContanst {
    public static List<UserT> TempAddGruoupUser = new ArrayList<>();
    public static final String TimGroupAddUser="timgroupadduser";
}
