/*
 * Lists expense document types or card groups, chosen by isExpense, and refetches them from the
 * server on every resume. onResume posts message 2 after 500 ms, message 2 requests the list with
 * reply code 1, and message 1 binds the returned list to the adapter. In normal mode a tap opens
 * the edit screen and the add button opens the add screen. In choice mode, when the caller passes
 * isChoise, taps return code and name pairs through setResult with the caller's result code. That
 * happens at once for single_selection, or accumulates across taps for multi_choice. A
 * swipe-delete sends the item's code to the server and removes the row locally straight away.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.activity.BaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selrador.mobile.adapter.ExpenseActivityAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

//添加，删除单据或客户卡组
public class SettingExpenseOrClientActivity extends BaseActivity {

	/**
	 * Code and name pairs handed back to the caller under the chooseValueLists key; created in
	 * init.
	 */
	private ArrayList<ChooseValueList> chooseValueLists;
	private boolean isExpense;
	private SwipeMenuListView mListView;
	ExpenseActivityAdapter expenseActivityAdapter;
	List<ExpenseDataItems> listTempExpenseData;
	/**
	 * Index of the row being deleted, set by the swipe-delete listener.
	 */
	int removePosition;
	View footView = null;
	//装载已选中的数据
	ArrayList<ExpenseDataItems> expenseSavedList;
	private ArrayList<ExpenseDataItems> expenseSavedReturnList;
	//传递参数
	private String option;
	/**
	 * Result code taken from the caller's extras and used by both selection modes in setResult.
	 */
	private int mResultCode;
	public boolean isChoise;
	
	Bundle mBundle;
	private Activity context;
	ImageButton create_dept;
	SpdTextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_dept_list_activity);
		context = this;
		
		// Null when the screen is started without extras, in which case choice mode stays off.
		mBundle = getIntent().getExtras();
		// Runs before any click handler can touch the selection lists.
		init();
		
		if (savedInstanceState == null) {
			isExpense = getIntent().getBooleanExtra("isExpense", false);
		} else {
			isExpense = savedInstanceState.getBoolean("isExpense");
		}
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		create_dept = (ImageButton) findViewById(R.id.create_dept);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);

		if (mBundle != null) {
			isChoise = mBundle.getBoolean("isChoise", false);
			if (isChoise) {
				//根据传的参数判断：单选还是多选
				option = mBundle.getString("option");
				//选择的数据返回之后的结果码
				mResultCode = mBundle.getInt("resultCode");
				// Choice mode hides the top add button; for card groups a super user gets a footer
				// add row instead.
				create_dept.setVisibility(View.GONE);

			}
		}
		//isChoise: false 为普通界面；true 为选择数据并返回数据
		expenseActivityAdapter = new ExpenseActivityAdapter(context, null);
		// The adapter starts with no list; message 1 fills it.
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
		}else{
			tv_title.setText(R.string.card_group);
			// The footer is added only for card groups when superUser equals 1 and the screen is
			// in choice mode.
			if (Company.getInstance().superUser == 1 && isChoise) {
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
				// Added before setAdapter further down, an order that older Android versions
				// require for footers.
				mListView.addFooterView(footView);
			}
			
		}

		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				openItem.setWidth(UtilTool.dip2px(context, 90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};

		mListView.setMenuCreator(creator);
		mListView.setAdapter(expenseActivityAdapter);
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// The position indexes the last list delivered by message 1.
					ExpenseDataItems item = listTempExpenseData.get(position);
					removePosition = position;
					if (isExpense) {
						// The code is sent as a decimal string, e.g. 12 becomes "12", and the
						// reply goes to mHandler as message 3.
						HttpClient.HttpType(mHandler, 3, ReqParam.deleteExpense, String.valueOf(item.getCode()));
					} else {
						HttpClient.HttpType(mHandler, 3, ReqParam.deleteCardGroup, String.valueOf(item.getCode()));
					}
					// The row is dropped locally without waiting for the reply; the next resume
					// replaces the list with the server's.
					listTempExpenseData.remove(removePosition);
					expenseActivityAdapter.notifyDataSetChanged();
					// Re-setting the adapter rebinds the list view to the shortened list.
					mListView.setAdapter(expenseActivityAdapter);
					break;
				}
				return false;
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Normal mode opens the editor without waiting for a result; the refresh comes
				// from onResume when this screen returns.
				if (!isChoise) {
					Intent intent = new Intent(context, ModifyExpenseOrCardGroupActivity.class);
					String oldName = listTempExpenseData.get(position).getName();
					intent.putExtra("oldName", oldName);
					intent.putExtra("isExpense", isExpense);
					startActivity(intent);
				} else {
					//选择模式下的点击事件
					ExpenseDataItems t = (ExpenseDataItems) mListView.getItemAtPosition(position);
					Intent data = new Intent();
					if (t != null) {
						String name = t.getName();
						int code = t.getCode();
						ChooseValueList c = new ChooseValueList(String.valueOf(code), name);
						// Option values other than the two cases do nothing.
						switch (option) {
						//单选：返回单个item
						case "single_selection":
							//装载数据
							chooseValueLists.add(c);
							data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
							// Single selection returns the one pair and closes the screen at once.
							context.setResult(mResultCode, data);
							context.finish();
							break;
						//多选：返回多个item
						case "multi_choice":
							// The checkbox state is also stored in the adapter's map, keyed by
							// position, so rows redrawn later show the same state.
							ExpenseActivityAdapter.ViewHolderExpenseDataAdapter holder = (ExpenseActivityAdapter.ViewHolderExpenseDataAdapter) view.getTag();
							holder.mCheckBox.toggle();
							//记录CheckBox的选中状态
							ExpenseActivityAdapter.getIsSelected().put(position, holder.mCheckBox.isChecked());
							if (holder.mCheckBox.isChecked()) {
								// The contains checks keep each item in the lists only once across
								// repeated toggles.
								if (!expenseSavedList.contains(t)) {
									expenseSavedList.add(t);
								}
								if (!chooseValueLists.contains(c))
									chooseValueLists.add(c);
							} else {
								if (expenseSavedList.contains(t)) {
									expenseSavedList.remove(t);
								}
								if (chooseValueLists.contains(c))
									chooseValueLists.remove(c);
							}
							//将数据进行保存
							data.putParcelableArrayListExtra("save_list_ExpenseData_return", expenseSavedList);
							data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
							// The result is reset after every toggle without finishing, so the
							// caller receives whatever is checked when the user leaves.
							context.setResult(mResultCode, data);
							break;
						}
					}
				}
			}
		});
	}
	
	private void init(){
		// Each list is created only if still null, so a second call keeps existing selections.
		if (expenseSavedList == null) {
			expenseSavedList = new ArrayList<ExpenseDataItems>();
		}
		if (expenseSavedReturnList == null) {
			expenseSavedReturnList = new ArrayList<ExpenseDataItems>();
		}
		if (chooseValueLists == null) {
			chooseValueLists = new ArrayList<ChooseValueList>();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// receive list data
					// The reply object is cast unchecked; the HTTP layer is expected to put a list
					// of ExpenseDataItems here.
					listTempExpenseData  = (List<ExpenseDataItems>) msg.obj;
					
					expenseActivityAdapter.setList(listTempExpenseData);
					expenseActivityAdapter.notifyDataSetChanged();
					mListView.setAdapter(expenseActivityAdapter);
				break;
			case 2:// sync data to the expense and cardgroup
				if (isExpense) {
					// The request's reply comes back as message 1, which rebinds the list.
					HttpClient.HttpType(mHandler, 1, ReqParam.master_data_expense_data);
				} else {
					HttpClient.HttpType(mHandler, 1, ReqParam.master_data_cardgroup_data,"1");
				}
				break;
			case 3:
				int arg1 = msg.arg1;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// Each resume, including a return from the add or edit screen, refetches the list after a
		// 500 ms delay.
		mHandler.sendEmptyMessageDelayed(2, 500);
		super.onResume();
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the mode under the same key that onCreate reads back.
		outState.putBoolean("isExpense", isExpense);
		super.onSaveInstanceState(outState);
	}
}
