/*
 * Shows the list of custom-field tables from the server and opens a detail screen for the tapped
 * table. onResume posts message 1 to the handler after 1500 ms. Message 1 calls initData, which
 * asks HttpClient.HttpType for ReqParam.customTable with what 0. The handler treats message 0 as
 * the reply: its obj replaces beanList, and SettingFieldAdapter, which reads beanList directly, is
 * refreshed. Tapping a row passes that bean's Name and TableID to SettingFieldDetailActivity.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.bean.settingfield.FieldBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.List;

/**
 * <pre>
 * 自定义字段的表界面
 * </pre>
 */
public class SettingFieldActivity extends Activity implements View.OnClickListener {

	private Context context;
	private SwipeMenuListView listView;
	private List<FieldBean> beanList;
	private SettingFieldAdapter adapter;
	/**
	 * Extra keys that SettingFieldDetailActivity reads back in its onCreate, and also uses when it
	 * starts the create screen.
	 */
	public static final String FIELD_TITLE_NAME = "fieldName";
	public static final String FIELD_TABLE_ID = "fieldTableID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_field_activity);
		context = this;
		initListView();

	}

	@Override
	protected void onResume() {
		// Each resume, including the return from the detail screen started below, schedules a
		// fresh load, so field counts changed there show up here.
		handler.sendEmptyMessageDelayed(1, 1500);
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initListView() {
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		adapter = new SettingFieldAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, SettingFieldDetailActivity.class);
				// The row position indexes beanList directly, because getCount sizes the list from
				// beanList.
				intent.putExtra(FIELD_TITLE_NAME, beanList.get(position).Name);
				intent.putExtra(FIELD_TABLE_ID, beanList.get(position).TableID);
				SettingFieldActivity.this.startActivityForResult(intent, 1);
			}
		});
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// msg.obj becomes the list, so a null result leaves the adapter with no rows; the
				// log line prints it as "null" in that case, and the notify clears the old rows.
				beanList = (List<FieldBean>) msg.obj;
				LogUtils.I("Solterel", "已有的字段列表:" + beanList);
				adapter.notifyDataSetChanged();

				break;
			case 1:
				initData();
				break;

			default:
				break;
			}
			// Returning true marks every message as handled, including unknown codes.
			return true;
		}
	});

	private void initData() {
		HttpClient.HttpType(handler, 0, ReqParam.customTable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	public void back(View view) {
		finish();
	}

	class SettingFieldAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Before the first reply beanList is null, so the list shows zero rows and getView is
			// never called.
			return beanList != null ? beanList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return beanList != null ? beanList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				// The row is inflated with no parent, so the item layout's root layout parameters
				// are not applied.
				convertView = LayoutInflater.from(context).inflate(R.layout.setting_field_list_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_roll_name);
				holder.counts = (TextView) convertView.findViewById(R.id.tv_counts);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			FieldBean bean = beanList.get(position);
			if (bean != null) {
				holder.name.setText(bean.Name);
				// Counts below 1 hide and clear the counter so a recycled row shows no stale count.
				if (bean.FieldCount >= 1) {
					holder.counts.setVisibility(View.VISIBLE);
					// The count goes through a StringBuilder so setText gets text; passing the raw
					// int would be read as a resource ID.
					holder.counts.setText(new StringBuilder().append(bean.FieldCount).toString());
				} else {
					holder.counts.setText("");
					holder.counts.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}

	}

	class HolderView {
		private TextView name;
		private TextView counts;
	}
}
