/*
 * Shows chat-message search results as list rows with avatar, sender name, time and message text.
 * updateListView swaps in a new result list and refreshes, and getView reuses row views through a
 * tagged holder.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.utils.UserImage;

import java.util.ArrayList;
import java.util.List;

	/**
	 * 聊天搜索结果的adapter
	 */
	public class ChatSearchAdapter extends SpdBaseAdapter {
		
		/**
		 * The list is kept by reference, not copied, so later changes to it appear after the next
		 * refresh.
		 */
		public ChatSearchAdapter(Context context,List<T_OP2P> msgSearchLists) {
			mContext = context;
			this.msgSearchLists = msgSearchLists;
		}
	
		Context mContext;
		
		List<T_OP2P> msgSearchLists;
	
		@Override
		public int getCount() {
			return msgSearchLists == null ? 0 : msgSearchLists.size();
		}
	
		@Override
		public Object getItem(int position) {
			return msgSearchLists.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Replaces the results and redraws; a null list becomes an empty one so the row count is
		 * 0.
		 */
		public void updateListView(List<T_OP2P> list) {
			if (list == null) {
				msgSearchLists = new ArrayList<T_OP2P>();
			} else {
				msgSearchLists = list;
			}
			
			notifyDataSetChanged();
		}
		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reads the entry for this row before the view is built or reused.
			T_OP2P oi = msgSearchLists.get(position);
			ViewHolder holder;
			// The layout is inflated and its child views looked up once per new row; recycled rows
			// get them back from the tag.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext,R.layout.activity_chat_item_search, null);
				holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
				holder.msgName = (SpdTextView) convertView.findViewById(R.id.msgName);
				holder.timeText = (SpdTextView) convertView.findViewById(R.id.timeText);
				holder.userNameAndContentText = (SpdTextView) convertView.findViewById(R.id.userNameAndContentText);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Loads the avatar for the sender's user sign into the icon view.
			UserImage.getUserImage(holder.imageViewIcon, oi.UserSign);
			holder.msgName.setText(oi.UserName);
			holder.timeText.setText(oi.CreateDate);
			holder.userNameAndContentText.setText(oi.Msg);
			return convertView;
		}

		private class ViewHolder {
			  ImageView imageViewIcon; //照片
			  SpdTextView msgName; //名字
			  SpdTextView timeText;//时间
			  SpdTextView userNameAndContentText;//内容
		}
	
	}
