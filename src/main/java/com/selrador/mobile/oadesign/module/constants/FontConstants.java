package com.selrador.mobile.oadesign.module.constants;

/**
 * 语义：字体相关常量
 */

public class FontConstants
{
    /**
     * 语义：控件类型
     */
    public static class InputTypeConstants
    {
        /**
         * 控件类型 TEXT
         */
        public static final int INPUT_TYPE_TEXT = 3;

        /**
         * 控件类型 NUMBER
         */
        public static final int INPUT_TYPE_NUMBER = 2;

        /**
         * 控件类型 PHONE
         */
        public static final int INPUT_TYPE_PHONE = 1;

        /**
         * 控件类型 TEXT_PWD密码
         */
        public static final int INPUT_TYPE_TEXT_PWD = 4;
    }

    /**
     * 语义：字体风格类型
     */
    public static class StyleConstants
    {
        //文字字体 [0:正常  1:加粗  2:斜体  3:粗+斜体]
        /**
         * [0:正常
         */
        public static final int TEXT_STYLE_NORMAL = 0;

        /**
         * 1:加粗
         */
        public static final int TEXT_STYLE_BOLD = 1;

        /**
         * 2:斜体
         */
        public static final int TEXT_STYLE_ITALIC = 2;

        /**
         * 3:粗+斜体]
         */
        public static final int TEXT_STYLE_BOLD_ITALIC = 3;
    }

    /**
     * 语义：字体对齐方式
     */
    public static class GravityConstants
    {
        //文字对齐方式 [0:左  1:居中  2:右 ]
        /**
         * 0:左
         */
        public static final int LEFT = 0;

        /**
         * 1:居中
         */
        public static final int CENTER = 1;

        /**
         * 2:右
         */
        public static final int RIGHT = 2;
    }
}
