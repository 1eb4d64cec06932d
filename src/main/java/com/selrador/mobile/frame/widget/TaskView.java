/*
 * A compound form for entering a task: it inflates seven item rows (executor, follower, finish
 * time, reminder, importance, urgency, score) and keeps the chosen values in public fields that
 * the host reads back. Clicks on the executor, follower and score rows go to the host's
 * OnClickListener, while the finish-time and reminder rows open their own pickers and write the
 * results directly. resultArrs is shared between setFinishTime and the time wheel, so an earlier
 * choice presets the wheel. The reminder dialog is created lazily and then reused.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskView extends LinearLayout {

    /**
     * Each flag tracks one toggle row and is updated both by the user toggling and by
     * setImportance; getImportance combines the two into one code.
     */
    public boolean isImportent, isEmergent;

    @Bind(R.id.view_task_excutor)
    public CommonItemView task_excutor;
    @Bind(R.id.view_task_follower)
    public CommonItemView task_follower;
    @Bind(R.id.view_task_time)
    public CommonItemView task_time;
    @Bind(R.id.view_task_bell)
    public CommonItemView task_bell;
    @Bind(R.id.view_task_heart)
    public CommonItemView task_heart;
    @Bind(R.id.view_task_emergent)
    public CommonItemView task_emergent;
    @Bind(R.id.view_task_score)
    public CommonItemView task_score;

    /**
     * Last values chosen through the setters or pickers; the host reads these public fields
     * directly.
     */
    public UserT excuterUser;
    public UserT followerUser;
    /**
     * Holds a UTC date string, either the one passed to setFinishTime or the one built from the
     * wheel selection; it stays null until one of those sets it.
     */
    public String finishTime;
    /**
     * Score type and quantity as stored by setTaskScore; both are 0 until it is called.
     */
    public int DftIntegralType;
    public int DftIntegralQty;


    /**
     * These rows have no picker in this view; their displayed values are set through
     * setExcuterUser, setFollowerUser and setTaskScore.
     */
    public interface OnClickListener {
        void clickExcutor();

        void clickFollower();

        void clickScore();
    }

    public TaskView.OnClickListener listener;
    private Context context;
    /**
     * Reminder choices confirmed in the dialog or loaded by setTimeAlert; on each confirmation the
     * list is replaced by reference, not copied.
     */
    public List<OATimeAlertDialog2.Model> TimeAlertModels = new ArrayList<>();

    /**
     * Created on first use by setBellTimeDate and reused afterwards, so its selection persists
     * between openings.
     */
    OATimeAlertDialog2 dialong;
    SelectBean[] selectBeanArray;
    /**
     * Five strings read as year, month, day, hour and minute. It is null until setFinishTime or
     * the wheel sets it, and while null the wheel opens without a preset.
     */
    String[] resultArrs;

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be assigned before initUI, which uses it to get the inflater; the other two
        // constructors reach this line through the this(...) chain.
        this.context = context;
        initUI();
    }

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initUI() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this must come before ButterKnife.bind, because binding finds the rows
        // among this view's children, and setClickListener needs the bound fields.
        inflater.inflate(R.layout.view_task, this);
        ButterKnife.bind(this);
        setClickListener();
    }

    private void setClickListener() {
        task_excutor.setOnItemClickListener(clickListener);
        task_follower.setOnItemClickListener(clickListener);
        task_time.setOnItemClickListener(clickListener);
        task_bell.setOnItemClickListener(clickListener);
        task_score.setOnItemClickListener(clickListener);

        // The toggle rows need no click dispatch; each change copies the new state straight into
        // its flag.
        task_heart.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton view, boolean isChecked) {
                isImportent = isChecked;
            }
        });

        task_emergent.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton view, boolean isChecked) {
                isEmergent = isChecked;
            }
        });

    }

    /**
     * One shared handler dispatches by row id. Rows chosen on the host side call the listener only
     * when one is set, so their clicks are ignored before setOnClickListener.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {

        @Override
        public void clickItem(int id) {
            switch (id) {
                case R.id.view_task_excutor:
                    if (listener != null) {
                        listener.clickExcutor();
                    }
                    break;
                case R.id.view_task_follower:
                    if (listener != null) {
                        listener.clickFollower();
                    }
                    break;
                case R.id.view_task_time:
                    setFinishTimeDate();
                    break;
                case R.id.view_task_bell:
                    //弹出提醒时间选择
                    setBellTimeDate();
                    // setBellTimeDate has to run first because it creates dialong on the first
                    // click.
                    dialong.show();
                    break;
                case R.id.view_task_score:
                    if (listener != null) {
                        listener.clickScore();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public void setFinishTimeDate() {
        openYearMonthDayHourMinute();
    }

    public void setBellTimeDate() {
        // Only the first call builds the dialog and its OK handler; later calls do nothing, so the
        // handler is registered once.
        if (dialong == null) {
            dialong = new OATimeAlertDialog2(context);
            dialong.setOnDialogOkListener(new OATimeAlertDialog2.OnDialogOkListener() {
                @Override
                public void onClick(List<OATimeAlertDialog2.Model> models) {
                    TimeAlertModels = models;
                    showBellTimeText();
                }
            });
        }

    }

    /**
     * Builds the reminder label: type 3 entries contribute fiexdTimeText and all others tipText,
     * each followed by a space. For example, two models with tips A and B give "A B ", and an
     * empty list sets the label to an empty string.
     */
    private void showBellTimeText() {
        String timerText = "";
        for (OATimeAlertDialog2.Model model : TimeAlertModels) {
            if (model.TimerType == 3) {
                timerText += model.fiexdTimeText + " ";
            } else {
                timerText += model.tipText + " ";
            }
        }
        task_bell.setRightTextValueString(timerText);
    }

    public void setExcuterUser(UserT user) {
        excuterUser = user;
        task_excutor.setRightTextValueString(excuterUser.UserName);
    }

    /**
     * Besides showing the user, appends it to commonSelectResult.checkedUsers, creating the list
     * if needed. There is no duplicate check, so repeated calls add the same user again.
     */
    public void setExcuterUser(UserT user, CommonSelectResult commonSelectResult) {
        excuterUser = user;
        task_excutor.setRightTextValueString(excuterUser.UserName);
        if (commonSelectResult.checkedUsers == null) {
            commonSelectResult.checkedUsers = new ArrayList<>();
        }
        commonSelectResult.checkedUsers.add(user);
    }

    public void setFollowerUser(UserT user) {
        followerUser = user;
        // A null follower resets the row to the placeholder prompt instead of a name.
        if (followerUser == null) {
            task_follower.setRightTextValueString("请选择");
        } else {
            task_follower.setRightTextValueString(followerUser.UserName);
        }

    }

    /**
     * Unlike the one-argument form, this needs a non-null user because UserName is read directly;
     * like setExcuterUser, it records the user in checkedUsers.
     */
    public void setFollowerUser(UserT user, CommonSelectResult commonSelectResult) {
        followerUser = user;
        task_follower.setRightTextValueString(followerUser.UserName);
        if (commonSelectResult.checkedUsers == null) {
            commonSelectResult.checkedUsers = new ArrayList<>();
        }
        commonSelectResult.checkedUsers.add(user);
    }


    /**
     * Type 0 shows the placeholder prompt, and types 1 and 2 show one of two point labels followed
     * by the quantity, e.g. type 2 with 5 gives the second label plus " 5". Any other type leaves
     * an empty label but still stores the type and number.
     */
    public void setTaskScore(int type, int number) {
        DftIntegralType = type;
        DftIntegralQty = number;
        String str = "";
        switch (type) {
            case 0:
                str = "请选择";
                break;
            case 1:
                str = "现金分 " + DftIntegralQty;
                break;
            case 2:
                str = "荣誉分 " + DftIntegralQty;
                break;
        }

        task_score.setRightTextValueString(str);
    }

    /**
     * An empty or null string changes nothing. Otherwise the parsed parts fill resultArrs so the
     * wheel opens preset to this time, and the row shows them with year, month, day, hour and
     * minute suffixes.
     */
    public void setFinishTime(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            int[] ints = DateFormatUtils.translateUTCToDate2(dateStr);
            resultArrs = new String[5];
            resultArrs[0] = ints[0] + "";
            resultArrs[1] = ints[1] + "";
            resultArrs[2] = ints[2] + "";
            resultArrs[3] = ints[3] + "";
            resultArrs[4] = ints[4] + "";
            task_time.setRightTextValueString(ints[0] + "年" + ints[1] + "月" + ints[2] + "日" + ints[3] + "时" + ints[4] + "分");
            finishTime = dateStr;
        }

    }

    /**
     * Codes 0 to 3 set the two flags as bits: 1 is important, 2 is urgent, 3 is both. Any other
     * value keeps the current flags, but the toggles are still synced to them.
     */
    public void setImportance(int importance) {
        switch (importance) {
            case 0:
                isImportent = false;
                isEmergent = false;
                break;
            case 1:
                isImportent = true;
                isEmergent = false;
                break;
            case 2:
                isImportent = false;
                isEmergent = true;
                break;
            case 3:
                isImportent = true;
                isEmergent = true;
                break;
        }
        task_heart.setToggleCheck(isImportent);
        task_emergent.setToggleCheck(isEmergent);
    }


    /**
     * Inverse of setImportance: important adds 1 and urgent adds 2, so both set yields 3. Each
     * flag combination matches exactly one branch.
     */
    public int getImportance() {

        int importance = 0;
        if (!isImportent & !isEmergent) {
            importance = 0;
        } else if (isImportent & !isEmergent) {
            importance = 1;
        } else if (!isImportent & isEmergent) {
            importance = 2;
        } else if (isImportent & isEmergent) {
            importance = 3;
        }

        return importance;
    }

    /**
     * Requires a non-null timerBean. The bell label comes from TimerDesc when present. The dialog
     * is created if needed and loaded with Items, and its checked entries become TimeAlertModels
     * without passing through the OK callback, so showBellTimeText does not run and the label
     * stays as TimerDesc.
     */
    public void setTimeAlert(OATimerRemindBean timerBean) {
        if (!TextUtils.isEmpty(timerBean.TimerDesc)) {
            task_bell.setRightTextValueString(timerBean.TimerDesc);
        }
        setBellTimeDate();
        dialong.setData(timerBean.Items);
        TimeAlertModels=dialong.processChecked();
    }


    /**
     * With an earlier choice, the five strings become SelectBeans keyed 1 to 5 to preset the
     * wheel; otherwise an empty array opens it without a preset. The array is sized from
     * resultArrs but filled at indices 0 to 4, so resultArrs needs at least five entries.
     */
    private void openYearMonthDayHourMinute() {
        CommonSelectWheelDialog dialog;
        if (resultArrs != null) {
            selectBeanArray = new SelectBean[resultArrs.length];
            selectBeanArray[0] = new SelectBean(1, resultArrs[0]);
            selectBeanArray[1] = new SelectBean(2, resultArrs[1]);
            selectBeanArray[2] = new SelectBean(3, resultArrs[2]);
            selectBeanArray[3] = new SelectBean(4, resultArrs[3]);
            selectBeanArray[4] = new SelectBean(5, resultArrs[4]);
            dialog = new CommonSelectWheelDialog(context, context.getResources()
                    .getString(R.string.please_select_year_month_day_hour_minute),
                    105, selectBeanArray);
        } else {
            dialog = new CommonSelectWheelDialog(context, context.getResources()
                    .getString(R.string.please_select_year_month_day_hour_minute),
                    105, new SelectBean[0]);
        }
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArrs) {
                // The picked strings replace resultArrs so the next opening is preset to them.
                // Each must parse as an integer, since they are converted to build the UTC
                // finishTime.
                TaskView.this.resultArrs = resultArrs;
                task_time.setRightTextValueString(resultArrs[0] + "年" + resultArrs[1] + "月" + resultArrs[2] +
                        "日" + resultArrs[3] + "时" + resultArrs[4] + "分");
                finishTime = DateFormatUtils.getUTCDate(Integer.valueOf(resultArrs[0]), Integer.valueOf(resultArrs[1]),
                        Integer.valueOf(resultArrs[2]), Integer.valueOf(resultArrs[3]),
                        Integer.valueOf(resultArrs[4]));
            }
        });

        dialog.showDialog();
    }


    /**
     * This overload takes the task listener, not View.OnClickListener, so it does not replace the
     * view's own click handling.
     */
    public void setOnClickListener(TaskView.OnClickListener listener) {
        this.listener = listener;
    }

}
