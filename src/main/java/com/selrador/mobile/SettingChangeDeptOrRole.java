/*
 * Edits one department or role, chosen by the isDept extra and looked up by its current name. It
 * lists the members from the local database, lets the user swipe-delete members, add members
 * picked in GeneralActivity, and rename the group. Every server call goes through HttpClient with
 * the shared handler, using one message code per action: 101–104 for membership and 110/111 for
 * renames. Membership replies start RoleDeptUserDataSync and UserDataSync, while rename replies
 * close the screen with a result code.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.adapter.ColleagueAdapter05;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.RoleDeptUserDataSync;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.sidebar.SideBar;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingChangeDeptOrRole extends BaseActivity {

	SpdTextView tv_title;
	SpdEditText edit_input;
	private SwipeMenuListView mListView;
	private SideBar sideBar;
	private TextView dialog;
	private ColleagueAdapter05 adapter;
	SelectSendScopeActivity05Return save_list_common_return_excutor;
	private Activity context;
	private boolean isDept;//用来判断是部门还是角色
	String oldName;//部门或角色的名字
	
	ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = new ArrayList<SelectSendScopeActivity03Data>();
	ArrayList<SelectSendScopeActivity03Data> colleagueBack = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * id and type name the group in server calls. type is "1" for a department and "2" for a role.
	 * For a role, id holds an integer turned into text, which is parsed back with Integer.valueOf
	 * on delete.
	 */
	String id = "";
	String type = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.setting_change_dept_role_activity);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		edit_input = (SpdEditText) findViewById(R.id.edit_input);
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// getPositionForSection gives -1 when no entry matches the touched letter, and
				// then the list does not scroll.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mListView.setSelection(position);
				}
			}
		});
		isDept = getIntent().getBooleanExtra("isDept", false);
		oldName = getIntent().getStringExtra("oldName");
		
		List<T_OUSI> users = null;
		if(isDept){//部门
			tv_title.setText("修改部门");
			users = CommonQuery.queryUserByDeptName(oldName);
			id = CommonQuery.queryDeptIdByDeptName(oldName);
		}else{
			tv_title.setText("修改角色");
			users = CommonQuery.queryUserByRoleName(oldName);
			id = CommonQuery.queryRoleIdByRoleName(oldName) + "";
			type ="2";
		}
		edit_input.setText(oldName);
		if(users != null){
			for (T_OUSI t: users) {
				// Each member starts checked. The contains test relies on
				// SelectSendScopeActivity03Data equality to skip a user the query returned twice.
				SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(t.UserName,t.UserSign,t.DeptPath, t.Position, t.PinYinName,t.EMail);
				newData.setChecked(true);
				if(!save_list_colleagueList.contains(newData)) save_list_colleagueList.add(newData);
			}
		}

		//创建SwipeMenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				openItem.setWidth(UtilTool.dip2px(context, 90));
				openItem.setTitle("删除");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);// 添加删除按钮到菜单
			}
		};
		//设置MenuCreator
		mListView.setMenuCreator(creator);
		//设置SwipeMenuListView中菜单项单击的Listener
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:// 删除
					if(isDept){//部门
						// position indexes save_list_colleagueList directly because that list is
						// the adapter's data. The local table row and the list entry are removed
						// at once, without waiting for the server reply, which only triggers a
						// sync.
						SelectSendScopeActivity03Data item = save_list_colleagueList.get(position);
						//删除部门人员
						HttpClient.HttpType(handler,101, ReqParam.baseDataDeleteUser, type, id, item.getUserSign()+"");
						CommonQuery.deleteT_OUDL(id, item.getUserSign());
					}else{
						SelectSendScopeActivity03Data item = save_list_colleagueList.get(position);
						//删除角色人员
						HttpClient.HttpType(handler,102, ReqParam.baseDataDeleteUser, type, id, item.getUserSign()+"");
						CommonQuery.deleteT_OPRU(Integer.valueOf(id), item.getUserSign());
					}
					save_list_colleagueList.remove(position);
					adapter.notifyDataSetChanged();
					break;
				}
				// false : 点击后关闭
				// ture  : 点击后不关闭
				return false;
			}
		});

		Boolean isShow = false;
		// The same list is passed for both list arguments, so the removals and additions elsewhere
		// in this class are what the adapter displays.
		adapter = new ColleagueAdapter05(this, save_list_colleagueList, save_list_colleagueList,isShow);
		mListView.setAdapter(adapter);
	}	
	
	
	/**
	 * Created as a field initializer, so it already exists when onCreate registers the callbacks
	 * that use it. Messages whose arg1 is not 200 are ignored but still reported as handled.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg1 == 200) {
				switch (msg.what) {
				case 101:	//删除部门人员返回，请求同步
					new RoleDeptUserDataSync(handler);
					new UserDataSync(handler);
					break;
				case 102:	//删除角色人员返回，请求同步
					new RoleDeptUserDataSync(handler);
					new UserDataSync(handler);
					break;
				case 103:	//添加部门人员返回
					//请求同步
					new RoleDeptUserDataSync(handler);
					new UserDataSync(handler);
					// colleagueBack holds only the picks not already listed, built in
					// onActivityResult. They are appended only after the server confirms, then the
					// whole list is re-sorted with the data class comparator.
					save_list_colleagueList.addAll(colleagueBack);
					Collections.sort(save_list_colleagueList, new SelectSendScopeActivity03Data.Compare());
					adapter.notifyDataSetChanged();
					break;
				case 104:	//添加角色人员返回
					//请求同步
					new RoleDeptUserDataSync(handler);
					new UserDataSync(handler);
					save_list_colleagueList.addAll(colleagueBack);
					Collections.sort(save_list_colleagueList, new SelectSendScopeActivity03Data.Compare());
					adapter.notifyDataSetChanged();
					break;
				case 110:	//请求修改部门返回
					// Result code 3 for a department or 4 for a role lets the calling screen tell
					// which rename succeeded.
					setResult(3);//调用此结果码
					finish();
					break;
				case 111:	//请求修改角色返回
					setResult(4);//调用此结果码
					finish();
					break;
				}
			}
			return true;
		}
	});
	
	public void back(View v) {
		finish();
	}

	public void determin(View v) {
		if(isDept){//部门
			String deptName = edit_input.getText().toString();
			if (TextUtils.isEmpty(deptName)) {
				UtilTool.toastShow(this, getString(R.string.dept_name)+getString(R.string.not_null));
			}else {
				// The duplicate check uses the local T_OCDP table, so an unchanged name is also
				// refused. For oldName "Sales" and input "Sales", count is 1 and the toast shows
				// instead of a request.
				int count = DbfEngine.getInstance().queryCount(null, "select DeptName from T_OCDP where DeptName = ? ", new String[]{deptName});
				if(count > 0){
					UtilTool.toastShow(this, getString(R.string.dept_has_exist));
				}else{
					JSONObject object = new JSONObject();
					try {
						object.put("OldName",oldName);
						object.put("NewName", deptName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HttpClient.HttpType(handler,110, ReqParam.baseDataModifyDeptName, object.toString());//请求修改部门
				}
			}
		}else{
			String roleName = edit_input.getText().toString();
			if (TextUtils.isEmpty(roleName)) {
				UtilTool.toastShow(this, getString(R.string.role_name)+getString(R.string.not_null));
			}else {
				// Same rule against T_OPRE for roles.
				int count = DbfEngine.getInstance().queryCount(null, "select RoleName from T_OPRE where RoleName = ? ", new String[]{roleName});
				if(count > 0){
					UtilTool.toastShow(this, getString(R.string.role_has_exist));
				}else{
					JSONObject object = new JSONObject();
					try {
						object.put("OldName",oldName);
						object.put("NewName", roleName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HttpClient.HttpType(handler,111, ReqParam.baseDataModifyRoleName, object.toString());//请求修改角色
				}

			}
		}
	}

	public void selectUser(View v){
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode",1);
		bundle.putString("option","multi_choice");
		bundle.putInt("id",5);
		bundle.putBoolean("isShowUsers",true);
		bundle.putBoolean("isFitlerMySelf",false);
		ArrayList<Integer> filterUsers = new ArrayList<>();
		// The user signs of all current members are sent as filter_users. The key is left out
		// entirely when the list is empty.
		if(save_list_colleagueList != null && save_list_colleagueList.size() > 0){
			for (int i = 0; i < save_list_colleagueList.size(); i++){
				filterUsers.add(save_list_colleagueList.get(i).getUserSign());
			}
		}
		if(filterUsers.size()>0){
			bundle.putIntegerArrayList("filter_users",filterUsers);
		}
		// onActivityResult does not compare the request code against 10001.
		UtilTool.startActivityForResult(context, GeneralActivity.class,bundle, 10001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent is processed whatever requestCode or resultCode is. colleagueBack is
		// replaced on each call.
		if (data != null) {
			colleagueBack = new ArrayList<SelectSendScopeActivity03Data>();
			
			SelectSendScopeActivity05Return save_list_common_return_excutor = (SelectSendScopeActivity05Return) data.getSerializableExtra("SelectSendScopeActivity05Return");
			if (save_list_common_return_excutor != null) {
				ArrayList<SelectSendScopeActivity03Data> colleagueList = save_list_common_return_excutor.getSave_list_colleagueList();
				if (colleagueList != null && colleagueList.size() > 0) {
					for (int i = 0; i < colleagueList.size(); i++) {
						if(!save_list_colleagueList.contains(colleagueList.get(i))){
							colleagueBack.add(colleagueList.get(i));
						}
					}
				}
				if(colleagueBack.size()>0){
					// The request carries the full membership, not only the additions. Picked
					// signs come first, then every existing one. With two listed members and a
					// pick of one of them plus one new user, colleagueBack has one entry and users
					// has three signs.
					List<Integer> users = new ArrayList<>();
					for (int i = 0; i < colleagueBack.size(); i++) {
						users.add(colleagueBack.get(i).getUserSign());
					}
					for (int i = 0; i < save_list_colleagueList.size(); i++) {
						users.add(save_list_colleagueList.get(i).getUserSign());
					}
					int what = 103;
					// The message code routes the reply to the department (103) or role (104)
					// branch of handler.
					if(!isDept) what = 104;
					HttpClient.HttpType(handler,what, ReqParam.addDeptOrRoleUser, type, id, UtilTool.getGsonInstance().toJson(UtilTool.getGsonInstance().toJson(users)));
				}
				// This refresh does not change the list. The new members appear only once handler
				// receives 103 or 104.
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
