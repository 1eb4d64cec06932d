/*
 * Serializable record of one cached HTML page: the code with its title, keyed by id and tied to a
 * user through UserSign. Its fields are public and also reachable through the getters and setters.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * HTML页面代码缓存，每个用户只保存一条
 */
public class HtmlCodeT implements Serializable {

    /**
     * Fixed serial version, so serialized copies stay readable while the fields keep the same
     * shape.
     */
    private static final long serialVersionUID = 1L;

    public Long id;//UUID ，一搬做主键
    public long UserSign;//当前用户标识
    public String code;//HTML代码
    public String title;//标题

    public HtmlCodeT(Long id, long UserSign, String code, String title) {
        this.id = id;
        this.UserSign = UserSign;
        this.code = code;
        this.title = title;
    }

    /**
     * Leaves id, code and title null and UserSign 0.
     */
    public HtmlCodeT() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long UserSign) {
        this.UserSign = UserSign;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
