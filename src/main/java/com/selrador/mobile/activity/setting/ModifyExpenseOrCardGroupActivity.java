/*
 * Edits one name, either an expense item or a card group, in add or rename mode. The "isExpense"
 * extra picks the kind, with card group as the default, and the "isAdd" extra picks the mode. The
 * right-hand button runs saveData, which checks the trimmed input and sends one of four requests.
 * The handler's what 1 reply re-enables the button and closes the screen when arg1 is 200.
 */
package com.selrador.mobile.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import org.json.JSONObject;

public class ModifyExpenseOrCardGroupActivity extends BaseActivity {
    private EditText edit_input;
    private Button btnCreate;
    private boolean isAdd, isExpense;


    private String oldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_expense_cardgroup);
        Intent intent = getIntent();
        // 判断是 支出款  还是 名片分组 默认是 名片分组
        isExpense = intent.getBooleanExtra("isExpense", false);
        SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
        if (isExpense) {
            tv_title.setText(R.string.module_25);
        } else {
            tv_title.setText(R.string.card_group);
        }
        edit_input = (EditText) findViewById(R.id.edit_input);
        isAdd = intent.getBooleanExtra("isAdd", false);
        // When present, oldName prefills the input and is compared with the new text in saveData.
        oldName = intent.getStringExtra("oldName");
        if (!TextUtils.isEmpty(oldName)) {
            edit_input.setText(oldName);
        }

        btnCreate = (Button) findViewById(R.id.btn_right);
        btnCreate.setVisibility(View.VISIBLE);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before saving so that repeated taps send no second request; saveData or
                // the handler's reply turns it back on.
                btnCreate.setEnabled(false);
                saveData();
            }
        });
    }

    public void back(View view) {
        finish();
    }


    /**
     * 保存 支出款 或者 或名片分组 数据
     */
    public void saveData() {
        // Trimmed, so "  Travel " and "Travel" count as the same name.
        String newName = edit_input.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            UtilTool.toastShow(this, getString(R.string.content_cant_null));
            btnCreate.setEnabled(true);
        } else if (newName.equals(oldName)) {
            finish();
        } else {
            if (isAdd) {//添加模式
                // Add mode sends the new name as an ExpenseDataItems built with id -1 and
                // serialized by Gson; the card-group request also passes "1" before the JSON.
                ExpenseDataItems expenseDataItems = new ExpenseDataItems(-1, newName);
                String jsonData = UtilTool.getGsonInstance().toJson(expenseDataItems);
                if (isExpense) {
                    HttpClient.HttpType(handler, 1, ReqParam.create_expense, jsonData);
                } else {
                    HttpClient.HttpType(handler, 1, ReqParam.addCardGroup, "1", jsonData);
                }
            } else {//修改模式
                try {
                    // Rename mode sends the old and new names together as OldName and NewName.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("OldName", oldName);
                    jsonObject.put("NewName", newName);
                    if (isExpense) {
                        HttpClient.HttpType(handler, 1, ReqParam.modifyExpenseName, jsonObject.toString());
                    } else {
                        HttpClient.HttpType(handler, 1, ReqParam.modifyCardGroup, "1", jsonObject.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //==============================================异步任务===================================================================================

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btnCreate.setEnabled(true);
                    // Any other status keeps the screen open with the button enabled, so the user
                    // can retry.
                    if (msg.arg1 == 200)
                        finish();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

}
