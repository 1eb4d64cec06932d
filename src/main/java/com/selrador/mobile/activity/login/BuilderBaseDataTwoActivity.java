/*
 * Collects a company's role names during setup. It loads default names from the server, lets the
 * user add, rename and swipe-delete them, then submits the list. Items is the shared state: the
 * adapter renders it, and the swipe menu, both activity results and the default-loading thread
 * change it and then refresh the adapter. The company code and department list arrive in the
 * launching intent, and the department list is only passed on to the next screen. mHandler handles
 * both the default-role load (message 0) and the create-role response (message 1).
 */
package com.selrador.mobile.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.CommandResult3;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.RoleDataSync;
import com.selrador.mobile.utils.LoginUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * 建设者设置基础数据，第二步：新增角色
 * 
 */
public class BuilderBaseDataTwoActivity extends BaseActivity {
	TextView tv_title, text_tip;
	private SwipeMenuListView mListView;
	Button next_step;
	/**
	 * Role names in display order; row positions equal indexes here, so the delete and edit
	 * handlers index it directly.
	 */
	ArrayList<String> Items;
	ArrayList<BuilderBaseDataOneActivity.DeptStruct> deptList;
	Activity context;
	MyAdapter adapter;
	String companycode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.builder_basedata_two);
		context = this;
		next_step = (Button) findViewById(R.id.next_step);
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		tv_title = (TextView) findViewById(R.id.tv_title);
		text_tip = (TextView) findViewById(R.id.text_tip);
		tv_title.setText(UtilTool.replaceDeptAndRole(tv_title.getText()
				.toString()));
		text_tip.setText(UtilTool.replaceDeptAndRole(text_tip.getText()
				.toString()));
		// Read before message 0 is posted, because the default-role request path is built from it.
		companycode = getIntent().getStringExtra("companycode");
		deptList = (ArrayList<BuilderBaseDataOneActivity.DeptStruct>) getIntent()
				.getSerializableExtra("deptList");

		Items = new ArrayList<String>();
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
		// set creator
		mListView.setMenuCreator(creator);
		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(final int position,
												   SwipeMenu menu, int index) {
						switch (index) {
							case 0:
								// The swiped row's position is used as the list index, since the
								// adapter maps rows one to one onto Items.
								Items.remove(position);
								adapter.notifyDataSetChanged();
								break;
						}
						return false;
					}
				});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Remembered so that the edited value returned under request code 2 replaces this
				// same entry.
				clickPosition = position;
				Intent intent = new Intent(context,
						CommonInputDialogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1002);
				bundle.putString(
						"title",
						UtilTool.replaceDeptAndRole(getString(R.string.edit_role)));
				bundle.putString("originalValue", Items.get(position));
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);
			}
		});

		// Posting message 0 defers loading the default roles until after onCreate returns; the
		// handler starts the request on a thread of its own.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Opens the add-role screen with the current names; its reply comes back under request code 1.
	 */
	public void determin(View view) {
		Intent intent = new Intent(this, BuilderBaseDataAddRoleActivity.class);
		intent.putStringArrayListExtra("roleList", Items);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the child returns no intent, the list stays unchanged and the super call is skipped
		// as well.
		if (data != null) {
			if (requestCode == 1) {
				String role = data.getStringExtra("role");
				// Empty or missing names are dropped rather than added as blank rows.
				if (!TextUtils.isEmpty(role)) {
					Items.add(role);
					adapter.notifyDataSetChanged();
				}
			} else if (requestCode == 2) {
				String return_value = data.getStringExtra("return_value");
				if (return_value != null) {
					// The edited text is trimmed, so " Manager " is stored as "Manager"; a blank
					// result still overwrites the entry with an empty string.
					return_value = return_value.trim();
					Items.set(clickPosition, return_value);
					adapter.notifyDataSetChanged();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	int clickPosition;

	/**
	 * The back button calls the logout helper instead of returning to the previous step.
	 */
	public void back(View view) {
		LoginUtils.loginOut(this, false);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.next_step:
				// Stays disabled until the response arrives, so repeated taps cannot send the list
				// twice; message 1 re-enables it when the request does not succeed.
				next_step.setEnabled(false);
				// The whole list is sent as a JSON array, for example ["A","B"], and the reply is
				// delivered to mHandler as message 1.
				String params = UtilTool.getGsonInstance().toJson(Items);
				HttpClient.HttpType(mHandler, 1, ReqParam.createRole, params);
				break;
		}
	}

	class MyAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			// Guards against a null list so the adapter can report zero rows.
			return Items == null ? 0 : Items.size();
		}

		@Override
		public Object getItem(int position) {
			return Items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.view_setting_dept_or_role_list_item, null);
				// the holder attaches itself to the view as its tag
				new ViewHolder(convertView);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			vh.tv_name.setText(Items.get(position));
			return convertView;
		}

		class ViewHolder {
			TextView tv_name;

			public ViewHolder(View view) {
				tv_name = (TextView) view.findViewById(R.id.tv_roll_name);
				view.setTag(this);
			}
		}

	}

	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					final StringBuffer url = new StringBuffer("http://api.example:36010/api/Register/CompanyDftInfo");
					// The path appends the Base64 form of the company code, then a fixed segment.
					// The GET blocks, so it runs on a separate thread.
					url.append("/").append(UtilTool.base64String(companycode))
							.append("/").append("2");
					new Thread() {
						public void run() {
							List<String> items = (List<String>) HttpClient.httpGet(url.toString(), String.class, false);
							CommandResult3 result = new CommandResult3();
							result.setItems(items);
							final List<String> nameItems = result.getItems();
							// Items and the adapter are only touched on the UI thread; fetched
							// names are appended after any roles already in the list.
							runOnUiThread(new Runnable() {
								public void run() {
									if (nameItems != null) {
										for (int i = 0; i < nameItems.size(); i++) {
											Items.add(nameItems.get(i));
											adapter.notifyDataSetChanged();
										}
									}
								}
							});
						}
					}.start();
					break;
				case 1:
					// Only an arg1 of 200 moves on to the next screen; anything else just lets the
					// user tap again.
					if (msg.arg1 == 200) {
						Intent intent = new Intent(context,
								BuilderBaseDataMyActivity.class);
						intent.putStringArrayListExtra("roleList", Items);
						// The department list from the first step is forwarded unchanged alongside
						// the roles.
						intent.putExtra("deptList", deptList);
						startActivity(intent);
						new RoleDataSync(mHandler);
					} else {
						next_step.setEnabled(true);
					}
					break;
			}
			return true;
		}
	});
}
