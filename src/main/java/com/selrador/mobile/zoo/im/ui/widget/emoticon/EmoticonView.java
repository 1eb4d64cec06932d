/*
 * Shows every emoticon from SapEmoticonUtil.emoticonMap in a seven-column grid followed by one
 * delete cell, and edits the linked EditText. An emoticon's key is inserted at the cursor as text
 * carrying an ImageSpan of its picture, and the delete cell sends a backspace key press.
 * setContentView wires the emoticon button, the add button and the input so that this panel, the
 * more panel and the soft keyboard take turns. Each switch also tells ChatInputSimple the current
 * input mode, so setChatInputSimple is needed before the buttons are tapped.
 */
package com.selrador.mobile.zoo.im.ui.widget.emoticon;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;
import com.selrador.mobile.zoo.im.utils.SapEmoticonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon panel of the chat input. Tapping an emoticon puts its text ("[开心]") into the input,
 * shown as the picture; the last cell deletes. Once setContentView has given it the input's
 * buttons, it also switches between the keyboard, this panel and the "more" panel.
 */
public class EmoticonView extends LinearLayout {

    /**
     * Snapshot of the map's keys in its iteration order: grid position i shows keys.get(i), so
     * that order fixes the layout, and keys added to the map later are not shown.
     */
    private final List<String> keys = new ArrayList<>(SapEmoticonUtil.emoticonMap.keySet());
    private EditText editText;
    private ChatInputSimple chatInputSimple;
    private View contentView;

    public EmoticonView(Context context) {
        this(context, null);
    }

    public EmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        // With N emoticons the grid holds N + 1 cells, the last being delete.
        grid.setNumColumns(7);
        int pad = dp(8);
        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing(pad);
        grid.setAdapter(new EmoticonAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The one cell after all keys is delete: with 30 keys, position 30 deletes and
                // positions 0 to 29 insert.
                if (position == keys.size()) {
                    deleteOne();
                } else {
                    insert(keys.get(position));
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setChatInputSimple(ChatInputSimple chatInputSimple) {
        this.chatInputSimple = chatInputSimple;
    }

    private void insert(String key) {
        if (editText == null) {
            return;
        }
        // The key text itself stays in the input, so the message text carries the key and only the
        // display shows the picture.
        SpannableString text = new SpannableString(key);
        Integer resId = SapEmoticonUtil.emoticonMap.get(key);
        // A key with no resource in the map is inserted as plain text with no picture.
        Drawable drawable = resId == null ? null : ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // Scaled to 1.3 times the text size so the picture fits the line: 14 px text gives an
            // 18 px square.
            int size = (int) (editText.getTextSize() * 1.3f);
            drawable.setBounds(0, 0, size, size);
            // Exclusive on both ends, so text typed right before or after is not pulled into the
            // picture span.
            text.setSpan(new ImageSpan(drawable), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getSelectionStart is -1 when the input has no cursor; clamping inserts at the start
        // then.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, text);
    }

    private void deleteOne() {
        if (editText != null) {
            // A down and up pair of DEL goes through the input's own key handling, so it deletes
            // before the cursor as the keyboard's backspace does.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * Takes over the emoticon and add buttons: each opens its panel in place of the keyboard, and
     * a second tap, or a tap on the input, brings the keyboard back. contentView (the message list)
     * scrolls to its end when a panel opens.
     */
    public void setContentView(View contentView, final Activity activity, final EditText editText, ImageButton btnEmotion,
                               ImageButton btnAdd, final LinearLayout morePanel) {
        // This replaces any EditText given earlier through setEditText.
        this.contentView = contentView;
        this.editText = editText;
        btnEmotion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the panel is showing, this tap closes it and brings the keyboard back;
                // otherwise it opens the panel and closes the keyboard and the more panel.
                if (getVisibility() == VISIBLE) {
                    chatInputSimple.setCurrentInputMode(ChatInputSimple.InputMode.TEXT);
                    setVisibility(GONE);
                    showSoftInput();
                } else {
                    chatInputSimple.setCurrentInputMode(ChatInputSimple.InputMode.EMOTICON);
                    hideSoftInput(activity);
                    // The more panel is hidden so the two panels never show together.
                    morePanel.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    scrollContentToEnd();
                }
            }
        });
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePanel.getVisibility() == VISIBLE) {
                    chatInputSimple.setCurrentInputMode(ChatInputSimple.InputMode.TEXT);
                    morePanel.setVisibility(GONE);
                    showSoftInput();
                } else {
                    chatInputSimple.setCurrentInputMode(ChatInputSimple.InputMode.MORE);
                    hideSoftInput(activity);
                    setVisibility(GONE);
                    morePanel.setVisibility(VISIBLE);
                    scrollContentToEnd();
                }
            }
        });
        // Tapping the input while either panel is open hides both and returns to text mode.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && (getVisibility() == VISIBLE || morePanel.getVisibility() == VISIBLE)) {
                    chatInputSimple.setCurrentInputMode(ChatInputSimple.InputMode.TEXT);
                    setVisibility(GONE);
                    morePanel.setVisibility(GONE);
                }
                // Returning false lets the EditText still handle the touch as usual.
                return false;
            }
        });
    }

    private void showSoftInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity == null ? null : activity.getCurrentFocus();
        // The focused view's window token hides the keyboard for that window; the input's own
        // token is used when there is no activity or nothing has focus.
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : editText.getWindowToken(), 0);
    }

    private void scrollContentToEnd() {
        if (contentView instanceof ListView) {
            final ListView list = (ListView) contentView;
            // Posted so it runs after the panel change has been laid out and the list has its new
            // height.
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (list.getCount() > 0) {
                        // Selecting the last row scrolls it into view; an empty list is skipped,
                        // since index -1 is not a row.
                        list.setSelection(list.getCount() - 1);
                    }
                }
            });
        }
    }

    private class EmoticonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell more than there are keys, for the delete button.
            return keys.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < keys.size() ? keys.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid hands one in; every cell made here is an
            // ImageView, so the cast holds.
            ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(32)));
            if (position < keys.size()) {
                view.setImageResource(SapEmoticonUtil.emoticonMap.get(keys.get(position)));
            } else {
                view.setImageResource(android.R.drawable.ic_input_delete);
            }
            return view;
        }
    }
}
