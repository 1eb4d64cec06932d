/*
 * Shows long text collapsed to six lines, with a toggle below that switches between all lines and
 * six. After each setText, a posted check shows the toggle only when layout reports more than six
 * lines, or while the text is expanded. Collapsing asks the list listener to select this item's
 * position again. expandAll shows everything and hides the toggle for good.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;

/**
 * 长文字: 收起时最多显示几行, 下面的"全文/收起"切换; 收起时让列表回到这一项
 */
public class MoreTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 6;
    private final SpdTextViewAddLinked textView;
    private final TextView toggle;
    private boolean expanded;
    private boolean alwaysExpanded;
    /**
     * -1 means no position is set, and collapsing then skips the list callback.
     */
    private int listPosition = -1;
    private ListSelectPositionInterface listSelectPosition;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new SpdTextViewAddLinked(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(0xFF3A8BD6);
        toggle.setText("全文");
        toggle.setVisibility(GONE);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                toggle.setText(expanded ? "收起" : "全文");
                // Fires only on collapse, and only with a listener and a position of 0 or more;
                // e.g. position 3 selects list item 3.
                if (!expanded && listSelectPosition != null && listPosition >= 0) {
                    listSelectPosition.setListSelection(listPosition);
                }
            }
        });
    }

    public void setText(String text) {
        textView.setText(text);
        updateToggle();
    }

    public void setText(SpannableString text) {
        textView.setText(text);
        updateToggle();
    }

    private void updateToggle() {
        // getLineCount is valid only after layout, so the check is posted. For example, nine lines
        // show the toggle and four hide it.
        textView.post(new Runnable() {
            @Override
            public void run() {
                boolean more = textView.getLineCount() > COLLAPSED_LINES;
                // The expanded state survives setText, so a reused view keeps its toggle while
                // expanded, even for short text.
                toggle.setVisibility(!alwaysExpanded && (more || expanded) ? VISIBLE : GONE);
            }
        });
    }

    /** 显示全部文字, 不再收起 */
    public void expandAll() {
        expanded = true;
        alwaysExpanded = true;
        // alwaysExpanded keeps later setText calls from showing the toggle again.
        textView.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
    }

    public void setClickToJump(boolean clickToJump) {
        textView.setClickToJump(clickToJump);
    }

    public SpdTextViewAddLinked getTextView() {
        return textView;
    }

    public void setListPosition(int position) {
        this.listPosition = position;
    }

    public void setListSelectPosition(ListSelectPositionInterface listener) {
        this.listSelectPosition = listener;
    }
}
