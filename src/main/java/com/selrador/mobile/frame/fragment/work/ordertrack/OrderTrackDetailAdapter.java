/*
 * Turns a list of order process steps into rows. Each row shows the leader's avatar, name,
 * deadline, step name and remark, a finished or unfinished icon, a report or remind button, and a
 * nested comment list. getView recycles rows through a ViewHolder kept as the view's tag. The
 * holder binds its views once and owns a comment list with its nested adapter, and bindCommentData
 * draws each comment. One OnClickListener, set before rows are created, receives clicks from row
 * and comment views, which carry their index under R.id.position.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.OAAttachmentImgAdapter;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.VoiceView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.frame.widget.ninegridview.NineGridlayout;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackDetailAdapter extends ArrayAdapter<OrderTrackBean.Processes> {
    /**
     * Used for inflation, avatar loading, drawables and starting screens from comment taps.
     */
    private Context context;
    /**
     * Must be set through setListener before the first getView: it is attached only when a row is
     * inflated and captured by that row's holder, so rows made earlier keep none.
     */
    private View.OnClickListener listener;

    public OrderTrackDetailAdapter(Context context, List<OrderTrackBean.Processes> sendUserBeen) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, sendUserBeen);
        this.context = context;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View convertViewTmp = convertView;
        // A recycled row already has its holder as tag and its click listeners attached, so only
        // the data below is rebound.
        if (convertViewTmp != null) {
            holder = (ViewHolder) convertViewTmp.getTag();
        } else {
            convertViewTmp = LayoutInflater.from(context).inflate(R.layout.item_order_track_detail, parent, false);
            holder = new ViewHolder(context, convertViewTmp, listener);
            convertViewTmp.setTag(holder);

            // With a null listener these views get no click handling.
            if (listener != null) {
                holder.layoutComment.setOnClickListener(listener);
                holder.layoutReport.setOnClickListener(listener);
                holder.imgHead.setOnClickListener(listener);
            }
        }
        OrderTrackBean.Processes process = getItem(position);
        if (process != null) {
            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, 0, process.LeaderUserSign);
            holder.txtName.setText(process.LeaderName);
            holder.txtTime.setText(String.format("要求完成时间：%s", DateFormatUtils.getYearTimeNow(process.FinishDate)));

            holder.txtProcess.setText(process.ProcessName);
            holder.txtRemark.setText(process.Remark);

            // Report takes precedence, so a step allowing both shows only the report button. The
            // R.id.status tag (1 for report, 2 for remind) lets the shared listener tell the two
            // actions apart.
            if (process.IsAllowReport == 1) {
                setIconDrawableLeft(context, holder.txtTips, R.mipmap.icon_report, "汇报");
                holder.layoutReport.setVisibility(View.VISIBLE);
                holder.layoutReport.setTag(R.id.status, 1);
            } else if (process.IsAllowRemind == 1) {
                setIconDrawableLeft(context, holder.txtTips, R.mipmap.icon_remind_bg, "提醒");
                holder.layoutReport.setVisibility(View.VISIBLE);
                holder.layoutReport.setTag(R.id.status, 2);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                holder.layoutReport.setVisibility(View.INVISIBLE);
            }
            // Shows the comment count when there is at least one, for example "3" for three
            // comments, otherwise a fixed label.
            if (process.Comments != null && process.Comments.size() > 0) {
                holder.txtCommentNumber.setText(process.Comments.size() + "");
            } else {
                holder.txtCommentNumber.setText("评论");
            }
            // ProcessStatus 1 selects the finished icon; any other value, including 0, selects the
            // unfinished one.
            holder.vStatus.setBackgroundResource(process.ProcessStatus == 1 ? R.mipmap.icon_order_finish : R.mipmap.icon_order_unfinish);

            // Tags are rewritten on every bind because a recycled row may have shown another
            // position.
            holder.layoutComment.setTag(R.id.position, position);
            holder.layoutReport.setTag(R.id.position, position);
            holder.imgHead.setTag(R.id.position, position);
            holder.commentList.setTag(R.id.position, position);
            // Refilled in place rather than replaced, keeping the list instance init handed to the
            // comment adapter; updateUI then redraws the nested list.
            holder.commentDatas.clear();
            if (process.Comments != null && process.Comments.size() > 0) {
                holder.commentDatas.addAll(process.Comments);
            }
            holder.commentList.updateUI();
        }

        return convertViewTmp;
    }

    /**
     * Made once per inflated row. It binds the fields, keeps the click listener for comment views
     * and builds the nested comment adapter in init.
     */
    static class ViewHolder {
        @Bind(R.id.item_order_track_detail_head)
        ImageView imgHead;
        @Bind(R.id.item_order_track_detail_name)
        TextView txtName;
        @Bind(R.id.item_order_track_detail_time)
        TextView txtTime;
        @Bind(R.id.item_order_track_detail_status)
        View vStatus;
        @Bind(R.id.item_order_track_detail_process)
        TextView txtProcess;
        @Bind(R.id.item_order_track_detail_remark)
        TextView txtRemark;
        @Bind(R.id.item_order_track_detail_comment_list)
        NestFullListView commentList;
        @Bind(R.id.item_order_track_detail_comment)
        RelativeLayout layoutComment;
        @Bind(R.id.item_order_track_detail_number)
        TextView txtCommentNumber;
        @Bind(R.id.item_order_track_detail_report)
        FrameLayout layoutReport;
        @Bind(R.id.item_order_track_detail_tips)
        TextView txtTips;
        private Context context;
        private View.OnClickListener clickListener;

        /**
         * Must stay the same instance for the holder's life, since getView clears and refills it.
         */
        public List<OACommentBean> commentDatas;

        ViewHolder(Context context, View view, View.OnClickListener onClickListener) {
            this.context = context;
            this.clickListener = onClickListener;
            // Binding must come first because init uses commentList.
            ButterKnife.bind(this, view);

            init();
        }

        private void init() {
            commentDatas = new ArrayList<OACommentBean>();
            // Each comment item is drawn by bindCommentData with its index and bean.
            commentList.setAdapter(new NestFullListViewAdapter<OACommentBean>(R.layout.fragment_work_oa_details_item_comment_item, commentDatas) {
                @Override
                public void onBind(int pos, OACommentBean oaCommentBean, NestFullViewHolder holder) {

                    bindCommentData(pos, oaCommentBean, holder);
                }
            });
        }

        /**
         * Rebinds every part of one comment item: avatar, name, time and device, delete and reply
         * buttons, reply target, text and attachments. pos is the comment's index within this row,
         * not the row position, and is stored on the clickable views for the shared listener.
         */
        private void bindCommentData(int pos, final OACommentBean bean, NestFullViewHolder holder) {
            if (bean != null) {
                ImageView headView = (ImageView) holder.getView(R.id.work_oa_circle_image_head);
                WorkOAAvatarHelp.getHelp().showAvatar(context, headView, 0, bean.UserSign);
                headView.setTag(R.id.position, pos);
                headView.setOnClickListener(clickListener);

                holder.setText(R.id.work_oa_circle_name, bean.UserName);
                holder.setText(R.id.work_oa_circle_content_time, String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(bean.CreateDate), bean.DeviceName));

                TextView delete = (TextView) holder.getView(R.id.work_oa_circle_delete);
                delete.setTag(R.id.position, pos);
                delete.setOnClickListener(clickListener);

                TextView txtComment = (TextView) holder.getView(R.id.work_oa_circle_comment);
                txtComment.setTag(R.id.position, pos);
                txtComment.setOnClickListener(clickListener);

                // Own comments never get the reply button, and the delete button shows only while
                // Status is 0 or less. Others' comments get only the reply button.
                if (bean.UserSign == UserConfig.getInstance().getUserSign()) {
                    if (bean.Status > 0) {
                        delete.setVisibility(View.GONE);
                        txtComment.setVisibility(View.GONE);
                    } else {
                        delete.setVisibility(View.VISIBLE);
                        txtComment.setVisibility(View.GONE);
                    }
                } else {
                    delete.setVisibility(View.GONE);
                    txtComment.setVisibility(View.VISIBLE);
                }

                TextView txtBaseName = (TextView) holder.getView(R.id.work_oa_circle_base_name);
                // A nonzero BaseUserSign marks a reply; the prefix names the user replied to, and
                // tapping it opens their profile.
                if (bean.BaseUserSign != 0) {
                    SpannableString spannableString = new SpannableString("回复" + bean.BaseUserName + ":");
                    // The span runs from index 2, just after the two-character prefix, to the end.
                    // For a name "Ann" the text has 2+3+1=6 characters, so indices 2 to 6 cover
                    // the name and the colon.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            OABaseInfoFragment.BaseInfoModel infoModel = new OABaseInfoFragment.BaseInfoModel();
                            infoModel.title = "个人信息";
                            infoModel.style = 0;
                            infoModel.id = bean.BaseUserSign + "";
                            infoModel.value = bean.BaseUserName;
                            StartUtils.GoUserInfoActivity(context, infoModel);
                        }

                        public void updateDrawState(TextPaint ds) {// 重写此方法可以改变点击后的状态
                            ds.setColor(Color.parseColor("#507daf"));  //设置颜色
                            ds.setUnderlineText(false);    //设置是否有下划线
                        }
                    }, 2, bean.BaseUserName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtBaseName.setText(spannableString);
                    // The ClickableSpan receives taps only when the TextView has a link movement
                    // method.
                    txtBaseName.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                    txtBaseName.setVisibility(View.VISIBLE);
                } else {
                    txtBaseName.setVisibility(View.GONE);
                }

                TextView content = (TextView) holder.getView(R.id.work_oa_circle_content);
                content.setText("");

                ReplyCommonUtils.spannableEmoticonFilter(content, bean.At, bean.Content, false);
                // Status > 0 makes the text bold, the same condition that hides the delete button
                // on one's own comments.
                content.setTypeface(content.getTypeface(), bean.Status > 0 ? Typeface.BOLD : Typeface.NORMAL);
                // Hidden when Content is empty, even if At is set.
                content.setVisibility(TextUtils.isEmpty(bean.Content) ? View.GONE : View.VISIBLE);

                TextView txtLocation = (TextView) holder.getView(R.id.work_oa_circle_location);
                // Location, voice and pictures start hidden on every bind and are shown only by a
                // matching attachment, so a comment without one shows none of them.
                txtLocation.setVisibility(View.GONE);

                VoiceView voiceView = (VoiceView) holder.getView(R.id.work_oa_circle_voice);
                voiceView.setVisibility(View.GONE);

                NineGridlayout listPics = (NineGridlayout) holder.getView(R.id.work_oa_circle_pics);
                listPics.setVisibility(View.GONE);
                final ArrayList<OAAttachmentBean> imgsData = new ArrayList<>();
                if (bean.Files != null) {
                    for (final OAAttachmentBean attachments : bean.Files) {
                        // MediaType 1 collects images, 2 loads a voice clip and 5 shows a
                        // location; other types are ignored. With several voice or location
                        // attachments, the last one processed stays shown.
                        switch (attachments.MediaType) {
                            case 1:
                                imgsData.add(attachments);
                                break;
                            case 2:
                                voiceView.load(attachments.DownLoadLink, attachments.PlayTime);
                                voiceView.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                txtLocation.setText(attachments.Content);
                                txtLocation.setVisibility(View.VISIBLE);

                                // attachments is final so this listener opens the map for this
                                // entry's coordinates and text.
                                txtLocation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StartUtils.GoShowLocation(context, "位置信息", new GuideBean(attachments.Lat, attachments.Lng, attachments.Content));
                                    }
                                });
                                break;

                            default:
                                break;
                        }
                    }
                    // The grid gets a new adapter only when images exist. A tap passes its index
                    // into imgsData to the image viewer, along with both string lists built from
                    // imgsData.
                    if (imgsData.size() >0) {
                        OAAttachmentImgAdapter adapter = new OAAttachmentImgAdapter(context, imgsData);
                        listPics.setAdapter(adapter);
                        listPics.setVisibility(View.VISIBLE);
                        listPics.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                            @Override
                            public void onItemClick(View v, int position) {
                                StartUtils.GoImageActivity(context, BeanToBean.AttentImg_To_String(imgsData), BeanToBean.AttentImg_To_DefaultString(imgsData), position);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * setBounds is needed because setCompoundDrawables draws with the drawable's own bounds, which
     * would otherwise give the icon no size; the icon goes left of the text.
     */
    private void setIconDrawableLeft(Context context, TextView textView, int resource, String text) {
        Drawable drawable = context.getResources().getDrawable(resource);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(text);
    }

}
