package com.selrador.mobile.ywim.imManager;

/**
 *
 * 云旺联系人相关处理
 */
public class IMYMContactManager {
}
