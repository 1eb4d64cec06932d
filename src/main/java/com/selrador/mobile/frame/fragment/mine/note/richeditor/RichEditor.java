/*
 * Both added operations run JavaScript in the editor page through exec.
 */
package com.selrador.mobile.frame.fragment.mine.note.richeditor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 记事本的富文本编辑器：即 RichEditor 库（jp.wasabeef:richeditor-android）的编辑器，
 * 另加“恢复正文”和“在光标处插入文字”两项操作。
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当前段落恢复为正文（取消标题）
     */
    public void setNormalText() {
        // Sets the block holding the caret to a paragraph, which drops any heading tag.
        exec("javascript:document.execCommand('formatBlock', false, '<p>');");
    }

    /**
     * 在光标处插入纯文本（按原样显示，换行保留）
     */
    public void insertText(String text) {
        // htmlEncode escapes markup characters so the text shows literally; after that, newlines
        // become <br>.
        String html = TextUtils.htmlEncode(text).replace("\n", "<br>");
        // Backslashes are doubled before quotes are escaped, so the string stays valid inside the
        // single-quoted JavaScript literal. In the reverse order, the backslashes added before
        // quotes would be doubled too.
        String js = html.replace("\\", "\\\\").replace("'", "\\'");
        // prepareInsert runs first, as the library's own insert methods do, so insertHTML writes
        // at the caret.
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertHTML('" + js + "');");
    }
}
