/*
 * Shows followed users as rows with an avatar, a name and a check box. update replaces the list
 * and the search key together, and the first case-insensitive match of the key in the user name is
 * coloured. The check box can be hidden, and it follows each user's checked flag instead of taps.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 沟通，添加好友关注的人*/
public class ContactConcernAdapter extends BaseAdapter {
	private List<UserT> datalist;
	/**
	 * update can replace this with null, which changeNameStrColor treats the same as empty.
	 */
	private String key = "";
	Context context;
	/**
	 * Read only when a new row is inflated, so it must be set before the rows are first created.
	 * Rows that already exist keep the visibility they had.
	 */
	private boolean isHideCheckBox;

	public ContactConcernAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list becomes empty, and the key is stored even when it is null.
	 */
	public void update(List<UserT> datalist, String key) {
		if (datalist==null) {
			this.datalist = new ArrayList<>();
		} else {
			this.datalist = datalist;
		}
		this.key = key;
		notifyDataSetChanged();
	}

	public void setHideCheckBox(boolean hideCheckBox) {
		isHideCheckBox = hideCheckBox;
	}

	@Override
	public int getCount() {
		return datalist!=null&&datalist.size()>0 ? datalist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so code that uses this adapter reads rows from the list
		// it passed to update.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public class ViewHolder{
		public CommonItemView item;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView==null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_contact_select_contact_item, null);
			vh.item = (CommonItemView) convertView;
			// Every row is put into layout mode 2 once, when the view is created.
			vh.item.initView(2);
			// Taps on the box are turned off, so its state comes only from the checked flag set
			// below.
			vh.item.checkLeft.setClickable(false);
			if (isHideCheckBox)
				vh.item.rlLeftCheck.setVisibility(View.GONE);
			convertView.setTag(vh);
		} else {
			vh= (ViewHolder) convertView.getTag();
		}

		final UserT ct = datalist.get(position);
		vh.item.setCircularIconUrl(ct.IconUrl, R.mipmap.user_default_icon);

		changeNameStrColor(vh.item, ct.UserName, key);

		// Set on every bind so a recycled row shows this user's state.
		vh.item.checkLeft.setChecked(datalist.get(position).checked);
		return convertView;
	}

	private void changeNameStrColor(CommonItemView item, String fromStr, String key) {
		if (!TextUtils.isEmpty(key)) {
			// Upper-cases both strings to ignore case. Name "Bob Lee" with key "lee" gives index 4
			// and end 7, the span of "Lee".
			int index = fromStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
			int end = index + key.length();
			// Keeps the span inside the original name, because the index was found in the
			// upper-cased copy. Without a match, plain text is shown.
			if (index != -1 && index < fromStr.length() && end <= fromStr.length()) {
				SpannableStringBuilder style = new SpannableStringBuilder(fromStr);
				ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
				style.setSpan(blue, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				item.tvLeftName.setText(style);
			}else {
				item.tvLeftName.setText(fromStr);
			}
		} else {
			item.tvLeftName.setText(fromStr);
		}
	}
}
