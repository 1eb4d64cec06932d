/*
 * Shows the head of a logistics detail screen: it inflates its own layout, binds the views, and on
 * each setDate fills the counts, detail rows and search bar from a LogisticDetail. User actions
 * are not handled here but go out through one LogisticsInfoHeadListener, which every handler
 * checks for null at click time, so setListener may come before or after setDate. The stored
 * detail is also reused by addYCSBInfo, which copies some of its fields into
 * MobileDesignTransParamsBean.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;

import java.util.HashMap;
import java.util.Map;

public class LogisticsInfoHeadView extends RelativeLayout {

    @Bind(R.id.fragment_logistics_info_counts_detail_tv_confirmed)
    TextView tvConfirmed;//已确认
    @Bind(R.id.fragment_logistics_info_counts_detail_tv_unconfirmed)
    TextView tvUnConfirmed;//未确认

    @Bind(R.id.fragment_logistics_info_counts_detail_tv_finished)
    TextView tvFinish;//已完成
    @Bind(R.id.fragment_logistics_info_counts_detail_tv_unfinished)
    TextView tvUnFinish;//未完成

    @Bind(R.id.item_logistics_home_list_tv_command_number)
    TextView tvCommandNum; //指令单号
    @Bind(R.id.item_logistics_home_list_tv_car_number)
    TextView tvCarNum; //车牌号
    @Bind(R.id.item_logistics_home_list_tv_car_road)
    TextView tvCarRoad; //车道
    @Bind(R.id.item_logistics_home_list_tv_direction)
    TextView tvDirection;   //行驶方向
    @Bind(R.id.item_logistics_home_list_tv_car_direction)
    TextView tvCarDirection;//车道行驶
    @Bind(R.id.item_logistics_home_list_tv_current_state)
    TextView tvState;//作业内容
    @Bind(R.id.item_logistics_home_list_tv_user_name)
    TextView tvOwnerName;//制单人名字
    @Bind(R.id.item_logistics_home_list_tv_remark)
    TextView tvRemark;//备注
    @Bind(R.id.item_logistics_home_list_user_layout)
    LinearLayout userLinearLayout;

    /**
     * Last value passed to setDate, possibly null; the bottom yctbBtn reads it through addYCSBInfo
     * and does nothing while it is null.
     */
    private GetLogisticsDetail.LogisticDetail logisticDetail;
    private LogisticsInfoHeadListener listener;

    @Bind(R.id.fragment_logistics_info_tv_personal_work)
    TextView tvPersonal;//个人工作区域

    /**
     * Two alternative states of the search bar: clickSearchView hides layoutNarmol and shows
     * layoutPressed, and the cancel action in setSearch swaps them back.
     */
    @Bind(R.id.fragment_logistics_search_narmol)
    LinearLayout layoutNarmol;
    @Bind(R.id.fragment_logistics_search_pressed)
    LinearLayout layoutPressed;

    @Bind(R.id.fragment_logistics_listview_search)
    EditText edtSearch;
    @Bind(R.id.fragment_logistics_info_img_mobile_delete)
    ImageView imgDelete;
    @Bind(R.id.fragment_logistics_search_click)
    TextView txtSearch;

    @Bind(R.id.item_logistics_home_list_tv_command_type)
    View iconType;

    @Bind(R.id.detail_bottom_btn_linear_layout)
    LinearLayout bottomBtnLinear;
    @Bind(R.id.item_logistics_home_list_driver)
    TextView driverView;
    @Bind(R.id.item_logistics_home_list_tv_car_number_new)
    TextView carNumberView;
    @Bind(R.id.detail_bottom_btn_yctb)
    Button yctbBtn;
    @Bind(R.id.detail_bottom_btn_cxhdj)
    Button cxhdjBtn;

    public LogisticsInfoHeadView(Context context) {
        this(context, null);
    }

    public LogisticsInfoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end in init, so the view is built the same way whether it is created
     * in code or inflated from XML.
     */
    public LogisticsInfoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's children directly to this RelativeLayout; the
        // bind that follows depends on it, since every bound id must already be in the hierarchy
        // or ButterKnife throws.
        inflater.inflate(R.layout.view_logistics_head_info, this);
        ButterKnife.bind(this);

        bottomBtnLinear.setVisibility(VISIBLE);
        userLinearLayout.setVisibility(GONE);

        // Nothing happens without a listener, or before setDate has been given a non-null detail.
        // Otherwise the shared transfer parameters are filled before the callback, so the handler
        // can read them.
        yctbBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && logisticDetail != null) {
                    addYCSBInfo();
                    listener.ErrorRegistOrAddCarRoom(false);
                }
            }
        });

        // Unlike the other button, this one needs no detail and fills no transfer parameters; it
        // only passes true to the listener.
        cxhdjBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ErrorRegistOrAddCarRoom(true);
                }
            }
        });
    }

    /**
     * A null detail is still stored, which disables the yctbBtn action, but the method returns
     * before touching any view, so the screen keeps showing the previous detail's values.
     */
    public void setDate(GetLogisticsDetail.LogisticDetail logisticDetail) {
        this.logisticDetail = logisticDetail;
        if (null == logisticDetail) {
            return;
        }

        setCounts();
        setDetail();
        // Search handlers are attached here rather than in init, so the search bar only reacts
        // after the first non-null detail.
        setSearch();

        // With UserCompleteNum 3 and UserConfirmNum 5 this shows 个人工作区域(3/5); %d needs both fields
        // to be integer types, otherwise String.format throws.
        tvPersonal.setText(String.format("个人工作区域(%d/%d)", logisticDetail.UserCompleteNum, logisticDetail.UserConfirmNum));
        // Only an IsRecordType of exactly 1 shows the type icon; 0 or any other value hides it.
        iconType.setVisibility(logisticDetail.IsRecordType == 1 ? VISIBLE : GONE);
    }

    public void setListener(LogisticsInfoHeadListener listener) {
        this.listener = listener;
    }

    /**
     * Reached through the binder's click listener on the search view, which is why it must stay
     * non-private; it only switches the bar to its pressed layout and leaves focus and text alone.
     */
    @OnClick(R.id.fragment_logistics_search_view)
    public void clickSearchView() {
        layoutNarmol.setVisibility(GONE);
        layoutPressed.setVisibility(VISIBLE);
    }

    @OnClick(R.id.fragment_logistics_info_unconfirmed)
    public void unConfirmed() {
        if (listener != null) {
            listener.unConfirmed();
        }
    }

    /**
     * Overwrites windowID, mainTableName and transDic on the shared singleton, so whatever an
     * earlier caller put there is replaced. logisticDetail must be non-null, since its fields are
     * read directly. Appending "" turns OwnerCode and DocEntry into text, e.g. a DocEntry of 1024
     * becomes "1024", while OwnerName and TaskNum go in as they are, null included.
     */
    public void addYCSBInfo() {
        MobileDesignTransParamsBean.getInstace().windowID = "-96229";
        MobileDesignTransParamsBean.getInstace().mainTableName = "U_OYCT";
        Map transDic = new HashMap();
        transDic.put("Duser", logisticDetail.OwnerCode + "");
        transDic.put("DuserName", logisticDetail.OwnerName);
        transDic.put("BaseOrderNum", logisticDetail.TaskNum);
        transDic.put("BaseEntry", logisticDetail.DocEntry + "");
        MobileDesignTransParamsBean.getInstace().transDic = transDic;
    }

    //----------------------------------------- 以下设置详情 -----------------------------------------

    private void setSearch() {
        edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (listener != null) {
                    listener.focusChange(hasFocus);
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The action label doubles as the bar's mode: non-empty text shows the delete icon
                // and the label 搜索, and empty text hides the icon and sets 取消, which the click
                // handler below reads back.
                if (charSequence.length() > 0) {
                    imgDelete.setVisibility(VISIBLE);
                    txtSearch.setText("搜索");
                } else {
                    txtSearch.setText("取消");
                    imgDelete.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.setText("");
                txtSearch.setText("取消");
                imgDelete.setVisibility(GONE);
            }
        });
        txtSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In cancel mode the pressed layout collapses and the listener gets an empty
                // query; otherwise the current text is sent and the keyboard is hidden, the latter
                // only when a listener is set.
                if (TextUtils.equals(txtSearch.getText().toString(), "取消")) {
                    layoutPressed.setVisibility(GONE);
                    layoutNarmol.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.search("");
                    }
                } else {
                    if (listener != null) {
                        listener.search(edtSearch.getText().toString());
                        KeyBoardUtils.inputLose(getContext(), txtSearch);
                    }
                }
            }
        });
    }

    /**
     * 设置上方的计数详情
     */
    private void setCounts() {

        // Appending "" makes each count a String; if the counts are ints, passing one straight to
        // setText would be read as a string resource id.
        tvConfirmed.setText(logisticDetail.ConfirmNum + "");
        tvUnConfirmed.setText(logisticDetail.UnConfirmNum + "");

        tvFinish.setText(logisticDetail.CompleteNum + "");
        tvUnFinish.setText(logisticDetail.UnCompleteNum + "");
    }

    /**
     * 设置物流详情
     */
    private void setDetail() {

        // String concatenation puts "null" after the prefix if TaskNum is null.
        tvCommandNum.setText(getContext().getString(R.string.work_logistics_command_number) + logisticDetail.TaskNum);
        // tvCarNum receives Lane, and tvCarRoad and tvCarDirection are not set by this method.
        tvCarNum.setText(logisticDetail.Lane);
        tvDirection.setText(logisticDetail.Direction);
        tvState.setText("作业内容：" + logisticDetail.CurrProcedure);
        carNumberView.setText("");
        driverView.setText("");
        if (logisticDetail.OwnerName != null) {
            tvOwnerName.setText("制单人员：" + logisticDetail.OwnerName);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the remark row.
        if (!TextUtils.isEmpty(logisticDetail.Remark)) {
            tvRemark.setText(getContext().getString(R.string.work_logistics_remark) + logisticDetail.Remark);
            tvRemark.setVisibility(VISIBLE);
        } else {
            tvRemark.setVisibility(GONE);
        }
    }

    /**
     * Callbacks out of the head view; jumpToMobileDesignList is part of the contract, but no code
     * in this class calls it.
     */
    public interface LogisticsInfoHeadListener {
        /**
         * 未确认点击
         */
        void unConfirmed();

        /**
         * 搜索框事件
         *
         * @param content 搜索内容
         */
        void search(String content);

        /**
         * 搜索框焦点变化
         *
         * @param focus 是否获得焦点
         */
        void focusChange(boolean focus);

        /**
         * 跳转异常提报列表
         */
        void jumpToMobileDesignList();

        /**
         * 底部按钮点击：异常提报传 false，另一按钮传 true
         */
        void ErrorRegistOrAddCarRoom(boolean isLog);
    }
}
