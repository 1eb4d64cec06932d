/*
 * Runs the department step of company setup. The list starts with the company's default
 * departments fetched from the registry service. The user can add entries through
 * BuilderBaseDataAddDeptActivity (request 1), rename them through CommonInputDialogActivity
 * (request 2), and delete them by swiping. next_step posts the whole list as JSON to createDept,
 * and a 200 reply opens BuilderBaseDataTwoActivity with the list and starts DeptDataSync. Items is
 * shared by the adapter, the click listeners and the result handling, and every change to it is
 * followed by notifyDataSetChanged. DeptStruct is the serializable department record that these
 * screens pass to each other.
 */
package com.selrador.mobile.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.DeptDataSync;
import com.selrador.mobile.utils.LoginUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

public class BuilderBaseDataOneActivity extends BaseActivity {

	private SwipeMenuListView mListView;
	private ArrayList<DeptStruct> Items;
	private Activity context;
	private String companycode;
	private MyAdapter adapter;
	/**
	 * onItemClick sets this before launching the rename dialog, and the request 2 result uses it
	 * to pick which entry to rename.
	 */
	private int clickPosition;
	private String companyName;
	private TextView text_tip, tv_title;
	private Button next_step;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.builder_basedata_one);
		context = this;
		next_step = (Button) findViewById(R.id.next_step);
		mListView = (SwipeMenuListView) findViewById(R.id.listView);

		text_tip = (TextView) findViewById(R.id.text_tip);
		tv_title = (TextView) findViewById(R.id.tv_title);
		text_tip.setText(UtilTool.replaceDeptAndRole(text_tip.getText()
				.toString()));
		tv_title.setText(UtilTool
				.replaceDeptAndRole(tv_title.getText().toString()));

		companycode = getIntent().getStringExtra("companycode");
		companyName = Company.getInstance().companyName;

		// Items must exist before the load message. The message is queued, so it is handled after
		// onCreate returns, by which time the adapter has been set.
		Items = new ArrayList<DeptStruct>();

		mHandler.sendEmptyMessage(0);

		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		// The delete menu from ViewTool is handled below as menu index 0.
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
		mListView.setMenuCreator(creator);

		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {

				switch (index) {
				case 0:
					// The entry is removed from the shared list, and notifyDataSetChanged makes
					// the adapter redraw without that row.
					Items.remove(position);
					adapter.notifyDataSetChanged();
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				clickPosition = position;

				Intent intent = new Intent(context,
						CommonInputDialogActivity.class);
				Bundle bundle = new Bundle();
				// type 1002 and originalValue configure the edit dialog. The edited text comes
				// back in the "return_value" extra.
				bundle.putInt("type", 1002);
				bundle.putString("title", UtilTool.replaceDeptAndRole(getString(R.string.edit_dept)));
				bundle.putString("originalValue", Items.get(position).DeptName);
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);

			}
		});

	}

	/**
	 * Passing the current list lets the add screen offer these departments as parents and refuse
	 * duplicates.
	 */
	public void determin(View v) {
		Intent intent = new Intent(this, BuilderBaseDataAddDeptActivity.class);
		intent.putExtra("companycode", companycode);
		intent.putExtra("deptList", Items);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A child that finished without a result, for example through back, sends null data, so
		// nothing changes. resultCode is not checked.
		if (data == null) {
			return;
		}
		if (requestCode == 1) {
			DeptStruct b = (DeptStruct) data.getSerializableExtra("dept");
			if (b != null) {
				Items.add(b);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 2) {
			String return_value = data.getStringExtra("return_value");
			if (return_value != null) {
				// A renamed entry is trimmed before it is stored, so " HR " becomes "HR". The add
				// path stores names as typed.
				return_value = return_value.trim();
				Items.get(clickPosition).DeptName = return_value;
				adapter.notifyDataSetChanged();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * what 0 loads the default departments, and what 1 handles the createDept reply.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 200) {
					Intent intent = new Intent(context,
							BuilderBaseDataTwoActivity.class);
					intent.putExtra("companycode", companycode);
					intent.putExtra("deptList", Items);
					startActivity(intent);
					// DeptDataSync receives this same handler, so anything it posts goes through
					// this switch.
					new DeptDataSync(mHandler);

				} else {
					// On failure the button is re-enabled so the list can be sent again.
					next_step.setEnabled(true);
				}
				break;

			case 0:
				// Load the company's default departments
				final StringBuffer url = new StringBuffer("http://cloud2.registry.example:36010/api/Register/CompanyDftInfo");
				url.append("/").append(UtilTool.base64String(companycode))
						.append("/").append("1");

				// This HTTP call runs on its own thread; the departments are added to the list on
				// the UI thread.
				new Thread() {
					public void run() {
						List<String> items = (List<String>) HttpClient.httpGet(url.toString(),
								String.class, false);

						CommandResult3 result = new CommandResult3();
						result.setItems(items);

						final List<String> nameItems = result.getItems();
						runOnUiThread(new Runnable() {
							public void run() {
								// A null result leaves the list unchanged, although the adapter is
								// still notified. Each default department gets the company as its
								// parent, which matches the parent that the add screen offers
								// first.
								if (nameItems != null) {
									for (int i = 0; i < nameItems.size(); i++) {
										DeptStruct dept = new DeptStruct();
										dept.DeptName = nameItems.get(i);
										dept.ParentName = companyName;
										Items.add(dept);
									}
								}
								adapter.notifyDataSetChanged();
							}
						});
					}
				}.start();
				break;

			default:
				break;
			}
			return true;
		}
	});

	public void back(View view) {
		LoginUtils.loginOut(this, false);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.next_step:

			next_step.setEnabled(false);
			// Gson serializes every entry's DeptName and ParentName, and the static
			// serialVersionUID is left out.
			String params = UtilTool.getGsonInstance().toJson(Items);
			HttpClient.HttpType(mHandler, 1, ReqParam.createDept, params);
			break;

		default:
			break;
		}
	}

	/**
	 * The adapter reads Items directly instead of keeping a copy of it.
	 */
	class MyAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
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
			ViewHolder vh = null;

			// The new ViewHolder stores itself as the view's tag, so the getTag call that follows
			// works for both fresh and recycled rows.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.view_setting_dept_or_role_list_item, null);
				new ViewHolder(convertView);
			}
			vh = (ViewHolder) convertView.getTag();
			vh.tv_name.setText(Items.get(position).DeptName);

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

	/**
	 * Department record that travels in intent extras. Two records are equal only when both
	 * DeptName and ParentName match, with two nulls counting as a match. The add screen's contains
	 * check relies on this.
	 */
	public static class DeptStruct implements Serializable {
		private static final long serialVersionUID = 1L;

		public String DeptName;

		public String ParentName;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// When both fields are null the hash is 31 * (31 * 1 + 0) + 0 = 961, so every such
			// record hashes alike.
			result = prime * result + ((DeptName == null) ? 0 : DeptName.hashCode());
			result = prime * result + ((ParentName == null) ? 0 : ParentName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			DeptStruct other = (DeptStruct) obj;
			if (DeptName == null) {
				if (other.DeptName != null) {
					return false;
				}
			} else if (!DeptName.equals(other.DeptName)) {
				return false;
			}
			if (ParentName == null) {
				if (other.ParentName != null) {
					return false;
				}
			} else if (!ParentName.equals(other.ParentName)) {
				return false;
			}
			return true;
		}

	}
}
