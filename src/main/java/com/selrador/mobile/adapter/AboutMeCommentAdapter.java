/*
 * Builds rows for a list of comments related to the current user. It keeps one fully bound view
 * per position in cacheView instead of recycling convertView. A row is inflated, filled and given
 * its click handlers the first time its position is shown, and later calls return the cached view
 * untouched. notifyDataSetChanged empties that cache, so changes made through setComments,
 * setItems or setType reach the screen only after it runs. Tapping a row opens a two-entry menu
 * that views the source document or replies; replying, like the reply strip shown when type is 1,
 * goes through replyTo, which starts the publish screen for a result on the fragment.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.activity.target.TargetPlanDetailActivity;
import com.selrador.mobile.bean.others.CommentForAboutMe;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 与我相关(评论)
 */
public class AboutMeCommentAdapter extends SpdBaseAdapter {
	private Activity context;
	private List<CommentForAboutMe> comments;
	/**
	 * Maps a position to its bound row view; filled in getView and emptied only by
	 * notifyDataSetChanged.
	 */
	private HashMap<Integer, View> cacheView;
	private Resources res;
	private Fragment fragment;
	/**
	 * Selects the row style: 3 shows a praise line built from ReplyUserName, 1 shows the reply
	 * strip, and any other value shows neither.
	 */
	private int type;

	public AboutMeCommentAdapter(Activity context,
			List<CommentForAboutMe> comments, Fragment fragment) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommentForAboutMe comment = comments.get(position);

		// A cached view is returned as is, so none of the binding below runs again for that
		// position until the cache is cleared.
		View item = cacheView.get(position);
		if (item == null) {
			Holder holder;
			if (item == null) {
				holder = new Holder();
				item = LayoutInflater.from(context).inflate(R.layout.comment_item_for_about_me, null);
				holder.avatar = (ImageView) item.findViewById(R.id.avatar);
				holder.name = (SpdTextView) item.findViewById(R.id.name);
				holder.comment_content = (SpdTextView) item.findViewById(R.id.comment_content);
				holder.send_time = (SpdTextView) item.findViewById(R.id.send_time);
				holder.ll_reply = (LinearLayout) item.findViewById(R.id.ll_reply);
				holder.rl_reply = (RelativeLayout) item.findViewById(R.id.rl_reply);
				item.setTag(holder);
			} else {
				holder = (Holder) item.getTag();
			}

			// An empty or null body hides the content line instead of showing blank text.
			if (!TextUtils.isEmpty(comment.BaseContent)) {
			holder.comment_content.setText(comment.BaseContent);
		} else {
			holder.comment_content.setVisibility(View.GONE);
		}

		ViewTool.setText(holder.send_time, comment.ReplyDate);
		// The time line ends up as the reply date followed by the come_from label and the device
		// name.
		holder.send_time.append(context.getResources().getString(R.string.come_from) + comment.DeviceName);
		// Outside the praise style, the name comes from the local database by the replier's user
		// sign, not from ReplyUserName.
		String userName = DbUtils.queryT_OUSI_GetNameByUserSign(comment.ReplyUser);

		if (type == 3) {
			holder.name.setText(comment.ReplyUserName + " : 赞了我");
		} else {
			ViewTool.signActUser(holder.name, userName + " : "+ comment.Contents);
		}
		holder.avatar.setImageResource(R.drawable.default_avatar);
		UserImage.setUserImage(holder.avatar, comment.ReplyUser);
		cacheView.put(position, item);

		if(type == 1) {
			holder.ll_reply.setVisibility(View.VISIBLE);
			holder.rl_reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					replyTo(comment);
				}
			});
		} else {
			holder.ll_reply.setVisibility(View.GONE);
		}
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String[] items = new String[] {
							res.getString(R.string.check_out_order),
							res.getString(R.string.comment_back_content) };
					MyDialog.showMenu(context, res
							.getString(R.string.please_select), items,
							new MyDialog.MenuItemClickListener() {
								@Override
								public void confirm(int position) {
									// Negative choices are ignored; entry 0 views the source
									// document and entry 1 replies.
									if (position >= 0) {
										switch (position) {
										case 0:
											// BaseType 20 opens the target task detail with
											// BaseEntry as the task code; any other type goes through
											// the generic order viewer.
											if (comment.BaseType != 20) {
												UtilTool.checkOutOrder(context, comment.BaseEntry, comment.BaseType);
											} else {
												Bundle bundle = new Bundle();
												bundle.putString(TargetPlanDetailActivity.BUNDLE_TASK_CODE, String.valueOf(comment.BaseEntry));
												UtilTool.startActivity(context,
																TargetPlanDetailActivity.class,
																bundle);
											}
											break;
										case 1:
											replyTo(comment);
											break;
										}
									}
								}
							});
				}
			});
		}

		return item;
	}

	/**
	 * Opens the publish screen in reply mode (EDIT_TYPE 1) with the source entry and type plus the
	 * comment's reply code and user. It is started from the fragment with request code 1, so the
	 * result goes to that fragment, and the slide-up transition is applied on the activity.
	 */
	private void replyTo(CommentForAboutMe comment){
		Intent intent = new Intent(context, NewsFeedPublish.class);
		intent.putExtra("docEntry", comment.BaseEntry);
		intent.putExtra("orderType", comment.BaseType);
		intent.putExtra("EDIT_TYPE", 1);
		intent.putExtra("ReplyCode", comment.ReplyCode);
		intent.putExtra("ReplyUser", comment.ReplyUser);
		fragment.startActivityForResult(intent, 1);
		context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	public void setItems(List<CommentForAboutMe> list) {
		comments = list;
	}

	public void setType(int type){
		this.type = type;
	}

	/**
	 * Clearing the cache first forces every row to be rebuilt from the current list and type on
	 * the next layout.
	 */
	@Override
	public void notifyDataSetChanged() {
		cacheView.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * Holds a row's child views; set as the view's tag when the row is inflated.
	 */
	class Holder {
		ImageView avatar;
		SpdTextView send_time;
		SpdTextView name;
		SpdTextView comment_content;
		LinearLayout ll_reply;
		RelativeLayout rl_reply;
	}
}
