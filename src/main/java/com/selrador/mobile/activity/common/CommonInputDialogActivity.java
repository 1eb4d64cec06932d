/*
 * Shows a single text-field dialog, configured by intent extras, and hands the typed text back to
 * the caller. onCreate binds the views, copies the extras into fields, then sets up the field (key
 * rules, height, length cap, prefilled text or hint, cursor). The right button calls save, which
 * takes one of three routes: a new expense item is posted to the server and the activity closes
 * only when mHandler gets a positive code back; the personal-information route checks the text by
 * `code` and returns it with `code` as the result code; otherwise the text, `key` and `isAbnormal`
 * are returned with `type` as the result code.
 */
package com.selrador.mobile.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

/**
 * 输入型的弹框
 */

public class CommonInputDialogActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private EditText et_init_value;
    private Context context;

    private Button rightButton;
    private boolean isAbnormal;
    private String key;
    /**
     * Picks the field behaviour (1001 digits, 1002 single line, 1003 tall multi-line) and is the
     * result code for the plain and expense routes; when extras exist but lack "type", getInt
     * replaces the 1000 default with 0.
     */
    private int type = 1000;
    private String title;
    private String originalValue;
    private int inputType = -1;// -1 表示，直接取，大于0 则是指定输入类型

    private String defaultValue;
    private boolean ischeckAll;
    private boolean isRemark;
    /**
     * Chooses the check applied in save on the personal-information route, and is passed to
     * setResult as the result code there.
     */
    private int code;
    private boolean isMyInformationActivity;

    private boolean isNewExpense; //true:添加费用项目
    /**
     * Built in save and read back by mHandler when the server replies, so the handler relies on
     * save having set it first.
     */
    private ExpenseDataItems expenseDataItems;

    /**
     * The order matters: initTitle finds the views and getValue fills the fields, and setSendData
     * needs both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.dialog);
        initTitle();
        getValue();
        setSendData();
    }

    private void initTitle() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        ImageButton btn_back = (ImageButton) findViewById(R.id.imgBtn_back);
        btn_back.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);

        rightButton.setOnClickListener(this);

        et_init_value = (EditText) findViewById(R.id.et_init_value);
    }

    /**
     * With no extras the defaults stay; with extras, a missing boolean reads false, a missing int
     * 0 and a missing string null, except inputType, which keeps -1 through its explicit default.
     */
    private void getValue() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isAbnormal = bundle.getBoolean("isAbnormal");
                isRemark = bundle.getBoolean("isRemark");
                key = bundle.getString("key");
                type = bundle.getInt("type");
                title = bundle.getString("title");
                originalValue = bundle.getString("originalValue");

                defaultValue = bundle.getString("defaultValue");

                ischeckAll = bundle.getBoolean("ischeckAll");
                isNewExpense = bundle.getBoolean("isNewExpense");
                isMyInformationActivity = bundle.getBoolean("isMyInformationActivity");
                code = bundle.getInt("code");

                inputType = bundle.getInt("inputType", -1);
            }
        }

    }


    private void setSendData() {
        if (null != tv_title) {
            tv_title.setText(title);
        }
        if (null != et_init_value) {
            switch (type) {
                case 1001://只能输入数字
                    // The accepted characters include '.' and '-', so decimals and negative
                    // amounts can be typed, while getInputType reports TYPE_CLASS_NUMBER so a
                    // numeric keyboard is shown.
                    et_init_value.setKeyListener(new NumberKeyListener() {
                        protected char[] getAcceptedChars() {
                            return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.','-'};
                        }

                        public int getInputType() {
                            return InputType.TYPE_CLASS_NUMBER;
                        }
                    });
                    break;
                case 1002://只能输入单行
                    et_init_value.setSingleLine(true);
                    break;
                case 1003://多行
                    // Fills the screen above the keyboard: for example 1920 px screen minus an 800
                    // px keyboard minus 45 dp (135 px at density 3) gives 985 px.
                    et_init_value.setHeight(UtilTool.screenHeight(this) - Configuration.getConfig().keyBoardHeight - UtilTool.dip2px(context, 45));
                    break;
            }

            if (isRemark) {
                // Caps remarks at 250 characters; setFilters replaces any filters already on the
                // field.
                et_init_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
            }

            String value = null;

            //original不为空
            if (!TextUtils.isEmpty(originalValue)) {
                value = originalValue;
            } else if (!TextUtils.isEmpty(defaultValue)) {
                value = defaultValue;
            }

            if (!TextUtils.isEmpty(value)) {
                // For a new expense item the value is only a hint, so the field starts empty and
                // save still asks for text.
                if (isNewExpense) {
                    et_init_value.setHint(value);
                } else {
                    et_init_value.setText(value);
                }

                if (ischeckAll) {
                    et_init_value.selectAll();
                } else {
                    if (!isNewExpense) {
                        et_init_value.setSelection(et_init_value.getText().length());
                    }
                }
            }
        }

        // Applied after the type switch, so an explicit input type is the last one set on the
        // field.
        if (inputType != -1) {
            et_init_value.setInputType(inputType);
        }

        et_init_value.requestFocus();
        //光标到最后：
        Editable concent = et_init_value.getText();
        et_init_value.setSelection(concent.length());
    }

    /**
     * The three routes are exclusive and isNewExpense is tested first, so it wins over
     * isMyInformationActivity.
     */
    public void save() {
        if (et_init_value != null) {
            String return_value = et_init_value.getText().toString();
            if (isNewExpense) {
                if (TextUtils.isEmpty(return_value)) {
                    UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_the_item_cost));
                } else {
                    // 费用申请单创建时添加项目
                    expenseDataItems = new ExpenseDataItems(-1, return_value);
                    Gson gson = UtilTool.getGsonInstance();
                    String jsonData = gson.toJson(expenseDataItems);
                    HttpClient.HttpType(mHandler, 0, ReqParam.create_expense, jsonData);
                }
            }
            else if (isMyInformationActivity) {
                Intent data = new Intent();
                // Only codes 3, 4 and 7 are checked; every other code returns the text as typed.
                switch (code) {
                    case 2:
                        data.putExtra("return_value", return_value);
                        break;
                    case 3:
                        if (UtilTool.isMobile(return_value)) {
                            data.putExtra("return_value", return_value);
                        } else {
                            UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_phone_number));
                            // Returning here keeps the dialog open with no result, so the user can
                            // correct the number.
                            return;
                        }
                        break;
                    case 4:
                        if (UtilTool.isPhone(return_value)) {
                            data.putExtra("return_value", return_value);
                        } else {
                            UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_tel_number));
                            return;
                        }
                        break;
                    case 5:
                        data.putExtra("return_value", return_value);
                        break;
                    case 6:
                        data.putExtra("return_value", return_value);
                        break;
                    case 7:
                        // An empty string passes, so the email can be cleared; any other text must
                        // be a valid address.
                        if (!UtilTool.isEmail(return_value) && !"".equals(return_value)) {
                            UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_email_address));
                            return;
                        } else {
                            data.putExtra("return_value", return_value);
                        }
                        break;
                    default:
                        data.putExtra("return_value", return_value);
                        break;
                }
                UtilTool.hideSoftInput(et_init_value, context);
                setResult(code, data);
                finish();
            } else {
                // key and isAbnormal are echoed back so the caller can tell which field this
                // result belongs to.
                Intent data = new Intent();
                data.putExtra("key", key);
                data.putExtra("return_value", return_value);
                data.putExtra("return_isAbnormal", isAbnormal);
                UtilTool.hideSoftInput(et_init_value, context);
                setResult(type, data);
                finish();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:// 费用项目添加
                        if (msg != null) {
                            String codeResult = (String) msg.obj;
                            if (!TextUtils.isEmpty(codeResult)) {
                                int code = Integer.valueOf(codeResult);
                                if (code > 0) {
                                    UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.add_cost_item_success));
                                    Intent data = new Intent();
                                    expenseDataItems.setCode(code);
                                    data.putExtra("expenseDataItems", expenseDataItems);
                                    UtilTool.hideSoftInput(et_init_value, context);
                                    setResult(type, data);
                                    finish();
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    //重写返回键
    @Override
    public void onBackPressed() {
        UtilTool.hideSoftInput(et_init_value, context);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBtn_back:
                UtilTool.hideSoftInput(et_init_value, context);
                finish();
                break;

            case R.id.btn_right:

                save();
                break;
        }


    }

}
