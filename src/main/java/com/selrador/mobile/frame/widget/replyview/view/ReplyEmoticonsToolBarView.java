/*
 * A subclass of the keyboard library's EmoticonsToolBarView that adds no behavior, only the two
 * constructors used for creation in code and from XML.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.content.Context;
import android.util.AttributeSet;

import sj.keyboard.widget.EmoticonsToolBarView;

/**
 * 回复键盘的表情工具栏（表情组切换），即表情键盘库的 EmoticonsToolBarView
 */
public class ReplyEmoticonsToolBarView extends EmoticonsToolBarView {

    public ReplyEmoticonsToolBarView(Context context) {
        super(context);
    }

    public ReplyEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
