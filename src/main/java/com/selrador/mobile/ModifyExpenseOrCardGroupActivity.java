/*
 * Single-field form that either creates or renames an expense type or a card group, as chosen by
 * the isExpense and isAdd intent extras. determin checks the input, builds the request body and
 * sends it through HttpClient with message what 1. The handler closes the screen only on status
 * 200, so a failed request leaves the user on the form.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import org.json.JSONObject;

public class ModifyExpenseOrCardGroupActivity extends BaseActivity {

	EditText edit_input;
	String oldName ;
	private boolean isExpense,isAdd;
	/**
	 * Returns true for every message, marking it consumed; replies other than 200 are ignored.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (msg.arg1 == 200) {
						finish();
					} 
					break;
			}
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_expense_cardgroup);
		edit_input = (EditText) findViewById(R.id.edit_input);
		SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
		Intent intent = getIntent();
		isExpense = intent.getBooleanExtra("isExpense", false);
		// isExpense only switches the title here; determin also uses it to choose the request
		// type.
		if(isExpense){
			tv_title.setText(R.string.module_25);
		}else{
			tv_title.setText(R.string.card_group);
		}
		isAdd = intent.getBooleanExtra("isAdd", false);
		oldName = intent.getStringExtra("oldName");
		// When oldName is null or empty, the field starts blank.
		if(!TextUtils.isEmpty(oldName)){
			edit_input.setText(oldName);
		}
	}
	
	public void back(View view){
		finish();
	}
	
	public void determin(View view){
		String newName = edit_input.getText().toString();
		// Empty input stops here with a toast, and no request is sent.
		if(TextUtils.isEmpty(newName)){
			UtilTool.toastShow(this, getString(R.string.content_cant_null));
			return;
		}
		if(isAdd){
			// A new item is serialized from an ExpenseDataItems with id -1. Card group requests
			// also pass "1" as an extra parameter ahead of the JSON.
			ExpenseDataItems expenseDataItems = new ExpenseDataItems(-1, newName);
			Gson gson = UtilTool.getGsonInstance();
			String jsonData = gson.toJson(expenseDataItems);
			if(isExpense){
				HttpClient.HttpType(handler, 1, ReqParam.create_expense,jsonData);
			}else{
				HttpClient.HttpType(handler, 1, ReqParam.addCardGroup,"1",jsonData);
			}
		}else{
			// A rename sends the old and new names as the JSON fields OldName and NewName. A
			// failure while building it is caught and printed, so no request goes out and the
			// screen stays open.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("OldName", oldName);
				jsonObject.put("NewName", newName);
				if(isExpense){
					HttpClient.HttpType(handler, 1, ReqParam.modifyExpenseName,jsonObject.toString());
				}else{
					HttpClient.HttpType(handler,1,ReqParam.modifyCardGroup ,"1",jsonObject.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
