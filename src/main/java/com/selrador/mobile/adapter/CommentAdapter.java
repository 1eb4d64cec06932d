/*
 * Builds the rows of a comment list from a List<Comment> that the caller sets. Each row shows the
 * commenter's name and avatar, the content with emoji spans (prefixed with the replied-to user's
 * name when BaseUserSign is set), the time with the device name, and any attachments. Tapping a
 * row opens NewsFeedPublish to reply, using request code 1, with docentry and orderType passed
 * along. The current user's own comments with Status 0 get a delete button, which asks for
 * confirmation and then passes the row position to the registered listener.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

/**
 * 评论的适配器
 */
public class CommentAdapter extends SpdBaseAdapter {
    /**
     * Stored without copying; a null list makes getCount return 0.
     */
    private List<Comment> comments;
    /**
     * docentry and orderType are only passed through as extras of the reply intent.
     */
    private long docentry;
    private int orderType;
    private Activity context;
    private OAMasterEntity entity;
    private int parentPosition;// 父条目的位置

    public CommentAdapter(Activity context) {
        super();
        this.context = context;
    }

    public void setParentPosition(int parentPositon) {
        this.parentPosition = parentPositon;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getDocentry() {
        return docentry;
    }

    public void setDocentry(long docentry) {
        this.docentry = docentry;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public OAMasterEntity getEntity() {
        return entity;
    }

    public void setEntity(OAMasterEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not reachable through getItem; callers read them through getComments.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Views are inflated once and cached in a Holder stored as the tag, so each field below
        // must be reset on every bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.comment_item_linear, null);
            holder.name = (SpdTextView)convertView.findViewById(R.id.name);
            holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
            holder.comment_content = (SpdTextView)convertView.findViewById(R.id.comment_content);
            holder.send_time = (SpdTextView)convertView.findViewById(R.id.send_time);
            holder.file_linear = (LinearLayout)convertView.findViewById(R.id.file_linear);
            holder.comment_rl = (RelativeLayout)convertView.findViewById(R.id.comment_rl);
            holder.rl_delete = (RelativeLayout)convertView.findViewById(R.id.rl_delete);
            holder.vertical_bottom_line = (TextView)convertView.findViewById(R.id.vertical_bottom_line);
            holder.vertical_line = convertView.findViewById(R.id.vertical_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // The first row hides the connecting line above it; every other row shows it.
        if (position == 0) {
            holder.vertical_line.setVisibility(View.INVISIBLE);
        } else {
            holder.vertical_line.setVisibility(View.VISIBLE);
        }
        final Comment comment = comments.get(position);
        String content = "";
        // The reply prefix is added only when BaseUserSign is positive and resolves to a non-empty
        // name; otherwise the plain content is shown.
        if (comment.BaseUserSign > 0) {
            String userName = DbUtils.queryT_OUSI_GetNameByUserSign(comment.BaseUserSign);
            if (!TextUtils.isEmpty(userName)) {
                content = "回复"+ userName + "：" + comment.Content;
            }
        }
        if (!TextUtils.isEmpty(content)) {
            ViewTool.appendAtUser(holder.comment_content, content, ImParseExpressionUtil.getEmojiSpan(context,content));
        } else {
            ViewTool.appendAtUser(holder.comment_content, comment.Content, ImParseExpressionUtil.getEmojiSpan(context,comment.Content));
        }
        // The time text is followed by the come_from string and the device name.
        holder.send_time.setText(DateFormatUtil.friendlyTimeToChat(comment.CreateDate));
        holder.send_time.append(context.getResources().getString(R.string.come_from) + comment.DeviceName);

        holder.name.setText("");
        // The name is looked up only for a positive UserSign.
        if (comment.UserSign > 0){
            String userName = DbUtils.queryT_OUSI_GetNameByUserSign(comment.UserSign);
            // On a reused row with no resolved name, the name is left empty.
            if (userName != null) {
                holder.name.setText(userName);
            }
        }
        // The default avatar is set before UserImage.setUserImage is called, so it stays unless
        // that call replaces it.
        holder.avatar.setImageResource(R.drawable.default_avatar);
        UserImage.setUserImage(holder.avatar,comment.UserSign);

        // getFiles must not return null. The attachment area is hidden when the comment has no
        // files, so a recycled row does not keep the previous row's files.
        if (comment.getFiles().size() > 0) {
            holder.file_linear.setVisibility(View.VISIBLE);
            ViewTool.createAttachLinear(comment.getFiles(), context, holder.file_linear);
        } else {
            holder.file_linear.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this row's comment, whose
        // Code and UserSign become the ReplyCode and ReplyUser extras.
        holder.comment_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewsFeedPublish.class);
                intent.putExtra("docEntry", docentry);
                intent.putExtra("orderType", orderType);
                intent.putExtra("EDIT_TYPE", 1);
                intent.putExtra("ReplyCode",comment.Code);
                intent.putExtra("ReplyUser",comment.UserSign);
                // The result comes back to the activity's onActivityResult with request code 1.
                context.startActivityForResult(intent, 1);
            }
        });

        // The button is shown only for the current user's own comments with Status 0; other rows
        // set it to GONE so a recycled row does not keep it.
        if (comment.UserSign == Company.getInstance().userSign && comment.Status == 0) {
            holder.rl_delete.setVisibility(View.VISIBLE);
            holder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete goes ahead only when the dialog call returns 1.
                    if (MyDialog.showDialog(context, "",
                            context.getString(R.string.common_should_delete_command), 1)
                            == 1) {
                        if (deteleCommandItemListener != null) {
                            // The position captured at bind time is passed on, so the listener
                            // must treat it as an index into comments.
                            deteleCommandItemListener.onDelete(position);
                        }
                    }
                }
            });
        } else {
            holder.rl_delete.setVisibility(View.GONE);
        }

        // The avatar also gets a listener for the commenter's personal info.
        ViewTool.attPersonInfoListener(holder.avatar, comment.UserSign, context);

        return convertView;
    }

    class Holder {
        SpdTextView name;
        ImageView avatar;
        SpdTextView comment_content;
        SpdTextView send_time;
        LinearLayout file_linear;
        RelativeLayout comment_rl;
        RelativeLayout rl_delete;
        TextView vertical_bottom_line;
        View vertical_line;
    }

    /**
     * Optional; while it is null, a confirmed delete does nothing.
     */
    private CommentAdapter.OnDeteleCommandItemListener deteleCommandItemListener;

    public void setOnDeteleCommandItemListener(CommentAdapter.OnDeteleCommandItemListener listener) {
        this.deteleCommandItemListener = listener;
    }

    /**
     * Called with the row position after the user confirms a delete.
     */
    public interface OnDeteleCommandItemListener {
        void onDelete(int position);
    }
}
