package com.selrador.mobile.module.event;

/**
 * 部门信息发生变更
 */
public class DeptInfoChangeEvent {
}
