/*
 * Integer codes for the kinds of form input control, from single-line text (1) to selector (6).
 */
package com.selrador.mobile.bean.others;

public class ControlType {
    /**
     * Declared short while the rest are int; comparing it with an int still works through
     * widening.
     */
    public static final short TEXT = 1;				// 单行文本
    public static final int DATE = 2;				// 日期
    public static final int INSTRUCTION_TEXT = 3;	// 说明文字
    public static final int MULTI_LINE_TEXT = 4;	// 多行文本
    public static final int SWITCH_CHECKBOX = 5;	// 开关按钮（复选框）
    public static final int SELECTOR = 6;			// 选择器

}
