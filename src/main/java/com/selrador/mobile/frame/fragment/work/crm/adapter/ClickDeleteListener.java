package com.selrador.mobile.frame.fragment.work.crm.adapter;

/***********
 * 点击删除
 */


public interface ClickDeleteListener {

    /**
     * 删除点击
     *
     * @param clientCallbackPosition
     */
    void clickDelete(int clientCallbackPosition);

}
