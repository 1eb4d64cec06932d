// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a button of the chat input bar (id and whether it is hidden).
package com.alibaba.mobileim.aop.model;

public class YWInputViewPlugin {
    private final int id;
    private boolean needHide;

    public YWInputViewPlugin(int id) {
        this.id = id;
    }

    public int getId() { return id; }
    public void setNeedHide(boolean needHide) { this.needHide = needHide; }
}
