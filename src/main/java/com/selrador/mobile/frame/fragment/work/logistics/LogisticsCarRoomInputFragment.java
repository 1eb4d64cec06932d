/*
 * Lets the user enter one or more carriage numbers with remarks and submit them for a logistics
 * document. Rows live as inflated views in linearLayout and are mirrored by two lists kept in the
 * same order: contentArray holds one VNsBean per row with the typed text, and layoutArray holds
 * the row views. Adding or deleting a row edits contentArray, and refleshListView then brings the
 * views in line with it. The submit result arrives later as an EventBus event on the main thread,
 * so the fragment registers in initUI and unregisters in reset.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.message.MessageGroupReaded;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车室填写
 */

public class LogisticsCarRoomInputFragment extends BaseFragment {
    @Bind(R.id.fragment_car_room_input_title_view)
    CommonTitleView mTitleView;

    @Bind(R.id.input_linear_layout)
    LinearLayout linearLayout;

    /**
     * Row data in the same order as layoutArray; the text watchers write Lane and U_Remark back
     * here as the user types.
     */
    List<GetLogisticsDetail.LogisticDetail.VNsBean> contentArray;
    /**
     * Row views currently added to linearLayout; after each refleshListView its size equals
     * contentArray's.
     */
    List layoutArray;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_logistics_car_room_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        layoutArray = new ArrayList();
        contentArray = new ArrayList<>();
        initListView();
        mTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                confirmBtnAction();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        // Seeds the screen with a single empty row.
        for (int i = 0; i < 1; i++) {
            GetLogisticsDetail.LogisticDetail.VNsBean model = new GetLogisticsDetail
                    .LogisticDetail.VNsBean();
            model.Lane = "";
            model.U_Remark = "";
            contentArray.add(model);
        }

        refleshListView();
    }

    /**
     * 确认按钮点击事件
     */
    private void confirmBtnAction() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        List<Map> pList = new ArrayList<Map>();
        // Values are read from the row views, not from contentArray. The first row with an empty
        // carriage number shows a toast and aborts the whole submit, so nothing is posted and no
        // loading dialog appears.
        for (int i = 0; i < layoutArray.size(); i++) {
            View convertView = (View) layoutArray.get(i);
            CarRoomViewHolder holder = new CarRoomViewHolder(convertView);
            String packingNum = holder.contentEditView.getText().toString();
            if (packingNum == null || "".equals(packingNum)) {
                ToastUtils.showToast(getActivity(), "请输入车厢号");
                return;
            }
            // Each row becomes a map keyed PackingNum and Remark; the remark may be empty.
            HashMap pDic = new HashMap();
            pDic.put("PackingNum", packingNum);
            pDic.put("Remark", holder.remarkView.getText().toString());
            pList.add(pDic);
        }
        // The document id is read as a long and sent as its decimal string, so 1024 becomes
        // "1024".
        String docentry = "" + getArguments().getLong("key_docentry");
        // The dialog stays open until resultLogisticList closes it, whether the server accepts or
        // rejects the request.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetLogisticsControl.POST_LOGISTICS_PACKINFNUMADD(UserConfig.getInstance()
                        .getCompanyConfig().CompanyID,
                docentry,
                pList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogisticList(MessageGroupReaded.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), "添加成功");
            getActivity().finish();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    @OnClick(R.id.input_add_car_room_linear_layout)
    public void addCarRoomInputInfo() {
        // Passing the current size takes the append branch of iconBtnAction, because layoutArray
        // has the same size after the last refresh; with two rows it passes 2, and 2 >= 2 appends
        // a third.
        iconBtnAction(contentArray.size());
    }

    private void refleshListView() {
        // Reuses the view already at each index and inflates views only for indexes beyond
        // layoutArray, appending them to both the container and layoutArray so the two keep the
        // same order.
        for (int i = 0; i < contentArray.size(); i++) {
            final View convertView;
            if (i < layoutArray.size()) {
                convertView = (View) layoutArray.get(i);
            } else {
                convertView = View.inflate(getContext(), R.layout.adapter_car_room_input, null);
                linearLayout.addView(convertView);
                layoutArray.add(convertView);
            }
            CarRoomViewHolder holder = new CarRoomViewHolder(convertView);
            GetLogisticsDetail.LogisticDetail.VNsBean item = contentArray.get(i);
            holder.contentEditView.setText(item.Lane);
            holder.remarkView.setText(item.U_Remark);
            //按钮的状况
            holder.imageButton.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            // The index is captured for this pass, so the delete icon and the watchers on the view
            // at position i act on contentArray index i.
            final int clickLocation = i;
            holder.imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iconBtnAction(clickLocation);
                }
            });
            // Puts the cursor after any restored text.
            holder.contentEditView.setSelection(holder.contentEditView.length());
            holder.contentEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copying each edit into the bean is what lets typed text survive when rows
                    // are rebound after an add or delete.
                    GetLogisticsDetail.LogisticDetail.VNsBean cModel = contentArray.get
                            (clickLocation);
                    String text = s.toString();
                    cModel.Lane = text;
                }
            });
            holder.remarkView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    GetLogisticsDetail.LogisticDetail.VNsBean cModel = contentArray.get
                            (clickLocation);
                    cModel.U_Remark = s.toString();
                }
            });
        }
        //删除layout
        for (int i = contentArray.size(); i < layoutArray.size(); i++) {
            View convertView = (View) layoutArray.get(i);
            if (convertView != null) {
                linearLayout.removeView(convertView);
            }
        }
        if (layoutArray.size() > contentArray.size()) {
            // Trims layoutArray from the end so its size again equals contentArray's.
            while (layoutArray.size() > contentArray.size()) {
                layoutArray.remove(layoutArray.size() - 1);
            }
        }
    }

    /**
     * 按钮的点击事件
     */
    private void iconBtnAction(int loction) {

        // A location at or past the row count means append a fresh empty row, and any smaller
        // value is the index of the row to delete. In both cases the views are then rebuilt from
        // contentArray.
        if (loction >= layoutArray.size()) {
            //进行add操作
            GetLogisticsDetail.LogisticDetail.VNsBean moveICICInfoModel = new
                    GetLogisticsDetail.LogisticDetail.VNsBean();
            moveICICInfoModel.Lane = "";
            contentArray.add(moveICICInfoModel);
            refleshListView();
        } else {
            contentArray.remove(loction);
            refleshListView();
        }
    }

    /**
     * A short-lived wrapper over one row view, created again wherever row fields are needed and
     * rebinding by id each time.
     */
    class CarRoomViewHolder {
        @Bind(R.id.change_label_detail_cell_icon)
        ImageButton imageButton;
        @Bind(R.id.change_label_detail_content)
        EditText contentEditView;
        @Bind(R.id.input_remark_editview)
        EditText remarkView;

        public CarRoomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
