// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an extra item of the chat reply bar.
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class ReplyBarItem {
    private int itemId;
    private int itemImageRes;
    private String itemLabel;
    private boolean needHide;
    private View.OnClickListener onClickListener;

    public int getItemId() { return itemId; }
    public void setItemId(int itemId) { this.itemId = itemId; }
    public void setItemImageRes(int res) { this.itemImageRes = res; }
    public void setItemLabel(String label) { this.itemLabel = label; }
    public void setNeedHide(boolean needHide) { this.needHide = needHide; }
    public void setOnClicklistener(View.OnClickListener listener) { this.onClickListener = listener; }
}
