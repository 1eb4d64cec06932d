/*
 * Lists the existing custom fields of one table, whose id and title arrive as intent extras from
 * SettingFieldActivity. initData sends the table id to ReqParam.existField. The reply comes back
 * to the handler as message 0, and when its status is 200 the fields of every returned group are
 * flattened into one list for DetailAdapter. Swiping a row and pressing its delete button asks the
 * server to delete that field and drops the row at once. Tapping a row or the create button opens
 * SettingFieldCreateActivity with mode flag 1 or 0. The list is requested again in onCreate,
 * onResume, after any return from that screen, and one second after a pull-down.
 */
package com.selrador.mobile.activity.setting;

import com.selrador.mobile.SettingFieldCreateActivity;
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.bean.settingfield.UserExistFieldItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

public class SettingFieldDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton create_dept;
	private Context context;
	private PullToRefreshLayout mPullToRefreshLayout;
	private PullableSwipeListView listView;
	private List<ExistFieldBean> beanList;
	/**
	 * Extra keys for SettingFieldCreateActivity; a row tap fills all the field keys, while the
	 * create button sends only CREATEA_FIELD, DETAIL_NAME_FIELD and the table id.
	 */
	public static final String FIELD_ID = "field_id";
	public static final String CAPTION = "caption";
	public static final String FIELDTYPE = "field_type";
	public static final String NOTNULL = "not_null";
	public static final String MULTILINE = "multi_line";
	public static final String DFTVALUE = "dft_value";
	public static final String DROPITEM = "drop_item";
	public static final String CREATEA_FIELD = "create_field";
	public static final String DETAIL_NAME_FIELD = "detail_name_field";
	private DetailAdapter adapter;
	private TextView tv_title;
	private String fieldTitle;
	private String tableId;
	public static final String ITEM_POSITION = "item_position";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_field_detail_activity);
		context = this;
		// tableId must hold a decimal integer string, since initData parses it with
		// Integer.valueOf.
		tableId = getIntent().getStringExtra(SettingFieldActivity.FIELD_TABLE_ID);
		fieldTitle = getIntent().getStringExtra(
				SettingFieldActivity.FIELD_TITLE_NAME);
		initData();
		initTitle();
		initView();
	}

	@Override
	protected void onResume() {
		initData();
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads after any return from SettingFieldCreateActivity, whatever the request code or
		// result; onResume, which Android calls next, issues the same request again.
		initData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private List<UserExistFieldItem> fieldItems;

	private void initData() {
		ArrayList<Integer> mList = new ArrayList<Integer>();
		// The table id is sent as a one-element JSON array: "7" becomes the list [7] and then the
		// string [7].
		mList.add(Integer.valueOf(tableId).intValue());
		String jsonString = UtilTool.getGsonInstance().toJson(mList);
		HttpClient.HttpType(handler, 0, ReqParam.existField, jsonString);

	}

	private void initTitle() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(fieldTitle);
		create_dept = (ImageButton) findViewById(R.id.create_dept);
		create_dept.setOnClickListener(this);
	}

	private void initView() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(new MyListener());
		listView = (PullableSwipeListView) findViewById(R.id.content_view);
		adapter = new DetailAdapter();
		listView.setAdapter(adapter);
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
										   int index) {
				switch (index) {
					case 0:
						ExistFieldBean fieldBean = new ExistFieldBean();
						fieldBean = beanList.get(position);
						// The bean is read before the row is removed so the request carries this
						// row's ID; the reply arrives as message 1, which triggers a full reload.
						HttpClient.HttpType(handler, 1, ReqParam.fieldsItemDelete, tableId, String.valueOf(fieldBean.ID));
						// The row disappears locally without waiting for the server, so the list
						// shrinks at once; the reload after the reply then shows the server's
						// current list.
						beanList.remove(position);
						adapter.notifyDataSetChanged();
						break;
				}
				return false;
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				ExistFieldBean mBean = beanList.get(position);
				Intent intent = new Intent(context,
						SettingFieldCreateActivity.class);
				// The position and the field's current values go along so the next screen can show
				// them; CREATEA_FIELD is 1 here and 0 from the create button.
				intent.putExtra(ITEM_POSITION, position);
				intent.putExtra(CREATEA_FIELD, 1);
				intent.putExtra(
						SettingFieldActivity.FIELD_TABLE_ID,
						tableId);
				intent.putExtra(FIELD_ID, mBean.ID);
				intent.putExtra(CAPTION, mBean.Caption);
				intent.putExtra(FIELDTYPE, mBean.FieldType);
				intent.putExtra(NOTNULL, mBean.NotNull);
				intent.putExtra(MULTILINE, mBean.MultiLine);
				intent.putExtra(DFTVALUE, mBean.DftValue);
				intent.putExtra(DROPITEM, mBean.DropDownItem);
				// Uses request code 1, and the create button uses 0; onActivityResult ignores both
				// and reloads either way.
				startActivityForResult(intent, 1);
			}
		});
	}

	public void back(View view) {
		finish();
	}

	private class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			isRefresh = true;
			// Instead of loading directly, message 1 is posted one second later; handling it calls
			// initData, whose reply on message 0 closes the indicator.
			handler.sendEmptyMessageDelayed(1, 1000);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		}
	}

	/**
	 * Set by a pull-down and cleared by the next message 0, so only that reply closes the refresh
	 * indicator.
	 */
	private boolean isRefresh;

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (isRefresh) {
						isRefresh = !isRefresh;
						ViewTool.refreshEnd(mPullToRefreshLayout, msg.arg1);
					}
					// Only a status of 200 updates the list; any other reply leaves the old rows,
					// though a pull-down's indicator is still closed above.
					if (msg.arg1 == 200) {
						fieldItems = (List<UserExistFieldItem>) msg.obj;
						// A null or empty group list also leaves beanList unchanged. Otherwise the
						// list is rebuilt from scratch in group order: groups holding 2 and 3
						// fields give 5 rows.
						if (fieldItems != null && fieldItems.size() >= 1) {
							beanList = new ArrayList<ExistFieldBean>();
							for (int j = 0; j < fieldItems.size(); j++) {
								for (int i = 0; i < fieldItems.get(j).Fields.size(); i++) {
									beanList.add(fieldItems.get(j).Fields.get(i));
								}
							}
							// When every group has no fields, beanList is replaced by an empty
							// list and the view is still notified, so the old rows are cleared.
							if (beanList != null) {
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
				case 1:
					// Message 1 comes both from the delayed refresh post and from the delete
					// reply; either way it just reloads.
					initData();
					break;

				default:
					break;
			}
			return true;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.create_dept:
				Intent intent = new Intent(context,
						SettingFieldCreateActivity.class);
				intent.putExtra(CREATEA_FIELD, 0);
				// Create mode: CREATEA_FIELD is 0 and the name extra is an empty string.
				intent.putExtra(DETAIL_NAME_FIELD, "");
				intent.putExtra(SettingFieldActivity.FIELD_TABLE_ID,
						tableId);
				startActivityForResult(intent, 0);
				break;
			default:
				break;
		}

	}

	protected class DetailAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Zero rows while beanList is null, so getView, which indexes beanList directly, is
			// not reached before the first successful reply.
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
			HolderView holderView;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_setting_dept_or_role_list_item, null);
				holderView.name = (TextView) convertView
						.findViewById(R.id.tv_roll_name);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			ExistFieldBean fieldItemBean = beanList.get(position);
			holderView.name.setText(fieldItemBean.Caption);
			return convertView;
		}
	}

	class HolderView {
		TextView name;
	}

}
