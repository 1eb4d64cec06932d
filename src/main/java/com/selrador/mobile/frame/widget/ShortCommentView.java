/*
 * Renders short comments as rows of a NestFullListView. Each row shows a marker, clickable author
 * names, the comment text and tags for attachments. init inflates the layout, binds layoutComment
 * and attaches an adapter backed by commentDatas. update refills that same list and then either
 * refreshes the rows or hides the whole view. Each row is filled by bindCommentData, which builds
 * the name prefix with setSpannable so that tapping a name opens a user info screen for that user
 * and the current company id.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.OAShortCommentBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论view
 */

public class ShortCommentView extends LinearLayout {

    private Context context;
    private List<OAShortCommentBean> commentDatas;
    @Bind(R.id.view_comment_layout)
    NestFullListView layoutComment;
    private OnClickListener onClickListener;
    /**
     * The value is read when a name span is clicked, not when the span is built, so calling
     * setCompanyID after update still affects spans that already exist.
     */
    private int CompanyID;

    public ShortCommentView(Context context) {
        this(context, null);
    }

    public ShortCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_comment, this);
        // This has to come after the inflate, because binding looks for view_comment_layout among
        // the children just added.
        ButterKnife.bind(this);

        commentDatas = new ArrayList<>();
        layoutComment.setAdapter(new NestFullListViewAdapter<OAShortCommentBean>(R.layout.item_work_oa_comment, commentDatas) {
            @Override
            public void onBind(int position, OAShortCommentBean model, NestFullViewHolder holder) {
                bindCommentData(position, model, holder);
            }
        });
    }

    private void bindCommentData(int i, OAShortCommentBean model, NestFullViewHolder holder) {
        if (model != null) {
            TextViewFixTouchConsume txtContent = holder.getView(R.id.item_work_oa_comm_txt);
            RelativeLayout layout = holder.getView(R.id.item_work_oa_short_comm_layout);
            View view1 = holder.getView(R.id.item_work_oa_comm_start);
            // INVISIBLE keeps the marker's space, unlike GONE, so the rows stay aligned whether or
            // not Status is positive.
            if (model.Status > 0) {
                view1.setVisibility(VISIBLE);
            } else {
                view1.setVisibility(INVISIBLE);
            }
            SpannableString spannableString = null;
            // If UserName is empty, the prefix stays null and the setText below clears the text
            // before the content is applied.
            if (!TextUtils.isEmpty(model.UserName)) {
                if (model.BaseUserSign == 0) {
                    spannableString = new SpannableString(model.UserName + ":");
                    setSpannable(spannableString, 0, model.UserName.length(), model.UserSign, model.UserName);
                } else {
                    // The reply form puts two characters between the names, so the second name
                    // starts at UserName length + 2. For UserName "abc" and BaseUserName "de", the
                    // text "abc回复de:" gets spans over 0–3 and 5–7.
                    spannableString = new SpannableString(String.format("%s回复%s:", model.UserName, model.BaseUserName));
                    setSpannable(spannableString, 0, model.UserName.length(), model.UserSign, model.UserName);
                    setSpannable(spannableString, model.UserName.length() + 2, model.UserName.length() + 2 + model.BaseUserName.length(), model.BaseUserSign, model.BaseUserName);
                }
            }
            // The tags are added in a fixed order (video, voice, image, location) and all share
            // one link colour; if no flag is set, the string and its span are empty.
            String moreString = "";
            if (model.HasVideo == 1) {
                moreString += "[视频]";
            }
            if (model.HasVoice == 1) {
                moreString += "[语音]";
            }
            if (model.HasImage == 1) {
                moreString += "[图片]";
            }
            if (model.HasLoc == 1) {
                moreString += "[位置]";
            }
            SpannableString span = new SpannableString(moreString);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0, moreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtContent.setText(spannableString);
            ReplyCommonUtils.spannableEmoticonFilter(txtContent, model.At, model.Content + " ", false);
            // The tags are appended after the emoticon filter call, so they follow whatever text
            // that call leaves in the view.
            txtContent.append(span);

            layout.setTag(R.id.position, i);
            layout.setOnClickListener(onClickListener);
            // The name ClickableSpans need this to receive taps inside the TextView.
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }

    private void setSpannable(SpannableString spannableString, int start_position, int end_position,
                              final long UserSign, final String UserName) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
                infoBean.title = "个人信息";
                infoBean.style = 0;
                infoBean.company = CompanyID;
                infoBean.id = UserSign + "";
                infoBean.value = UserName;
                StartUtils.GoUserInfoActivity(context, infoBean);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#507daf"));
                ds.setUnderlineText(false);    // 去掉下划线
            }
        }, start_position, end_position, 33);
    }

    public void update(List<OAShortCommentBean> model) {
        // A null or empty argument leaves the list empty, and the view is set to GONE without
        // updateUI running.
        commentDatas.clear();
        if (model != null && model.size() > 0) {
            commentDatas.addAll(model);
        }
        if (commentDatas.size() > 0) {
            layoutComment.updateUI();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }
}
