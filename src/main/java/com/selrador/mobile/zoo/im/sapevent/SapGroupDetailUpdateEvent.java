package com.selrador.mobile.zoo.im.sapevent;

/**
 * 群详细页更新事件
 */
public class SapGroupDetailUpdateEvent {
}
