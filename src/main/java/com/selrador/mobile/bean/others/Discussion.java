/*
 * Request data for creating a discussion group: the subject, the creator, the type and name of the
 * linked object, and the member user ids.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

public class Discussion {

    //新建讨论组实体类
    private String Subject;//讨论组标题
    /**
     * The creator is held as a String here, whereas members in Users are Integer ids.
     */
    private String UserSign;//讨论组创建人
    private int ObjType;
    private String ObjName;
    private List<Integer> Users;// 讨论组成员

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String userSign) {
        UserSign = userSign;
    }

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int objType) {
        ObjType = objType;
    }

    public String getObjName() {
        return ObjName;
    }

    public void setObjName(String objName) {
        ObjName = objName;
    }

    /**
     * Unlike the lazy getters elsewhere in this package, this returns null until setUsers or the
     * full constructor supplies a list.
     */
    public List<Integer> getUsers() {
        return Users;
    }

    public void setUsers(List<Integer> users) {
        Users = users;
    }

    public Discussion() {
    }

    public Discussion(String subject, String userSign, int objType,
                      String objName, List<Integer> users) {
        Subject = subject;
        UserSign = userSign;
        ObjType = objType;
        ObjName = objName;
        Users = users;
    }

}
