/*
 * Draws a list of comment beans as rows of the comment item layout, reusing each row's ViewHolder
 * through the view tag. getView fills in the avatar, name, relative time and device. It shows
 * either a delete or a reply action, depending on whether the comment belongs to the current user,
 * and puts a clickable reply target in front when the comment answers someone. It then shows the
 * location, voice and image attachments from the bean's files. One listener from
 * setOnClickListener is shared by the reply, delete and avatar views, which carry their row
 * position under R.id.position, and a long press on the text offers to copy it.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.VoiceView;
import com.selrador.mobile.frame.widget.ninegridview.NineGridlayout;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

public class CommentAdapter extends ArrayAdapter<OACommentBean> {
    private Context context;
    private List<OACommentBean> oaPraiseBeans;
    private View.OnClickListener onClickListener;
    /**
     * Company passed to the avatar helper and to the user-info screen. It starts as the logged-in
     * company config's id and setCompanyID can replace it, but only rows bound afterwards use the
     * new value.
     */
    private int companyID;

    public CommentAdapter(Context context, List<OACommentBean> oaPraiseBeans) {
        super(context, 0, oaPraiseBeans);
        this.context = context;
        this.oaPraiseBeans = oaPraiseBeans;
        companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
    }

    /**
     * Affects only rows inflated after the call, because getView attaches the listener only when
     * it creates a new row, so set it before the list is first shown.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    static class ViewHolder {
        @Bind(R.id.work_oa_circle_image_head)
        ImageView imgHead;
        @Bind(R.id.work_oa_circle_name)
        TextView txtName;
        @Bind(R.id.work_oa_circle_comment)
        TextView txtComment;
        @Bind(R.id.work_oa_circle_delete)
        TextView txtDelete;
        @Bind(R.id.work_oa_circle_content)
        EmoticonsEditText txtContent;
        @Bind(R.id.work_oa_circle_content_time)
        TextView txtTime;
        @Bind(R.id.work_oa_circle_location)
        TextView txtLocation;
        @Bind(R.id.work_oa_circle_voice)
        VoiceView voiceView;
        @Bind(R.id.work_oa_circle_pics)
        NineGridlayout listPics;
        /**
         * Image attachments of the bean bound right now. getView clears and refills this list on
         * each bind, and the image-click callback reads this same list, so a tap sees the images
         * of the bean the row currently shows.
         */
        public ArrayList<OAAttachmentBean> imgsData;

        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            imgsData = new ArrayList<>();
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the lookups and listener wiring
        // are skipped; a new row is inflated, bound and tagged.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_work_oa_details_item_comment_item, parent, false);
            holder = new ViewHolder(context, convertView);
            if (onClickListener != null) {
                holder.txtComment.setOnClickListener(onClickListener);
                holder.txtDelete.setOnClickListener(onClickListener);
                holder.imgHead.setOnClickListener(onClickListener);
            }
            convertView.setTag(holder);
        }
        final OACommentBean bean = getItem(position);
        if (bean != null) {
            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, companyID, bean.UserSign);
            // Stores the current position on the view under R.id.position. It is rewritten on
            // every bind because a recycled row shows a different item.
            holder.imgHead.setTag(R.id.position, position);
            holder.txtName.setText(bean.UserName);
            holder.txtTime.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(bean.CreateDate), bean.DeviceName));
            // On the user's own comment, delete shows only while Status is 0 or below and reply is
            // never offered; on someone else's comment, only reply shows. Each branch refreshes
            // the position tag of the action that can be visible there.
            if (bean.UserSign == UserConfig.getInstance().getUserSign()) {
                if (bean.Status > 0) {
                    holder.txtDelete.setVisibility(View.GONE);
                    holder.txtComment.setVisibility(View.GONE);
                } else {
                    holder.txtDelete.setVisibility(View.VISIBLE);
                    holder.txtComment.setVisibility(View.GONE);
                }
                holder.txtDelete.setTag(R.id.position, position);
            } else {
                holder.txtDelete.setVisibility(View.GONE);
                holder.txtComment.setVisibility(View.VISIBLE);
                holder.txtComment.setTag(R.id.position, position);
            }

            // A nonzero BaseUserSign marks a reply. The text is the two reply characters, then the
            // replied-to name, then a colon, and the span covers only the name, from index 2 to 2
            // plus its length. For a four-character name the span is [2, 6), and the colon at 6
            // stays plain. Otherwise the text is emptied so a recycled row drops an earlier
            // prefix.
            if (bean.BaseUserSign != 0) {
                String temp = "回复" + bean.BaseUserName + ":";
                SpannableString spannableString = new SpannableString(temp);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the user-info screen for the replied-to user, passing that user's
                        // sign as a string id and the adapter's current companyID.
                        OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
                        infoBean.title = "个人信息";
                        infoBean.style = 0;
                        infoBean.company = companyID;
                        infoBean.id = bean.BaseUserSign + "";
                        infoBean.value = bean.BaseUserName;
                        StartUtils.GoUserInfoActivity(context, infoBean);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the name in a fixed link colour without the default underline.
                        ds.setColor(Color.parseColor("#507daf"));
                        ds.setUnderlineText(false);
                    }
                }, 2, bean.BaseUserName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtContent.setText(spannableString);
            } else {
                holder.txtContent.setText("");
            }

            ReplyCommonUtils.spannableEmoticonFilter(holder.txtContent, bean.At, bean.Content, false);

            // A new listener replaces the previous bind's listener each time. It copies whatever
            // text is shown at the moment of the press and returns false, so the long press is not
            // marked as consumed.
            holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showTips(holder.txtContent.getText().toString());
                    return false;
                }
            });

            // Hides every attachment view and empties the image list before the files are scanned,
            // so a recycled row shows only this bean's attachments.
            holder.txtLocation.setVisibility(View.GONE);
            holder.voiceView.setVisibility(View.GONE);
            holder.listPics.setVisibility(View.GONE);
            holder.imgsData.clear();

            if (bean.Files != null) {
                for (final OAAttachmentBean attachments : bean.Files) {
                    // Media type 5 fills the location view, 2 the voice view and 1 the image grid;
                    // other types are ignored. With several location or voice files, the last one
                    // wins, since each overwrites the same view.
                    switch (attachments.MediaType) {
                        case 5:
                            holder.txtLocation.setText(attachments.Content);
                            holder.txtLocation.setVisibility(View.VISIBLE);
                            holder.txtLocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GuideBean guideBean = new GuideBean(attachments.Lat, attachments.Lng, attachments.Content);
                                    StartUtils.GoShowLocation(context, "位置信息", guideBean);
                                }
                            });
                            break;
                        case 2:
                            String voicePath;
                            // The voice source is the file's download link when there is one.
                            // Otherwise it is the content after a slash on a server base: the
                            // user's download server when Cid is 0, and the company's file server
                            // for any other Cid.
                            if (!TextUtils.isEmpty(attachments.DownLoadLink)) {
                                voicePath = attachments.DownLoadLink;
                            } else {
                                if (bean.Cid == 0) {
                                    voicePath = UserConfig.getInstance().getDownLoadServer() + "/" + attachments.Content;
                                } else {
                                    voicePath = UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + attachments.Content;
                                }
                            }
                            holder.voiceView.load(voicePath, attachments.PlayTime);
                            holder.voiceView.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            holder.listPics.setVisibility(View.VISIBLE);
                            holder.imgsData.add(attachments);
                            break;
                    }
                }

                // Builds a fresh image adapter on each bind from the collected images. A tap opens
                // the image viewer with both string lists derived from imgsData and the tapped
                // index.
                if (holder.imgsData.size() > 0) {
                    OAAttachmentImgAdapter adapter = new OAAttachmentImgAdapter(context, holder.imgsData);
                    holder.listPics.setAdapter(adapter);
                    holder.listPics.setVisibility(View.VISIBLE);
                    holder.listPics.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(View view, int position) {
                            StartUtils.GoImageActivity(context, BeanToBean.AttentImg_To_String(holder.imgsData),
                                    BeanToBean.AttentImg_To_DefaultString(holder.imgsData), position);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Asks for confirmation first. Only the positive button copies the given text through
     * CopyUtils, and a toast then confirms the copy.
     */
    private void showTips(String copyStr) {
        final String str = copyStr;
        new MaterialDialog.Builder(getContext())
                .content("复制文本内容？")
                .positiveText("复制")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CopyUtils.CopyContent(getContext(), str);
                        ToastUtils.showToast(getContext(), "复制成功");
                    }
                }).show();
    }

}
