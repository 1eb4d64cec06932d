/*
 * Lists the entries of one TargetProgressBean's ReportDetail: plain comments, optionally shown as
 * a reply to another user, and progress reports that give the date, the amount done and its unit.
 * setData swaps the bean and refreshes the list. getView picks the row form from each item's Code
 * and the label from the bean's CalcType. Tapping a name passes that user's sign to
 * UtilTool.openCommonInformation.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.bean.target.TargetReportItem;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

public class CommentatorListAdapter extends BaseAdapter {
	private Context mContext;
	private TargetProgressBean strList;

	public CommentatorListAdapter(Context context, TargetProgressBean list) {
		mContext = context;
		this.strList = list;
	}

	/**
	 * A null bean makes getCount return 0 but skips the refresh, so rows already drawn stay until
	 * the list next redraws.
	 */
	public void setData(TargetProgressBean list) {
		this.strList = list;
		if (list != null) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return strList != null ? strList.ReportDetail.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return strList.ReportDetail.get(position);
	}

	/**
	 * Returns the adapter's own list object rather than a copy, so changes made to it show after a
	 * refresh.
	 */
	public List<TargetReportItem> getCommentatorData(){
		return strList.ReportDetail;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are bound straight from ReportDetail, the same list that getItem reads.
		final TargetReportItem item = strList.ReportDetail.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commentator, null);
			viewHolder.mCommentatorName = ((TextView) convertView.findViewById(R.id.commentator_name));
			viewHolder.mCommentContent =  ((TextView) convertView.findViewById(R.id.comment_content));
			viewHolder.dateTime_Commentator =  ((TextView) convertView.findViewById(R.id.dateTime_Commentator));
			viewHolder.commentator_name_reply = (TextView) convertView .findViewById(R.id.commentator_name_reply);
			viewHolder.commenttator_reply_me = (TextView) convertView.findViewById(R.id.comment_reply_me);
			viewHolder.imageViewIcon =  ((ImageView) convertView.findViewById(R.id.imageViewIcon));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// CalcType 1, 2 and 3 choose the quantity, progress and amount labels; any other value
		// keeps the quantity label set here.
		String mCalcType = "数量";
		switch (strList.CalcType) {
		case 1:
			mCalcType = "数量";
			break;
		case 2:
			mCalcType = "进度";
			break;
		case 3:
			mCalcType = "金额";
			break;
		default:
			break;
		}
		// The typeface and the two reply views are reset on every bind, because a recycled row may
		// still be bold or still showing an earlier reply.
		viewHolder.mCommentContent.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
        viewHolder.commentator_name_reply.setVisibility(View.GONE);
        viewHolder.commenttator_reply_me.setVisibility(View.GONE);
	
        // Both listeners capture this row's item, so each bind replaces them to point at the
        // current users.
        viewHolder.mCommentatorName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UtilTool.openCommonInformation(mContext,1,item.UserSign,null,null);
			}
		});
        viewHolder.commentator_name_reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UtilTool.openCommonInformation(mContext,1,item.BaseUserSign,null,null);
			}
		});
		// Code 0 marks a comment; any other Code marks a progress report.
		if (item.Code == 0) {
			// A non-zero BaseUserSign means the comment answers another user, shown as the name,
			// the reply label, then that user's name and a colon.
			if (item.BaseUserSign!=0) {
                viewHolder.commentator_name_reply.setVisibility(View.VISIBLE);
                viewHolder.commenttator_reply_me.setVisibility(View.VISIBLE);

				viewHolder.mCommentatorName.setText(item.UserName);
                viewHolder.commenttator_reply_me.setText("回复 ");
                viewHolder.commentator_name_reply.setText(item.BaseUserName + "：");

			} else {
                viewHolder.mCommentatorName.setText(item.UserName);

			}
			SpannableString contentSpan = ImParseExpressionUtil.getEmojiSpan(mContext, item.Remark);
			ViewTool.appendAtUser(viewHolder.mCommentContent, item.Remark, contentSpan);
		} else {
			// Reports are bold and built as date, completion label, amount and unit, with the
			// remark on its own line when present. Example: CalcType 1, UnitQty 5, UnitName pcs
			// and Remark ok give the date, then 完成数量 5pcs, with ok on the next line.
			viewHolder.mCommentContent.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
			if (!TextUtils.isEmpty(item.Remark)) {
                viewHolder.mCommentatorName.setText(item.UserName);
                viewHolder.mCommentContent.setText(DateFormatUtil.UTCtimeTranslateNoneMin(item.ReportDate) + " 完成" + mCalcType + " "+ item.UnitQty + item.UnitName + "\n" + item.Remark);
			} else {
                viewHolder.mCommentatorName.setText(item.UserName);
                viewHolder.mCommentContent.setText(DateFormatUtil.UTCtimeTranslateNoneMin(item.ReportDate) + " 完成" + mCalcType + " "+ item.UnitQty + item.UnitName);
			}
		}
		// The creation time and the avatar apply to both row forms.
		ViewTool.setText(viewHolder.dateTime_Commentator, item.CreateDate);
		UserImage.setUserImage(viewHolder.imageViewIcon,item.UserSign);
		return convertView;
	}

	public class ViewHolder {
		TextView mCommentatorName;
		TextView mCommentContent;
		TextView commentator_name_reply;
		TextView commenttator_reply_me;
		TextView dateTime_Commentator;
		ImageView imageViewIcon;
	}
}
