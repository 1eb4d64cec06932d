/*
 * A plus-panel grid item holding an id, an icon drawable resource id and a display name, all set
 * once in the constructor.
 */
package com.selrador.mobile.frame.widget.replyview.view;

/**
 * 回复栏“更多”面板中的一项：id、图标、名称
 */
public class ItemGridAppBean {
    private int id;
    private int icon;
    private String funcName;

    public ItemGridAppBean(int id, int icon, String funcName) {
        this.id = id;
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
