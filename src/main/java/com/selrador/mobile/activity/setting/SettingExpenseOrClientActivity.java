/*
 * Lists expense items or card groups fetched from the server, and either manages them or lets a
 * caller pick from them. isExpense comes from the intent or the saved state and picks the
 * endpoints and the title. The extras bundle decides choice mode, in which the add button is
 * hidden and a tap returns a selection under the caller's result code. Every onResume posts
 * message 2 after 500 ms, which requests the list; the reply arrives as message 1 and replaces the
 * adapter data. A swipe delete sends the item's code, and a 200 reply on message 3 removes the
 * stored position from the local list.
 */
package com.selrador.mobile.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.ExpenseActivityAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

public class SettingExpenseOrClientActivity extends BaseActivity {

    private SwipeMenuListView mListView;
    private List<ExpenseDataItems> listTempExpenseData;
    private ExpenseActivityAdapter expenseActivityAdapter;
    private Activity context;
    private ImageButton create_dept;
    private SpdTextView tv_title;
    private boolean isExpense;
    /**
     * Position of the row being deleted, kept for the message 3 handler because the server reply
     * arrives later.
     */
    private int removePosition;
	/**
	 * 从上个界面传递过来的bundle 判断是否是为字段赋值
	 */
	private Bundle mBundle;

    /**
     * 是否可选
     */
    public boolean isChoise;

    /**
     * 操作
     */
    private String option;
	/**
	 * 返回值
	 */
	private int mResultCode;
	/**
	 * 保存选中的支出
	 */
	private ArrayList<ExpenseDataItems> expenseSavedList;
	/**
	 * 保存选中的支出，传回前台的id和 name
	 */
	private ArrayList<ChooseValueList> chooseValueLists;
	private View footView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dept_list_activity);
        context = this;
		// init runs before any listener is set, so both selection lists exist before the first
		// tap.
		mBundle=getIntent().getExtras();
		init();
        if (savedInstanceState == null) {

            isExpense = getIntent().getBooleanExtra("isExpense", false);
        } else {

            isExpense = savedInstanceState.getBoolean("isExpense");
        }
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        create_dept = (ImageButton) findViewById(R.id.btn_right);
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
		// With no extras, or with isChoise false, the screen stays in manage mode: taps open the
		// edit screen, and option and mResultCode are never read.
		if (mBundle != null) {
			isChoise = mBundle.getBoolean("isChoise", false);
			if (isChoise) {
				option = mBundle.getString("option");
				mResultCode = mBundle.getInt("resultCode");
				create_dept.setVisibility(View.GONE);
			}
		}
        // 适配器
        expenseActivityAdapter = new ExpenseActivityAdapter(context, null);
        // The adapter starts with no list and gets one only when message 1 arrives.
        expenseActivityAdapter.setChoise(isChoise);
        create_dept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ModifyExpenseOrCardGroupActivity.class);
                intent.putExtra("isExpense", isExpense);
                intent.putExtra("isAdd", true);
                startActivityForResult(intent, 1);
            }
        });
        if (isExpense) {
            tv_title.setText(R.string.module_25);
        } else {
            tv_title.setText(R.string.card_group);

            if (Company.getInstance().superUser == 1 && isChoise) { // 管理员的权限
                // The footer is added only for card groups in choice mode when superUser is 1, and
                // it brings back the add action that choice mode hides from the title bar.
                footView = View.inflate(context, R.layout.add_expense, null);
                SpdTextView tv_add_expense = (SpdTextView) footView.findViewById(R.id.tv_add_expense);
                tv_add_expense.setText(getString(R.string.add_card_group));
                RelativeLayout rl_add_expense_range = (RelativeLayout) footView.findViewById(R.id.rl_add_expense_range);
                rl_add_expense_range.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, ModifyExpenseOrCardGroupActivity.class);
                        intent.putExtra("isExpense", isExpense);
                        intent.putExtra("isAdd", true);
                        startActivityForResult(intent, 1);
                    }
                });
                mListView.addFooterView(footView);
            }
        }
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        mListView.setMenuCreator(creator);
        // The footer is added before the adapter is set, which older Android versions require for
        // addFooterView.
        mListView.setAdapter(expenseActivityAdapter);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        // Both delete endpoints report with what code 3, so the handler treats
                        // them alike; the item's numeric code is sent as a string.
                        ExpenseDataItems item = listTempExpenseData.get(position);
                        removePosition = position;
                        if (isExpense) {

                            HttpClient.HttpType(mHandler, 3, ReqParam.deleteExpense, String.valueOf(item.getCode()));

                        } else {

                            HttpClient.HttpType(mHandler, 3, ReqParam.deleteCardGroup, String.valueOf(item.getCode()));
                        }

                        break;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode the edit screen starts without expecting a result; the list is
                // reloaded by the onResume fetch when this screen comes back.
                if (!isChoise) {
                    Intent intent = new Intent(context, ModifyExpenseOrCardGroupActivity.class);
                    String oldName = listTempExpenseData.get(position).getName();
                    intent.putExtra("oldName", oldName);
                    intent.putExtra("isExpense", isExpense);
                    startActivity(intent);
                } else {
					// The item is resolved through the ListView, so a footer row added without a
					// data object comes back null and is skipped.
					ExpenseDataItems t = (ExpenseDataItems) mListView.getItemAtPosition(position);
					Intent data = new Intent();
					if (t != null) {
						String name = t.getName();
						int code = t.getCode();
						ChooseValueList c = new ChooseValueList(String.valueOf(code), name);
						// In single selection the picked item is appended, the result is set and
						// the screen closes at once.
						switch (option) {
							case "single_selection":

								chooseValueLists.add(c);
								data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
								context.setResult(mResultCode, data);
								context.finish();

								break;
							case "multi_choice":
								// Multi choice flips the row's checkbox and records the state by
								// position in the adapter's selection map. It then adds the item
								// to both lists, or removes it, with no duplicates. For example,
								// tapping a row twice adds it and then removes it, which leaves
								// both lists as before. The result is set again on every tap, so
								// whatever is selected when the screen closes is what gets
								// returned.
								ExpenseActivityAdapter.ViewHolderExpenseDataAdapter holder = (ExpenseActivityAdapter.ViewHolderExpenseDataAdapter) view.getTag();
								holder.mCheckBox.toggle();
								ExpenseActivityAdapter.getIsSelected().put(position, holder.mCheckBox.isChecked());
								if (holder.mCheckBox.isChecked()) {
									if (!expenseSavedList.contains(t)) {
										expenseSavedList.add(t);
									}
									if (!chooseValueLists.contains(c)) {
										chooseValueLists.add(c);
									}
								} else {
									if (expenseSavedList.contains(t)) {
										expenseSavedList.remove(t);
									}
									if (chooseValueLists.contains(c)) {
										chooseValueLists.remove(c);
									}
								}
								data.putParcelableArrayListExtra("save_list_ExpenseData_return",
										expenseSavedList);
								data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
								context.setResult(mResultCode, data);
								break;
						}

					}
				}
            }
        });
    }

	private void init() {
		expenseSavedList = new ArrayList<ExpenseDataItems>();
		chooseValueLists = new ArrayList<ChooseValueList>();
	}

	public void back(View view) {

        finish();
    }

	@Override protected void onResume() {

		// This is posted on every resume, so the list is fetched again each time the screen
		// returns to the front, including after the add or edit screen closes.
		mHandler.sendEmptyMessageDelayed(2, 500);
		super.onResume();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {

		outState.putBoolean("isExpense", isExpense);
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked") private Handler mHandler = new Handler() {

		@Override public void handleMessage(Message msg) {

			switch (msg.what) {

				case 2:
					if (isExpense) {

						HttpClient.HttpType(mHandler, 1, ReqParam.master_data_expense_data);

					} else {

						HttpClient.HttpType(mHandler, 1, ReqParam.master_data_cardgroup_data, "1");
					}
					break;
				case 1:
					// The reply list goes into the field that deletes and item taps index by
					// position, and it is handed to the adapter before the view refresh.
					listTempExpenseData = (List<ExpenseDataItems>) msg.obj;
					expenseActivityAdapter.setList(listTempExpenseData);
					expenseActivityAdapter.notifyDataSetChanged();
					mListView.setAdapter(expenseActivityAdapter);
					break;
				case 3:
					if (msg.arg1 == 200) {

						// On a 200 reply the stored position is removed from the field list before
						// the view refresh; any other status keeps the row.
						listTempExpenseData.remove(removePosition);
						expenseActivityAdapter.notifyDataSetChanged();
						mListView.setAdapter(expenseActivityAdapter);
					}
					break;
			}
		}
	};
}
