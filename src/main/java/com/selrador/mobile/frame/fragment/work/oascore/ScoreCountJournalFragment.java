/*
 * Shows a score statistics page with a title view and seven CommonItemView rows. Four rows display
 * date text built from ScheduleUtil calendars or the current date, and every row shares one click
 * listener. initUI fills the title and the date texts, then attaches the listener; it dereferences
 * the bound fields, so view binding has to have happened first. A click maps the row's id to a
 * score_count_type integer in a Bundle, which is passed with the activity and 251 to
 * StartUtils.Go.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.Calendar;

public class ScoreCountJournalFragment extends BaseFragment
{
    @Bind(R.id.fragment_score_count_journal_commonTitleView)
    CommonTitleView commonTitleView ;
    @Bind(R.id.fragment_score_count_journal_civ_last_week_count)
    CommonItemView civLastWeekCount ;
    @Bind(R.id.fragment_score_count_journal_civ_this_week_count)
    CommonItemView civThisWeekCount ;
    @Bind(R.id.fragment_score_count_journal_civ_this_month_count)
    CommonItemView civThisMonthCount ;
    @Bind(R.id.fragment_score_count_journal_civ_today_count)
    CommonItemView civToadyCount ;
    @Bind(R.id.fragment_score_count_journal_civ_history_count)
    CommonItemView civHistoryCount ;
    @Bind(R.id.fragment_score_count_journal_civ_category_count)
    CommonItemView civCategoryCount ;
    @Bind(R.id.fragment_score_count_journal_civ_add_count)
    CommonItemView civAddCount ;



    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_score_count_journal;
    }

    /**
     * Only the last week, this week, this month and civToadyCount rows get right-hand text here;
     * the history, category and add rows are given none. setClickListener runs last, after the
     * texts are set.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView)
    {
        // The second title is the short name from the company config held by the UserConfig
        // singleton. It is read once while the UI is built, so a later config change shows only
        // when initUI runs again.
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().getShortName());
        civLastWeekCount.setRightTextValueString(getLastWeekDesc());
        civThisWeekCount.setRightTextValueString(getThisWeekDesc());
        civThisMonthCount.setRightTextValueString(getThisMonthDesc());
        civToadyCount.setRightTextValueString(getToadyDesc());
        setClickListener();
    }

    private void setClickListener(){
        civLastWeekCount.setOnItemClickListener(clickListener);
        civThisWeekCount.setOnItemClickListener(clickListener);
        civThisMonthCount.setOnItemClickListener(clickListener);
        civToadyCount.setOnItemClickListener(clickListener);
        civHistoryCount.setOnItemClickListener(clickListener);
        civCategoryCount.setOnItemClickListener(clickListener);
        civAddCount.setOnItemClickListener(clickListener);
    }

    /**
     * The field initializer creates this listener when the fragment is constructed, so it is
     * already non-null when setClickListener hands it to the seven rows.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener()
    {
        @Override
        public void clickItem(int id)
        {
            Bundle bundle = new Bundle();
            // Types are -1 for last week and 1 through 6 for the other rows, with no 0. There is
            // no default branch, so an id outside these seven cases leaves the bundle empty and
            // the call below still runs.
            switch (id){
                case R.id.fragment_score_count_journal_civ_last_week_count://上周范围
                    bundle.putInt("score_count_type",-1);
                    break;
                case R.id.fragment_score_count_journal_civ_this_week_count://本周范围
                    bundle.putInt("score_count_type",1);
                    break;
                case R.id.fragment_score_count_journal_civ_this_month_count://本月范围
                    bundle.putInt("score_count_type",2);
                    break;
                case R.id.fragment_score_count_journal_civ_today_count://当天
                    bundle.putInt("score_count_type",3);
                    break;
                case R.id.fragment_score_count_journal_civ_history_count://全部日报
                    bundle.putInt("score_count_type",4);
                    break;
                case R.id.fragment_score_count_journal_civ_category_count://分类统计
                    bundle.putInt("score_count_type",5);
                    break;
                case R.id.fragment_score_count_journal_civ_add_count://新增自定义
                    bundle.putInt("score_count_type",6);
                    break;
            }

            StartUtils.Go(getActivity(),bundle,251);
        }
    };
    /**
     * Builds "start - end" from ScheduleUtil's last-week start and end calendars. Each is
     * formatted with yyyy.MM.dd, which zero-pads month and day and joins the parts with dots, and
     * the week bounds come entirely from ScheduleUtil. The this-week and this-month methods below
     * follow the same steps with their own calendars.
     */
    public String getLastWeekDesc(){
        String returnStr = "";
        Calendar lastWeekStartCalendar = ScheduleUtil.getLastWeekStartCalendar();
        String includePattern = "yyyy.MM.dd";
        returnStr += DateFormat.format(includePattern,lastWeekStartCalendar);
        Calendar lastWeekEndCalendar = ScheduleUtil.getLastWeekEndCalendar();
        returnStr += " - " + DateFormat.format(includePattern,lastWeekEndCalendar);
        return returnStr;
    }

    public String getThisWeekDesc(){
        String returnStr = "";
        Calendar thisWeekStartCalendar = ScheduleUtil.getThisWeekStartCalendar();
        String includePattern = "yyyy.MM.dd";
        returnStr += DateFormat.format(includePattern,thisWeekStartCalendar);
        Calendar thisWeekEndCalendar = ScheduleUtil.getThisWeekEndCalendar();
        returnStr += " - " + DateFormat.format(includePattern,thisWeekEndCalendar);
        return returnStr;
    }

    public String getThisMonthDesc(){
        String returnStr = "";
        Calendar thisMonthStartCalendar = ScheduleUtil.getThisMonthStartCalendar();
        String includePattern = "yyyy.MM.dd";
        returnStr += DateFormat.format(includePattern,thisMonthStartCalendar);
        Calendar thisMonthEndCalendar = ScheduleUtil.getThisMonthEndCalendar();
        returnStr += " - " + DateFormat.format(includePattern,thisMonthEndCalendar);
        return returnStr;
    }
    /**
     * Formats the current moment from Calendar.getInstance, in the device's default time zone, as
     * a single yyyy.MM.dd date with no range separator.
     */
    public String getToadyDesc(){
        String returnStr = "";
        Calendar toadyCalendar = Calendar.getInstance();
        String includePattern = "yyyy.MM.dd";
        returnStr += DateFormat.format(includePattern,toadyCalendar);
        return returnStr;
    }
}
