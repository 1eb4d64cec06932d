/*
 * Click callback for a title's right button that carries one boolean flag.
 */
package com.selrador.mobile.interfaces;

/**
 * 标题右边点击事件接口类
 */
public interface OnClickRightButtonListener {
    void clickRightButton(boolean rightifno);
}
