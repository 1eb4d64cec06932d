/*
 * Shows a list of short comments. Each row's text view holds a clickable commenter name, an
 * optional clickable "reply to" name, the emoji-parsed content, and a clickable attachment marker.
 * getCount caps the list at 10 rows unless the entity given to setOAMasterEntity has IsShowMore
 * set. getView stores the row position as a tag on the text view, so the shared user-name spans
 * can find their item when clicked. The attachment span ignores the position and opens the detail
 * screen of that one entity.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ShortCommen;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

public class ShortCommentAdapter2 extends ArrayAdapter<ShortCommen> {
	/**
	 * The list is kept here as well as inside ArrayAdapter so that getCount can cap it. getItem
	 * still reads from ArrayAdapter's own copy.
	 */
	private List<ShortCommen> shortComments;
	private boolean isShowMore;
	private Context context;

	public ShortCommentAdapter2(Context context, List<ShortCommen> shortComments) {
		super(context, android.R.layout.simple_list_item_1, shortComments);
		this.context = context;
		this.shortComments = shortComments;
		// The text is loaded once because getView uses its length to compute the span offsets of
		// the reply target.
		commentBack = context.getString(R.string.comment_back);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (shortComments == null) {
			count = 0;
		} else {
			// Example: with 25 comments and isShowMore false, 10 rows are shown; with isShowMore
			// true, all 25 are shown.
			if (!isShowMore && shortComments.size() > 10) {
				count = 10;
			} else {
				count = shortComments.size();
			}
		}
		return count;
	}

	private OAMasterEntity entity;

	public void setOAMasterEntity(OAMasterEntity entity) {
		this.entity = entity;
		// The entity must be non-null. The flag only changes the row count the next time the list
		// asks for it, because nothing here calls notifyDataSetChanged.
		this.isShowMore = entity.IsShowMore;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses the ViewHolder stored in its tag, which avoids repeating
		// findViewById.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_item2, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ShortCommen shortCommen = getItem(position);
		if (shortCommen != null) {
			if (shortCommen.Status > 0)
				holder.imgIcon.setVisibility(View.VISIBLE);
			else
				holder.imgIcon.setVisibility(View.INVISIBLE);

			// A recycled view still holds the previous row's spans, and everything below is
			// appended, so the text must be cleared first or rows would pile up.
			holder.txtContent.setText("");
			// baseUserSpan and userClickSpan read this tag from the clicked widget to find the
			// comment.
			holder.txtContent.setTag(R.id.adapter_oa_data_list, position);
			// The listener is attached only when one is set; a recycled row keeps whatever
			// listener it was given earlier.
			if (this.onClickListener != null) {
				holder.linearLayout.setTag(R.id.adapter_oa_data_list, position);
				holder.linearLayout.setOnClickListener(onClickListener);
				holder.txtContent.setOnClickListener(onClickListener);
			}
			// 处理扩展属性
			String voiceSpan = "";
			String picSpan = "";
			if (shortCommen.HasImage == 1) {
				picSpan = context.getString(R.string.pic_span);
			}
			if (shortCommen.HasVoice == 1) {
				voiceSpan = context.getString(R.string.voice_span);
			}

			// Example: UserName "Ann", reply text of length k and BaseUserName "Bo" give "Ann" +
			// reply text + "Bo" + "：". userClickSpan covers 0..3 and baseUserSpan covers
			// 3+k..3+k+2.
			StringBuilder spanStr = new StringBuilder();
			spanStr.append(shortCommen.UserName);
			if (!TextUtils.isEmpty(shortCommen.BaseUserName)) {
				spanStr.append(commentBack);
				spanStr.append(shortCommen.BaseUserName);
			}
			spanStr.append("：");
			SpannableString span = new SpannableString(spanStr);
			// UserName must be non-null, since its length sets the span end.
			span.setSpan(userClickSpan, 0, shortCommen.UserName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (!TextUtils.isEmpty(shortCommen.BaseUserName)) {
				span.setSpan(baseUserSpan, shortCommen.UserName.length()
						+ commentBack.length(), shortCommen.UserName.length()
						+ commentBack.length()
						+ shortCommen.BaseUserName.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.txtContent.append(span);
			String content_text = shortCommen.Content;
			// An empty Content adds nothing after the name prefix.
			if (!TextUtils.isEmpty(content_text)) {
				SpannableString contentSpan = ImParseExpressionUtil
						.getEmojiSpan(context, shortCommen.Content);
				ViewTool.appendAtUser(holder.txtContent, content_text,
						contentSpan);
			}

			// attStr always starts with a space, so the check below always passes. With no image
			// and no voice, the clickable attachment text is a single space.
			String attStr = " " + picSpan + voiceSpan;
			if (!TextUtils.isEmpty(attStr)) {
				SpannableString attSpan = new SpannableString(attStr);
				attSpan.setSpan(attClickSpan, 0, attStr.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.txtContent.append(attSpan);
			}
			// A link movement method is needed for the ClickableSpans to receive taps.
			holder.txtContent
					.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod
							.getInstance());
		}

		return convertView;
	}

	private String commentBack;

	/**
	 * Opens the profile of the user being replied to, and only when BaseUserSign is positive.
	 */
	ClickableSpan baseUserSpan = new ClickableSpan() {

		@Override
		public void onClick(View widget) {
			int position = (Integer) widget
					.getTag(R.id.adapter_oa_data_list);
			ShortCommen shortCommen = getItem(position);
			if (shortCommen.BaseUserSign > 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("userSign", shortCommen.BaseUserSign);
				UtilTool.startActivity(context,
						PersonalInformationDetailsActivity.class, bundle);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Drawn in the link color with no underline, the same as the other spans.
			ds.setColor(context.getResources().getColor(
					R.color.dynamic_bule_association));
			ds.setUnderlineText(false);
		}

	};
	/**
	 * Opens the detail activity of the current entity with request code 1. The context must be an
	 * Activity for the cast to work, and nothing happens until setOAMasterEntity has been called.
	 */
	ClickableSpan attClickSpan = new ClickableSpan() {

		@Override
		public void onClick(View widget) {
			if (entity != null) {
				Intent intent = new Intent(context,
						OAListItemDetailActivity.class);
				intent.putExtra("docEntry", entity.DocEntry);
				intent.putExtra("orderType", entity.OrderType);
				// The flow id is passed only for OrderType 2.
				if (entity.OrderType == 2) {
					intent.putExtra("flow_id", entity.FlowID);// 传流程id
				}
				((Activity) context).startActivityForResult(intent, 1);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(
					R.color.dynamic_bule_association));
			ds.setUnderlineText(false);

		}

	};

	/**
	 * Acts only when the clicked widget has the content_name id, which is the row text view. Even
	 * then it opens the profile only when UserSign is positive.
	 */
	ClickableSpan userClickSpan = new ClickableSpan() {

		@Override
		public void onClick(View widget) {
			int position = (Integer) widget
					.getTag(R.id.adapter_oa_data_list);
			ShortCommen shortCommen = getItem(position);
			switch (widget.getId()) {
			case R.id.content_name:
				if (shortCommen.UserSign > 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("userSign", shortCommen.UserSign);
					UtilTool.startActivity(context,
							PersonalInformationDetailsActivity.class, bundle);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(
					R.color.dynamic_bule_association));
			ds.setUnderlineText(false);
		}
	};

	/**
	 * Holds the three views looked up once for each inflated row.
	 */
	static class ViewHolder {
		ImageView imgIcon;
		SpdTextView txtContent;
		LinearLayout linearLayout;

		public ViewHolder(View convertView) {

			imgIcon = (ImageView) convertView.findViewById(R.id.rating_img);
			txtContent = (SpdTextView) convertView
					.findViewById(R.id.content_name);
			linearLayout = (LinearLayout) convertView
					.findViewById(R.id.comm_item_ll);

		}
	}

	/**
	 * The same listener serves both the row layout and the text view; both carry the position tag.
	 */
	private View.OnClickListener onClickListener;

	public void setOnClick(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
