/*
 * Shows a bean's events for one day as a list of rows with completion checkboxes. The constructor
 * inflates the layout, binds the views and attaches an adapter over the datas list. iniData then
 * refills that list from a bean and refreshes the rows, which bindData draws one by one. When the
 * bean belongs to the current user, toggling a checkbox posts the new state to the server. On
 * success the bean's event is updated, the rows are redrawn and the hosting activity's result is
 * set to OK.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OAChangeSixEventStata;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * 显示六件事
 */

public class SixEventShowView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.view_six_event_show_time_txt)
    TextView txtTime;

    @Bind(R.id.six_event_show_layout)
    NestFullListView layoutShow;

    public List<OASixEventBaseBean> datas;
    private BaseOABean bean;
    /**
     * True only when a bean is set and its UserSign matches the current user's; it decides whether
     * checkboxes can be toggled and send requests.
     */
    private boolean isEnable;

    private Context context;

    public SixEventShowView(Context context) {
        this(context, null);
    }

    public SixEventShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixEventShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void iniData(int mStyle, BaseOABean bean) {
        this.bean = bean;
        isEnable = bean != null && bean.UserSign == UserConfig.getInstance().getUserSign();
        // When the bean or its events are null, the list and the date are cleared and updateUI
        // still runs, so no old rows stay on screen.
        datas.clear();
        txtTime.setText("");
        if (bean != null && bean.SixEvents != null) {
            // FinishDate is converted from UTC into the label format, and the rows are the bean's
            // own event objects.
            txtTime.setText(DateFormatUtils.translateUTCToDate(bean.FinishDate,"yyyy.MM.dd (EEEE)"));
            datas.addAll(bean.SixEvents);
        }
        layoutShow.updateUI();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_six_event_show, this);
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        // The adapter keeps this list instance, so datas is never reassigned; iniData only clears
        // and refills it before calling updateUI.
        layoutShow.setAdapter(new NestFullListViewAdapter<OASixEventBaseBean>(R.layout.item_view_six_event_show, datas) {
            @Override
            public void onBind(int position, OASixEventBaseBean model, NestFullViewHolder holder) {
                bindData(position, model, holder);
            }
        });
    }

    private void bindData(int position, OASixEventBaseBean model, NestFullViewHolder holder) {
        // The divider is hidden under the last row, and the index text is one-based.
        holder.getView(R.id.item_view_six_event_show_line).setVisibility(position == datas.size() - 1 ? GONE : VISIBLE);
        ((TextView) holder.getView(R.id.item_view_six_event_show_index)).setText(position + 1 + "");
        if (model != null) {
            CheckBox checkBox = holder.getView(R.id.item_view_six_event_show_cbx);
            // The listener is removed before setChecked so that redrawing a row does not fire
            // onCheckedChanged and send a request.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.Completed == 1 ? true : false);
            // Only the owner gets the listener and a position tag; for anyone else the box is
            // disabled.
            if (isEnable) {
                checkBox.setTag(R.id.position, position);
                checkBox.setOnCheckedChangeListener(this);
            }
            checkBox.setEnabled(isEnable);
            EmoticonsEditText txtContent = holder.getView(R.id.item_view_six_event_show_content);
            // iniData fills rows only when bean is non-null, so bean.At can be read here.
            ReplyCommonUtils.spannableEmoticonFilter(txtContent, bean.At, model.Content, true);
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            // RemindTime is shown converted from UTC to HH:mm.
            holder.setText(R.id.item_view_six_event_show_time, DateFormatUtils.translateUTCToDate(model.RemindTime, "HH:mm"));
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if (isEnable) {
            switch (buttonView.getId()) {
                case R.id.item_view_six_event_show_cbx:
                    // EventIndex below is one-based, so the row at position 0 is sent as 1.
                    final int position = (int) buttonView.getTag(R.id.position);
                    OAChangeSixEventStata.Request request = new OAChangeSixEventStata.Request();
                    request.Completed = (isChecked ? 1 : 0);
                    request.DocEntry = bean.DocEntry;
                    request.EventIndex = position + 1;
                    // The request goes to the bean's company and carries its DocEntry.
                    NetOAControl.POST_CHANGE_SIXEVENT_STATUS(bean.CompanyID, request, new Callback<OAChangeSixEventStata.Response>() {
                        @Override
                        public void onResponse(Call<OAChangeSixEventStata.Response> call, Response<OAChangeSixEventStata.Response> response) {
                            if (response.isSuccess()) {
                                // A body Code of 0 means the change was applied, and the bean's
                                // event is updated. datas holds the same objects, so updateUI
                                // redraws the new state. The context must be a CommonActivity for
                                // the result to be set.
                                if (response.body().Code == 0) {
                                    bean.SixEvents.get(position).Completed = (isChecked ? 1 : 0);
                                    layoutShow.updateUI();
                                    ((CommonActivity) context).setResult(Activity.RESULT_OK);
                                } else {
                                    // Any other code shows the server's Msg.
                                    ToastUtils.showToast(context, response.body().Msg);
                                }
                            } else {
                                // HTTP errors and transport failures both show the same network
                                // error toast.
                                ToastUtils.showToast(context, "网络出错");
                            }
                        }

                        @Override
                        public void onFailure(Call<OAChangeSixEventStata.Response> call, Throwable t) {
                            ToastUtils.showToast(context, "网络出错");
                        }
                    });
                    break;
            }
        }
    }

}
