/*
 * Feeds a ListView with comment records, drawing each one as a chat row on either the left or the
 * right side. setData copies the given records into the adapter's own list and asks the list to
 * redraw. getView then reuses row views through a ViewHolder stored in the view tag, looks up the
 * poster's avatar URL in the local database and loads it with Glide. It fills the message slot
 * with a view built by MessageServiceMaintainutils: a text view, or, when the record carries
 * files, a view for its first file whose click is passed to MessageServiceMaintainutils.onClick.
 * The two sides differ only in which panel is shown and the flag passed to the view builder.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.im.ui.widget.NoDoubleClick;
import com.selrador.mobile.zoo.spdmessage.listener.MessageOnContentClickListener;
import com.selrador.mobile.zoo.spdmessage.utils.MessageServiceMaintainutils;

import java.util.ArrayList;
import java.util.List;

public class MessageServceCodeMiantainAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setData replaces its contents rather than the reference, so it is
     * never null and getUsersBeanlist hands out this same live list.
     */
    private List<OACommentBean> usersBeanlist = new ArrayList<>();
    private ListView mListView;
    private Context context;
    MessageOnContentClickListener mMessageOnContentClickListener;

    public MessageServceCodeMiantainAdapter(Context context) {
        this.context = context;
    }


    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter, and
     * a null argument makes addAll throw. Example: calling with three records after holding five
     * gives getCount 3 and a redraw of the visible rows.
     */
    public void setData(List<OACommentBean> usersBeanlist) {
        this.usersBeanlist.clear();
        this.usersBeanlist.addAll(usersBeanlist);
        notifyDataSetChanged();
    }

    public void setListView(ListView mListView) {
        this.mListView = mListView;
    }

    /**
     * Returns the internal list itself; edits made through it show on screen only after something
     * triggers notifyDataSetChanged.
     */
    public List<OACommentBean> getUsersBeanlist() {
        return usersBeanlist;
    }

    @Override
    public int getCount() {
        return usersBeanlist == null ? 0 : usersBeanlist.size();
    }

    @Override
    public OACommentBean getItem(int position) {
        // Positions at or past the end yield null instead of throwing. getView dereferences the
        // result, so it relies on the ListView asking only for positions below getCount.
        return usersBeanlist != null && usersBeanlist.size() > position ? usersBeanlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; a recycled row carries its holder in the
        // tag, which saves repeating the id lookups in the binder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_im_message_servercode_maintain_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OACommentBean item = getItem(position);
        // A flag value of 0 puts the message on the left, and any other value, not just 1, puts it
        // on the right. Hiding the opposite panel is needed because a recycled row may have shown
        // the other side before.
        if (item.IsRightDisplay == 0) {
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);

            String urlstring = "";
            // The avatar comes from the locally stored user matching both company id and user
            // sign. With no match the URL stays empty, and the request's error drawable covers a
            // failed load.
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(item.CompanyID, item.UserSign);
            if (userT != null) {
                urlstring = userT.getIconUrl();
            }
            // Glide is given the application context, so the request is tied to the application
            // rather than to the screen showing the list.
            Glide.with(SpdApplication.mContext).load(urlstring).error(R.drawable.im_chat_default_icon)
                    .animate(R.anim.anim_pop_in).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(holder.leftAvatar);
            String name = item.UserName;
            holder.sender.setText(name);

            // Only the first attached file is shown or acted on; further entries in Files are
            // ignored by this row. The boolean true passed to getView marks the left side, and the
            // right branch passes false.
            if (item.Files != null && item.Files.size() >= 1) {
                View view = MessageServiceMaintainutils.getView(true,item.Content, item.Files.get(0));
                // The slot is emptied first because a recycled row still holds the view added for
                // its previous record.
                holder.leftMessage.removeAllViews();
                holder.leftMessage.addView(view);
                view.setOnClickListener(new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // When the clicked view has an actionIcon, its background must be an
                        // AnimationDrawable or the cast throws. When it has none, null is passed
                        // on and onClick receives the file with no animation.
                        AnimationDrawable frameAnimatio = null;
                        ImageView voiceIcon = (ImageView) view.findViewById(R.id.actionIcon);
                        if (voiceIcon != null) {
                            frameAnimatio = (AnimationDrawable) voiceIcon.getBackground();
                        }
                        MessageServiceMaintainutils.onClick(frameAnimatio, item.Files.get(0));
                    }
                });
            } else {
                View view = MessageServiceMaintainutils.getTextview(item.Content);
                holder.leftMessage.removeAllViews();
                holder.leftMessage.addView(view);
            }
        } else {
            // Mirrors the left branch but writes to the right avatar and message slot; sender is
            // the one label both branches set.
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);

            String urlstring = "";
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(item.CompanyID, item.UserSign);
            if (userT != null) {
                urlstring = userT.getIconUrl();
            }
            Glide.with(SpdApplication.mContext).load(urlstring).error(R.drawable.im_chat_default_icon)
                    .animate(R.anim.anim_pop_in).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(holder.rightAvatar);
            String name = item.UserName;
            holder.sender.setText(name);
            if (item.Files != null && item.Files.size() >= 1) {
                View view = MessageServiceMaintainutils.getView(false,item.Content, item.Files.get(0));
                holder.rightMessage.removeAllViews();
                holder.rightMessage.addView(view);
                view.setOnClickListener(new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        AnimationDrawable frameAnimatio = null;
                        ImageView voiceIcon = (ImageView) view.findViewById(R.id.actionIcon);
                        if (voiceIcon != null) {
                            frameAnimatio = (AnimationDrawable) voiceIcon.getBackground();
                        }
                        MessageServiceMaintainutils.onClick(frameAnimatio, item.Files.get(0));
                    }
                });
            } else {
                View view =MessageServiceMaintainutils.getTextview(item.Content);
                holder.rightMessage.removeAllViews();
                holder.rightMessage.addView(view);
            }
        }

        return convertView;
    }


    /**
     * Holds the seven views of one row; the layout must define every bound id, since the binder
     * treats all of them as required.
     */
    static public class ViewHolder {
        @Bind(R.id.leftPanel)
        RelativeLayout leftPanel;
        @Bind(R.id.leftAvatar)
        CircleImageView leftAvatar;
        @Bind(R.id.sender)
        TextView sender;
        @Bind(R.id.leftMessage)
        RelativeLayout leftMessage;
        @Bind(R.id.rightPanel)
        RelativeLayout rightPanel;
        @Bind(R.id.rightAvatar)
        CircleImageView rightAvatar;
        @Bind(R.id.rightMessage)
        RelativeLayout rightMessage;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view through the generated binder.
            ButterKnife.bind(this, view);
        }
    }
}
