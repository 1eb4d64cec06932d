/*
 * A mutable holder for one style-bar click. setInfo sets both values at once, taking checked
 * first. setPosition changes only the button and keeps the last checked value.
 */
package com.selrador.mobile.frame.fragment.mine.note.richeditor;

/**
 * 记事本样式栏的一次点击：按钮（TextTypeFuncView 的 STYLE_*）和点击后是否选中
 */
public class ClickPositionInfo {
    private int position;
    private boolean checked;

    public void setInfo(boolean checked, int position) {
        this.checked = checked;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "ClickPositionInfo{position=" + position + ", checked=" + checked + "}";
    }
}
