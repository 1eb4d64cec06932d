/*
 * Search box laid out in one row: a single-line text field that takes the spare width, then a
 * clear button and a search button, both hidden at first. A text watcher shows the clear button
 * only while there is text and reports each change; the clear button either hands the clear to the
 * listener or empties the field itself. The caller shows or hides the search button, which only
 * forwards clicks.
 */
package com.selrador.mobile.widget.clearedit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框: 输入框、清空按钮("×")和可选的"搜索"按钮
 */
public class ClearEditSearchView extends LinearLayout {

    /** 文字改变与清空 */
    public interface AfterTextChangedListener {
        void editTextAfterTextChanged();

        void onCancel();
    }

    /** 点了"搜索" */
    public interface OnSearchClickListener {
        void onSearchClicked();
    }

    private final EditText editText;
    private final TextView clearButton;
    private final TextView searchButton;
    private AfterTextChangedListener afterTextChangedListener;
    private OnSearchClickListener onSearchClickListener;

    public ClearEditSearchView(Context context) {
        this(context, null);
    }

    public ClearEditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad / 2, pad, pad / 2);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("搜索");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        clearButton.setPadding(pad, 0, pad, 0);
        // Hidden until there is text; the watcher toggles it.
        clearButton.setVisibility(GONE);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setTextColor(Color.BLUE);
        searchButton.setPadding(pad, 0, 0, 0);
        // Hidden until showButtontSearch is called.
        searchButton.setVisibility(GONE);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typing and for setEditText, setSerachContent and initSearchView alike,
                // so the listener hears changes made from code too.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (afterTextChangedListener != null) afterTextChangedListener.editTextAfterTextChanged();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, clearing is left to onCancel and the field is not emptied
                // here; without one the field is emptied, which hides this button through the
                // watcher.
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.onCancel();
                } else {
                    editText.setText("");
                }
            }
        });
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchClickListener != null) onSearchClickListener.onSearchClicked();
            }
        });
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 8 dp at density 1.33 is 10.64, plus 0.5 gives 11.14, cut to
        // 11.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }

    public void setOnSearchApiClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public String getInputText() {
        // Leading and trailing spaces are dropped, so input of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public void setEditText(String text) {
        editText.setText(text);
        // Moves the cursor to the end so further typing appends.
        editText.setSelection(editText.getText().length());
    }

    /** 把文字放进输入框(如历史搜索) */
    public void setSerachContent(String text) {
        setEditText(text);
    }

    public void setSearchEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setSearchButtonColor(int color) {
        searchButton.setTextColor(color);
    }

    public void showButtontSearch() {
        searchButton.setVisibility(VISIBLE);
    }

    public void goneButtontSearch() {
        searchButton.setVisibility(GONE);
    }

    /** 回到初始状态: 清空文字并收起软键盘 */
    public void initSearchView() {
        // Emptying the text also hides the clear button and notifies the listener through the
        // watcher.
        editText.setText("");
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
