/*
 * Shows a swipeable list of either departments or roles, chosen by the isDept extra and kept
 * across recreation through saved state, and lets the user add, rename or delete entries. Rows
 * come from UtilTool.getOCDPData or getOPREData, and MyAdapter reads whichever list matches
 * isDept. A swipe-delete posts the entry's name to the server through HttpClient with message code
 * 110 or 111. When the reply reports 200, the handler removes the matching row from the local
 * T_OCDP or T_OPRE table and starts a DeptDataSync or RoleDataSync on the same handler. Handler
 * messages 4 and 5 reload the department or role list, and the add and edit screens trigger the
 * same sync through result codes 3 and 4.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.DeptDataSync;
import com.selrador.mobile.synchronize.RoleDataSync;
import com.selrador.mobile.utils.UtilTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.List;

public class SettingDeptOrRoleList extends BaseActivity {
	private Activity context;
	/**
	 * Chooses which of the two lists every adapter method and click handler reads, so all of them
	 * must branch on it the same way.
	 */
	private boolean isDept;
	private SwipeMenuListView mListView;
	List<SelectSendScopeActivity03Data> list_ocdp;
	List<SelectSendScopeActivity03Data> list_opre;
	ImageButton create_dept;
	SpdTextView tv_title;
	MyAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_dept_list_activity);
		context = this;
		// On recreation the saved flag wins over the intent extra; onSaveInstanceState writes the
		// same key.
		if(savedInstanceState ==null){
			isDept = getIntent().getBooleanExtra("isDept", false);
		}else{
			isDept = savedInstanceState.getBoolean("isDept");
		}
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		create_dept = (ImageButton) findViewById(R.id.create_dept);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		create_dept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, AddDeptOrRoleActivity.class);
				intent.putExtra("isDept", isDept);
				// onActivityResult ignores this request code and acts only on result codes 3 and
				// 4.
				startActivityForResult(intent, 1);
			}
		});
		// Only the list for the current mode is loaded; the other field stays null.
		if(isDept){
			list_ocdp = UtilTool.getOCDPData();
			tv_title.setText(R.string.dept);
		}else{
			list_opre = UtilTool.getOPREData();
			tv_title.setText(R.string.role);
		}
		
		adapter = new MyAdapter();
		
		mListView.setAdapter(adapter);
		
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
		
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index 0 is the only item the menu creator adds, the delete button.
				switch (index) {
				case 0:
					if (isDept) {
						// Kept in a field so the handler can remove the matching local row once
						// the server answers.
						deleteItem = list_ocdp.get(position);
						// Gson serialises the name as a JSON string, so Sales is sent as "Sales"
						// with quotes; code 110 routes the reply to the department branch of the
						// handler.
						HttpClient.HttpType(handler, 110, ReqParam.baseDataDeleteDept, UtilTool.getGsonInstance().toJson(deleteItem.getName()));
					} else {
						deleteItem = list_opre.get(position);
						HttpClient.HttpType(handler, 111, ReqParam.baseDataDeleteRole, UtilTool.getGsonInstance().toJson(deleteItem.getName()));
					}
					
					break;
				}
				return false;
			}
		});

		// open the edit screen for the tapped item
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent(context, SettingChangeDeptOrRole.class);
				// The current name tells the edit screen which entry to change.
				String oldName = null;
				if (isDept) {
					SelectSendScopeActivity03Data mSelectSendScopeActivity03Data = list_ocdp.get(position);
					oldName = mSelectSendScopeActivity03Data.getName();
				} else {
					SelectSendScopeActivity03Data mSelectSendScopeActivity03Data = list_opre.get(position);
					oldName = mSelectSendScopeActivity03Data.getName();
				}
				intent.putExtra("oldName", oldName);
				intent.putExtra("isDept", isDept);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * Set by the swipe-delete listener and read by the handler when the delete reply arrives.
	 */
	SelectSendScopeActivity03Data deleteItem;
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 110: // delete Dept
				// Only status 200 changes anything; any other status leaves both the local table
				// and the list untouched.
				switch (msg.arg1) {
				case 200:
					if(deleteItem !=null){
						String sql = "delete from T_OCDP where DeptName = ? ";
						// The local row is deleted before the sync starts, so the reloaded list no
						// longer shows it.
						DbfEngine.getInstance().execSQL(sql, new Object[]{deleteItem.getName()});
					}
					
					// This handler is passed to the sync, whose message 4 reloads the department
					// list.
					new DeptDataSync(handler);
					
					break;
				}
				break;
			case 111: // delete Role
				switch (msg.arg1) {
				case 200:
					
					if(deleteItem !=null){
						String sql = "delete from T_OPRE where RoleName = ? ";
						DbfEngine.getInstance().execSQL(sql, new Object[]{deleteItem.getName()});
					}
					new RoleDataSync(handler);
					break;
				}
				break;
			case 4:
				list_ocdp.clear();
				// The field is reassigned rather than refilled; the adapter reads the field on
				// every call, so it sees the new list.
				list_ocdp = UtilTool.getOCDPData();
				adapter.notifyDataSetChanged();
				break;
			case 5:
				list_opre.clear();
				list_opre = UtilTool.getOPREData();
				adapter.notifyDataSetChanged();
				break;
			}
			// Every message is reported as handled, including codes this switch does not match.
			return true;
		}
	});

	public void back(View view) {
		finish();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isDept", isDept);
		super.onSaveInstanceState(outState);
	}

	class MyAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			// The row count follows the current mode, e.g. 3 departments give 3 rows even when
			// roles exist.
			return isDept ? list_ocdp.size() : list_opre.size();
		}

		@Override
		public Object getItem(int position) {
			return isDept ? list_ocdp.get(position) : list_opre.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A new row view is inflated only when none is recycled; the holder keeps the name
			// view so it is looked up once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.setting_dept_or_role_list_item, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_roll_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String name = null;
			if (isDept) {
				SelectSendScopeActivity03Data mSelectSendScopeActivity03Data = list_ocdp.get(position);
				name = mSelectSendScopeActivity03Data.getName();
			} else {
				SelectSendScopeActivity03Data mSelectSendScopeActivity03Data = list_opre.get(position);
				name = mSelectSendScopeActivity03Data.getName();
			}
			holder.tv_name.setText(name);
			convertView.setBackgroundResource(R.drawable.list_bg_selector);
			return convertView;
		}

		class ViewHolder {
			TextView tv_name;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3 refreshes departments and 4 refreshes roles; any other result code leaves
		// the list as it is.
		if(resultCode ==3){
			new DeptDataSync(handler);
		}
		if(resultCode ==4){
			new RoleDataSync(handler);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
