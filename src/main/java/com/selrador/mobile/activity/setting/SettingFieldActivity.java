/*
 * Shows the custom-field categories fetched from the server as a list, each row with a name and,
 * when positive, a field count. onResume and the pull-down refresh both call initData, which asks
 * HttpClient for ReqParam.customTable and has the reply delivered to the handler as message 0. The
 * handler swaps in the returned list and redraws. Tapping a row opens SettingFieldDetailActivity
 * with that row's Name and TableID; when the user comes back, onResume runs again and reloads, so
 * counts changed there show up here.
 */
package com.selrador.mobile.activity.setting;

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

import com.selrador.mobile.R;
import com.selrador.mobile.bean.settingfield.FieldBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ViewTool;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;

/**
 * 自定义字段类别列表
 */
public class SettingFieldActivity extends Activity {

	private Context context;
	private PullToRefreshLayout mPullToRefreshLayout;
	private List<FieldBean> beanList;
	private SettingFieldAdapter adapter;
	/**
	 * Intent extra keys, also read by SettingFieldDetailActivity to get the tapped category's
	 * title and table id.
	 */
	public static final String FIELD_TITLE_NAME = "fieldName";
	public static final String FIELD_TABLE_ID = "fieldTableID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_field_activity);
		context = this;
		initView();
	}

	@Override
	protected void onResume() {
		// Loading here rather than in onCreate reloads the list every time the screen returns to
		// the front, including after the detail screen finishes.
		initData();
		super.onResume();
	}

	private void initView() {
		initPullToRefreshLayout();
		initPullableSwipeListView();
	}

	private void initPullToRefreshLayout() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(new MyListener());
	}

	private void initPullableSwipeListView() {
		PullableSwipeListView mPullableSwipeListView = (PullableSwipeListView) findViewById(R.id.content_view);
		// Swipe menus are turned off; rows here only respond to taps.
		mPullableSwipeListView.setCanSwipe(false);
		adapter = new SettingFieldAdapter();
		mPullableSwipeListView.setAdapter(adapter);
		mPullableSwipeListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent intent = new Intent(context,
								SettingFieldDetailActivity.class);
						intent.putExtra(FIELD_TITLE_NAME,
								beanList.get(position).Name);
						intent.putExtra(FIELD_TABLE_ID,
								beanList.get(position).TableID);
						// This class does not override onActivityResult; the reload on return
						// comes from onResume, not from the result of request code 1.
						startActivityForResult(intent, 1);
					}
				});
	}

	private class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Marks the coming reply as belonging to a pull-down, so the handler knows to close
			// the refresh indicator.
			isRrfersh = true;
			initData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		}
	}

	/**
	 * True only between a pull-down and the next message 0; a load started from onResume leaves it
	 * false, so the indicator is handled only for pulls.
	 */
	private boolean isRrfersh;

	private void initData() {
		HttpClient.HttpType(handler, 0, ReqParam.customTable);
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (isRrfersh) {
						isRrfersh = !isRrfersh;
						// The flag is cleared first so a later load from onResume does not try to
						// close the indicator again; msg.arg1 is handed on as the reply's status.
						ViewTool.refreshEnd(mPullToRefreshLayout, msg.arg1);
					}
					// The list is replaced, not merged. If the reply carries null, beanList
					// becomes null and the adapter reports zero rows; the notify clears the
					// old rows.
					beanList = (List<FieldBean>) msg.obj;
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
			return true;
		}
	});

	class SettingFieldAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list means no data yet; reporting zero rows keeps getView from being called,
			// since getView reads beanList without a null check.
			return beanList != null ? beanList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return beanList != null ? beanList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, matching the click handler, which indexes beanList by
			// position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.setting_field_list_item, null);
				holderView.name = (TextView) convertView
						.findViewById(R.id.tv_roll_name);
				holderView.counts = (TextView) convertView
						.findViewById(R.id.tv_counts);
				// The holder is stored in the view's tag so recycled rows skip the findViewById
				// lookups.
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			FieldBean bean = beanList.get(position);
			if (bean != null) {
				holderView.name.setText(bean.Name);
				// The count view is shown when FieldCount is at least 1 and hidden otherwise,
				// so a recycled row does not keep a count from an earlier item.
				if (bean.FieldCount >= 1) {
					holderView.counts.setVisibility(View.VISIBLE);
					// Appending an empty string turns the int into text; passing the int itself to
					// setText would be taken as a string resource id.
					holderView.counts.setText(bean.FieldCount + "");
				} else {
					holderView.counts.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	class HolderView {
		TextView name;
		TextView counts;
	}

	public void back(View view) {
		finish();
	}

}
