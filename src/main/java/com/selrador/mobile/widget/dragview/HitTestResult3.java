/*
 * Holds the result of testing a touch against the icons: which icon index was hit and whether the
 * touch landed on its remove button.
 */
package com.selrador.mobile.widget.dragview;

/**
 * 测试被点击的图标和点击的位置
 */
public class HitTestResult3 {

    /**
     * Leaves index at -1 and both flags false.
     */
    public HitTestResult3() {
    }

    public HitTestResult3(final int index, final boolean buttonRemove) {
        this.index = index;
        this.buttonRemove = buttonRemove;
    }

    /**
     * 被点击图标的位置 index
     */
    public int index = -1;
    /**
     * 表示点击位置 true：在图标的移除按钮上
     */
    public boolean buttonRemove;
    public boolean inIcon;

}
