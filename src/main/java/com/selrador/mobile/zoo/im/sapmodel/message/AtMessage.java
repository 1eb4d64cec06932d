/*
 * Holds a user sign and a display name as a Serializable pair, set by the constructor and
 * changeable through setters; nothing else is derived from them.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import java.io.Serializable;

public class AtMessage implements Serializable {
    private String UserSign;
    private String UserName;

    public AtMessage(String userSign, String userName){
        UserSign = userSign;
        UserName = userName;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String userSign) {
        UserSign = userSign;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
