/*
 * Renders one row per person for a weekly journal table: a summary line with the person's name and
 * their week and month counts, plus seven day cells. getView recycles rows through ViewHolder and
 * writes the summary built by getText into weekTv. It then resets each day cell with clearCell and
 * fills cells from the bean's Items through setTextValue. Every row shares the four listeners
 * given to the setters: the number listener goes on day cells, and the name, week and month
 * listeners are wrapped in Clickable spans on the summary text. Tags on the views carry user sign,
 * user name and day position, so a shared listener can tell which row and day was tapped.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAJournalWeekBean;

import java.util.List;

public class WorkOAJouralWeekAdapter extends BaseAdapter {
    private Context context;
    private List<OAJournalWeekBean> datas;
    /**
     * Attached to day cells whose count is above zero. It is picked up when a row is bound, so it
     * should be set before rows are drawn.
     */
    private View.OnClickListener listener;
    /**
     * These are wrapped by Clickable for the week count, month count and name spans. Each span
     * keeps the listener held at the moment getText builds it.
     */
    private View.OnClickListener WeekListener;
    private View.OnClickListener MonthListener;
    private View.OnClickListener NameListener;

    public WorkOAJouralWeekAdapter(Context context, List<OAJournalWeekBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    public void setNumberOnClick(View.OnClickListener listener) {
        this.listener = listener;
    }
    public void setWeekOnClick(View.OnClickListener listener) {this.WeekListener = listener;}
    public void setMonthOnClick(View.OnClickListener listener) {
        this.MonthListener = listener;
    }
    public void setNameOnClick(View.OnClickListener listener) {
        this.NameListener = listener;
    }
    /**
     * A null list counts as empty, so the view shows no rows.
     */
    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns null for a null list or a position past the end instead of throwing.
     */
    @Override
    public OAJournalWeekBean getItem(int position) {
        return datas != null && datas.size() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is stored in the
        // view's tag, so later calls skip the ButterKnife lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_journal_week, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkOAJouralWeekAdapter.ViewHolder) convertView.getTag();
        }
        OAJournalWeekBean bean = getItem(position);
        holder.weekTv.setText(getText(bean));
        // Tags are keyed by resource ids, so the shared listeners can read the row's user sign and
        // name back from the TextView that a span's onClick receives.
        holder.weekTv.setTag(R.id.usersign, bean.UserSign);
        holder.weekTv.setTag(R.id.username, bean.UserName);
        // LinkMovementMethod routes touches on the text to the ClickableSpan objects; without it
        // the spans are drawn but taps do nothing.
        holder.weekTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Every cell is reset first because a recycled row still holds the text, tags and listener
        // of the row it showed before. Days with no item stay blank.
        clearCell(holder.weekDate1);
        clearCell(holder.weekDate2);
        clearCell(holder.weekDate3);
        clearCell(holder.weekDate4);
        clearCell(holder.weekDate5);
        clearCell(holder.weekDate6);
        clearCell(holder.weekDate7);
        if (bean.Items != null && bean.Items.size() > 0) {
            for (int i = 0; i < bean.Items.size(); i++) {
                // DayOfWeek 0 maps to the seventh cell with week_position 7, and days 1 to 6 map
                // to cells 1 to 6 with the same position. Values outside 0 to 6 are skipped. A
                // repeated day overwrites the text written by the earlier item.
                if (bean.Items.get(i).DayOfWeek == 0) {
                    holder.weekDate7.setTag(R.id.week_position, 7);
                    holder.weekDate7.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate7, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 1) {
                    holder.weekDate1.setTag(R.id.week_position, 1);
                    holder.weekDate1.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate1, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 2) {
                    holder.weekDate2.setTag(R.id.week_position, 2);
                    holder.weekDate2.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate2, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 3) {
                    holder.weekDate3.setTag(R.id.week_position, 3);
                    holder.weekDate3.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate3, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 4) {
                    holder.weekDate4.setTag(R.id.week_position, 4);
                    holder.weekDate4.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate4, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 5) {
                    holder.weekDate5.setTag(R.id.week_position, 5);
                    holder.weekDate5.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate5, bean.Items.get(i));
                } else if (bean.Items.get(i).DayOfWeek == 6) {
                    holder.weekDate6.setTag(R.id.week_position, 6);
                    holder.weekDate6.setTag(R.id.usersign, bean.UserSign);
                    setTextValue(holder.weekDate6, bean.Items.get(i));
                }
            }
        }
        return convertView;
    }

    /**
     * Builds the text 【name】 本周共 W 笔，本月共 M 笔 and places spans by character index, with n the name
     * length. The name sits at 1..n, and the week count starts at n+7, after 】, a space, 本周共 and
     * another space. For example, with a two-character name and WeekCount 5, the week span is
     * [9,10) and the month span is [17,19).
     */
    private SpannableString getText(OAJournalWeekBean bean) {
        boolean WeekColor = false;
        boolean MonthColor = false;
        // Only the value 1 turns a count red; any other value leaves it blue.
        if (bean.WeekColor == 1) {
            WeekColor = true;
        }
        if (bean.MonthColor == 1) {
            MonthColor = true;
        }
        SpannableString msp = new SpannableString("【" + bean.UserName + "】 本周共 " + bean.WeekCount + " 笔，本月共 " + bean.MonthCount + " 笔");
        // The week span is one character wide, starting at index n+7.
        msp.setSpan(new ForegroundColorSpan(WeekColor ? Color.RED : Color.BLUE), 7 + bean.UserName.length(), 8 + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Month count span starts at n+14 plus the number of week count digits and covers two
        // characters.
        int weekDigits = (bean.WeekCount + "").length();
        msp.setSpan(new ForegroundColorSpan(MonthColor ? Color.RED : Color.BLUE), 14 + weekDigits + bean.UserName.length(), 16 + weekDigits + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name inside the brackets is always blue, whatever the week and month flags say.
        msp.setSpan(new ForegroundColorSpan(Color.BLUE), 1, 1 + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each click span covers the same range as the colour span set above, so the coloured text
        // is the part that responds to taps.
        msp.setSpan(new WorkOAJouralWeekAdapter.Clickable(WeekListener), 7 + bean.UserName.length(), 8 + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new WorkOAJouralWeekAdapter.Clickable(MonthListener), 14 + weekDigits + bean.UserName.length(), 16 + weekDigits + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new WorkOAJouralWeekAdapter.Clickable(NameListener),1, 1 + bean.UserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Shows the day's count, coloured by its flag: 1 gives opaque red, and anything else gives
     * opaque blue.
     */
    private void setTextValue(TextView view, OAJournalWeekBean.DateBean bean) {
        view.setText(bean.Count + "");
        if (bean.Color == 1) {
            view.setTextColor(0xFFFF0000);
        } else {
            view.setTextColor(0xFF0000FF);
        }
        // The click listener is only attached when the count is above zero; getView clears each
        // cell first, so a recycled cell drops the listener of an earlier row.
        if (bean.Count > 0 && listener != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Returns a cell to blank: no text, no day or user tags, no click listener. The text colour is
     * left alone, because setTextValue sets it again whenever it writes a count.
     */
    private void clearCell(TextView view) {
        view.setText("");
        view.setTag(R.id.week_position, null);
        view.setTag(R.id.usersign, null);
        view.setOnClickListener(null);
    }

    /**
     * Lets a View.OnClickListener act as a text span, so the adapter's listeners can react to taps
     * on parts of the summary text.
     */
    private class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * Passes on the tapped widget, which is the TextView holding the span, so the listener can
         * read that view's tags.
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        // Leaves the link text without the default underline and link color
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }


    /**
     * Holds the summary view and the seven day cells of one row. The fields are not private so
     * that the generated ViewBinder can assign them.
     */
    public class ViewHolder {
        @Bind(R.id.item_work_oa_journal_week_tv)
        TextView weekTv;
        @Bind(R.id.item_work_oa_journal_week_date1)
        TextView weekDate1;
        @Bind(R.id.item_work_oa_journal_week_date2)
        TextView weekDate2;
        @Bind(R.id.item_work_oa_journal_week_date3)
        TextView weekDate3;
        @Bind(R.id.item_work_oa_journal_week_date4)
        TextView weekDate4;
        @Bind(R.id.item_work_oa_journal_week_date5)
        TextView weekDate5;
        @Bind(R.id.item_work_oa_journal_week_date6)
        TextView weekDate6;
        @Bind(R.id.item_work_oa_journal_week_date7)
        TextView weekDate7;

        /**
         * ButterKnife.bind fills every field through the generated
         * WorkOAJouralWeekAdapter$ViewHolder$$ViewBinder. For that reason the view passed in must
         * be inflated from item_work_oa_journal_week.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
