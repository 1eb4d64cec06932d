/*
 * Shows the list of users linked to the current user and lets the user open, add or delete them.
 * getShowData asks HttpClient for the list with message code 1, and the handler stores the reply
 * in Items and refreshes AssUserAdapter. A swipe delete sends a request with code 2, whose reply
 * makes the handler fetch the list again. Items is shared by the handler, the adapter and both
 * click listeners, and stays null until the first reply arrives.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.ForceLinkUserBean;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class AssociationUserActivity extends BaseActivity {

	/**
	 * The activity itself, kept so the adapter and the anonymous listeners can inflate views and
	 * start activities.
	 */
	Context context;
	private SwipeMenuListView lv_data_view;
	AssUserAdapter adapter;
	/**
	 * Replaced as a whole by each reply, never changed in place, so notifyDataSetChanged is enough
	 * to redraw; null before the first reply, which the adapter reports as zero rows.
	 */
	List<ForceLinkUserBean> Items;

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Code 1 is the one getShowData passes to HttpClient, and msg.obj is taken to be the
			// user list.
			case 1: {
				@SuppressWarnings("unchecked")
				List<ForceLinkUserBean> items = (List<ForceLinkUserBean>) msg.obj;
				// A null payload leaves the list that is already shown in place.
				if (items != null) {
					Items = items;
					adapter.notifyDataSetChanged();
				}

				break;
			}
			// Code 2 comes back from the delete request; reloading the whole list is what removes
			// the deleted row.
			case 2:
				getShowData();
				break;
			}
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_association_user);
		context = this;
		init();

	}

	/**
	 * 获取显示的数据
	 */
	private void getShowData() {
		HttpClient.HttpType(handler, 1, ReqParam.asterDataForceLinkUser);
	}

	@Override
	protected void onResume() {
		// Runs on the first show after onCreate and again on every return, for example from
		// AddAssociaUserActivity, so the list is never older than the last time the screen
		// appeared.
		getShowData();
		super.onResume();
	}

	private void init() {

		lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
		adapter = new AssUserAdapter();
		lv_data_view.setAdapter(adapter);
		lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position indexes Items directly; a row can only be clicked once a reply has set
				// Items.
				ForceLinkUserBean item = Items.get(position);
				Intent intent = new Intent(context, ForceLinkUserItemActivity.class);
				intent.putExtra("usersign", item.UserSign);
				startActivity(intent);
			}
		});

		SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
		lv_data_view.setMenuCreator(creator);
		lv_data_view.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// Index 0 is the delete button built by ViewTool.getCreatorDelete; the row
					// stays until the code 2 reply triggers a reload.
					ForceLinkUserBean item = Items.get(position);
					// 删除的用户
					HttpClient.HttpType(handler, 2, ReqParam.masterDataDeleteForceLinkUser, String.valueOf(item.UserSign),
							String.valueOf(0));
					break;
				}
				return false;
			}
		});

	}

	public void back(View view) {
		finish();
	}

	/**
	 * 添加新关联用户
	 * 
	 * @param view
	 */
	public void addAssociaUser(View view) {

		// 已关联的用户ID
		ArrayList<Integer> filterUsers = new ArrayList<Integer>();
		// For linked users with signs 7 and 9 this builds [7, 9]; with no users the extra is left
		// off, not sent empty.
		if (Items != null && Items.size() > 0) {
			for (int i = 0; i < Items.size(); i++) {
				filterUsers.add(Items.get(i).UserSign);
			}
		}

		Intent intent = new Intent(this, AddAssociaUserActivity.class);
		if (filterUsers.size() > 0) {
			intent.putExtra("filter_users", filterUsers);
		}
		// The list refresh on return comes from onResume, not from a result handler.
		startActivityForResult(intent, 1);
	}

	private class AssUserAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			// Reads Items on every call, so the adapter follows whichever list the handler stored
			// last.
			return Items == null ? 0 : Items.size();
		}

		@Override
		public Object getItem(int position) {
			return Items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, not user signs.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.assuser_list_item, null);

				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.dept = (SpdTextView) convertView.findViewById(R.id.dept);
				holder.date = (SpdTextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final ForceLinkUserBean item = Items.get(position);
			// Looks up the user locally on every bind, so a user missing from the local table
			// shows with a blank name.
			final T_OUSI user = CommonQuery.queryUserByUserSign(item.UserSign);
			// Reset first because a recycled view may still hold the previous row's image.
			holder.avatar.setImageResource(R.drawable.default_avatar);
			// When the user is not in the local table the name and the avatar click are cleared.
			if (user != null) {
				holder.name.setText(user.UserName);
				UserImage.getUserImage(holder.avatar, user.UserSign);
				holder.avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("userSign", user.UserSign);
						UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
					}
				});
			} else {
				holder.name.setText("");
				// Without this, a recycled row would still open the previous user's details.
				holder.avatar.setOnClickListener(null);
			}
			// Shows the count followed by a localized suffix, for example 3 and the suffix.
			holder.date.setText(item.Count + getResources().getString(R.string.common_relation_count));
			// Department and position separated by two spaces.
			holder.dept.setText(item.DeptName + "  " + item.Position);
			return convertView;
		}

		class Holder {
			ImageView avatar;
			SpdTextView name;
			SpdTextView dept;
			SpdTextView date;
		}

	}

}
