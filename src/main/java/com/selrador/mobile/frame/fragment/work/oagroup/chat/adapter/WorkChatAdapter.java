/*
 * Array adapter for the messages of a work group chat. getView inflates the row layout given to
 * the constructor once for each recycled row and caches its views in a ViewHolder kept in the
 * row's tag. It then hands the holder and the context to the message's showMessage, which fills
 * the row. Long presses on the left avatar and on either message bubble are passed, with the
 * message and its position, to the onMessageListener supplied by the caller; the left avatar's
 * click handler does nothing.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

import java.util.List;

public class WorkChatAdapter extends ArrayAdapter<WorkMessage> {

    /**
     * Layout inflated for every row; getView uses leftAvatar, leftMessage and rightMessage
     * directly, so the layout needs at least those ids.
     */
    private int resourceId;
    /**
     * May be null; each long-press handler checks it before calling.
     */
    private onMessageListener onMessageListener;
    private Context context;

    /**
     * 为适配器设置监听器
     *
     * @param onMessageListener
     */
    public WorkChatAdapter(Context context, int textViewResourceId, List<WorkMessage> objects, WorkChatAdapter.onMessageListener onMessageListener) {
        // The layout id also goes to ArrayAdapter, but getView is overridden and inflates the
        // layout itself.
        super(context, textViewResourceId, objects);
        this.context = context;
        resourceId = textViewResourceId;
        this.onMessageListener = onMessageListener;
    }

    /**
     * 消息事件监听器
     */
    public interface onMessageListener {

        /**
         * 单击事件
         *
         * @param data
         * @param i
         */
        void OnClick(WorkMessage data, int i);

        /**
         * 长按事件
         *
         * @param data
         * @param i
         */
        void OnLongClick(WorkMessage data, int i);

        /**
         * 左侧栏的长按事件
         *
         * @param data
         * @param i
         */
        void OnLeftLongClick(WorkMessage data, int i);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // With a null parent, the root element's layout attributes are not applied against the
            // list.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.rightAvatar);
            viewHolder.leftMessage = (RelativeLayout) convertView.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) convertView.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) convertView.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) convertView.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) convertView.findViewById(R.id.sending);
            viewHolder.error = (ImageView) convertView.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) convertView.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) convertView.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) convertView.findViewById(R.id.systemMessage);
            viewHolder.pushMessageContainer = (LinearLayout) convertView.findViewById(R.id.tim_item_message_ll_push_message);
            viewHolder.MessageRead = (TextView) convertView.findViewById(R.id.MessageRead);
            viewHolder.left_voice = (ImageView) convertView.findViewById(R.id.left_voice);
            convertView.setTag(viewHolder);


        }
        // Only positions within the current item count are filled; any other row is returned as it
        // was inflated or recycled.
        if (position < getCount()) {
            final WorkMessage data = getItem(position);

            if (data != null) {
                /*添加数据*/
                data.showMessage(viewHolder, getContext());

                // Listeners are replaced on every call because each one captures this call's data
                // and position, which change once a recycled row shows another message; this click
                // handler is empty.
                viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onMessageListener != null) {
                            onMessageListener.OnLeftLongClick(data, position);
                        }
                        // Returning true marks the avatar long press as consumed.
                        return true;
                    }
                });
                viewHolder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onMessageListener != null) {
                            onMessageListener.OnLongClick(data, position);
                        }
                        // Returning false reports the bubble long press as not consumed, unlike
                        // the avatar handler.
                        return false;
                    }
                });
                viewHolder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onMessageListener != null) {
                            onMessageListener.OnLongClick(data, position);
                        }
                        return false;
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holds every view a chat row might use, each looked up once when the row is inflated;
     * findViewById leaves a field null when the layout lacks that id.
     */
    public class ViewHolder {

        public CircleImageView leftAvatar;
        public CircleImageView rightAvatar;

        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView MessageRead;
        public TextView systemMessage;
        public TextView rightDesc;
        public LinearLayout pushMessageContainer;
        public ImageView left_voice;

    }

}
