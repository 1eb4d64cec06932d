package com.selrador.mobile.base;

/**
 * 实体类基类
 */
public class BaseEntity {
}
