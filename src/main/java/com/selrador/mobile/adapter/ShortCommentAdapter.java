/*
 * Renders OA comments as a single line of rich text. The line is built in this order: a clickable
 * commenter name, an optional reply target that is also clickable, the emoji-parsed content, and
 * finally a clickable attachment marker that opens the document's detail screen. The number of
 * rows comes from visiableCount and not from the list size. The owner must call setShortComments
 * before setVisiableCount, because setVisiableCount reads the list's size. Every link uses the
 * same colored, non-underlined style and depends on the custom movement method set at the end of
 * getView.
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
import android.widget.ImageView;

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

public class ShortCommentAdapter extends SpdBaseAdapter {

    private Context context;
    LayoutInflater inflate;

    private List<ShortCommen> shortComments;
    /**
     * The number of comments shown, which may be smaller than the list so that a longer thread can
     * appear collapsed.
     */
    private int visiableCount;
    OAMasterEntity entity;
    String commentBack;

    public ShortCommentAdapter(Context context, OAMasterEntity entity) {
        this.context = context;
        // Loaded once. Its length is used later to compute where the reply-target span starts and
        // ends.
        commentBack = context.getString(R.string.comment_back);
        inflate = LayoutInflater.from(context);
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return visiableCount;
    }

    public List<ShortCommen> getShortComments() {
        return shortComments;
    }

    public void setShortComments(List<ShortCommen> shortComments) {
        this.shortComments = shortComments;
    }

    public int getVisiableCount() {
        return visiableCount;
    }

    /**
     * Lists with fewer than 10 comments always show all of them. For example, 4 comments with a
     * request of 10 gives 4. Longer lists take the requested value, so 25 comments with a request
     * of 10 gives 10.
     */
    public void setVisiableCount(int visiableCount) {
        this.visiableCount = visiableCount;
        if (shortComments.size() < 10) {
            this.visiableCount = shortComments.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return shortComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call with no recycling. This is why content.append
        // starts from the layout's initial text and why visibility set below never needs to be
        // reset.
        View view = inflate.inflate(R.layout.comment_item, null);
        SpdTextView view1 = (SpdTextView) view.findViewById(R.id.content_name);
        ImageView rating_img = (ImageView) view.findViewById(R.id.rating_img);
        SpdTextView content = (SpdTextView) view.findViewById(R.id.content);
        final ShortCommen shortComment = shortComments.get(position);

        // Both markers stay empty strings unless the comment has an image or voice attachment.
        String voiceSpan = "";
        String picSpan = "";
        if (shortComment.HasImage == 1) {
            picSpan = context.getString(R.string.pic_span);
        }
        if (shortComment.HasVoice == 1) {
            voiceSpan = context.getString(R.string.voice_span);
        }
        StringBuilder spanStr = new StringBuilder();
        spanStr.append(shortComment.UserName);
        if (shortComment.Status > 0) {
            rating_img.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(shortComment.BaseUserName)) {
            spanStr.append(commentBack);
            spanStr.append(shortComment.BaseUserName);
        }
        // The finished prefix reads UserName, then commentBack and BaseUserName when a reply
        // target exists, then the separator. The span offsets below depend on this order.
        spanStr.append("：");

        SpannableString span = new SpannableString(spanStr);
        ClickableSpan userClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (shortComment.UserSign > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userSign", shortComment.UserSign);
                    UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.dynamic_bule_association));
                ds.setUnderlineText(false);
            }
        };
        // The commenter link covers exactly [0, UserName.length()), so the separator and any reply
        // text are not part of it.
        span.setSpan(userClickSpan, 0, shortComment.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(shortComment.BaseUserName)) {
            ClickableSpan baseUserSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (shortComment.BaseUserSign > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userSign", shortComment.BaseUserSign);
                        UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.dynamic_bule_association));
                    ds.setUnderlineText(false);
                }
            };
            // The offsets skip past the commenter and commentBack. For example, with UserName
            // length 3, commentBack length 2 and BaseUserName length 4, the span is [5, 9), and
            // the separator at index 9 stays unlinked.
            span.setSpan(baseUserSpan, shortComment.UserName.length() + commentBack.length(),
                    shortComment.UserName.length() + commentBack.length() + shortComment.BaseUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.append(span);

        String content_text = shortComment.Content;
        SpannableString contentSpan = ImParseExpressionUtil.getEmojiSpan(context, shortComment.Content);
        // Both the raw content and its emoji-parsed span are handed to ViewTool.appendAtUser,
        // which appends them to the same text view after the name prefix.
        ViewTool.appendAtUser(content, content_text, contentSpan);

        // The leading space separates the marker from the content. When there is no image or
        // voice, the marker is a single space, which is still clickable.
        String attStr = new StringBuilder().append(" ").append(picSpan).append(voiceSpan).toString();
        SpannableString attSpan = new SpannableString(attStr);

        ClickableSpan attClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the document detail with docEntry and orderType, and adds flow_id only
                // when OrderType is 2. The launch that follows casts context to Activity and uses
                // request code 1, so the adapter must be built with an Activity context.
                Intent intent = new Intent(context, OAListItemDetailActivity.class);
                intent.putExtra("docEntry", entity.DocEntry);
                intent.putExtra("orderType", entity.OrderType);
                if (entity.OrderType == 2) {
                    intent.putExtra("flow_id", entity.FlowID);
                }
                ((Activity) context).startActivityForResult(intent, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.dynamic_bule_association));
                ds.setUnderlineText(false);
            }
        };
        attSpan.setSpan(attClickSpan, 0, attStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(attSpan);
        // This movement method is what delivers taps to the ClickableSpans. Without it, none of
        // the three links would respond.
        content.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
        if (TextUtils.isEmpty(content_text)) {
            content.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
