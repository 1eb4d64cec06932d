/*
 * A toolbar of text-style buttons for a note editor, which reports clicks to a listener and shows
 * the style at the cursor. Two-state buttons go through updateState, which toggles the button and
 * records its new checked flag with a style constant in one shared ClickPositionInfo. Multi-state
 * buttons go through updateState2, which records only the style. Both then pass that object to the
 * listener if one is set. Title, title 2 and content act as a group, as do number and circle. In
 * the other direction, setCheckedPosition clears the style buttons and checks those named in a
 * list from the editor.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ClickPositionInfo;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ToggleImageButton;

import java.util.List;

/**
 * 文本类型控制view
 */

public class TextTypeFuncView extends RelativeLayout {

    @Bind(R.id.note_title)
    ToggleImageButton imgTitle;
    @Bind(R.id.note_title2)
    ToggleImageButton imgTitle2;
    @Bind(R.id.note_content)
    ToggleImageButton imgContent;
    @Bind(R.id.note_bold)
    ToggleImageButton imgBold;
    @Bind(R.id.note_underline)
    ToggleImageButton imgUnderLine;
    @Bind(R.id.note_italic)
    ToggleImageButton imgItalic;
    @Bind(R.id.note_checkbox)
    ImageView imgCheckBox;
    @Bind(R.id.note_color)
    ToggleImageButton imgColor;
    @Bind(R.id.note_clear)
    ImageView imgClear;
    @Bind(R.id.note_number)
    ToggleImageButton imgNumber;
    @Bind(R.id.note_circle)
    ToggleImageButton imgCircle;
    @Bind(R.id.note_left)
    ImageView imgLeft;
    @Bind(R.id.note_right)
    ImageView imgRight;

    /**
     * The constants run from 0 to 12 and double as indexes into result, which has 13 slots. They
     * are also the values sent in ClickPositionInfo and read back by setCheckedPosition.
     */
    public static final int STYLE_TITLE = 0;
    public static final int STYLE_TITLE_2 = 1;
    public static final int STYLE_CONTENT = 2;
    public static final int STYLE_BOLD = 3;
    public static final int STYLE_UNDERLINE = 4;
    public static final int STYLE_ITALIC = 5;
    public static final int STYLE_COLOR = 6;
    public static final int STYLE_CHECKBOX = 7;
    public static final int STYLE_ALIGN_LEFT = 8;
    public static final int STYLE_NUMBER = 9;
    public static final int STYLE_CIRCLE = 10;
    public static final int STYLE_OUTDENT = 11;
    public static final int STYLE_INDENT = 12;

    private Integer[] result = new Integer[13];

    private TextTypeClickListener listener;

    /**
     * The same instance is passed to the listener on every click, not a new one per click.
     */
    private ClickPositionInfo clickPositionInfo = new ClickPositionInfo();

    public TextTypeFuncView(Context context) {
        this(context, null);
    }

    public TextTypeFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this RelativeLayout.
        // ButterKnife.bind must come after inflation, or the ids would not be found.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_note_text_type, this);
        ButterKnife.bind(this);
    }

    /**
     * 初始化默认状态
     */
    private void initDefaultStata() {
        // Uses setSelected, not setChecked. Its result slots follow the binder's mapping: imgClear
        // stands for STYLE_ALIGN_LEFT and imgLeft for STYLE_OUTDENT.
        imgContent.setSelected(true);
        imgClear.setSelected(true);
        imgLeft.setSelected(true);

        result[STYLE_CONTENT] = 1;
        result[STYLE_ALIGN_LEFT] = 1;
        result[STYLE_OUTDENT] = 1;
    }

    @OnClick(R.id.note_title)
    public void title() {
        // Only the title change is reported to the listener. Title 2 and content are set directly
        // without calling returnClickPositionInfo. So at most one title is on, and content is on
        // exactly when title ends up off.
        updateState(imgTitle, STYLE_TITLE);
        imgTitle2.setChecked(false);
        if (imgTitle.isChecked()) {
            imgContent.setChecked(false);
        } else {
            imgContent.setChecked(true);

        }
    }

    @OnClick(R.id.note_title2)
    public void title2() {
        updateState(imgTitle2, STYLE_TITLE_2);
        imgTitle.setChecked(false);
        if (imgTitle2.isChecked()) {
            imgContent.setChecked(false);
        } else {
            imgContent.setChecked(true);

        }
    }

    @OnClick(R.id.note_content)
    public void content() {
        // Content is forced on rather than toggled, so repeated taps keep sending checked true
        // with STYLE_CONTENT. Both titles are cleared afterward, without a report.
        imgContent.setChecked(true);
        clickPositionInfo.setInfo(imgContent.isChecked(), STYLE_CONTENT);
        returnClickPositionInfo();
        imgTitle.setChecked(false);
        imgTitle2.setChecked(false);
    }

    @OnClick(R.id.note_bold)
    public void note_bold() {
        updateState(imgBold, STYLE_BOLD);
    }

    @OnClick(R.id.note_underline)
    public void note_underline() {
        updateState(imgUnderLine, STYLE_UNDERLINE);
    }

    @OnClick(R.id.note_italic)
    public void note_italic() {
        updateState(imgItalic, STYLE_ITALIC);
    }

    @OnClick(R.id.note_color)
    public void note_color() {
        updateState(imgColor, STYLE_COLOR);
    }

    @OnClick(R.id.note_checkbox)
    public void note_checkbox() {
        updateState2(STYLE_CHECKBOX);
    }

    @OnClick(R.id.note_clear)
    public void note_align_left() {
        updateState2(STYLE_ALIGN_LEFT);
    }

    @OnClick(R.id.note_number)
    public void note_number() {
        // Circle is unchecked after number's state is reported, which keeps the two list styles
        // mutually exclusive on screen.
        updateState(imgNumber, STYLE_NUMBER);
        imgCircle.setChecked(false);
    }

    @OnClick(R.id.note_circle)
    public void note_circle() {
        updateState(imgCircle, STYLE_CIRCLE);
        imgNumber.setChecked(false);
    }

    @OnClick(R.id.note_left)
    public void note_outdent() {
        updateState2(STYLE_OUTDENT);
    }

    @OnClick(R.id.note_right)
    public void note_indent() {
        updateState2(STYLE_INDENT);
    }

    /**
     * 只存在开关两种状态的View
     */
    private void updateState(ToggleImageButton img, int style) {

        // The toggle runs before isChecked is read, so the info carries the new state. For
        // example, tapping an unchecked bold button sends true with 3.
        img.toggle();
        clickPositionInfo.setInfo(img.isChecked(), style);
        returnClickPositionInfo();
    }

    /**
     * 存在多种状态的View, 只有一种选中的状态
     */
    private void updateState2(int style) {
        // Only setPosition is called, with no checked flag, since these buttons are plain
        // ImageView with no toggle state here.
        clickPositionInfo.setPosition(style);
        returnClickPositionInfo();
    }


    public void setListener(TextTypeClickListener listener) {
        this.listener = listener;
    }

    private void returnClickPositionInfo() {
        // With no listener set, clicks still change the buttons but are not reported.
        if (listener != null) {
            listener.textClickInfo(clickPositionInfo);
        }
    }

    /**
     * 获取当前光标位置的文本样式列表, 然后更新控制界面View的选中状态
     */
    public void setCheckedPosition(List<Integer> checkedPositionList) {
        // Clearing first makes the list the whole truth, so any listed style absent from it ends
        // unchecked. For example, [0, 3] leaves title and bold checked and the rest off. Content,
        // color, checkbox and the alignment values are not handled by the switch, and setUnchecked
        // leaves content and color untouched.
        setUnchecked();
        for (Integer position : checkedPositionList) {
            switch (position) {
                case STYLE_TITLE:
                    imgTitle.setChecked(true);
                    break;
                case STYLE_TITLE_2:
                    imgTitle2.setChecked(true);
                    break;
                case STYLE_BOLD:
                    imgBold.setChecked(true);
                    break;
                case STYLE_UNDERLINE:
                    imgUnderLine.setChecked(true);
                    break;
                case STYLE_ITALIC:
                    imgItalic.setChecked(true);
                    break;
                case STYLE_NUMBER:
                    // Both the number and circle cases set both buttons, so whichever of the two
                    // appears later in the list wins.
                    imgNumber.setChecked(true);
                    imgCircle.setChecked(false);
                    break;
                case STYLE_CIRCLE:
                    imgNumber.setChecked(false);
                    imgCircle.setChecked(true);
                    break;
            }
        }
    }

    /**
     * 更新控制View全部为非选中状态
     */
    private void setUnchecked() {
        imgTitle.setChecked(false);
        imgTitle2.setChecked(false);
        imgBold.setChecked(false);
        imgUnderLine.setChecked(false);
        imgItalic.setChecked(false);
        imgNumber.setChecked(false);
        imgCircle.setChecked(false);
    }

    /**
     * Receives the shared ClickPositionInfo after each toolbar click that reports a style.
     */
    public interface TextTypeClickListener {
        void textClickInfo(ClickPositionInfo clickPositionInfo);
    }
}
