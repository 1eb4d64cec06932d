package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

/**
 * List adapter for order-tracking messages; one shared click handler serves every row.
 */
public class MsgOrderTrackAdapter extends ArrayAdapter<MessageItemList.ServiceResultBean> implements View.OnClickListener {
    private int resourceId;
    private Context context;
    private MsgOrderTrackClickListener listener;

    public MsgOrderTrackAdapter(Context context, int resource, List<MessageItemList.ServiceResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    public void setListener(MsgOrderTrackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            viewHolder = new MsgOrderTrackAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // The listener is attached only when the row is first inflated; recycled rows keep it,
            // and the position tag set during bind tells onClick which item was tapped.
            viewHolder.layoutRoot.setOnClickListener(this);
        }
        MessageItemList.ServiceResultBean item = getItem(position);
        // Items with MsgSourceIsDel 0 are live; any other value shows the deleted content in white
        // text, with the row disabled and no time shown.
        if(item.MsgSourceIsDel==0) {
            viewHolder.txtName.setTextColor(Color.parseColor("#333333"));
            viewHolder.txtName.setText(item.ShowText);
            viewHolder.txtTime.setVisibility(View.VISIBLE);
            viewHolder.txtTime.setText(DateFormatUtils.getTimeSinceNow(item.MsgCreateDate));
            viewHolder.layoutRoot.setEnabled(true);
            viewHolder.layoutRoot.setBackgroundResource(R.drawable.im_chat_from_bg_normal_new);
            // The position tag is refreshed only for live items; deleted rows are disabled, so
            // their old tag is never read.
            viewHolder.layoutRoot.setTag(R.id.position, position);
        }else{
            viewHolder.txtName.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.txtName.setText(item.MsgDelContent);
            viewHolder.txtTime.setVisibility(View.GONE);
            viewHolder.layoutRoot.setEnabled(false);
            viewHolder.layoutRoot.setBackgroundResource(R.drawable.im_chat_from_bg_normal_new_del);
        }
        // Hide the divider under the last row only.
        viewHolder.viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setListener has been called.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.im_message_remind_circle_right:
                // The tag is unboxed to int, so a click on a row that was never given a position
                // tag would throw.
                listener.clickContent((int) v.getTag(R.id.position));
                break;
        }
    }

    static class ViewHolder {

        @Bind(R.id.im_message_remind_name)
        TextView txtName;
        @Bind(R.id.im_message_remind_content_two)
        TextView txtTime;
        @Bind(R.id.im_message_remind_circle_right)
        LinearLayout layoutRoot;
        @Bind(R.id.im_message_remind_imageview_line)
        View viewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击事件回调
     */
    public interface MsgOrderTrackClickListener {
        void clickContent(int position);
    }
}
