/*
 * Shows comments that involve the current user, each with avatar, name line, content and a
 * time-and-device line, and opens a two-item menu when a row is tapped. Built rows are cached by
 * position and reused as they are until notifyDataSetChanged clears the cache. The menu either
 * opens the related order or starts a reply screen whose result comes back to the given fragment.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.bean.CommentForAboutMe;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.HashMap;
import java.util.List;

/**
 *	评论适配器 
 *
 */

public class CommentAdapterForAboutMe extends SpdBaseAdapter {
	
	private Activity context;
	private List<CommentForAboutMe> comments;
	/**
	 * Finished row views by position; once a position is here getView returns it unchanged,
	 * ignoring convertView.
	 */
	private HashMap<Integer, View> cacheView;
	private Resources res;
	Fragment fragment;
	
	/**
	 * The fragment is needed because replies are started from it, so results return to that
	 * fragment.
	 */
	public CommentAdapterForAboutMe(Activity context, List<CommentForAboutMe> comments, Fragment fragment) {
		this.context = context;
		res = context.getResources();
		this.comments = comments;
		this.fragment = fragment;
		cacheView = new HashMap<Integer, View>();
	}
	
	public List<CommentForAboutMe> getComments() {
		return comments;
	}

	public void setComments(List<CommentForAboutMe> comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read first, since both the row content and the click handler need it.
		final CommentForAboutMe comment = comments.get(position);
		// A cached view for this position wins over the recycled one, so a row's content and
		// listener are set only once per cache lifetime.
		convertView = cacheView.get(position);
		if(convertView == null){
			final Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_for_about_me, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.comment_content = (SpdTextView) convertView.findViewById(R.id.comment_content);
				holder.send_time = (SpdTextView) convertView.findViewById(R.id.send_time);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			//设置评论内容
			if(!TextUtils.isEmpty(comment.BaseContent)){
				// Empty content hides the content view rather than showing a blank line.
				holder.comment_content.setText(comment.BaseContent);
			}else{
				holder.comment_content.setVisibility(View.GONE);
			}
			
			ViewTool.setText(holder.send_time, comment.ReplyDate);
			// Appends the localized from-prefix and the device name after the reply date.
			holder.send_time.append(context.getResources().getString(R.string.come_from) + comment.DeviceName);
			
			// The display name is looked up from the replying user's sign, not taken from the
			// comment.
			String userName = CommonQuery.queryNameByUserSign(comment.ReplyUser);
			// Type 3 shows the reply user's name with a fixed phrase instead of the comment
			// contents.
			if(type == 3){
				holder.name.setText(comment.ReplyUserName + " : " + "赞了我");
			}else{
				//设置评论哪个人
				ViewTool.signActUser(holder.name, userName + " : " + comment.Contents);
			}
			holder.avatar.setImageResource(R.drawable.default_avatar);
			UserImage.getUserImage(holder.avatar, comment.ReplyUser);
			
			// Caching happens before the listener is attached, but both act on the same view
			// object.
			cacheView.put(position, convertView);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String[] items = new String[]{res.getString(R.string.check_out_order), res.getString(R.string.comment_back_content)};
					MyDialog.showMenu(context, res.getString(R.string.please_select), items, new MyDialog.MenuItemClickListener() {

						@Override
						public void confirm(int idx) {
							// Negative indexes do nothing; 0 opens the order, 1 starts a reply.
							if(idx >= 0){
								if(idx == 0){
									UtilTool.checkOutOrder(context, comment.BaseEntry, comment.BaseType);
								}else if(idx == 1){
									//回复
									Intent intent = new Intent(context, NewsFeedPublish.class);
									// The reply screen gets the order, its type, edit mode 1 and
									// the comment being replied to.
									intent.putExtra("docEntry", comment.BaseEntry);
									intent.putExtra("orderType", comment.BaseType);
									intent.putExtra("EDIT_TYPE", 1);
									intent.putExtra("ReplyCode", comment.ReplyCode);
									intent.putExtra("ReplyUser", comment.ReplyUser);
									// Request code 1 delivers the result to the fragment; the
									// transition animation is set right after the start.
									fragment.startActivityForResult(intent, 1);
									context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
								}
							}
						}
						
					});
				}
			});
		}
		return convertView;
	}
	
	class Holder {
		ImageView avatar;
		SpdTextView name;
		SpdTextView comment_content;
		SpdTextView send_time;
	}

	/**
	 * Same as setComments: the cache is not cleared, so call notifyDataSetChanged afterwards or
	 * old rows stay.
	 */
	public void setItems(List<CommentForAboutMe> list){
		this.comments = list;
	}
	
	/**
	 * Set before rows are built, because the value is read only when a row is first created.
	 */
	private int type;
	public void setType(int type){
		this.type = type;
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first forces every row to be built again from the current comments and type.
		cacheView.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
	
}
