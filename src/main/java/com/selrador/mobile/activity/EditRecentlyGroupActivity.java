/*
 * Edits a saved contact group. The launching intent supplies the group bean, the section titles
 * and an earlier selection result. assemblyData turns the group's items into colleague, department
 * and role lists through local database lookups, and showView binds those lists to three sections
 * that hide when they are empty. Adapter delete callbacks and the selection screen's result both
 * change the same three lists, which addUser turns back into items and posts to the server. The
 * response status sets isAddSuccess, and returnData checks it to decide whether the selection
 * result goes back to the caller when the screen closes.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.showcommonselectuser.ShowColleagueAdapter;
import com.selrador.mobile.adapter.showcommonselectuser.ShowColleagueAdapter.OnDeleteColleagueListener;
import com.selrador.mobile.adapter.showcommonselectuser.ShowDeptAdapter;
import com.selrador.mobile.adapter.showcommonselectuser.ShowDeptAdapter.OnDeleteDeptListener;
import com.selrador.mobile.adapter.showcommonselectuser.ShowRoleAdapter;
import com.selrador.mobile.adapter.showcommonselectuser.ShowRoleAdapter.OnDeleteRoleListener;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.CommonSelectedResult.CommonSelectUser;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.bean.users.RecentlyGroupBean.Items;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EditRecentlyGroupActivity extends BaseActivity {

	private Context context;
	/** 群组信息的javaBean **/
	private RecentlyGroupBean recentlyGroupBean;
	/** 同事，部门，角色对应的布局 **/
	private LinearLayout ll_colleague;
	private LinearLayout ll_dept;
	private LinearLayout ll_role;
	/** 群组中所有同事列表 **/
	private List<T_OUSI> userList;
	/** 群组中所有部门列表 **/
	private List<T_OCDP> deptList;
	/** 群组中所有角色列表 **/
	private List<T_OPRE> roleList;
	/** 同事Adapter **/
	private ShowColleagueAdapter showColleagueAdapter;
	/** 部门Adapter **/
	private ShowDeptAdapter showDeptAdapter;
	/** 角色Adapter **/
	private ShowRoleAdapter showRoleAdapter;
	/** 同事，部门，角色各分组的标题文字 **/
	private String[] stringArray;
	private EditText et_name;
	private Button btn_right;
	/** 选择联系人请求码 **/
	private static final int ADD_USER_REQUEST_CODE = 0;
	/**
	 * Carries the "me selected" and "my department selected" flags; the delete callbacks clear
	 * them and returnData hands them back.
	 */
	private CommonSelectedResult.CommonSelectUser commonSelectUser;
	private CommonSelectedResult commonSelectedResult;
	/**
	 * Selection list received at launch, kept apart from userList so colleague deletions can be
	 * mirrored into it for the caller.
	 */
	private List<T_OUSI> selectedUserList;
	/** 是否编辑成功 **/
	private boolean isAddSuccess;
	private MyHandler myHandler;
	private T_OUSI currentUser;
	/** 当前用户所在部门信息 **/
	private List<T_OCDP> myDeptList;
	private List<T_OCDP> selectedDeptList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_recently_group);
		context = this;
		// initView must run before initBundleData, because showView uses the layouts and adapters
		// that initView creates; myHandler is only needed once the confirm button sends a request.
		initView();
		initBundleData();
		myHandler = new MyHandler(this);
	}

	private void initView() {
		Bundle bundle = getIntent().getExtras();
		// Only indices 1 to 3 are read, as the colleague, department and role headings, so a
		// non-null array needs at least four entries; when it is null the layout's own heading
		// text stays.
		stringArray = bundle.getStringArray("BUNDLE_SHOW_CONTENT");
		initTitle();
		initColleague();
		initDept();
		initRole();
		initAddUsers();
	}

	private void initTitle() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("编辑组");
		findViewById(R.id.imgBtn_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						returnData();
					}
				});
		et_name = (EditText) findViewById(R.id.et_edit_recently_group_name);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("确定");
		btn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling the button blocks a second submit while a request is pending; it is
				// enabled again by addUser on an empty name or by showAddStatus when the response
				// arrives.
				btn_right.setEnabled(false);
				addUser();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// returnData sets the result and finishes before the base class handles the back press.
		returnData();
		super.onBackPressed();
	}

	private void initColleague() {
		ll_colleague = (LinearLayout) findViewById(R.id.ll_activity_edit_recently_group_colleague);
		TextView tv_colleague = (TextView) findViewById(R.id.tv_activity_edit_recently_group_colleague);
		if (stringArray != null) {
			tv_colleague.setText(stringArray[1]);
		}
		MyListView lv_colleague = (MyListView) findViewById(R.id.lv_activity_edit_recently_group_colleague);
		lv_colleague.setFocusable(false);
		showColleagueAdapter = new ShowColleagueAdapter(context);
		lv_colleague.setAdapter(showColleagueAdapter);
		showColleagueAdapter
				.setOnDeleteColleagueListener(new OnDeleteColleagueListener() {

					@Override
					public void onDelete(T_OUSI colleague) {
						if (userList != null) {
							// The current user is loaded once and cached, then compared with
							// equals so that removing yourself clears isSelectedMe in the result
							// returned to the caller.
							if (currentUser == null) {
								currentUser = DbUserUtils
										.getUserByUserSign(Company.getInstance().userSign);
							}
							if (currentUser.equals(colleague)) {
								if (commonSelectUser == null) {
									commonSelectUser = new CommonSelectUser();
								}
								commonSelectUser.isSelectedMe = false;
							}
							// The launch-time selection list is kept in step so the returned
							// result no longer contains the removed colleague.
							if (selectedUserList != null) {
								if (selectedUserList.contains(colleague)) {
									selectedUserList.remove(colleague);
								}
							}
							userList.remove(colleague);
							if (userList.isEmpty()) {
								ll_colleague.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	private void initDept() {
		ll_dept = (LinearLayout) findViewById(R.id.ll_activity_edit_recently_group_dept);
		TextView tv_dept = (TextView) findViewById(R.id.tv_activity_edit_recently_group_dept);
		if (stringArray != null) {
			tv_dept.setText(stringArray[2]);
		}
		MyListView lv_dept = (MyListView) findViewById(R.id.lv_activity_edit_recently_group_dept);
		lv_dept.setFocusable(false);
		showDeptAdapter = new ShowDeptAdapter(context);
		lv_dept.setAdapter(showDeptAdapter);
		showDeptAdapter.setOnDeleteDeptListener(new OnDeleteDeptListener() {

			@Override
			public void onDelete(T_OCDP dept) {
				if (deptList != null) {
					// The user's own departments are re-queried while the cached list is null or
					// empty, so an empty query result repeats on every department deletion.
					if (myDeptList == null || myDeptList.isEmpty()) {
						myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
					}
					// Removing one of your own departments clears isSelectedMyDept, the department
					// counterpart of the isSelectedMe handling for colleagues.
					if (myDeptList.contains(dept)) {
						if (commonSelectUser == null) {
							commonSelectUser = new CommonSelectUser();
						}
						commonSelectUser.isSelectedMyDept = false;
					}
					deptList.remove(dept);
					if (deptList.isEmpty()) {
						ll_dept.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void initRole() {
		ll_role = (LinearLayout) findViewById(R.id.ll_activity_edit_recently_group_role);
		TextView tv_role = (TextView) findViewById(R.id.tv_activity_edit_recently_group_role);
		if (stringArray != null) {
			tv_role.setText(stringArray[3]);
		}
		MyListView lv_role = (MyListView) findViewById(R.id.lv_activity_edit_recently_group_role);
		lv_role.setFocusable(false);
		showRoleAdapter = new ShowRoleAdapter(context);
		lv_role.setAdapter(showRoleAdapter);
		showRoleAdapter.setOnDeleteRoleListener(new OnDeleteRoleListener() {

			@Override
			public void onDelete(T_OPRE role) {
				if (roleList != null) {
					roleList.remove(role);
					if (roleList.isEmpty()) {
						ll_role.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void initAddUsers() {
		findViewById(R.id.tv_activity_edit_recently_group_add_users)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The current three lists go to the selection screen as the pre-selected
						// state, and ADD_USER_REQUEST_CODE routes the reply to onActivityResult.
						Intent intent = new Intent(context,
								CommonSelectUserActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("title", "添加联系人");
						CommonSelectedResult mCallBackResult = new CommonSelectedResult();
						mCallBackResult.selectedUserList = userList;
						mCallBackResult.selectedRoleList = roleList;
						mCallBackResult.selectedDeptList = deptList;
						bundle.putSerializable("callback_result", mCallBackResult);
						bundle.putIntArray("id", new int[] { 1, 2, 3 });
						intent.putExtras(bundle);
						startActivityForResult(intent, ADD_USER_REQUEST_CODE);
					}
				});
	}

	private void initBundleData() {
		Bundle bundle = getIntent().getExtras();
		recentlyGroupBean = (RecentlyGroupBean) bundle
				.getSerializable("EDIT_RECENTLY_GROUP");
		// Without a group bean the lists stay null, no section is shown, and the launch-time
		// selection result is not read.
		if (recentlyGroupBean != null) {
			commonSelectedResult = (CommonSelectedResult) bundle
					.getSerializable("callback_result");
			if (commonSelectedResult != null) {
				commonSelectUser = commonSelectedResult.commonSelectUser;
				selectedUserList = commonSelectedResult.selectedUserList;
				selectedDeptList = commonSelectedResult.selectedDeptList;
			}
			assemblyData();
			showView();
		}
	}

	/**
	 * 当前群组的数据转化为 显示在页面上的数据
	 */
	private void assemblyData() {
		// Each call starts from new empty lists, so a second call does not pile results on top of
		// earlier ones.
		userList = new ArrayList<T_OUSI>();
		deptList = new ArrayList<T_OCDP>();
		roleList = new ArrayList<T_OPRE>();
		// 当前群组中所有联系人列表
		List<Items> items = recentlyGroupBean.Items;
		if (items != null) {
			Integer userSign;
			Integer roleId;
			T_OUSI user;
			List<T_OCDP> t_ocdps;
			List<T_OPRE> t_opres;
			for (Items item : items) {
				// ObjType selects the lookup: 1 for a colleague by integer user sign, 2 for roles
				// by integer role id, 3 for departments by string code; any other type is skipped,
				// and so is an empty ObjValue.
				switch (item.ObjType) {
				case 1:// 同事
					if (!TextUtils.isEmpty(item.ObjValue)) {
						// 当前群组中联系人为同事的情况
						userSign = Integer.valueOf(item.ObjValue);
						user = DbUserUtils.getUserByUserSign(userSign);
						// The user returned from the lookup is added only when it is found.
						if (user != null) {
							userList.add(user);
						}
					}

					// continue leaves the switch and moves the for loop on to the next item.
					continue;
				case 2:// 角色
					if (!TextUtils.isEmpty(item.ObjValue)) {
						// 当前群组中联系人为角色的情况
						roleId = Integer.valueOf(item.ObjValue);
						// One role id can return several rows, and all of them are added.
						t_opres = DbUtils
								.queryT_OPRE_GetRoleListByRoleId(roleId);
						if (t_opres != null) {
							roleList.addAll(t_opres);
						}
					}

					continue;
				case 3:// 部门
					if (!TextUtils.isEmpty(item.ObjValue)) {
						// 当前群组中联系人为部门的情况
						t_ocdps = DbUtils
								.queryT_OCDP_GetDeptListByDeptCode(item.ObjValue);
						if (t_ocdps != null) {
							deptList.addAll(t_ocdps);
						}
					}
					continue;
				default:
					continue;
				}
			}
		}
	}

	private void showView() {
		if (!TextUtils.isEmpty(recentlyGroupBean.Name)) {
			et_name.setText(recentlyGroupBean.Name);
			et_name.setSelection(recentlyGroupBean.Name.length());
		}
		// Each section is shown only when its list has entries, so this can run again after a
		// selection result to refresh all three at once.
		if (userList == null || userList.isEmpty()) {
			ll_colleague.setVisibility(View.GONE);
		} else {
			ll_colleague.setVisibility(View.VISIBLE);
			if (showColleagueAdapter != null) {
				showColleagueAdapter.setData(userList);
				showColleagueAdapter.notifyDataSetChanged();
			}
		}
		if (deptList == null || deptList.isEmpty()) {
			ll_dept.setVisibility(View.GONE);
		} else {
			ll_dept.setVisibility(View.VISIBLE);
			if (deptList != null) {
				showDeptAdapter.setData(deptList);
				showDeptAdapter.notifyDataSetChanged();
			}
		}
		if (roleList == null || roleList.isEmpty()) {
			ll_role.setVisibility(View.GONE);
		} else {
			ll_role.setVisibility(View.VISIBLE);
			if (showRoleAdapter != null) {
				showRoleAdapter.setData(roleList);
				showRoleAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty reply leaves all lists as they were.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case ADD_USER_REQUEST_CODE:
				CommonSelectedResult commonSelectedResult = (CommonSelectedResult) data
						.getExtras().getSerializable("callback_result");
				if (commonSelectedResult != null) {
					// 选择人员返回
					List<T_OUSI> selectedUserList = commonSelectedResult.selectedUserList;
					// A null list in the result leaves that section unchanged, while an empty list
					// clears it; clear plus addAll keeps the same list instance instead of
					// replacing it.
					if (selectedUserList != null) {
						if (userList == null) {
							userList = new ArrayList<T_OUSI>();
						}
						userList.clear();
						userList.addAll(selectedUserList);
					}
					// 选择部门返回
					List<T_OCDP> selectedDeptList = commonSelectedResult.selectedDeptList;
					if (selectedDeptList != null) {
						if (deptList == null) {
							deptList = new ArrayList<T_OCDP>();
						}
						deptList.clear();
						deptList.addAll(selectedDeptList);
					}
					// 选择角色返回
					List<T_OPRE> selectedRoleList = commonSelectedResult.selectedRoleList;
					if (selectedRoleList != null) {
						if (roleList == null) {
							roleList = new ArrayList<T_OPRE>();
						}
						roleList.clear();
						roleList.addAll(selectedRoleList);
					}
					showView();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 编辑群组
	 */
	private void addUser() {
		// The name is trimmed, so a name made only of spaces is refused in the same way as an
		// empty one.
		String Name = et_name.getText().toString().trim();
		if (TextUtils.isEmpty(Name)) {
			Toast.makeText(this, "组名称不能为空", Toast.LENGTH_SHORT).show();
			btn_right.setEnabled(true);
		} else {
			RecentlyGroupBean recentlyGroupBean = new RecentlyGroupBean();
			recentlyGroupBean.Name = Name;
			List<Items> itemList = recentlyGroupBean.Items;
			// The new bean's Items may or may not be pre-built, so the code either creates the
			// list or empties the existing one.
			if (itemList == null) {
				itemList = new ArrayList<Items>();
			} else {
				itemList.clear();
			}
			// Relation, Code, OrderType and FormID are copied from the group loaded at launch;
			// only Name and Items come from the screen.
			if (this.recentlyGroupBean != null) {
				recentlyGroupBean.Relation = this.recentlyGroupBean.Relation;
				recentlyGroupBean.Code = this.recentlyGroupBean.Code;
				recentlyGroupBean.OrderType = this.recentlyGroupBean.OrderType;
				recentlyGroupBean.FormID = this.recentlyGroupBean.FormID;
			}

			// Items are written in the order users, departments, roles, using the same type codes
			// that assemblyData reads: a user with UserSign 7 becomes {1, "7"}, and a role with
			// RoleID 5 becomes {2, "5"}.
			if (userList != null) {
				Items items;
				for (T_OUSI user : userList) {
					items = new Items();
					items.ObjType = 1;
					items.ObjValue = Integer.toString(user.UserSign);
					itemList.add(items);
				}
			}
			if (deptList != null) {
				Items items;
				for (T_OCDP dept : deptList) {
					items = new Items();
					items.ObjType = 3;
					items.ObjValue = dept.DeptCode;
					itemList.add(items);
				}
			}
			if (roleList != null) {
				Items items;
				for (T_OPRE role : roleList) {
					items = new Items();
					items.ObjType = 2;
					items.ObjValue = Integer.toString(role.RoleID);
					itemList.add(items);
				}
			}
			recentlyGroupBean.Items = itemList;
			// The bean is sent as Gson JSON; the reply comes back to myHandler with what equal to
			// ADD_USER_API and the HTTP status in arg1.
			HttpClient.HttpType(myHandler, ADD_USER_API,
					ReqParam.createCntactGroup,
					UtilTool.getGsonInstance().toJson(recentlyGroupBean));
		}
	}

	/**
	 * Used as the message what value for the handler, a different channel from the activity
	 * request code even though both are 0.
	 */
	private static final int ADD_USER_API = 0;

	/**
	 * Sends responses to showAddStatus and drops a message when its referenced activity has
	 * already been collected.
	 */
	private class MyHandler extends Handler {

		private WeakReference<EditRecentlyGroupActivity> activityWeakReference;

		private MyHandler(EditRecentlyGroupActivity activity) {
			activityWeakReference = new WeakReference<EditRecentlyGroupActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			EditRecentlyGroupActivity activity = activityWeakReference.get();
			if (activity == null || msg == null) {
				return;
			}
			int statusCode;
			// Any what value other than ADD_USER_API is ignored.
			switch (msg.what) {
			case ADD_USER_API:
				statusCode = msg.arg1;
				showAddStatus(statusCode);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * 显示编辑结果
	 */
	private void showAddStatus(int status) {
		btn_right.setEnabled(true);
		// Only status 200 counts as success; any other code, including other 2xx codes, shows the
		// failure toast and leaves isAddSuccess unchanged.
		if (status == 200) {
			// Once set, isAddSuccess stays true for the rest of the activity, so a later failed
			// edit still lets returnData send a result.
			isAddSuccess = true;
			Toast.makeText(this, "编辑成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "编辑失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 返回数据到调用页面
	 */
	private void returnData() {
		// A result is set only after at least one successful edit; otherwise finish runs with no
		// result set, and the caller receives RESULT_CANCELED.
		if (isAddSuccess) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (commonSelectUser != null) {
				if (commonSelectedResult == null) {
					commonSelectedResult = new CommonSelectedResult();
				}
				// The returned result carries the flags and user list as changed by any deletions
				// made on this screen, not the caller's originals.
				commonSelectedResult.commonSelectUser = commonSelectUser;
			}
			if (selectedUserList != null) {
				commonSelectedResult.selectedUserList = selectedUserList;
			}
			bundle.putSerializable("callback_result", commonSelectedResult);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
