/*
 * A LinearLayout row for editing one order-track process: its name, finish time, principal
 * (leader) and remark, shown from and written back into an OrderTrackBean.Processes. setProcesses
 * fills the row without changing the bean, while user edits go through the same setters with
 * needSet true so the bean is updated. Name and remark edits open a separate input screen, and the
 * principal edit opens a contact picker; each answer comes back as an EventBus event and is
 * matched to this row through the eventTag field. The time is picked in place with a wheel dialog.
 * Clicks only take effect after setItemDeleteClickListener has been called, because that is where
 * setListener wires them.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.event.OrderTrackContactSelectResultEvent;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderTrackProcessView extends LinearLayout {
    public OrderTrackProcessView(Context context) {
        super(context);
        initContentView();
    }

    public OrderTrackProcessView(Context context, int companyId, boolean isEdit) {
        super(context);

        initContentView();
    }


    public OrderTrackProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    private ImageView imgDelete;
    private CommonItemView itemTime, itemPrincipal, itemRemark;
    private TextView tvNameValue, tvTitle;
    private LinearLayout llName;
    private OrderTrackBean.Processes processes;
    private DateSelectBean timeBean;
    private ItemDeleteClickListener listener;
    private List<OrderTrackBean.Cntcts> cntctList;
    private int tag;
    private long eventTag;

    /**
     * tag is stored only so it can be passed back to ItemDeleteClickListener.delete, which lets
     * the owner tell which row asked to be removed.
     */
    public void setProcesses(OrderTrackBean.Processes processes, int tag) {
        this.processes = processes;
        this.tag = tag;
        setData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered this view, so registering again here is only
        // needed after a detach. The isRegistered check prevents a second register call on the
        // first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void initContentView() {
        // Registration happens in every constructor, so each instance subscribes to
        // CommonInputEvent and OrderTrackContactSelectResultEvent until the delete button
        // or detaching from the window unregisters it.
        EventBus.getDefault().register(this);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_order_track_create_process, this);
        llName = (LinearLayout) findViewById(R.id.item_order_track_create_process_ll_name);
        tvTitle = (TextView) findViewById(R.id.item_order_track_create_process_tv_title);
        tvNameValue = (TextView) findViewById(R.id.item_order_track_create_process_tv_name_value);
        imgDelete = (ImageView) findViewById(R.id.item_order_track_create_process_img_delete);
        itemTime = (CommonItemView) findViewById(R.id.item_order_track_create_process_itemview_completion_time);
        itemPrincipal = (CommonItemView) findViewById(R.id.item_order_track_create_process_itemview_principal);
        itemRemark = (CommonItemView) findViewById(R.id.item_order_track_create_process_itemview_remark);
    }

    private void setData() {
        if (processes != null) {
            // needSet is false in every call here, so loading the row only updates the display and
            // never writes back into the bean it was read from.
            setName(TextUtils.isEmpty(processes.ProcessName) ? "" : processes.ProcessName, false);
            setTime(processes.FinishDate, false);

            setPrincipal(processes.LeaderName, processes.LeaderID, false);
            setRemark(processes.Remark, false);
        }
    }

    /**
     * A non-empty title gets the divider-colored background. An empty or null title clears the
     * text and uses the plain gray background, so the header strip blends in.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setBackgroundResource(R.color.common_style_gray_divider);
        } else {
            tvTitle.setText("");
            tvTitle.setBackgroundResource(R.color.common_style_gray_bg);
        }
    }

    /**
     * This is only called from setItemDeleteClickListener, so a row whose listener was never set
     * ignores taps on the name, the delete icon and all three items.
     */
    private void setListener() {
        llName.setOnClickListener(click);
        imgDelete.setOnClickListener(click);
        itemTime.setOnItemClickListener(itemClickListener);
        itemPrincipal.setOnItemClickListener(itemClickListener);
        itemRemark.setOnItemClickListener(itemClickListener);
    }

    View.OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_order_track_create_process_ll_name:
                    shouldOpenNameInput();
                    break;
                case R.id.item_order_track_create_process_img_delete:
                    if (listener != null) {
                        listener.delete(tag);
                        // The view unregisters from EventBus on delete when a listener is set,
                        // and also when detached. Without this, the removed view would keep receiving
                        // input and contact events and stay reachable from the bus.
                        EventBus.getDefault().unregister(OrderTrackProcessView.this);
                    }
                    break;
            }
        }
    };

    ///////////////////////////////////////////        参数设置         ///////////////////////////////////////////////////////////////

    private void setName(String name, boolean needSet) {
        // An empty name shows the required-input placeholder in hint gray. The bean still receives
        // the empty string when needSet is true, not the placeholder.
        if (!TextUtils.isEmpty(name)) {
            tvNameValue.setText(name);
            tvNameValue.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_black));
        } else {
            tvNameValue.setText(getContext().getString(R.string.please_input_must));
            tvNameValue.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
        }
        if (processes != null && needSet) {
            processes.ProcessName = name;
        }
    }

    /**
     * The bean keeps the raw time string as given, while the display shows it converted to the
     * "yyyy.MM.dd HH:mm" pattern. A null or empty time shows the required placeholder instead.
     */
    private void setTime(String time, boolean needSet) {
        if (!TextUtils.isEmpty(time)) {
            String finishTime = DateFormatUtils.translateUTCToDate(time, "yyyy.MM.dd HH:mm");
            itemTime.setRightTextValueString(finishTime);
            itemTime.setRightTextValueColor(ContextCompat.getColor(getContext(), R.color.common_style_black));
        } else {
            itemTime.setRightTextValueString(getContext().getString(R.string.please_input_must));
            itemTime.setRightTextValueColor(ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
        }
        if (processes != null && needSet) {
            processes.FinishDate = time;
        }
    }

    /**
     * CommonItemView is given the value, the placeholder and both colors, so it can choose between
     * them for an empty principal. The id is written to the bean only together with the name.
     */
    private void setPrincipal(String Principal, long Id, boolean needSet) {
        itemPrincipal.setRightTextValueString(Principal, getContext().getString(R.string.please_input_must)
                , ContextCompat.getColor(getContext(), R.color.common_style_black)
                , ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
        if (processes != null && needSet) {
            processes.LeaderID = Id;
            processes.LeaderName = Principal;
        }
    }

    /**
     * Works like setPrincipal, except an empty remark shows the optional "please input"
     * placeholder rather than the required one.
     */
    private void setRemark(String remark, boolean needSet) {
        itemRemark.setRightTextValueString(remark, getContext().getString(R.string.please_input)
                , ContextCompat.getColor(getContext(), R.color.common_style_black)
                , ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
        if (processes != null && needSet) {
            processes.Remark = remark;
        }
    }


    ///////////////////////////////////////////        设置相关操作         ///////////////////////////////////////////////////////////////

    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            switch (ViewId) {
                case R.id.item_order_track_create_process_itemview_principal:
                    shouldOpenSelectUser();
                    break;
                case R.id.item_order_track_create_process_itemview_completion_time:
                    shouldOpenYearMonthDayHourMinute();
                    break;
                case R.id.item_order_track_create_process_itemview_remark:
                    shouldOpenRemarkInput();
                    break;
            }
        }
    };

    /**
     * The bean is built once per view and reused. The year wheel spans the current year minus 50
     * to plus 50. The month gets +1 because Calendar.MONTH counts from 0, so January is shown as
     * "1". Each wheel starts at the current date and time.
     */
    private void initTimeBean() {
        if (timeBean == null) {
            timeBean = new DateSelectBean();
            Calendar calendar = Calendar.getInstance();
            timeBean.year = new SelectBean(1, calendar.get(Calendar.YEAR) - 50, calendar.get(Calendar.YEAR) + 50, String.valueOf(calendar.get(Calendar.YEAR)));
            timeBean.month = new SelectBean(2, 1, 12, String.valueOf(calendar.get(Calendar.MONTH) + 1));
            timeBean.day = new SelectBean(3, 1, 31, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            timeBean.hour = new SelectBean(4, 0, 24, String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
            timeBean.minute = new SelectBean(5, 0, 60, String.valueOf(calendar.get(Calendar.MINUTE)));
        }
    }

    private void shouldOpenNameInput() {
        // The current timestamp makes the request unique. The "_name" suffix lets resultMultiInput
        // tell a name answer from a remark answer, and it ignores answers meant for other rows.
        eventTag = DateFormatUtils.getSysTimeStamp();
        // If the row still shows the placeholder, the input screen opens empty, so the placeholder
        // text is never offered as a name to edit.
        StartUtils.GoForCommonInputEvent(getContext(), getContext().getString(R.string.order_track_process_name)
                , getContext().getString(R.string.submit), tvNameValue.getText().toString().equals(getContext().getString(R.string.please_input_must)) ? "" : tvNameValue.getText().toString()
                , getContext().getString(R.string.please_input) + getContext().getString(R.string.order_track_process_name)
                , eventTag + "_name", 1, android.R.attr.inputType, 200, 0, false);

    }

    private void shouldOpenRemarkInput() {
        eventTag = DateFormatUtils.getSysTimeStamp();
        // Same pattern as the name input, except it compares against the optional "please input"
        // placeholder that setRemark shows and uses the "_remark" suffix.
        StartUtils.GoForCommonInputEvent(getContext(), getContext().getString(R.string.remark)
                , getContext().getString(R.string.submit), itemRemark.getRightTextStr().equals(getContext().getString(R.string.please_input)) ? "" : itemRemark.getRightTextStr()
                , getContext().getString(R.string.please_input) + getContext().getString(R.string.remark)
                , eventTag + "_remark", 1, android.R.attr.inputType, 200, 0, false);
    }

    private void shouldOpenSelectUser() {
        // With a null or empty contact list, a toast is shown instead of opening the picker, so
        // setContacts must be called before a principal can be chosen.
        if (cntctList == null || cntctList.isEmpty()) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.order_track_contact_null));
        } else {
            Bundle bundle = new Bundle();
            eventTag = DateFormatUtils.getSysTimeStamp();
            // The tag is passed as a plain long, and resultContactSelect compares it numerically
            // with the tag on the returned event.
            bundle.putLong("bundle_event_tag", eventTag);
            bundle.putSerializable("bundle_data_list", (Serializable) cntctList);
            StartUtils.Go(getContext(), bundle, 164);
        }
    }

    private void shouldOpenYearMonthDayHourMinute() {
        initTimeBean();
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getContext()
                , getContext().getResources().getString(R.string.please_select_year_month_day_hour_minute)
                , 105
                , new SelectBean[]{timeBean.year
                , timeBean.month
                , timeBean.day
                , timeBean.hour
                , timeBean.minute});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // Confirmed values are written back into the shared SelectBeans, and the same
                // objects are handed to every later dialog. So the next time the dialog opens, it
                // can start from the last choice instead of the current time.
                initTimeBean();
                timeBean.year.key = resultArr[0];
                timeBean.month.key = resultArr[1];
                timeBean.day.key = resultArr[2];
                timeBean.hour.key = resultArr[3];
                timeBean.minute.key = resultArr[4];
                resultSelectTimeResult(resultArr);
            }
        });
        dialog.showDialog();
    }

    private void resultSelectTimeResult(String[] resultArr) {
        // Each wheel value is parsed with Integer.valueOf in year, month, day, hour, minute order.
        // The resulting UTC string is both shown and stored, with needSet true.
        setTime(DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]), Integer.valueOf(resultArr[3]), Integer.valueOf(resultArr[4])), true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMultiInput(CommonInputEvent result) {
        // The sent tag is eventTag plus a suffix, so a row that has not opened an input screen
        // cannot match a reply. Its eventTag is 0, giving "0_name" or "0_remark", which differs
        // from any timestamp-based tag.
        if (result.eventTag.equals(eventTag + "_name")) {
            setName(result.resultStr, true);
        } else if (result.eventTag.equals(eventTag + "_remark")) {
            setRemark(result.resultStr, true);
        }
        // eventTag is cleared after any CommonInputEvent, whether it matched or not. A contact
        // selection still pending for this row would then no longer match in resultContactSelect.
        eventTag = 0;
    }

    /**
     * 选择联系人结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultContactSelect(OrderTrackContactSelectResultEvent result) {
        // The non-zero check keeps an idle row, whose eventTag is 0, from accepting a contact
        // event that also carries 0. Only the row that opened the picker with this exact timestamp
        // applies the result.
        if (eventTag != 0 && eventTag == result.eventTag) {
            setPrincipal(result.cashResult.CntctName, result.cashResult.CntctID, true);
            eventTag = 0;
        }
    }

    /**
     * The list reference is stored as given. shouldOpenSelectUser reads it when the principal item
     * is tapped, both to decide whether to open the picker and as the picker's data.
     */
    public void setContacts(List<OrderTrackBean.Cntcts> cntcts) {
        cntctList = cntcts;
    }

    /**
     * Besides storing the callback, this attaches every click handler, so it must be called for
     * the row to respond to any tap.
     */
    public void setItemDeleteClickListener(ItemDeleteClickListener listener) {
        this.listener = listener;
        setListener();
    }

    /**
     * Receives the tag given to setProcesses when the delete icon is tapped. Removing the row from
     * its parent is left to the implementer.
     */
    public interface ItemDeleteClickListener {
        void delete(int tag);
    }
}
