/*
 * Wraps a RichEditor so the note input toolbar and the editor stay in step. Toolbar taps arrive in
 * setClickPositionInfo as a position number and become formatting commands on the editor. The
 * editor's text-change callback caches the latest HTML in htmlContent and forwards it to an
 * optional TextWatchListener. Its decoration callback turns the active formatting types back into
 * toolbar positions on the input view. The cached HTML also feeds getHtmlContent and the
 * tag-stripped getTextContent, so both reflect the last change the editor reported or the last
 * HTML set here.
 */
package com.selrador.mobile.frame.fragment.mine.note.richeditor;

import android.graphics.Color;
import android.text.TextUtils;

import com.selrador.mobile.frame.fragment.mine.note.NoteCreateInputView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RichEditorHelper {
    private NoteCreateInputView mInputView;
    private RichEditor mRichEditor;
    /**
     * Last HTML reported by the editor or passed to setHtmlContent; null until either happens.
     */
    private String htmlContent;
    /**
     * Local toggle for position 6; it decides red versus black without reading the editor's
     * current color.
     */
    private boolean isChangedTextColor;
    private TextWatchListener listener;

    public RichEditorHelper(RichEditor richEditor, NoteCreateInputView mInputView) {
        mRichEditor = richEditor;
        this.mInputView = mInputView;
        // Font size is set first, then both callbacks are registered, so later edits update
        // htmlContent and the toolbar.
        setTextSize();
        setTextChangeListener();
        setOnDecorationChangeListener();
    }


    public void setClickPositionInfo(ClickPositionInfo position) {
        LogUtils.I("dragon", position.toString());
        // Positions 0 and 1 depend on the checked flag: checked applies a heading level, unchecked
        // falls back to normal text. The other positions issue their command unconditionally, and
        // an unlisted position does nothing.
        switch (position.getPosition()) {
            case 0://h1
                if (position.isChecked())
                    mRichEditor.setHeading(2);
                else
                    mRichEditor.setNormalText();
                break;
            case 1://h2
                if (position.isChecked())
                    mRichEditor.setHeading(3);
                else
                    mRichEditor.setNormalText();
                break;
            case 2://普通字体
                mRichEditor.setNormalText();
                break;
            case 3://粗体
                mRichEditor.setBold();
                break;
            case 4://下划线
                mRichEditor.setUnderline();
                break;
            case 5://斜体
                mRichEditor.setItalic();
                break;
            case 6:
                // The flag is flipped before use, so the first tap gives red, the second black,
                // the third red again, and so on.
                isChangedTextColor = !isChangedTextColor;
                mRichEditor.setTextColor(isChangedTextColor ? Color.RED : Color.BLACK);//颜色
                break;
            case 7://清单
                mRichEditor.insertTodo();
                break;
            case 8://靠左对齐
                mRichEditor.setAlignLeft();
                break;
            case 9://编号列表
                mRichEditor.setNumbers();
                break;
            case 10://符号列表
                mRichEditor.setBullets();
                break;
            case 11://向左缩进
                mRichEditor.setOutdent();
                break;
            case 12://向右缩进
                mRichEditor.setIndent();
                break;
        }
    }


    private void setTextChangeListener() {
        mRichEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                LogUtils.I("dragon", text);
                // The cache is refreshed before the listener runs, so a listener calling
                // getHtmlContent sees the new text.
                htmlContent = text;
                if (listener != null)
                    listener.textChange(htmlContent);

            }
        });
    }

    private void setOnDecorationChangeListener() {
        mRichEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // All toolbar items are cleared first, so an empty note or a null type list leaves
                // nothing checked.
                mInputView.unChecked();
                if (TextUtils.isEmpty(htmlContent)) return;
                if (types == null) return;

                List<Integer> mCheckedPositionList = new ArrayList<Integer>();
                for (RichEditor.Type type : types) {
                    // Types with no toolbar position come back as -1 and are skipped.
                    int position = Utils.getCheckedPosition(type);
                    if (position != -1)
                        mCheckedPositionList.add(position);
                }
                mInputView.getTextTypeFuncView().setCheckedPosition(mCheckedPositionList);
            }
        });
    }


    public String getHtmlContent() {
        // Never returns null; before any edit the result is an empty string.
        return htmlContent == null ? "" : htmlContent;
    }


    public String getTextContent(){
        if(TextUtils.isEmpty(htmlContent))return "";
        //将富文本的字符串拆分成纯文本字符串
        String plainText = htmlContent;
        // Strips every tag, e.g. "<b>hi</b>&nbsp;x" becomes "hi&nbsp;x" before the entity is
        // removed.
        plainText = plainText.replaceAll("</?[^>]+>", "");//剔出<">html的标签
        plainText = plainText.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符和回车符
        // The entity is removed without leaving a space, so "a&nbsp;b" becomes "ab".
        plainText = plainText.replace("&nbsp;", "");
        return plainText;
    }

    /**
     * 设置html富文本内容
     *
     * @param htmlContent
     */
    public void setHtmlContent(String htmlContent) {
        // Empty input is ignored, so this cannot clear the editor or the cached HTML.
        if (!TextUtils.isEmpty(htmlContent)) {
            this.htmlContent = htmlContent;
            mRichEditor.setHtml(htmlContent);
        }
    }

    /**
     * 插入文本
     * @param text
     */
    public void appendHtmlContent(String text){
        LogUtils.I("dragon","插入文本 = "+text);
        // Inserts through the editor; htmlContent is only updated once the editor reports the
        // change.
        if(!TextUtils.isEmpty(text))
            mRichEditor.insertText(text);
    }

    /**
     * 设置占位符
     */
    public void setPlaceholderText() {
        mRichEditor.setPlaceholder("写下此刻的想法吧~");
    }


    /**
     * 设置文字字体大小
     */
    public void setTextSize() {
        mRichEditor.setEditorFontSize(16);
    }


    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public void setListener(TextWatchListener listener) {
        this.listener = listener;
    }

    public interface TextWatchListener {
        void textChange(String content);
    }

}
