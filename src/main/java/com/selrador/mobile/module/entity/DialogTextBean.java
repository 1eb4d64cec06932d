/*
 * Pairs an int type with a display name, both set at construction.
 */
package com.selrador.mobile.module.entity;

public class DialogTextBean {
    public int type;
    public String name;
    public DialogTextBean(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
