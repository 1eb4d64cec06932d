/*
 * Lists chat conversations with one pinned conversation kept at the top. Each row gets a name, a
 * company marker, a time, an unread badge, an avatar and a last-message preview with red
 * highlights. The pinned identify is read from preferences in the constructor and saved again by
 * setTopMsg. Every notifyDataSetChanged moves the matching conversation to index 0 of the shared
 * list before the base class refreshes. getView also records an at-me mention for each
 * conversation through SapTimLoginUtil, so later previews can keep showing the marker.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapConversation;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapNormalConversation;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.im.utils.SapTimLoginUtil;
import com.selrador.mobile.zoo.im.utils.SapTimeUtil;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class ConversationAdapterNew extends ArrayAdapter<SapConversation> {

    /**
     * The preferences key under which the pinned conversation's identify is stored.
     */
    public static final String KEY_MSG_TOP = "Top";

    private int resourceId;
    private Context context;
    /**
     * The at-me text and the draft text are loaded from string resources once. getView searches
     * for both in every preview.
     */
    private String atMe;
    private String darft;

    /**
     * The identify of the pinned conversation. It is an empty string when nothing is stored, and
     * then no row matches it through TextUtils.equals unless a conversation's identify is also
     * empty.
     */
    private String identify;
    /**
     * The same list object that is handed to ArrayAdapter, so reordering it here changes what
     * getItem returns.
     */
    private List<SapConversation> datas;

    /**
     * Stores the new pinned identify and persists it so a later adapter starts with it. It then
     * reorders the list and refreshes the rows at once.
     */
    public void setTopMsg(String identify) {
        this.identify = identify;
        PreferencesUtils.put(KEY_MSG_TOP, identify);
        notifyDataSetChanged();
    }

    public ConversationAdapterNew(Context context, int resource, List<SapConversation> objects) {
        super(context, resource, objects);
        datas = objects;
        this.context = context;
        resourceId = resource;
        atMe = context.getString(R.string.im_at_me);
        darft = context.getString(R.string.im_draft);
        identify = (String) PreferencesUtils.get(KEY_MSG_TOP, "");
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the first match is moved, and the loop must break right after the move, because
        // changing the list during a for-each would make the next iteration throw
        // ConcurrentModificationException. For example, [A, B, C] with C pinned becomes [C, A, B].
        for (SapConversation conversation : datas) {
            if (TextUtils.equals(conversation.getIdentify(),identify)) {
                // With a single conversation there is nothing to reorder.
                if (datas.size() > 1) {
                    datas.remove(conversation);
                    datas.add(0,conversation);
                }
                break;
            }
        }
        // The base refresh runs after the reordering, so the list redraws in the new order.
        super.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        SapConversation data = getItem(position);
        if (data != null) {
            // The pinned row gets the msg_top background and every other row gets white. Both
            // cases are set every time, so a reused row never keeps a stale highlight.
            holder.layout.setBackgroundResource(TextUtils.equals(data.getIdentify(),identify) ? R.color.msg_top : R.color.white);

            holder.tvName.setText(data.getName());

            // A positive getIsCompany value shows the second name. Zero or a negative value
            // removes it from the layout.
            holder.tvName2.setVisibility(data.getIsCompany() > 0 ? View.VISIBLE : View.GONE);
            holder.time.setText(SapTimeUtil.getTimeStr(data.getLastMessageTime()));

            // Zero or a negative count hides the badge but keeps its space. For example, 5 shows
            // "5" on the small background, 42 shows "42" on the wider one, and 150 shows the
            // time_more string on the wider one.
            long unRead = data.getUnreadNum();
            if (unRead <= 0) {
                holder.unread.setVisibility(View.INVISIBLE);
            } else {
                holder.unread.setVisibility(View.VISIBLE);
                String unReadStr = String.valueOf(unRead);
                if (unRead < 10) {
                    holder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.tim_point1));
                } else {
                    holder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.tim_point2));
                    if (unRead > 99) {
                        unReadStr = getContext().getResources().getString(R.string.time_more);
                    }
                }
                holder.unread.setText(unReadStr);
            }
            // A normal C2C conversation draws its own avatar through getContactUrlIcon, and other
            // normal conversations load getAvatarUrl with the group default on error. Any other
            // conversation type loads its getAvatar resource, or, when that is 0, its URL after
            // GlideUtils.changeIPToNew.
            if (data instanceof SapNormalConversation) {
                SapNormalConversation nomalConversation = (SapNormalConversation) data;
                if (nomalConversation.getType() == TIMConversationType.C2C) {
                    data.getContactUrlIcon(holder.avatar);
                } else {
                    // Glide is given the application context, so the request follows the
                    // application's lifecycle rather than the screen's.
                    Glide.with(SpdApplication.mContext)
                            .load(data.getAvatarUrl())
                            .error(R.drawable.tim_group_head_default)
                            .fitCenter()
                            .into(holder.avatar);
                }
            } else {
                Glide.with(SpdApplication.mContext)
                        .load(data.getAvatar() == 0 ? GlideUtils.changeIPToNew(data.getAvatarUrl()) : data.getAvatar())
                        .error(R.drawable.tim_default_compay_icon)
                        .fitCenter()
                        .into(holder.avatar);
            }
            // The preview is cleared first, so a recycled row whose new summary is empty does not
            // keep the previous text.
            holder.lastMessage.setText("");
            String lastStr = data.getLastMessageSummary();
            if (!TextUtils.isEmpty(lastStr)) {

                SpannableString ss;
                // When the summary contains the at-me text, the flag is saved for this
                // conversation and the first occurrence is coloured red. For example, with the
                // text at index 6 and a length of 4, the span covers 6 to 10. When the summary
                // lacks it but the flag was saved earlier, the at-me text is put in front and
                // coloured instead.
                if (lastStr.contains(atMe)) {
                    SapTimLoginUtil.setConversationAT(data.getIdentify(),true);
                    ss = new SpannableString(lastStr);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), lastStr.indexOf(atMe),
                               lastStr.indexOf(atMe) + atMe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (SapTimLoginUtil.getConversationAT(data.getIdentify())) {
                    ss = new SpannableString(atMe + lastStr);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 0, atMe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss = new SpannableString(lastStr);
                }

                // Everything from the start through the end of the first draft marker is coloured
                // red, using offsets taken from lastStr.
                if (lastStr.contains(darft)) {
                    ss.setSpan(new ForegroundColorSpan(Color.RED),0, lastStr.indexOf(darft) + darft.length(),
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The finished spannable reaches the TextView only through
                // ReplyCommonUtils.spannableEmoticonFilter.
                ReplyCommonUtils.spannableEmoticonFilter(holder.lastMessage, ss);
            }
        }

        return convertView;
    }

    /**
     * Holds the seven row views and lives in the row's tag between calls to getView.
     */
    static class ViewHolder {

        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.name2)
        TextView tvName2;
        @Bind(R.id.frg_msg_background)
        LinearLayout layout;
        @Bind(R.id.avatar)
        CircleImageView avatar;
        @Bind(R.id.last_message)
        TextView lastMessage;
        @Bind(R.id.message_time)
        TextView time;
        @Bind(R.id.unread_num)
        TextView unread;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
