/*
 * Event class with no methods; it holds only one package-visible int field, States.
 */
package com.selrador.mobile.zoo.im.sapevent;

/**
 * 同比群修改名称的 刷新通讯录页面事件
 */
public class SapGroupRefreshNameEvent {
    int States;
}
