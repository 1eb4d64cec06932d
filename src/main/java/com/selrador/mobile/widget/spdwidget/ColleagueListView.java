/*
 * Builds a colleague picker as a vertical view: it copies the cached colleague list (loading it
 * from the database into SystemSync the first time), drops users named in the bundle's filters,
 * adds back or removes the current user, and binds the result to a CommonColleagueSelectAdapter.
 * Typing in the search box schedules a search 1000 ms later on a thread pool. The matches travel
 * back to the main thread through SerachHandler, which swaps the adapter's list. A row click
 * either toggles a checkbox and keeps two caller-owned selection lists in step, or returns the
 * chosen user to the calling Activity and finishes it.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.CommonColleagueSelectAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

@SuppressLint("HandlerLeak")
public class ColleagueListView extends LinearLayout implements GeneralInterface {

	private static final String TAG = "COLLEAGUELISTVIEW";

	private Button btnSearch2Api;

	private TextView dialog;
	private SideBar sideBar;

	// 显示联系人的默认列表
	private PullableListView mListView;
	/**
	 * Selection scene passed in by the caller; 17 makes a single selection return a
	 * ChooseValueList list instead of plain name and sign extras.
	 */
	private int ids = 0;
	private boolean b = true;

	private EditText searchEditText;
	private ImageView ivClearText;
	private RelativeLayout layoutContainer;

	/**
	 * Only used to delay each search by 1000 ms after the text changes.
	 */
	private Handler delayedHandler = new Handler();
	private Handler serachHandler = new SerachHandler();

	/**
	 * Filled by single selection in scene 17 and sent back as the "chooseValueLists" extra.
	 */
	private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<ChooseValueList>();

	private CommonColleagueSelectAdapter adapter;

	// 全部同事列表
	private List<SelectSendScopeActivity03Data> colleagueAllList;

	private int currentUserSign;

	/**
	 * "multi_choice" toggles rows and "single_selection" returns at once; any other value makes
	 * row clicks do nothing.
	 */
	String option;

	int resultCode;

	public ColleagueListView(Context context, final Handler handler, final ArrayList<SelectSendScopeActivity03Data> colleagueSavedList, final List<SelectSendScopeActivity03Data> selected_range_t_ousi, final String option,
							 final int resultCode, final int id, final String titleValue, final boolean isFitlerMySelf, final Bundle mBundle) {
		super(context);
		Log.i("ActivityManager", "COLLEAGUELISTVIEW");

		this.option = option;
		this.resultCode = resultCode;
		ids = id;

		initView(context);

		// 设置该组建的布局大小
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// 初始化数据
		// 获取通讯录的数据信息
		if (SystemSync.list_colleagueList == null)
			SystemSync.list_colleagueList = DbUserUtils.getColleagueData(false);
		// Copied so that the filtering below changes only this view's list and not the shared
		// SystemSync cache.
		colleagueAllList = new ArrayList<SelectSendScopeActivity03Data>(SystemSync.list_colleagueList);

		// 获取当前登录人的信息,用已过滤掉自己
		currentUserSign = Company.getInstance().userSign;

		//现用户可见
		T_OUSI u = DbUserUtils.getUserByUserSign(currentUserSign);

		//需要过滤的人员
		ArrayList<Integer> integerArrayList = mBundle.getIntegerArrayList("filter_users");

		//只保留的用户组成员
		ArrayList<Integer> groupFilterUsers = mBundle.getIntegerArrayList("group_filter_users");

		// Drops every colleague whose userSign appears in "filter_users".
		if (integerArrayList != null && integerArrayList.size() > 0) {
			for (int i = 0; i < integerArrayList.size(); i++) {
				int filterUserSign = integerArrayList.get(i);
				//遍历获取的数据
				for (int j = 0; j < colleagueAllList.size(); j++) {
					if (filterUserSign == colleagueAllList.get(j).getUserSign()) {
						colleagueAllList.remove(j);
					}

				}
			}

		}
		// When "group_filter_users" is present, only those members are kept. They come out in the
		// order of that list, and contains() stops duplicates.
		if (groupFilterUsers != null && groupFilterUsers.size() > 0 ) {
			ArrayList<SelectSendScopeActivity03Data> temps = new ArrayList<SelectSendScopeActivity03Data>();
			for (int i = 0; i < groupFilterUsers.size(); i++) {
				int filterUserSign = groupFilterUsers.get(i);
				//遍历获取的数据
				for (int j = 0; j < colleagueAllList.size(); j++) {
					if (filterUserSign == colleagueAllList.get(j).getUserSign()) {
						if(!temps.contains(colleagueAllList.get(j))){
							temps.add(colleagueAllList.get(j));
						}
					}
				}
			}

			colleagueAllList = new ArrayList<SelectSendScopeActivity03Data>(temps);
		}

		if (u != null) {
			SelectSendScopeActivity03Data data = new SelectSendScopeActivity03Data(u.UserName, u.UserSign, u.DeptPath, u.Position, u.PinYinName, u.EMail);
			// 这些场景下不过滤自己，按记录的位置加回列表
			if((id == 7 || id == 8 || (id == 5 && !TextUtils.isEmpty(titleValue)))){
				if(colleagueAllList != null && !colleagueAllList.contains(data)){
					// The index is written by the branch below when the current user was taken
					// out; -1 means none was stored, so the user is not put back.
					int delIndex = IniFile.getInt("save_remove_index",-1);
					if(-1 != delIndex) {
						// The stored index may come from a list of a different length, so it is
						// capped at the current size.
						colleagueAllList.add(Math.min(delIndex, colleagueAllList.size()),data);
					}
				}
			}else {
				// Records where the current user stood before removal, so scenes 7, 8 and
				// 5-with-title can reinsert them there later. The index is saved even when
				// isFitlerMySelf is false and nothing is removed.
				if(colleagueAllList != null && colleagueAllList.contains(data)){
					int delIndex = colleagueAllList.indexOf(data);
					IniFile.putInt("save_remove_index",delIndex).commit();
					if(isFitlerMySelf)	colleagueAllList.remove(data);
				}
			}
		}

		if (adapter == null) {
			// The adapter gets the caller's saved list along with the filtered colleagues.
			adapter = new CommonColleagueSelectAdapter(context, colleagueAllList, colleagueSavedList, b);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mListView.setSelection(position);
				}

			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SelectSendScopeActivity03Data t = (SelectSendScopeActivity03Data) mListView.getItemAtPosition(position);
				if (t != null) {
					String name = t.getName();
					int code = t.getUserSign();

					ChooseValueList c = new ChooseValueList(String.valueOf(code), name);

					switch (option) {
						case "multi_choice":
							// The holder comes from the row's tag. Its checkbox is toggled, and
							// the new state is stored by position in the adapter's static map.
							CommonColleagueSelectAdapter.ColleagueAdapter05Holder holder = (CommonColleagueSelectAdapter.ColleagueAdapter05Holder) view.getTag();
							if (holder != null) {
								final CheckBox cb_select = holder.cb_select;
								cb_select.toggle();
								CommonColleagueSelectAdapter.getIsSelected().put(position, cb_select.isChecked());

								if (cb_select.isChecked()) {
									if (!colleagueSavedList.contains(t)) {
										colleagueSavedList.add(t);
									}

									if (!selected_range_t_ousi.contains(t)) {
										selected_range_t_ousi.add(t);
									}

								} else {
									if (colleagueSavedList.contains(t)) {
										colleagueSavedList.remove(t);
									}
									if (selected_range_t_ousi.contains(t)) {
										selected_range_t_ousi.remove(t);
									}
								}
								// Message 0 tells the owner that the selection changed.
								handler.sendEmptyMessage(0);
							}
							break;
						case "single_selection":
							// Scene 17 returns the clicked user as ChooseValueList(userSign as
							// text, name); other scenes return "UserName" and "UserSign" extras.
							// Either way the Activity then finishes with resultCode.
							final Intent data = new Intent();

							if (17 == ids) {
								chooseValueLists.add(c);
								data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
							} else {
								data.putExtra("UserName", name);
								data.putExtra("UserSign", code);
							}
							((Activity) context).setResult(resultCode, data);
							((Activity) context).finish();
							break;

					}
				}
			}
		});
	}

	public ColleagueListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	/**
	 * Both constructors call this, and it must run before anything touches mListView, sideBar or
	 * the search widgets. It inflates the shared contact-select layout, hides the online search
	 * button and turns off pull-to-refresh.
	 */
	private void initView(Context context) {
		// 设置列表为垂直显示
		setOrientation(LinearLayout.VERTICAL);

		final View view = View.inflate(context, R.layout.activity_general_contact_select_listview, null);

		addView(view);

		searchEditText = (EditText) findViewById(R.id.searchEditText);
		ivClearText = (ImageView) findViewById(R.id.ivClearText);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		layoutContainer = (RelativeLayout) findViewById(R.id.layoutContainer);

		// 联网搜索按钮
		btnSearch2Api = (Button) findViewById(R.id.btnSearch2Api);
		btnSearch2Api.setVisibility(View.GONE);

		// 显示联系人的默认列表
		mListView = (PullableListView) findViewById(R.id.content_view);
		mListView.setIsCanRefresh(false);// 设置不可下拉刷新
		layoutContainer.setVisibility(View.VISIBLE);

		// 首先将清空按钮隐藏起来
		ivClearText.setVisibility(View.GONE);
		sideBar.setTextView(dialog);
		UtilTool.showView(sideBar);

		// Clearing the text restores the full filtered colleague list straight away, without
		// waiting for a delayed search.
		ivClearText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ivClearText.setVisibility(View.GONE);
				searchEditText.setText("");
				if (adapter != null) {
					adapter.setList(colleagueAllList);
					adapter.notifyDataSetChanged();
				}
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {

			// 改变时调用
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//////// do nothing
			}
			// before改变之前调用
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//////// do nothing
			}
			// after改变之后调用
			@Override
			public void afterTextChanged(Editable s) {
				final String content = searchEditText.getText().toString();
				// 如果文本内容为空，清空按钮隐藏，否则显示
				if (!TextUtils.isEmpty(s))
					ivClearText.setVisibility(View.VISIBLE);
				else
					ivClearText.setVisibility(View.GONE);

				// Set on every change so SerachHandler can drop a late search result that arrives
				// after the box was emptied, which keeps the full list in view.
				etSearchIsEmpty = false;
				if (android.text.TextUtils.isEmpty(content)) {
					etSearchIsEmpty = true;
					if (adapter != null) {
						adapter.setList(colleagueAllList);
						adapter.notifyDataSetChanged();
					}
				} else {
					// 查询所有符合的内容
					if (delayedHandler != null && s.length() > 0) {
						// Each non-empty change posts its own search carrying the text as it was
						// at that moment. Earlier posts are not removed, so every one of them
						// runs.
						delayedHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (colleagueAllList != null && !colleagueAllList.isEmpty()) {
									ThreadPoolUtil.getInstance().execute(new Runnable() {
										@SuppressLint("DefaultLocale")
										public void run() {
											List<SelectSendScopeActivity03Data> temp = new ArrayList<SelectSendScopeActivity03Data>();
											// A colleague matches when the lowercased query is a
											// substring of their lowercased name or of their
											// position, with the pinyin name used when position is
											// null. For example, "li" matches the name "Alice". If
											// anything goes wrong for an entry, such as a null
											// name, the exception is caught and that entry is
											// skipped.
											for (SelectSendScopeActivity03Data s : colleagueAllList) {
												String name = s.getName();
												String position = s.getPosition();
												if (position == null) position = s.getPinYinName();

												try {
													name = name.toLowerCase();
													if (position == null) {
														if (!name.contains(content == null ? content : content.toLowerCase())) continue;
														else temp.add(s);
													} else {
														position = position.toLowerCase();
														String search_temp = (content == null ? content : content.toLowerCase());
														if (!name.contains(search_temp) && !position.contains(search_temp)) continue;
														else temp.add(s);
													}

												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											if (serachHandler != null) {
												Message msg = serachHandler.obtainMessage();
												msg.what = 999;
												// When nothing matches, the whole list is sent, so a
												// query like "zzz" with no hits shows every
												// colleague rather than an empty list.
												if (temp.size() == 0) msg.obj = colleagueAllList;
												else msg.obj = temp;
												serachHandler.sendMessage(msg);
											}
										}
									});
								}
							}
						}, 1000);
					}
				}
			}
		});
	}

	/**
	 * Redraws rows after selection lists change outside this view.
	 */
	@Override
	public void notifyByViews() {
		// 刷新数据
		adapter.notifyDataSetChanged();
	}

	/**
	 * Read by SerachHandler and written by the text watcher. Both run on the main thread.
	 */
	boolean etSearchIsEmpty;

	/**
	 * Created in a field initializer, so it runs on the thread that built the view. Only what ==
	 * 999 carries search results; an empty or null list leaves the adapter unchanged.
	 */
	private final class SerachHandler extends Handler {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 999:
						List<SelectSendScopeActivity03Data> data = (List<SelectSendScopeActivity03Data>) msg.obj;
						if (!etSearchIsEmpty && data != null && !data.isEmpty()) {
							adapter.setList(data);
							adapter.notifyDataSetChanged();
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.handleMessage(msg);
		}
	}
}
