/*
 * Serializable pair of an object type and its value; the constructor sets only ObjType and
 * ObjValue, leaving Code 0 and ObjName null.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;

public class NodesExecUser implements Serializable {
    public int Code;
    public String ObjName;
    /**
     * 1： 职位,2：用户，4：岗位，5：分组
     */
    public int ObjType;
    public String ObjValue;

    public NodesExecUser(int objType, String objValue) {
        ObjType = objType;
        ObjValue = objValue;
    }
}
