/*
 * Feeds a list with score ranking rows, one per ScoreRank.Items. Callers set scoreType and a year
 * and month, then pass rows with setData or addScoreList. setYearMonth turns the month into start
 * and end strings that a row tap later sends along. getView shows a medal image for ranks 1 to 3
 * or the rank number, the user's circular avatar, the name and the quantity. A tap opens code 236
 * with a ScoreRecord.Request for that user.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 积分排行Adapter
 */

public class ScoreRankAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load avatars and start the record screen.
     */
    private Context context;
    /**
     * Kept by reference from setData; null means zero rows, and addScoreList and clear change the
     * caller's list.
     */
    private List<ScoreRank.Items> scoreList;

    // 处理时间和类型使用变量缓存
    private int scoreType;
    /**
     * Both stay null until setYearMonth gets a non-zero year and month; a tap before that sends
     * null dates.
     */
    private String startDate;
    private String endDate;

    public ScoreRankAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScoreRank.Items> scoreList) {
        this.scoreList = scoreList;
        notifyDataSetChanged();
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * A zero year or month leaves the previous range untouched. Otherwise the two calendars
     * ScheduleUtil returns for that year and month are formatted with
     * DateFormatUtils.translateCalendarToUTC.
     */
    public void setYearMonth(int year, int month) {
        if (year != 0 && month != 0) {
            Calendar startCalendar = ScheduleUtil.getThisMonthStartCalendar(year, month);
            this.startDate = DateFormatUtils.translateCalendarToUTC(startCalendar);
            Calendar endCalendar = ScheduleUtil.getThisMonthEndCalendar(year, month);
            this.endDate = DateFormatUtils.translateCalendarToUTC(endCalendar);
        }

    }

    public List<ScoreRank.Items> getScoreList() {
        return scoreList;
    }

    /**
     * Appends a page to the list given by setData and redraws; a null page is ignored.
     */
    public void addScoreList(List<ScoreRank.Items> scoreList) {
        if (scoreList != null) {
            this.scoreList.addAll(scoreList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return scoreList == null ? 0 : scoreList.size();
    }

    @Override
    public ScoreRank.Items getItem(int position) {
        // A null or empty list yields null, and getView then skips filling the row.
        return scoreList != null && !scoreList.isEmpty() ? scoreList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder is created once per inflated row and kept as its tag, so recycled rows skip
        // the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_rank, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ScoreRank.Items item = getItem(position);
        if (item != null) {
            // Both rank views get a visibility in every branch, so a recycled row does not keep
            // the previous rank's medal or number.
            switch (item.Ranked) {
                case 1:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_one);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_two);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_three);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.ivRank.setVisibility(View.GONE);
                    viewHolder.tvRank.setVisibility(View.VISIBLE);
                    viewHolder.tvRank.setText(String.valueOf(item.Ranked));
                    break;
            }
            // UserSign goes to the icon lookup as it is, unlike ScoreCountAdapter, which parses it
            // from a string. The tap converts it with String.valueOf for the request.
            String iconUrl = DbUtils.query_User_IconUrl_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, item.UserSign);
            GlideUtils.getInstance().loadUserCircularIcon(context, iconUrl, viewHolder.ivUserIcon);
            viewHolder.tvUserName.setText(item.UserName);
            viewHolder.tvScore.setText(String.valueOf(item.Quantity));
            // The listener is replaced whenever a row is bound to an item. scoreType and the dates
            // are read when tapped, not when bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Unlike ScoreCountAdapter's default branch, this request carries no
                    // CountType; FilterDate is a fixed value.
                    ScoreRecord.Request request = new ScoreRecord.Request();
                    request.FilterDate = "0001-01-01T00:00:00+08:00";
                    request.IntegralType = scoreType;
                    request.UserSign = String.valueOf(item.UserSign);
                    request.StartDate = startDate;
                    request.EndDate = endDate;
                    bundle.putSerializable("bundle_score_record", request);
                    StartUtils.Go(context, bundle, 236);
                }
            });
        }
        return convertView;
    }

    /**
     * Empties the shared list in place and redraws only when it had rows.
     */
    public void clear() {
        if (scoreList != null && !scoreList.isEmpty()) {
            this.scoreList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the five row views that ButterKnife.bind fills in the constructor through the matching
     * binder.
     */
    public class ViewHolder {
        @Bind(R.id.item_score_rank_iv_rank)
        public ImageView ivRank;
        @Bind(R.id.item_score_rank_tv_rank)
        public TextView tvRank;
        @Bind(R.id.item_score_rank_iv_user_icon)
        public ImageView ivUserIcon;
        @Bind(R.id.item_score_rank_tv_user_name)
        public TextView tvUserName;
        @Bind(R.id.item_score_rank_tv_score)
        public TextView tvScore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
