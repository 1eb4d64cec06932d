package com.selrador.mobile.oadesign.interfaces;

/**
 * 语义：OADesignTitleView的代理
 */

public interface OADesignTitleViewMenuListener
{
    /**
     * 具体功能：标题栏点击实现方法
     */
    void click(int tag);
}
