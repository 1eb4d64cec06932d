/*
 * Builds a search row in code: a rounded grey EditText that fills the width and a blue cancel
 * TextView on its right. A TextWatcher reports the full text after every edit, and the cancel tap
 * goes to the same listener; both reports are dropped while no listener is set. The caller decides
 * what to search and what cancelling does, because this view neither clears the text nor hides
 * itself.
 */
package com.quadatra.widget.searchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar that searches as the user types: an input box and a "取消" button. Every change of
 * the text and a tap on cancel go to the {@link onSearchListener}.
 */
public class SearchInputView extends LinearLayout {

    /**
     * Both callbacks run on the UI thread from the widgets' own events.
     */
    public interface onSearchListener {
        void onTextChanged(String text);

        void onClickCancel();
    }

    private final EditText editText;
    /**
     * One listener at a time; setSearchListener replaces it, and edits made before it is set are
     * not sent again.
     */
    private onSearchListener listener;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        // No right padding, because the cancel text carries its own padding on both sides.
        setPadding(padding, padding, 0, padding);

        editText = new EditText(context);
        editText.setSingleLine();
        // Shows a search key on the keyboard; only text changes are reported, not presses of that
        // key.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#F2F2F2"));
        box.setCornerRadius(4 * density);
        editText.setBackground(box);
        // Vertical padding is half the horizontal one, so the box stays low inside the row.
        editText.setPadding(padding, padding / 2, padding, padding / 2);
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and are
        // left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Sends the whole current text, not the change: typing "ab" reports "a" and
                    // then "ab", and deleting everything reports an empty string.
                    listener.onTextChanged(s.toString());
                }
            }
        });
        // Zero width with weight 1 gives the input all the width the cancel text leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setTextColor(Color.parseColor("#41A0FF"));
        // Wide padding enlarges the area that takes a tap on cancel.
        cancel.setPadding(padding * 2, 0, padding * 2, 0);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancel();
                }
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchListener(onSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only sets the hint; it does not trigger onTextChanged.
     */
    public void setHintText(String hint) {
        editText.setHint(hint);
    }
}
