/*
 * Lists users with one checkbox each and keeps the caller's deleteUserList in step with those
 * checkboxes: checking a row adds its user and unchecking removes it. Each position's row is
 * inflated once, wired to its user and cached until notifyDataSetChanged clears the cache.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.utils.UserImage;

import java.util.HashMap;
import java.util.List;

public class DeleteUserAdapter extends SpdBaseAdapter {
	private Context mContext;
	private List<SelectSendScopeActivity03Data> list;
	/**
	 * Held by reference and changed in place, so the caller sees every addition and removal.
	 */
	private List<SelectSendScopeActivity03Data> deleteUserList;
	// 缓存
	private HashMap<Integer, View> cacheView = null;

	@SuppressLint("UseSparseArrays")
	public DeleteUserAdapter(Context context, List<SelectSendScopeActivity03Data> list,
			List<SelectSendScopeActivity03Data> deleteUserList) {
		mContext = context;
		this.list = list;
		this.deleteUserList = deleteUserList;
		cacheView = new HashMap<Integer, View>();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and a cached row for the position is returned as is, with the
		// checkbox state and listener it had when it was built.
		View view = cacheView.get(position);
		if (view == null) {
			final SelectSendScopeActivity03Data userItems = list.get(position);
			ViewHolderDeleteUserAdapter viewHolder = null;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.delete_user_adapter, null);
				viewHolder = new ViewHolderDeleteUserAdapter();
				viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
				viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				viewHolder.cb_select_viewholderdeleteuseradapter = (CheckBox) view
						.findViewById(R.id.cb_delete_user);
				view.setTag(viewHolder);
			}
			if (userItems != null) {
				String userName = userItems.getName();
				// An empty or null name leaves tv_name as inflated.
				if (!TextUtils.isEmpty(userName)) {
					viewHolder.tv_name.setText(userName);
				}
				UserImage.getUserImage(viewHolder.iv_img, userItems.getUserSign());
			}

			viewHolder.cb_select_viewholderdeleteuseradapter
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								// 选中的人员 如果删除的人员集合中不包含点击的人员则直接添加到删除人员集合
								if (!deleteUserList.contains(userItems)) {
									deleteUserList.add(userItems);
								}
							} else {
								// 反选人员 也要判断选择人员集合中包含有已删除的人员 看是否要从删除人员集合中去掉
								if (deleteUserList.contains(userItems)) {
									deleteUserList.remove(userItems);
								}
							}

						}
					});
			// 加入缓存
			cacheView.put(position, view);
		}
		return view;
	}

	// 清空缓存
	@Override
	public void notifyDataSetChanged() {
		// Clearing the cache makes the next getView calls rebuild rows from the current list
		// instead of returning rows built for earlier data.
		cacheView.clear();
		super.notifyDataSetChanged();
	}

	public class ViewHolderDeleteUserAdapter {
		public ImageView iv_img;
		public TextView tv_name;
		public CheckBox cb_select_viewholderdeleteuseradapter;
	}
}
