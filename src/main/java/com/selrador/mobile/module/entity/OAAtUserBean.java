/*
 * Serializable @-mention target, a user or a department within a company, identified by a
 * composite key.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class OAAtUserBean implements Serializable {

    public OAAtUserBean(int CompanyID, int AtType,String AtValue, String Name){
        this.CompanyID = CompanyID;
        this.AtType = AtType;
        this.Name = Name;
        this.AtValue = AtValue;
        // The key is built once from company, type and value, for example 2000, 2 and "35" give
        // {2000_2_35}. Later changes to those fields do not update it.
        this.AtKey = String.format("{%d_%d_%s}", CompanyID, AtType, AtValue);
    }
    //用户id组装的key eg:{1000_1_1000011}
    public String AtKey;
    //所属单位id
    public int CompanyID;

    //1:用户 2:部门
    public int AtType;
    //at的值   //所选择的用户id或者部门id 字符串类型
    public String AtValue;
    //所@用户或部门名称
    public String Name;
}
