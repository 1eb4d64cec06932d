package com.selrador.mobile.frame.fragment.work.crm.adapter;

/***********
 * 点击一键call
 */


public interface ClickCallListener {

    /**
     * 一键call点击
     * @param clientCallbackPosition
     */
    void clickCall(int clientCallbackPosition);

}
