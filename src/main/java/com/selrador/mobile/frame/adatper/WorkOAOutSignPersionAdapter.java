/*
 * Lists one row per day of a person's attendance: the date and weekday, the group, the planned and
 * actual work time, and the clock-in and clock-out times. The caller hands in the data through
 * update. getView reuses rows through a tagged ViewHolder and writes every field again each time.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAOutSignPersonBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOAOutSignPersionAdapter extends BaseAdapter {
    private Context context;
    private List<OAOutSignPersonBean> datalist;

    public WorkOAOutSignPersionAdapter(Context context) {
        this.context = context;
    }


    /**
     * Stores the given list reference and replaces null with an empty list, then asks the list to
     * redraw.
     */
    public void update(List<OAOutSignPersonBean> list) {
        datalist = list;
        if (datalist == null)
            datalist = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public OAOutSignPersonBean getItem(int position) {
        // Returns null past the end or before update has been called.
        return datalist == null || datalist.size() <= position ? null : datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_outsign_persion, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OAOutSignPersonBean bean = getItem(position);
        // The date cell joins getSignDate() and WeekDay with a single space.
        holder.date.setText(bean.getSignDate() + " " + bean.WeekDay);
        holder.groupName.setText(bean.GroupName);
        holder.worktime.setText(bean.getTotalWorkTime());
        holder.realworktime.setText(bean.getRealWorkTime());
        // Both sign cells are reset to "——" in gray before the status checks. A recycled row would
        // otherwise keep the previous day's time or its red colour.
        holder.signout.setText("——");
        holder.signin.setText("——");
        holder.signout.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_6));
        holder.signin.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_6));
        // A status above 0 shows the recorded time, and a status above 1 also turns it red. For
        // example, a status of 0 shows gray "——", 1 shows the time in gray, and 2 shows the time
        // in red.
        if (bean.SignInStatus > 0) {
            holder.signin.setText(bean.SignInTime);
            if (bean.SignInStatus > 1) {
                holder.signin.setTextColor(Color.RED);
            }
        }
        // Uses the same rule for clock-out as for clock-in, applied to SignOutStatus and
        // SignOutTime.
        if (bean.SignOutStatus > 0) {
            holder.signout.setText(bean.SignOutTime);
            if (bean.SignOutStatus > 1) {
                holder.signout.setTextColor(Color.RED);
            }
        }
        return convertView;
    }


    /**
     * Holds the row's six text views. The constructor fills them through ButterKnife.bind.
     */
    public class ViewHolder {
        @Bind(R.id.item_work_oa_outsign_persion_date) TextView date;
        @Bind(R.id.item_work_oa_outsign_persion_group) TextView groupName;
        @Bind(R.id.item_work_oa_outsign_persion_worktime) TextView worktime;
        @Bind(R.id.item_work_oa_outsign_persion_realworktime) TextView realworktime;
        @Bind(R.id.item_work_oa_outsign_persion_signin) TextView signin;
        @Bind(R.id.item_work_oa_outsign_persion_signout) TextView signout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
