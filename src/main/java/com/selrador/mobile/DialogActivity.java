/*
 * A full-screen text-entry dialog that edits one value and returns it to the caller, set up
 * entirely by intent extras. onCreate runs init, getValue and setUp in that order, because setUp
 * needs both the title view and the extras. doConfirm takes one of three paths. In new-expense
 * mode it posts the text as a new expense item and waits for the handler to return the item with
 * the server's code. In personal-info mode it validates by code and returns with that code as the
 * result code. Otherwise it returns key, value and the isAbnormal flag under result code type.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

/**
 * dialog对话框
 * 
 * @ClassName: DialogActivity
 */
public class DialogActivity extends HeadActivity {

	private EditText et_init_value;
	private Context context;
	private String key, originalValue, defaultValue, title;
	/**
	 * The 1000 default survives only when the intent has no extras; with extras, a missing "type"
	 * reads as 0.
	 */
	private int type = 1000;
	private TextView tv_title;
	private boolean isAbnormal,isRemark,isNewExpense,ischeckAll,isMyInformationActivity;
 /**
  * Built in doConfirm's new-expense branch just before the request, and read by the handler when
  * the reply arrives.
  */
 private ExpenseDataItems expenseDataItems;
	/**
	 * In personal-info mode this picks the validation in doConfirm and is also the result code.
	 */
	private int code;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 0:
					if (msg != null) {
						String result = (String) msg.obj;
						if (!TextUtils.isEmpty(result)) {
							// The reply is a plain integer string; a positive value becomes the
							// new item's code, e.g. "17" leads to setCode(17). A zero or negative
							// value leaves the dialog open, and non-numeric text throws into the
							// catch.
							int Errorcode = Integer.valueOf(result);
							if (Errorcode > 0) {
								UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.add_cost_item_success));
								Intent intent = new Intent();
                                expenseDataItems.setCode(Errorcode);
								intent.putExtra("expenseDataItems",expenseDataItems);
								UtilTool.hideSoftInput(et_init_value, context);
								// The caller tells this result apart by the same type it passed
								// in.
								setResult(type, intent);
								finish();
							}
						}
					}
					break;
				default:
					break;
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View view = doHeadView(context, R.layout.dialog);
		setContentView(view);
		// init must run first so setUp finds the title view and the edit field.
		init();
		getValue();
		setUp();
	}

	private void init() {
		tv_title = textViewTitle;
		et_init_value = (EditText) findViewById(R.id.et_init_value);
	}

	/**
	 * 获取传递过来的值
	 * 
	 */
	private void getValue() {
		Intent intent = this.getIntent();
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
                ischeckAll=bundle.getBoolean("ischeckAll");
                isNewExpense=bundle.getBoolean("isNewExpense");/*是否是创建费用条目*/
                isMyInformationActivity=bundle.getBoolean("isMyInformationActivity");/*是否从个人信息页面进来的*/
				code=bundle.getInt("code");
			}
		}
	}

	@SuppressLint("WrongConstant")
	private void setUp() {
		if (tv_title != null) {
			tv_title.setText(title);
		}
		if (et_init_value != null) {
			// 1001 accepts only digits, '.' and '-' with a phone-style keypad; 1002 forces a
			// single line; 1003 sizes the field to the screen height minus the keyboard height
			// minus 45dp.
			if (type == 1001) {
				et_init_value
						.setKeyListener(new NumberKeyListener() {
							protected char[] getAcceptedChars() {
								return new char[]{
										'1', '2', '3', '4', '5', '6', '7',
										'8', '9', '0', '.', '-'};
							}

							@Override
							public int getInputType() {
								return InputType.TYPE_CLASS_PHONE;
							}
						});

			} else if (type == 1002) {
				et_init_value.setSingleLine(true);
            }else if(type == 1003){
                et_init_value.setHeight(screenHeight-Configuration.getConfig().keyBoardHeight- UtilTool.dip2px(context,45));
            }

			// Remarks are capped at 250 characters by the length filter.
			if(isRemark)/*备注*/{
				et_init_value.setFilters(new InputFilter[]{
						new InputFilter.LengthFilter(250)  //最大250个字符
				});
			}

			// originalValue wins over defaultValue; e.g. an empty originalValue and a defaultValue
			// of "0" give content "0".
			String content=null;
			if(!TextUtils.isEmpty(originalValue)){
				content=originalValue;
			}else if(!TextUtils.isEmpty(defaultValue)){
				content=defaultValue;
			}
			if (!TextUtils.isEmpty(content)) {
				// In new-expense mode the value is only a hint, so the field starts empty and
				// doConfirm's empty check still applies.
				if(isNewExpense){
					et_init_value.setHint(content);
				}else{
					et_init_value.setText(content);
				}
				if(ischeckAll){
					et_init_value.selectAll();
				}else{
					// The cursor goes to the end of the inserted text; in new-expense mode there
					// is no text to place it after.
					if(!isNewExpense){
						et_init_value.setSelection(content.length());
					}
				}
			}
		}
	}

	@Override
	public void doConfirm(View v) {
		if (et_init_value != null) {
			String return_value = et_init_value.getText().toString();
			if(isNewExpense){/*从新增费用页面添加的*/
				if(TextUtils.isEmpty(return_value)){
					UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_the_item_cost));
                }else{
                    // Built from -1 and the typed name; the handler later overwrites the code with
                    // the server's value.
                    expenseDataItems=new ExpenseDataItems(-1,return_value);
                    Gson gson = UtilTool.getGsonInstance();
                    String jsonData=gson.toJson(expenseDataItems);
                    HttpClient.HttpType(mHandler,0, ReqParam.create_expense,jsonData);
				}
			}else if(isMyInformationActivity){/*个人信息界面进入的*/
				Intent intent = new Intent();
				// Only codes 3, 4 and 7 are validated; on failure a toast shows and the early
				// return keeps the dialog open without a result. Every other code passes the text
				// through unchecked.
				switch (code){
					case 2://邮编
						intent.putExtra("return_value", return_value);
						break;
					case 3:
						if (UtilTool.isMobile(return_value)) {
							intent.putExtra("return_value", return_value);
						} else {
							UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_phone_number));
							return;
						}
						break;
					case 4:
						if (UtilTool.isPhone(return_value)) {
							intent.putExtra("return_value", return_value);
						} else {
							UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_tel_number));
							return;
						}
						break;
					case 5://传真
						intent.putExtra("return_value", return_value);
						break;
					case 6://街道
						intent.putExtra("return_value", return_value);
						break;
					case 7://邮箱
						if (UtilTool.isEmail(return_value)) {
							intent.putExtra("return_value", return_value);
						} else {
							UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_enter_a_valid_email_address));
							return;
						}
						break;
					default:
						intent.putExtra("return_value", return_value);
						break;
				}
				UtilTool.hideSoftInput(et_init_value, context);
				// The result code is code rather than type, so the caller separates fields by
				// code.
				setResult(code, intent);
				finish();
			}else{
				Intent intent = new Intent();
				intent.putExtra("key", key);
				intent.putExtra("return_value", return_value);
				intent.putExtra("return_isAbnormal", isAbnormal);
				UtilTool.hideSoftInput(et_init_value, context);
				setResult(type, intent);
				finish();
			}
		}
	}

	@Override
	public void onReturn(View v) {
		onBackPressed();
	}

	/**
	 * Finishes without setResult, so the caller receives the default canceled result and no value.
	 */
	@Override
	public void onBackPressed() {
		UtilTool.hideSoftInput(et_init_value, context);
		finish();
	}

}
