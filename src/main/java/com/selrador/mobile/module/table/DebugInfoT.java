/*
 * Serializable record of one debug entry with public fields plus matching getters and setters; the
 * no-argument constructor leaves id null and the numbers at zero.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 调试信息保存，每个用户每种类型一条
 */
public class DebugInfoT implements Serializable {

    /**
     * Fixed so serialized copies stay compatible while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    public Long id;//UUID ，一搬做主键
    public long CurrentUserSign;//当前用户标识
    public int Type;//调试信息类型
    public String Content;//调试信息内容

    /**
     * Arguments map one to one onto the fields; a null id is accepted because id is a boxed Long.
     */
    public DebugInfoT(Long id, long CurrentUserSign, int Type, String Content) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.Type = Type;
        this.Content = Content;
    }

    public DebugInfoT() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
