/*
 * Shows a one- or two-field input screen whose titles and starting text come from an InputHolder
 * in the launching intent, and returns both field texts to the caller when the user submits.
 * initUI fills the fields, installs two listeners on the count field, and opens the soft keyboard
 * after a short delay. The text watcher and the editor-action listener share changeCount, newInput
 * and firstTime. If exactly one text change is followed within 200 ms by the Done action, the
 * field is replaced by just the newly inserted text, which treats a burst of input as a single
 * scan.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;

import java.io.Serializable;

public class ScanTaskInputActivity extends BaseActivity {

    @Bind(R.id.activity_scan_task_input_edit_count)
    protected EditText editCount;
    @Bind(R.id.activity_scan_task_input_edit_weight)
    protected EditText editWeight;
    @Bind(R.id.activity_scan_task_input_tv_count_title)
    TextView tvTitle1;
    @Bind(R.id.activity_scan_task_input_tv_weight_title)
    TextView tvTitle2;
    @Bind(R.id.activity_scan_task_input_tv_cancel)
    protected TextView tvCancel;
    @Bind(R.id.activity_scan_task_input_tv_submit)
    protected TextView tvSubmit;
    @Bind(R.id.activity_scan_task_input_ll_input1)
    protected LinearLayout llInput1;
    @Bind(R.id.activity_scan_task_input_ll_input2)
    protected LinearLayout llInput2;

    /**
     * Stays null when the intent carries no extras, in which case the fields keep their layout
     * defaults.
     */
    private InputHolder holder;//实体类
    /**
     * Counts every text change since the last Done action, deletions included; it is reset to 0 on
     * each Done.
     */
    private int changeCount;//onTextChanged回调次数
    private String newInput;//改变的内容
    /**
     * Zero until the first change after a Done. With firstTime at zero, the interval computed on
     * Done is far above 200 ms, so no replacement happens.
     */
    private long firstTime;//最近一次文本改变的时间

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_task_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Fields are restored before initEditCount attaches the text watcher, so writing content1
        // into editCount is not counted as a change and cannot look like a scan.
        getBundleData();
        initEditCount();
        // 延时弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.inputShow(ScanTaskInputActivity.this);
            }
        }, 300);
    }

    private void getBundleData() {
        //取出数据恢复输入框
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The holder travels as a Serializable extra under "bundle_bean" and supplies the
            // titles and starting text of both rows.
            holder = (InputHolder) bundle.getSerializable("bundle_bean");
            if (holder.showInput2) {
                llInput2.setVisibility(View.VISIBLE);
                tvTitle2.setText(holder.title2);
                editWeight.setText(holder.content2);
                if (!TextUtils.isEmpty(holder.content2)) {
                    // Moves the cursor to the end of the restored text. This is skipped for empty
                    // or null content, where there is no length to use.
                    editWeight.setSelection(holder.content2.length());
                }
            } else {
                // When the second row is hidden, its title and text are left as they were, but
                // clickSubmit still returns that field's text.
                llInput2.setVisibility(View.GONE);
            }
            LogUtils.Solterel("holder.content1：" + holder.content1);
            tvTitle1.setText(holder.title1);
            editCount.setText(holder.content1);
            if (!TextUtils.isEmpty(holder.content1)) {
                editCount.setSelection(holder.content1.length());
            }
        }
    }

    private void initEditCount() {
        editCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed and returns true; every other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    long secondTime = System.currentTimeMillis();//第二次时间
                    long second = secondTime - firstTime;//间隔小于200毫秒视为扫码输入
                    // Example: the field holds "12" and a scanner inserts "ABC" in one change,
                    // giving changeCount 1 and newInput "ABC". If Done follows 80 ms later, the
                    // field becomes "ABC". Typing by hand usually makes several changes or takes
                    // longer than 200 ms, so the text is left untouched.
                    if (second > 0 && second < 200 && changeCount == 1 && !TextUtils.isEmpty(newInput)) {
                        editCount.setText(newInput);
                        editCount.setSelection(newInput.length());
                    }
                    // The shared state is cleared after every Done, whether or not a replacement
                    // happened, so the next scan starts counting from zero.
                    newInput = null;
                    changeCount = 0;
                    firstTime = 0;
                    return true;
                }
                return false;
            }
        });
        editCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newContent = s.toString();
                changeCount++;
                // This takes everything from the change position to the end of the text, not only
                // the inserted characters. Inserting "AB" at index 1 of "12" gives "1AB2", so
                // newInput is "AB2".
                newInput = newContent.substring(start, newContent.length());//扫码每次输入的新值
                firstTime = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.activity_scan_task_input_tv_cancel)
    public void clickCancel() {
        // The activity finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no data.
        finish();
    }

    @OnClick(R.id.activity_scan_task_input_tv_submit)
    public void clickSubmit() {
        Intent i = new Intent();
        // The count text is returned under "bundle_data" and the second field's text under
        // "bundle_data_list", both as strings that may be empty.
        i.putExtra("bundle_data", editCount.getText().toString());
        i.putExtra("bundle_data_list", editWeight.getText().toString());
        setResult(RESULT_OK, i);
        finish();
    }

    //实体类
    public static class InputHolder implements Serializable {
        /**
         * InputHolder is passed through the intent as a Serializable extra, so every field it
         * holds must stay serializable. showInput2 decides whether the second row is shown.
         */
        public boolean showInput2;
        public String title1;
        public String title2;
        public String hint1;
        public String hint2;
        public String content1;
        public String content2;
    }
}
