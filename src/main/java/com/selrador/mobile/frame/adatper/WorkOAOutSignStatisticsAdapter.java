/*
 * Feeds a ListView with one row per monthly out-sign attendance record. A caller passes the
 * records to update, which replaces the data and asks the list to redraw. getCount and getItem
 * read that list. getView inflates a row or reuses one, reaches its TextViews through a ViewHolder
 * stored in the row's tag, and writes the record's user name, two durations and six counters into
 * them.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAOutSignMonthBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

public class WorkOAOutSignStatisticsAdapter extends BaseAdapter {

    /**
     * Null until update is first called. getCount and getItem treat null as an empty list.
     */
    private List<OAOutSignMonthBean> datalist;
    private Context context;

    public WorkOAOutSignStatisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * at the next redraw.
     */
    public void update(List<OAOutSignMonthBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public OAOutSignMonthBean getItem(int position) {

        // Returns null both when there is no list and when the position is at or past the end. For
        // example, position 3 in a 3-element list gives null.
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and a new
        // holder is attached as its tag. Otherwise the tag set here earlier supplies the holder,
        // and each row's views are looked up only once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_outsign_statistics, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OAOutSignMonthBean bean = getItem(position);

        holder.statistics_name.setText(bean.UserName);

        // Both durations go through the same DateFormatUtils helper before display. The counters
        // below are shown as plain numbers.
        holder.worktime.setText(DateFormatUtils.translateMinuteToHour(bean.TotalWorkTime));//应出勤时长
        holder.realworktime.setText(DateFormatUtils.translateMinuteToHour(bean.RealWorkTime));//实出勤时长

        // Appending "" turns each count into text. This keeps setText from choosing its int
        // overload, which treats the argument as a string resource id.
        holder.sign.setText(bean.SignInCount + "");//签到次数
        holder.signout.setText(bean.SignOutCount + ""); //签退次数

        holder.late.setText(bean.BeLateCount + "");//迟到次数
        holder.leaveearly.setText(bean.LeaveEarlyCount + "");//早退次数

        holder.out.setText(bean.AbsenteeismCount + ""); //缺勤次数
        holder.bpSign.setText(bean.FieldCount + ""); //外勤签到

        return convertView;

    }

    public class ViewHolder {

        @Bind(R.id.item_work_oa_outsign_statistics_name)
        TextView statistics_name;
        @Bind(R.id.item_work_oa_outsign_statistics_worktime)
        TextView worktime;
        @Bind(R.id.item_work_oa_outsign_statistics_realworktime)
        TextView realworktime;

        @Bind(R.id.item_work_oa_outsign_statistics_sign)
        TextView sign;
        @Bind(R.id.item_work_oa_outsign_statistics_signout)
        TextView signout;

        @Bind(R.id.item_work_oa_outsign_statistics_late)
        TextView late;
        @Bind(R.id.item_work_oa_outsign_statistics_leaveearly)
        TextView leaveearly;
        @Bind(R.id.item_work_oa_outsign_statistics_out)
        TextView out;
        @Bind(R.id.item_work_oa_outsign_statistics_bpSign)
        TextView bpSign;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
