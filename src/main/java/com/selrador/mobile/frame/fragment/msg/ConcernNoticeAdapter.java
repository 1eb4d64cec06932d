/*
 * Renders follow notices as rows with an avatar, the user name, the notice text and the time since
 * creation. Long presses on a row are passed to a ConcernClick listener together with that row's
 * position. The adapter itself is the long-click listener: getView attaches it once per inflated
 * row and writes the current position into a keyed tag, which onLongClick reads back. Until
 * setClick is called, long presses are consumed and ignored.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.internet.message.MessageNoticeBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

import java.util.List;

/**
 * 关注通知Adapter
 */
public class ConcernNoticeAdapter extends ArrayAdapter<MessageNoticeBean.ResultBean> implements View.OnLongClickListener {

    private int resourceId;
    private Context context;
    /**
     * Receives row long presses. It stays null until setClick is called and may be replaced at any
     * time.
     */
    private ConcernClick click;

    public ConcernNoticeAdapter(Context context, int resource, List<MessageNoticeBean.ResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        resourceId = resource;
    }

    public void setClick(ConcernClick click) {
        this.click = click;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConcernNoticeAdapter.ViewHolder holder;
        if (convertView != null) {
            holder = (ConcernNoticeAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            holder = new ConcernNoticeAdapter.ViewHolder(convertView);
            // The listener is attached only when a row is first inflated, because reused rows keep
            // it.
            holder.concernLayout.setOnLongClickListener(this);
            convertView.setTag(holder);
        }

        MessageNoticeBean.ResultBean item = getItem(position);
        if (item != null) {
            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, 0, item.UserSign);
            holder.txtContent.setText(item.UserName);
            holder.txtDesc.setText(item.ShowText);
            holder.txtTime.setText(DateFormatUtils.getTimeSinceNow(item.MsgCreateDate));

            // The position is refreshed on every bind, since a reused row shows a different item.
            // The R.id.position key keeps it apart from the view's plain tag, which holds the
            // ViewHolder.
            holder.concernLayout.setTag(R.id.position, position);
        }

        return convertView;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true in every case consumes the long press, so no click or context menu
        // follows it, even when no listener is set.
        if (click != null) {
            switch (view.getId()) {
                case R.id.concern_layout:
                    // The position is unboxed from the Integer stored in getView. For example, a
                    // row last bound at position 3 reports 3.
                    int position = (int) view.getTag(R.id.position);
                    click.layoutLongClick(position);
                    break;
            }
        }
        return true;
    }

    static class ViewHolder {

        @Bind(R.id.concern_layout)
        RelativeLayout concernLayout;
        @Bind(R.id.concern_head)
        CircleImageView imgHead;
        @Bind(R.id.concern_content)
        TextView txtContent;
        @Bind(R.id.concern_desc)
        TextView txtDesc;
        @Bind(R.id.concern_time)
        TextView txtTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for long presses on a row. Its position is the adapter index from the last time
     * that row was bound.
     */
    public interface ConcernClick {
        void layoutLongClick(int position);
    }

}
