package com.selrador.mobile.oadesign.bean;

/**
 * 对齐方式
 */
public class AlignmentStyle {
    // 中间对齐
    public static final int Center = 1;
    // 左对齐
    public static final int Left = 0;
    // 右对齐
    public static final int Right = 2;
}
