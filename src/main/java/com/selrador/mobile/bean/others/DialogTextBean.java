/*
 * Pairs an integer type code with a display name, both set by the only constructor.
 */
package com.selrador.mobile.bean.others;

public class DialogTextBean {

    public int type;
    public String name;

    public DialogTextBean(int dateType, String dateName) {
        this.type = dateType;
        this.name = dateName;
    }

}
