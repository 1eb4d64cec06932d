package com.selrador.mobile.oadesign.interfaces;

/**
 * 语义：模板数据回调使用的接口
 */

public interface OADesignDocumentInterface
{

    /**
     * 具体功能：请求模板数据
     */
    void requestDocumentData();
}
