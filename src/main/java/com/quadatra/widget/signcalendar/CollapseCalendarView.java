/*
 * Builds four stacked rows in code: the chosen-date header, a paging bar, the weekday names and a
 * grid of weeks. A CalendarManager handed to init holds all calendar state, and populateLayout
 * rebuilds the title, the paging arrows and the grid from it after init, paging, a collapse or
 * expand, and a new choice of day. The listener hears only choices the manager accepts. The header
 * texts are not changed by selection; callers set them through setTipsDate.
 */
package com.quadatra.widget.signcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.signcalendar.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Calendar that shows a month, or collapsed just one week. Above it, ll_currentDate shows the
 * chosen date's text and an arrow; tapping it collapses or expands the calendar. Below that a
 * bar pages to the previous or next month (or week). Days in the manager's range can be tapped;
 * the chosen day goes to the {@link OnDateSelect} listener.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    /**
     * Monday first, the same order in which getWeeks fills each row.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED_COLOR = Color.parseColor("#41A0FF");

    /** The row with the chosen date and the collapse arrow. */
    public LinearLayout ll_currentDate;
    private final TextView tvTipsDate;
    private final TextView tvTipsWeek;
    private final TextView tvArrow;
    private final TextView tvTitle;
    private final TextView tvPrev;
    private final TextView tvNext;
    private final LinearLayout weeksLayout;
    /**
     * Started on the arrow when collapsing to a week and reversed when expanding.
     */
    private final AnimationManagers animationManagers = new AnimationManagers();
    /**
     * 40dp; gives the height of the header, the bar, the name row and every week row.
     */
    private final int cellHeight;

    /**
     * Null until init, and the paging buttons and switchCalendar do nothing while it is null.
     */
    private CalendarManager manager;
    private OnDateSelect listener;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        cellHeight = (int) (40 * density);
        int padding = (int) (12 * density);

        ll_currentDate = new LinearLayout(context);
        ll_currentDate.setOrientation(HORIZONTAL);
        ll_currentDate.setGravity(Gravity.CENTER_VERTICAL);
        ll_currentDate.setPadding(padding, 0, padding, 0);
        tvTipsDate = text(context, 15, Color.parseColor("#333333"));
        tvTipsWeek = text(context, 15, Color.parseColor("#333333"));
        tvTipsWeek.setPadding(padding, 0, 0, 0);
        tvArrow = text(context, 12, Color.parseColor("#999999"));
        tvArrow.setText("▼");
        ll_currentDate.addView(tvTipsDate);
        // Weight 1 lets the week text take the free width, pushing the arrow to the right end.
        ll_currentDate.addView(tvTipsWeek, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ll_currentDate.addView(tvArrow);
        ll_currentDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCalendar();
            }
        });
        addView(ll_currentDate, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        tvPrev = text(context, 16, SELECTED_COLOR);
        tvPrev.setText("<");
        tvPrev.setPadding(padding, 0, padding, 0);
        tvTitle = text(context, 15, Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvNext = text(context, 16, SELECTED_COLOR);
        tvNext.setText(">");
        tvNext.setPadding(padding, 0, padding, 0);
        bar.addView(tvPrev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bar.addView(tvTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(tvNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    // The manager ignores paging past minDate; the redraw still runs, and the "<"
                    // is already invisible then.
                    manager.prev();
                    populateLayout();
                }
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.next();
                    populateLayout();
                }
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = text(context, 13, Color.parseColor("#999999"));
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            names.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        weeksLayout = new LinearLayout(context);
        weeksLayout.setOrientation(VERTICAL);
        addView(weeksLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every label in this view goes through here, so each starts with the given size in sp and is
     * vertically centred.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    /**
     * Draws the first grid, so it must run before the calendar shows any days.
     */
    public void init(CalendarManager manager) {
        this.manager = manager;
        populateLayout();
    }

    public void setListener(OnDateSelect listener) {
        this.listener = listener;
    }

    /**
     * Texts of the chosen date shown in ll_currentDate.
     */
    public void setTipsDate(String date, String week) {
        // Not filled in by this view; a caller usually sets it from onDateSelected.
        tvTipsDate.setText(date);
        tvTipsWeek.setText(week);
    }

    /**
     * Collapses the month to one week, or expands the week to its month.
     */
    public void switchCalendar() {
        if (manager == null) {
            return;
        }
        // The state changes first, so getState below returns the new mode.
        manager.toggleView();
        // WEEK means it has just collapsed, so the animation plays forward; back in MONTH it plays
        // in reverse.
        if (manager.getState() == CalendarManager.State.WEEK) {
            animationManagers.start(tvArrow);
        } else {
            animationManagers.reverse();
        }
        populateLayout();
    }

    private void populateLayout() {
        tvTitle.setText(manager.getHeaderText());
        // INVISIBLE rather than GONE keeps the arrow's space, so the title stays centred.
        tvPrev.setVisibility(manager.hasPrev() ? VISIBLE : INVISIBLE);
        tvNext.setVisibility(manager.hasNext() ? VISIBLE : INVISIBLE);
        // Every call throws away all cells and their click listeners and builds new ones.
        weeksLayout.removeAllViews();
        Context context = getContext();
        // Month view gives every week touching the month, so leading and trailing days of the
        // neighbour months fill out the rows.
        for (List<LocalDate> week : manager.getWeeks()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (final LocalDate day : week) {
                TextView cell = text(context, 14, Color.parseColor("#333333"));
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(day.getDayOfMonth()));
                boolean inRange = manager.isInRange(day);
                // The chosen day is checked first, so it is drawn as a blue circle even when it
                // falls outside the month shown.
                if (day.equals(manager.getSelectedDay())) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(SELECTED_COLOR);
                    cell.setBackground(circle);
                    cell.setTextColor(Color.WHITE);
                } else if (!inRange || !manager.isInActiveUnit(day)) {
                    cell.setTextColor(Color.parseColor("#CCCCCC"));
                }
                // Out-of-range days get no click listener; in-range filler days do, and choosing
                // one keeps the same month on screen.
                if (inRange) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // selectDay returns false for the day already chosen, so tapping it
                            // again neither redraws nor calls the listener.
                            if (manager.selectDay(day)) {
                                populateLayout();
                                if (listener != null) {
                                    listener.onDateSelected(day);
                                }
                            }
                        }
                    });
                }
                // Zero width with weight 1 splits the row into seven equal columns.
                row.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            weeksLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        }
    }
}
