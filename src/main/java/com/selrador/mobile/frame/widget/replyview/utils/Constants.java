package com.selrador.mobile.frame.widget.replyview.utils;

/**
 * 表情点击的类型（EmoticonClickListener.onEmoticonClick 的 actionType）
 */
public class Constants {
    /**
     * 文字表情（emoji），插入到输入框
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /**
     * 大图表情，作为图片发送
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
