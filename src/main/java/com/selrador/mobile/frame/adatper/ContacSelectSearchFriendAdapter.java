/*
 * Shows friends as checkable rows, each with an avatar and a display name. update replaces the
 * list and the search key together, and getView colours the first case-insensitive match of the
 * key inside the name. The check box only reflects each friend's checked flag, because taps on it
 * are turned off.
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
import com.selrador.mobile.module.table.FriendT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 创建群聊 搜索列表适配器*/
public class ContacSelectSearchFriendAdapter extends BaseAdapter {
	private Context context;
	private List<FriendT> datalist;
	private String key;
	public ContacSelectSearchFriendAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return datalist==null ? 0 : datalist.size();
	}

	@Override
	public FriendT getItem(int position) {
		// A non-empty list is indexed directly, so an out-of-range position still reaches
		// List.get.
		return datalist!=null&&datalist.size()>0 ? datalist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 更新数据*/
	public void update(List<FriendT> datalist,String key) {
		// A null list becomes a new empty list, so getView and getCount never see null.
		if (datalist==null) {
			this.datalist = new ArrayList<>();
		} else {
			this.datalist = datalist;
		}
		this.key = key;
		notifyDataSetChanged();
	}

	public class ViewHolder{
		public CommonItemView item;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView==null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
			vh.item = (CommonItemView) convertView;
			// Direct taps on the box are turned off, so its state comes only from bean.checked
			// below.
			vh.item.checkLeft.setClickable(false);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		FriendT bean = datalist.get(position);

		// Set on every bind, so a recycled row never keeps a previous friend's check state.
		vh.item.checkLeft.setChecked(bean.checked);

		String str = bean.UserName;
		// A non-empty remark name replaces the user name, and the match is searched in whichever
		// name is shown.
		if (!TextUtils.isEmpty(bean.RemarkName)) {
			str = bean.RemarkName;
		}
		changeNameStrColor(vh.item, str, key);

		vh.item.setCircularIconUrl(datalist.get(position).IconUrl, R.mipmap.user_default_icon);
		return convertView;
	}

	private void changeNameStrColor(CommonItemView item, String fromStr, String key) {
		if (!TextUtils.isEmpty(key)) {
			// Both strings are upper-cased so the match ignores case. Name "Alice Wang" with key
			// "wang" gives index 6 and end 10, so characters 6 to 9 are coloured.
			int index = fromStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
			int end = index + key.length();
			// The index comes from the upper-cased copy, so this check keeps the span inside
			// fromStr's own length. If there is no match, plain text is set instead.
			if (index != -1 && index < fromStr.length() && end <= fromStr.length()) {
				SpannableStringBuilder style = new SpannableStringBuilder(fromStr);
				ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
				// SPAN_EXCLUSIVE_INCLUSIVE lets the colour grow over text inserted right after the
				// match, but not over text inserted right before it.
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
