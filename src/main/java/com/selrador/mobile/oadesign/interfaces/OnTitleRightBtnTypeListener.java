package com.selrador.mobile.oadesign.interfaces;

/**
 * 语义：OADesignOnTitleRightBtnTypeListener的代理---获取标题栏右侧按钮样式类型
 */

public interface OnTitleRightBtnTypeListener
{
    /**
     * 具体功能：按钮类型
     */
    void clickRightBtn(int type);
}
