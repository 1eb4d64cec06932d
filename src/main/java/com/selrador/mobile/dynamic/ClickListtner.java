/*
 * Callback reporting a click on a named list item together with x and y coordinates.
 */
package com.selrador.mobile.dynamic;

public interface ClickListtner {

    /**
     * 列表中触发事件
     */
    void setClickListener(String dropItemName,int x,int y);
}
