/*
 * Shows target progress rows with an avatar, a date, a clickable author name and a body that
 * depends on Code. Code 0 is a comment: it is drawn in normal weight, with an optional clickable
 * "回复name:" prefix and an emoji-parsed remark. Any other Code is a progress report drawn in bold:
 * the report date, a label chosen by calcType, the quantity with its unit, then the remark on a
 * new line. The row layout and the body carry the position as a tag, so the shared onClickListener
 * can find the item.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.bean.target.TargetReportItem;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

public class TargetPrgCommAdapter extends ArrayAdapter<TargetReportItem> {

    private Context context;
    private List<TargetReportItem> shortComments;
    /**
     * calcType stays 0 when the two-argument constructor is used, and getCalcType then falls back
     * to "数量".
     */
    private int calcType;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private View.OnClickListener onClickListener;

    public TargetPrgCommAdapter(Context context, List<TargetReportItem> shortComments) {
        super(context, android.R.layout.simple_list_item_1, shortComments);
        this.context = context;
        this.shortComments = shortComments;
    }

    public TargetPrgCommAdapter(Context context, List<TargetReportItem> shortComments, int calcType) {
        this(context, shortComments);
        this.calcType = calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commentator2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final TargetReportItem data = getItem(position);
        if (data != null) {
            ViewTool.setText(holder.dateTime_Commentator, data.CreateDate);
            UserImage.setUserImage(holder.imageViewIcon, data.UserSign);
            holder.mCommentatorName.setText(data.UserName);
            // A new listener is made for each bind so that it captures this row's data, and a
            // recycled view opens the right user.
            holder.mCommentatorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilTool.openCommonInformation(context, 1, data.UserSign, null, null);
                }
            });
            // The body is cleared because the view may be recycled. On the Code 0 path the text is
            // only replaced when there is a reply target, and otherwise the remark is appended to
            // this empty text.
            holder.mCommentContent.setText("");
            // The shared click listener reads this comm_position tag to find the item.
            holder.rlayout.setTag(R.id.comm_position, position);
            holder.mCommentContent.setTag(R.id.comm_position, position);
            if (onClickListener != null) {
                holder.rlayout.setOnClickListener(onClickListener);
                holder.mCommentContent.setOnClickListener(onClickListener);
            }
            if (data.Code == 0) {
                // The typeface is reset because a recycled view may still be bold from a report
                // row.
                holder.mCommentContent.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                // The reply prefix is set first, and the remark is then appended after it.
                if (data.BaseUserSign != 0) {
                    holder.mCommentContent.setText(getSpannableString(data));
                }
                if (!TextUtils.isEmpty(data.Remark)) {
                    SpannableString contentSpan = ImParseExpressionUtil
                            .getEmojiSpan(context, data.Remark);
                    ViewTool.appendAtUser(holder.mCommentContent, data.Remark,
                            contentSpan);
                }

                holder.mCommentContent
                        .setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod
                                .getInstance());
            } else {
                // Example: calcType 2, UnitQty 50, UnitName "%" and Remark "ok" give "<date> 完成进度
                // 50%" followed by a new line and "ok".
                holder.mCommentContent.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                if (!TextUtils.isEmpty(data.Remark)) {
                    holder.mCommentContent.setText(
                            DateFormatUtil.UTCtimeTranslateNoneMin(data.ReportDate) + " 完成" + getCalcType() + " " + data.UnitQty + data.UnitName + "\n" + data.Remark);
                } else {
                    holder.mCommentContent.setText(
                            DateFormatUtil.UTCtimeTranslateNoneMin(data.ReportDate) + " 完成" + getCalcType() + " " + data.UnitQty + data.UnitName);
                }

            }
        }
        return convertView;

    }

    @NonNull
    private SpannableString getSpannableString(final TargetReportItem data) {
        StringBuilder spanStr = new StringBuilder();
        spanStr.append("回复" + data.BaseUserName + ":");
        SpannableString span = new SpannableString(spanStr);
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Uses the data captured when the row was bound, not a position tag.
                Bundle bundle = new Bundle();
                bundle.putInt("userSign", data.BaseUserSign);
                UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(
                        R.color.dynamic_bule_association));
                ds.setUnderlineText(false);
            }

        }, 2, data.BaseUserName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Returns "数量" for 1, "进度" for 2 and "金额" for 3. Any other value, 0 included, falls back to
     * "数量".
     */
    private String getCalcType() {
        String mCalcType = "数量";
        switch (calcType) {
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
        return mCalcType;
    }


    /**
     * Holds the five views looked up once for each inflated row.
     */
    public class ViewHolder {
        TextView mCommentatorName;
        TextView mCommentContent;
        TextView dateTime_Commentator;
        ImageView imageViewIcon;
        RelativeLayout rlayout;

        public ViewHolder(View convertView) {
            mCommentatorName = (TextView) convertView.findViewById(R.id.commentator_name);
            mCommentContent = (TextView) convertView.findViewById(R.id.target_prg_comm_content);
            dateTime_Commentator = (TextView) convertView.findViewById(R.id.dateTime_Commentator);
            imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            rlayout = (RelativeLayout) convertView.findViewById(R.id.target_prg_comm_layout);
        }
    }
}
