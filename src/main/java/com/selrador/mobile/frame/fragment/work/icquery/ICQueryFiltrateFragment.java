/*
 * Shows a filter screen for an IC query list, made of eight status check items plus an "all" item,
 * two free-text inputs, and begin and end date pickers, all restored from and written back to a
 * Serializable FiltrateModel. onCreate takes the model from the fragment's bundle under
 * KEY_FILTRATE or starts an empty one. initUI attaches listeners and then copies the model into
 * the widgets. The title's right action copies the widgets back into the model and returns it as
 * the activity result. The all item and the eight status items keep each other in step through
 * setAll and checkIsAllCheck, with the isAccord flag cutting one direction of that loop.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ICQueryFiltrateFragment extends BaseFragment {

    @Bind(R.id.ic_query_filtrate_title) CommonTitleView commonTitleView;//标题

    @Bind(R.id.ic_query_filtrate_all) CommonItemView itemAll;//全部

    @Bind(R.id.ic_query_filtrate_wait) CommonItemView itemWait;//待审批

    @Bind(R.id.ic_query_filtrate_ok) CommonItemView itemOk;//已审批

    @Bind(R.id.ic_query_filtrate_complete) CommonItemView itemComplete;//已完成

    @Bind(R.id.ic_query_filtrate_close) CommonItemView itemClose;//已关闭

    @Bind(R.id.ic_query_filtrate_cancel) CommonItemView itemCancel;//已取消

    @Bind(R.id.ic_query_filtrate_pay_wait) CommonItemView itemPayWait;//待付款

    @Bind(R.id.ic_query_filtrate_pay_ok) CommonItemView itemPayOk;//已付款

    @Bind(R.id.ic_query_filtrate_pay_reciver) CommonItemView itemPayReciver;//已收货

    @Bind(R.id.ic_query_filtrate_model) EditText edtModel;//主要型号

    @Bind(R.id.ic_query_filtrate_remark) EditText edtRemark;//备注

    @Bind(R.id.ic_query_filtrate_begin) TextView txtBegin;//开始时间

    @Bind(R.id.ic_query_filtrate_end) TextView txtEnd;//结束时间

    /**
     * The same key is used for the incoming bundle argument and for the result Intent extra, so a
     * returned model can be passed straight back in.
     */
    public static final String KEY_FILTRATE = "key_filtrate";

    /**
     * Working filter state: created in onCreate before any view callback reads it, and replaced
     * wholesale by clearDate.
     */
    private FiltrateModel filtrateModel;

    /**
     * When false, the all item's listener skips setAll. checkIsAllCheck sets it false only around
     * its own unchecking of the all item.
     */
    private boolean isAccord;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null){
            filtrateModel = (FiltrateModel) bundle.getSerializable(KEY_FILTRATE);
        }
        // A missing bundle and a missing key both end here, giving empty status lists and null
        // texts and dates. initUI reads that as no conditions and shows every item checked.
        if (filtrateModel == null){
            filtrateModel = new FiltrateModel();
        }
        isAccord = true;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_ic_query_filtrate;
    }

    @Override
    protected void initTitle(String mTitle) {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean is) {
                // Back finishes without calling setResult, so the caller gets the Activity default
                // of RESULT_CANCELED.
                getActivity().finish();
            }
            @Override
            public void clickRight(boolean is) {
                // Text inputs are copied even when empty. Both lists are cleared first so codes
                // from an earlier pass or the incoming model do not linger.
                filtrateModel.SearchField1 = edtModel.getText().toString();
                filtrateModel.SearchField2 = edtRemark.getText().toString();
                filtrateModel.BaseStatusOrs.clear();
                filtrateModel.StatusRelats2.clear();
                // With the all item checked, both lists stay empty, the same state initUI reads as
                // all selected. Otherwise codes are appended in item order: for example, with only
                // wait and pay-ok checked the result is BaseStatusOrs [6] and StatusRelats2 [1].
                if (!itemAll.getLeftCheckStatus()){
                    if (itemWait.getLeftCheckStatus()){
                        filtrateModel.BaseStatusOrs.add(6);//待审批
                    }
                    if (itemOk.getLeftCheckStatus()){
                        filtrateModel.BaseStatusOrs.add(5);//已审批
                    }
                    if (itemComplete.getLeftCheckStatus()){
                        filtrateModel.BaseStatusOrs.add(2);//已完成
                    }
                    if (itemCancel.getLeftCheckStatus()){
                        filtrateModel.BaseStatusOrs.add(3);//已取消
                    }
                    if (itemClose.getLeftCheckStatus()){
                        filtrateModel.BaseStatusOrs.add(4);//已关闭
                    }
                    if (itemPayWait.getLeftCheckStatus()){
                        filtrateModel.StatusRelats2.add(0);//待付款
                    }
                    if (itemPayOk.getLeftCheckStatus()){
                        filtrateModel.StatusRelats2.add(1);//已付款
                    }
                    if (itemPayReciver.getLeftCheckStatus()){
                        filtrateModel.StatusRelats2.add(2);//已收货
                    }
                }

                // Dates are not read from the labels here, because BeginDate and EndDate were
                // already stored in the model when each picker was confirmed.
                Intent intent = new Intent();
                intent.putExtra(KEY_FILTRATE,filtrateModel);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
            @Override
            public void clickTitle(boolean is) {
            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parentView) {
        // Listeners are attached before the model is applied further down, so check changes made
        // during the restore go through the same all/item syncing as taps, as far as
        // setLeftCheckStatus notifies them.
        itemAll.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                // A change on the all item pushes the same state to all eight items, except while
                // checkIsAllCheck is the one changing it.
                if (isAccord){
                    setAll(is);
                }
            }
        });
        // Every status item, order and payment alike, uses the same handler, so the all item
        // reflects all eight together.
        itemWait.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemOk.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemComplete.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemClose.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemCancel.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemPayWait.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemPayOk.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        itemPayReciver.setLeftCheckListener(new CommonItemView.OnLeftCheckChangeListener() {
            @Override
            public void changed(CheckBox view, boolean is) {
                checkIsAllCheck(is);
            }
        });
        txtBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startYearMontSelectDialog();
            }
        });
        txtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endYearMontSelectDialog();
            }
        });
        // Empty lists mean no status filter, shown as every item checked. Otherwise only the items
        // whose codes are listed get checked, and the rest are left as they are.
        if (filtrateModel.BaseStatusOrs.size() == 0 && filtrateModel.StatusRelats2.size() == 0){//没有条件进入
            setAll(true);
        }else {
            for (int i=0;i<filtrateModel.BaseStatusOrs.size();i++){
                switch (filtrateModel.BaseStatusOrs.get(i)){
                    case 6:
                        itemWait.setLeftCheckStatus(true);
                        break;
                    case 5:
                        itemOk.setLeftCheckStatus(true);
                        break;
                    case 3:
                        itemCancel.setLeftCheckStatus(true);
                        break;
                    case 4:
                        itemClose.setLeftCheckStatus(true);
                        break;
                    case 2:
                        itemComplete.setLeftCheckStatus(true);
                        break;
                    // Any base status code other than 6, 5, 4, 3 or 2 checks the all item instead.
                    // The payment switch below has no default and ignores unknown codes.
                    default:
                        itemAll.setLeftCheckStatus(true);
                        break;
                }
            }
            for (int i=0;i<filtrateModel.StatusRelats2.size();i++){
                switch (filtrateModel.StatusRelats2.get(i)){
                    case 0:
                        itemPayWait.setLeftCheckStatus(true);
                        break;
                    case 2:
                        itemPayReciver.setLeftCheckStatus(true);
                        break;
                    case 1:
                        itemPayOk.setLeftCheckStatus(true);
                        break;
                }
            }
        }
        edtModel.setText(filtrateModel.SearchField1);
        edtRemark.setText(filtrateModel.SearchField2);
        // Restored dates show only the first two parts of translateUTCToDate's result, with year
        // and month suffixes. A date picked in this session shows all three parts, with a day
        // suffix.
        if (!TextUtils.isEmpty(filtrateModel.EndDate)){
            String[] strs = DateFormatUtils.translateUTCToDate(filtrateModel.EndDate,1);
            txtEnd.setText(String.format("%s年%s月",strs[0],strs[1]));
        }
        if (!TextUtils.isEmpty(filtrateModel.BeginDate)){
            String[] strs = DateFormatUtils.translateUTCToDate(filtrateModel.BeginDate,1);
            txtBegin.setText(String.format("%s年%s月",strs[0],strs[1]));
        }
    }

    @OnClick(R.id.ic_query_filtrate_clear)
    public void clearDate(){
        // Checking the all item is the only status reset here. The fresh model drops both stored
        // dates along with the lists, and the labels go back to the prompt text.
        itemAll.setLeftCheckStatus(true);
        edtModel.setText("");
        edtRemark.setText("");
        txtBegin.setText("点击选择");
        txtEnd.setText("点击选择");
        filtrateModel = new FiltrateModel();
    }

    //日期选择
    private void startYearMontSelectDialog() {
        // With no stored begin date the dialog gets null and starts from its own default.
        // Otherwise the stored date is split into three parts tagged 1, 2 and 3 to preselect the
        // wheels.
        SelectBean[] selectBeen = null;
        if (!TextUtils.isEmpty(filtrateModel.BeginDate)){
            String[] strs = DateFormatUtils.translateUTCToDate(filtrateModel.BeginDate,1);
            selectBeen = new SelectBean[]{
                    new SelectBean(1, strs[0]),
                    new SelectBean(2, strs[1]),
                    new SelectBean(3, strs[2]),
            };
        }
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), getResources().getString(R.string.please_select_year_month_day),
                103, selectBeen);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] strs) {
                // The three strings from the dialog are parsed as integers, so a non-numeric part
                // throws NumberFormatException. The model gets the converted string, while the
                // label gets the raw parts joined with year, month and day suffixes.
                filtrateModel.BeginDate = DateFormatUtils.getUTCDate(Integer.valueOf(strs[0]),Integer.valueOf(strs[1]),Integer.valueOf(strs[2]),1);
                txtBegin.setText(strs[0]+"年"+strs[1]+"月"+strs[2]+"日");
            }
        });
        dialog.showDialog();
    }
    //日期选择
    private void endYearMontSelectDialog() {
        SelectBean[] selectBeen = null;
        if (!TextUtils.isEmpty(filtrateModel.EndDate)){
            String[] strs = DateFormatUtils.translateUTCToDate(filtrateModel.EndDate,1);
            selectBeen = new SelectBean[]{
                    new SelectBean(1, strs[0]),
                    new SelectBean(2, strs[1]),
                    new SelectBean(3, strs[2]),
            };
        }
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), getResources().getString(R.string.please_select_year_month_day),
                103, selectBeen);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] strs) {
                filtrateModel.EndDate = DateFormatUtils.getUTCDate(Integer.valueOf(strs[0]),Integer.valueOf(strs[1]),Integer.valueOf(strs[2]),1);
                txtEnd.setText(strs[0]+"年"+strs[1]+"月"+strs[2]+"日");
            }
        });
        dialog.showDialog();
    }

    /**
     * Checks the all item only when all eight items are checked, and unchecks it as soon as any
     * one is not, touching it only when its state differs. The uncheck runs with isAccord false so
     * the all item's listener skips setAll(false). For example, unchecking itemOk while everything
     * is checked clears only the all item and leaves the other seven checked.
     */
    private void checkIsAllCheck(boolean is){
        if (itemWait.getLeftCheckStatus() && itemOk.getLeftCheckStatus()
                && itemComplete.getLeftCheckStatus() && itemClose.getLeftCheckStatus()
                && itemCancel.getLeftCheckStatus() && itemPayWait.getLeftCheckStatus()
                && itemPayOk.getLeftCheckStatus() && itemPayReciver.getLeftCheckStatus()){
            if (!itemAll.getLeftCheckStatus()){
                itemAll.setLeftCheckStatus(true);
            }
        }else {
            if (itemAll.getLeftCheckStatus()){
                isAccord = false;
                itemAll.setLeftCheckStatus(false);
                isAccord = true;
            }
        }
    }

    /**
     * Sets the eight status items, but not the all item itself, to one state. It is used by the
     * all item's listener and for the no-condition case on entry.
     */
    private void setAll(boolean is){
        itemWait.setLeftCheckStatus(is);
        itemOk.setLeftCheckStatus(is);
        itemComplete.setLeftCheckStatus(is);
        itemClose.setLeftCheckStatus(is);
        itemCancel.setLeftCheckStatus(is);
        itemPayWait.setLeftCheckStatus(is);
        itemPayOk.setLeftCheckStatus(is);
        itemPayReciver.setLeftCheckStatus(is);
    }

    /**
     * Carries the filter between this screen and its caller, and is Serializable so it can travel
     * in a Bundle and an Intent extra. BaseStatusOrs holds the order codes 6, 5, 2, 3 and 4, and
     * StatusRelats2 the payment codes 0, 1 and 2, as mapped in clickRight and initUI. Both lists
     * empty is how the all selection is stored.
     */
    public static class FiltrateModel implements Serializable{
        public List<Integer> BaseStatusOrs;
        public List<Integer> StatusRelats2;
        public String SearchField1;
        public String SearchField2;
        public String BeginDate;
        public String EndDate;

        /**
         * Starts both status lists empty and leaves the text and date fields null.
         */
        public FiltrateModel() {
            BaseStatusOrs = new ArrayList<>();
            StatusRelats2 = new ArrayList<>();
        }

        /**
         * Sets only the two date strings, and no other field is assigned by this constructor.
         */
        public FiltrateModel(String beginDate, String endDate) {
            BeginDate = beginDate;
            EndDate = endDate;
        }
    }


}
