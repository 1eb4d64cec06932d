/*
 * Shows a bottom-anchored, nearly full-screen dialog for choosing how something repeats, and edits
 * a RepeatBean in place while the user chooses. A RadioGroup and a ViewPager share one index from
 * 0 to 4 (none, year, month, week, day), which is kept in repeatBean.type. The month, week and day
 * pages report their picks through check listeners that write straight into the bean. Tapping the
 * repeat-end label swaps the option area for a ChooseRepeatTimeView, and a confirmed result from
 * it is stored and shown as label text. Ok hands the bean to the registered OnClickListener and
 * closes the dialog, while Cancel only closes it.
 */
package com.selrador.mobile.frame.widget.dialog.repeat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dialog.repeat.view.ChooseRepeatTimeView;
import com.selrador.mobile.frame.widget.dialog.repeat.view.DayView;
import com.selrador.mobile.frame.widget.dialog.repeat.view.MonthView;
import com.selrador.mobile.frame.widget.dialog.repeat.view.NotRepeatYearView;
import com.selrador.mobile.frame.widget.dialog.repeat.view.WeekView;
import com.selrador.mobile.module.entity.repeatbean.RepeatBean;
import com.selrador.mobile.module.entity.repeatbean.WeekBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the bean being edited for the whole life of the dialog. When the caller passes a bean,
 * that same object is changed by every pick, so its fields are already updated even if the user
 * later taps Cancel.
 */
public class SelectRepeatDialog extends Dialog {

    private TextView tvOk;
    private TextView tvCancel;
    private Context context;
    private RepeatBean repeatBean;
    private MonthView monthView;
    private DayView dayView;
    private WeekView weekView;
    private RadioGroup radioGroup;
    private TextView tvRepeatTime;
    private ChooseRepeatTimeView chooseRepeatTimeView;
    private LinearLayout llFiveView;

    /**
     * Call order matters: init must run before setClickListener and setCheckListener, because it
     * looks up the views and creates monthView, weekView and dayView, which those methods attach
     * listeners to.
     */
    public SelectRepeatDialog(Context context, RepeatBean repeatBean) {
        super(context, R.style.CommonSelectWheelStyle);
        this.context = context;
        this.repeatBean = repeatBean;
        initStatus();
        init();
        setClickListener();
        setCheckListener();
    }

    private void initStatus() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dm.widthPixels;
            // Leaves a 25dp strip above the dialog, and Gravity.BOTTOM keeps the dialog flush with
            // the screen bottom. For example, a 1920px screen at density 3 gives 1920 - 75 =
            // 1845px.
            lp.height = dm.heightPixels - dp2px(context, 25);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
    }

    private LinearLayout llRootView;
    private NotMoveViewPager viewPager;
    private List<View> viewList;

    private void init() {
        setContentView(R.layout.view_select_repeat);
        llRootView = findViewById(R.id.view_select_repeat_ll_rootview);
        llFiveView = findViewById(R.id.view_select_repeat_ll_five_view);
        tvOk = findViewById(R.id.view_select_repeat_tv_ok);
        tvCancel = findViewById(R.id.view_select_repeat_tv_cancel);
        radioGroup = findViewById(R.id.view_select_repeat_radio_group);
        viewPager = findViewById(R.id.view_select_repeat_view_pager);
        tvRepeatTime = findViewById(R.id.view_select_repeat_tv_repeat_time);

        // With no bean given, month and day default to the value 1 and the week defaults to
        // today's weekday being selected.
        if (repeatBean == null) {
            repeatBean = new RepeatBean();
            repeatBean.monthResult = String.valueOf(1);
            repeatBean.dayResult = String.valueOf(1);
            repeatBean.week = getWeek();
        }


        // Shows the saved end rule. Position 0 means an end date held as year, month and day in
        // resultArray, and any other position means it never ends. Without a repeatTime the label
        // keeps its layout text.
        if(repeatBean.repeatTime!=null) {
            int checkPositionRepeatTimeView = repeatBean.repeatTime.checkPositionRepeatTimeView;
            if (checkPositionRepeatTimeView == 0) {
                String[] resultArray = repeatBean.repeatTime.resultArray;
                if (resultArray != null && resultArray.length == 3) {
                    tvRepeatTime.setText("结束重复于" + resultArray[0] + "年" + resultArray[1] + "月" + resultArray[2] + "日");
                }
            } else {
                tvRepeatTime.setText("永不结束");
            }
        }


        //ViewPager相关
        viewList = new ArrayList<>();
        NotRepeatYearView notRepeatView = new NotRepeatYearView(context);
        NotRepeatYearView yearView = new NotRepeatYearView(context);
        monthView = new MonthView(context, repeatBean.monthResult);
        weekView = new WeekView(context, repeatBean.week);
        dayView = new DayView(context, repeatBean.dayResult);

        // Insertion order is the page index and must match repeatBean.type and the radio button
        // mapping: 0 none, 1 year, 2 month, 3 week, 4 day.
        viewList.add(notRepeatView);
        viewList.add(yearView);
        viewList.add(monthView);
        viewList.add(weekView);
        viewList.add(dayView);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of size minus one (4) keeps all five pages alive, so the adapter never has to
        // rebuild them and each page keeps its state while the user switches.
        viewPager.setOffscreenPageLimit(viewList.size() - 1);

        // The radio group is checked here before its listener is registered in setClickListener,
        // so this initial selection does not rewrite type. Any type outside -1 to 3 selects the
        // day button. A type of -1 shows page 0 with no button checked and leaves the label
        // visibility as set in the layout.
        int checkPosition = repeatBean.type;
        if (checkPosition != -1) {
            viewPager.setCurrentItem(checkPosition);
            tvRepeatTime.setVisibility(View.VISIBLE);
            if (checkPosition == 0) {
                radioGroup.check(R.id.view_select_repeat_rb_not_repeat);
                tvRepeatTime.setVisibility(View.INVISIBLE);
            } else if (checkPosition == 1) {
                radioGroup.check(R.id.view_select_repeat_rb_yaer);
            } else if (checkPosition == 2) {
                radioGroup.check(R.id.view_select_repeat_rb_month);
            } else if (checkPosition == 3) {
                radioGroup.check(R.id.view_select_repeat_rb_week);
            } else {
                radioGroup.check(R.id.view_select_repeat_rb_day);
            }
        } else {
            viewPager.setCurrentItem(0);
        }


    }

    /**
     * Builds a Monday-first list of seven unchecked days and checks today. weekPositionList uses a
     * different, Sunday-first numbering equal to Calendar.DAY_OF_WEEK minus one. For example, on a
     * Wednesday DAY_OF_WEEK is 4, so list index 2 is checked and position 3 is stored.
     */
    public static RepeatBean.Week getWeek() {
        RepeatBean.Week week = new RepeatBean.Week();
        List<WeekBean> weekBeanList = new ArrayList<>();
        weekBeanList.add(new WeekBean("周一", false));
        weekBeanList.add(new WeekBean("周二", false));
        weekBeanList.add(new WeekBean("周三", false));
        weekBeanList.add(new WeekBean("周四", false));
        weekBeanList.add(new WeekBean("周五", false));
        weekBeanList.add(new WeekBean("周六", false));
        weekBeanList.add(new WeekBean("周日", false));
        week.weekBeanList = weekBeanList;

        List<Integer> weekPositionList = new ArrayList<>();
        week.weekPositionList = weekPositionList;

        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        switch (currentDay) {
            case 1:
                weekBeanList.get(6).isChecked = true;
                weekPositionList.add(0);
                break;
            case 2:
                weekBeanList.get(0).isChecked = true;
                weekPositionList.add(1);
                break;
            case 3:
                weekBeanList.get(1).isChecked = true;
                weekPositionList.add(2);
                break;
            case 4:
                weekBeanList.get(2).isChecked = true;
                weekPositionList.add(3);
                break;
            case 5:
                weekBeanList.get(3).isChecked = true;
                weekPositionList.add(4);
                break;
            case 6:
                weekBeanList.get(4).isChecked = true;
                weekPositionList.add(5);
                break;
            case 7:
                weekBeanList.get(5).isChecked = true;
                weekPositionList.add(6);
                break;
        }

        return week;
    }

    /**
     * 设置相关的点击事件
     */
    private void setClickListener() {
        // Maps the checked button id back to the page index and stores it as type before moving
        // the pager. An id that matches none of the first four buttons falls through to the day
        // page (4). The repeat-end label is hidden only for the not-repeat choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkPosition) {

                tvRepeatTime.setVisibility(View.VISIBLE);
                if (checkPosition == R.id.view_select_repeat_rb_not_repeat) {
                    repeatBean.type = 0;
                    tvRepeatTime.setVisibility(View.INVISIBLE);
                } else if (checkPosition == R.id.view_select_repeat_rb_yaer) {
                    repeatBean.type = 1;
                } else if (checkPosition == R.id.view_select_repeat_rb_month) {
                    repeatBean.type = 2;
                } else if (checkPosition == R.id.view_select_repeat_rb_week) {
                    repeatBean.type = 3;
                } else {
                    repeatBean.type = 4;
                }
                viewPager.setCurrentItem(repeatBean.type);
            }
        });

        // Opens the end-rule editor inline by hiding the option area and appending a new
        // ChooseRepeatTimeView to the root layout. The editor receives a clone of the stored
        // repeatTime, and the bean's repeatTime is reassigned only when the editor confirms.
        tvRepeatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //隐藏此界面上的选项按钮
                llFiveView.setVisibility(View.GONE);

                if (repeatBean.repeatTime != null) {
                    chooseRepeatTimeView = new ChooseRepeatTimeView(context, repeatBean.repeatTime.clone());
                } else {
                    chooseRepeatTimeView = new ChooseRepeatTimeView(context, null);
                }
                llRootView.addView(chooseRepeatTimeView);

                // The listener must be attached again on each tap, because every tap replaces the
                // field with a fresh editor instance.
                repeatTimeViewSetCheckListener();
            }
        });

        // Passes the same bean object that the pages have been editing; the callback runs before
        // the dialog is dismissed.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(repeatBean);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 添加一些监听回调
     */
    private void setCheckListener() {
        // Each page pushes its current pick straight into the bean, so the bean holds the latest
        // choice from every page, not only from the page for the selected type.
        monthView.setOnCheckListener(new MonthView.OnCheckListener() {
            @Override
            public void checkMonth(String monthResult) {
                repeatBean.monthResult = monthResult;
            }
        });

        dayView.setOnCheckListener(new DayView.OnCheckListener() {
            @Override
            public void checkDay(String dayResult) {
                repeatBean.dayResult = dayResult;
            }
        });

        weekView.setOnCheckListener(new WeekView.OnCheckListener() {
            @Override
            public void checkWeek(RepeatBean.Week weekBean) {
                repeatBean.week = weekBean;
            }
        });
    }

    /**
     * On both confirm and cancel, the editor is removed and the option area is restored. Only a
     * confirmed result replaces repeatTime and refreshes the label, using the same two cases as
     * init.
     */
    private void repeatTimeViewSetCheckListener() {
        chooseRepeatTimeView.setOnCheckListener(new ChooseRepeatTimeView.OnCheckListener() {
            @Override
            public void checkRepeatTime(RepeatBean.RepeatTime repeatTime, boolean isOk) {
                llRootView.removeView(chooseRepeatTimeView);
                llFiveView.setVisibility(View.VISIBLE);

                if (isOk) {
                    repeatBean.repeatTime = repeatTime; // 渲染对应的文字

                    int checkPositionRepeatTimeView = repeatTime.checkPositionRepeatTimeView;
                    if (checkPositionRepeatTimeView == 0) {
                        String[] resultArray = repeatTime.resultArray;
                        tvRepeatTime.setText("结束重复于" + resultArray[0] + "年" + resultArray[1] + "月" + resultArray[2] + "日");
                    } else {
                        tvRepeatTime.setText("永不结束");
                    }
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(RepeatBean repeatBean);
    }

    /**
     * Optional; Ok still dismisses the dialog when no listener is set.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * dp转px
     */
    private int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncation. For example, 25dp at
        // density 2.75 is 68.75 + 0.5 = 69.25, which gives 69.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Serves the fixed, pre-built views from viewList instead of creating pages, so
     * instantiateItem attaches the existing view and destroyItem detaches it. The view itself is
     * the page key, which isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            if (view != null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = viewList.get(position);
            if (view != null) {
                container.removeView(view);
            }
        }
    }


}
