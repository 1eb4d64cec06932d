/*
 * A search bar that inflates its own layout and switches between two states: a collapsed hint row,
 * and an editing row with an input, a clear icon and one button. Touching the hint row or calling
 * showKeyBoard opens the editing row and shows the keyboard after a delay. Each text change sets
 * the clear icon and the button label from whether the input is empty, then notifies the listener.
 * The button label itself works as the state. The search label runs onClickSearch, and the cancel
 * label runs onClickCancel and then initDefaultSearchView. The isChangeEdit flag, shared by the
 * reset and the text watcher, mutes the change notification that the reset itself causes.
 */
package com.quadatra.widget.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatra.widget.R;

import java.util.Timer;
import java.util.TimerTask;

public class SearchView extends LinearLayout {

    private Context mContext;

    private ImageView clear;

    private TextView hintText;

    private TextView btn;

    public EditText editText;

    private LinearLayout editLayout;

    private LinearLayout hintLayout;

    private View outView;

    /**
     * initDefaultSearchView sets this to false just before it empties the input, so that one
     * afterTextChanged skips editTextChanged. The watcher sets it back to true after every change.
     */
    private boolean isChangeEdit = true;

    /**
     * Callbacks to the host. editTextChanged follows each text change except a reset.
     * onClickSearch and onClickCancel depend on the current button label. onTouchSearchLayout
     * follows the hint-row touch handler.
     */
    public interface onSearchInputListener {
        void editTextChanged();

        void onClickSearch();

        void onClickCancel();

        void onTouchSearchLayout();
    }

    private onSearchInputListener inputListener;

    private View rootView;
    private View showView;
    private View titleView;
    /**
     * When true, a search click whose input is blank after trimming shows a toast instead of
     * calling onClickSearch. When false, even an empty search is forwarded.
     */
    private boolean isNotNull;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public SearchView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void setNotNull(boolean notNull) {
        isNotNull = notNull;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children to this LinearLayout. It
        // must run before initViews, whose findViewById calls would otherwise find nothing.
        inflater.inflate(R.layout.view_search_layout, this);
        initViews();
        setListener();

    }

    private void initViews() {
        hintLayout = (LinearLayout) findViewById(R.id.view_search_hint_ll_search_hint);
        editLayout = (LinearLayout) findViewById(R.id.ll_search_edit);
        hintText = (TextView) findViewById(R.id.view_search_hint_tv_search_hint);
        editText = (EditText) findViewById(R.id.view_search_edit_et_input);
        btn = (TextView) findViewById(R.id.view_search_edit_btn_cancel);
        clear = (ImageView) findViewById(R.id.view_search_edit_btn_clear);
        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text runs the watcher, which sets the label to cancel and fires
                // editTextChanged before the external clear listener is called.
                editText.setText("");
                clear.setVisibility(View.INVISIBLE);
                if (clearButtonListener != null) {
                    clearButtonListener.onClick(clear);
                }
            }
        });

    }

    private View.OnClickListener clearButtonListener;

    /**
     * 设置清除按钮的点击监听
     *
     * @param listner
     */
    public void setClearButtonListener(View.OnClickListener listner) {
        clearButtonListener = listner;
    }

    private void setListener() {
        // Runs for every touch event of a gesture, not only a tap, so onTouchSearchLayout can fire
        // more than once per gesture. Returning true consumes the events.
        hintLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                editText.requestFocus();
                inputShow(mContext, editText, 500);
                if (inputListener != null) {
                    inputListener.onTouchSearchLayout();
                }
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" shows the clear icon and the search label; deleting it
                // back to "" hides the icon and restores the cancel label.
                if (!TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                    btn.setText("搜索");
                } else {
                    clear.setVisibility(View.INVISIBLE);
                    btn.setText("取消");
                }
                // 重置为默认状态时不通知文字变化
                if (inputListener != null && isChangeEdit) {
                    inputListener.editTextChanged();
                }
                isChangeEdit = true;
            }
        });
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label set by the watcher or by showInputStatus decides the action, so a
                // non-empty input searches and an empty one cancels.
                if (btn.getText().equals("搜索")) {
                    if (isNotNull && TextUtils.isEmpty(editText.getText().toString().trim())) {
                        Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (inputListener != null) {
                            inputListener.onClickSearch();
                        }
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only after a search is accepted. A blocked blank
                        // search leaves it open.
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                } else if (btn.getText().equals("取消")) {
                    if (inputListener != null) {
                        inputListener.onClickCancel();
                    }
                    // Runs after onClickCancel, so the listener still sees the editing state and
                    // its text.
                    initDefaultSearchView();
                }
            }
        });
    }

    /**
     * 获取输入框
     */
    public EditText getEditInput() {
        return editText;
    }


    /**
     * 设置编辑框hint的文字
     *
     * @param strHint
     */
    public void setEditTextHintText(String strHint) {
        editText.setHint(strHint);
    }

    /**
     * 设置默认的输入框提示
     *
     * @param strHint
     */
    public void setHintText(String strHint) {
        hintText.setText(strHint);
    }

    public LinearLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * 获取搜索框的文字
     */
    public String getInputText() {
        return editText.getText().toString();
    }

    /**
     * 使EditText失去焦点
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * 把view设置为初始状态，显示提示
     */
    public void initDefaultSearchView() {
        // Must come before setText, because setText runs afterTextChanged at once, and the flag
        // has to be false by then.
        isChangeEdit = false;
        editText.setText("");
        hintLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 设置搜索监听
     *
     * @param listener
     */
    public void setSearchListener(onSearchInputListener listener) {
        inputListener = listener;
    }

    /**
     * 延迟显示键盘
     */

    public static void inputShow(final Context cotnext, final EditText editText, int mill) {
        // Does nothing for a null editText. Otherwise each call creates a new Timer that shows the
        // keyboard once, mill milliseconds later.
        if (editText != null) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) editText
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, mill);
        }
    }

    /**
     * 显示编辑框并弹出键盘
     */
    public void showKeyBoard() {
        // Same state change as touching the hint row, but without the onTouchSearchLayout
        // callback.
        hintLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        editText.requestFocus();
        inputShow(mContext, editText, 500);
    }

    /**
     * @param searchStr 显示的后面编辑框的文字
     * @param judge     显示输入文字后面的按钮状态,可以显示搜索或者取消
     */
    public void showInputStatus(String searchStr, boolean judge) {
        hintLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        clear.setVisibility(View.VISIBLE);
        if (judge) {
            btn.setText("搜索");
        } else {
            btn.setText("取消");
        }
        // Setting the text runs the watcher in setListener, which also notifies editTextChanged.
        editText.setText(searchStr);
    }

    public void setLineGone() {
        findViewById(R.id.view_search_layout_bottom_line).setVisibility(View.GONE);
    }

    public boolean isKeyBoardOn(){
        // Read from the hint row's visibility, not from the input method. It is true after a hint
        // touch, showKeyBoard or showInputStatus, and false after initDefaultSearchView.
        return hintLayout.getVisibility() == View.GONE;
    }
}
