/*
 * Maps the rich editor's style type at the cursor to the note toolbar's style button constant, so
 * the caller can mark which button is checked. Types with no matching button fall through to -1.
 */
package com.selrador.mobile.frame.fragment.mine.note.richeditor;

import com.selrador.mobile.frame.fragment.mine.note.TextTypeFuncView;

/**
 * 编辑器样式与记事本样式按钮的对应
 */
public class Utils {

    /**
     * 光标处的样式对应的按钮（TextTypeFuncView 的 STYLE_*），没有对应按钮时为 -1
     */
    public static int getCheckedPosition(RichEditor.Type type) {
        // A null type is not handled here: switching on a null enum reference throws
        // NullPointerException before any case is reached.
        switch (type) {
            case H2:
                return TextTypeFuncView.STYLE_TITLE;
            case H3:
                return TextTypeFuncView.STYLE_TITLE_2;
            case BOLD:
                return TextTypeFuncView.STYLE_BOLD;
            case UNDERLINE:
                return TextTypeFuncView.STYLE_UNDERLINE;
            case ITALIC:
                return TextTypeFuncView.STYLE_ITALIC;
            case ORDEREDLIST:
                return TextTypeFuncView.STYLE_NUMBER;
            case UNORDEREDLIST:
                return TextTypeFuncView.STYLE_CIRCLE;
            default:
                return -1;
        }
    }
}
