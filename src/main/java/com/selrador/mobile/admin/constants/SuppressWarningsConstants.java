package com.selrador.mobile.admin.constants;

/**
 * 用于 @SuppressWarnings 的警告名称
 */
public class SuppressWarningsConstants
{

	/**
	 * 不可检查的操作警告
	 */
	public static final String UN_CHECKED = "unchecked";

	/**
	 * 未使用的变量
	 */
	public static final String UNUSED = "unused";
}
