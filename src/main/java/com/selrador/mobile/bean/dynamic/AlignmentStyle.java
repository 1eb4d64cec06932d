package com.selrador.mobile.bean.dynamic;

/**
 * 对齐方式
 *
 */
public class AlignmentStyle {

    /**
     * 居左 居中 居右
     */
    public static final int Left = 0, Center = 1, Right = 2;

}
