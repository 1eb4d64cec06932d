/*
 * String and int constants for the messaging code: admin identifiers, a custom int, and the
 * element counts that revoke and create-group messages have.
 */
package com.selrador.mobile.zoo.im.contant;

public class SapTimConstant {
    public static final String IC_ADMIN = "90001";
    public static final String ADMIN = "admin";
    // 撤回消息下消息元素个数
    public static final int REVOKE_MESSAGE_ELEM_COUNT = 3;
    public static final int REVOKE_MESSAGE_CUSTOM_INT = 41044;
    // 创建讨论组消息下消息元素个数
    public static final int CREATE_GROUP_MESSAGE_ELEM_COUNT = 4;


}
