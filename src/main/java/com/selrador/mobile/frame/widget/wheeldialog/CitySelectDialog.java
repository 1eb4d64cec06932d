/*
 * Shows a dialog at the bottom of the screen with two linked wheels: province names on the left
 * and, on the right, the city names of the province currently selected. onCreate binds the views,
 * fills the province wheel and then fills the city wheel at the city passed in. Moving the
 * province wheel rebuilds the city wheel at row 0. Wheel callbacks keep resultGroup and
 * resultChild in step with the rows shown and enlarge the selected row's text. OK hands both
 * choices to the registered listener and closes the dialog.
 */
package com.selrador.mobile.frame.widget.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.wheel.commonselectwheel.OnWheelChangedListener;
import com.quadatra.widget.wheel.commonselectwheel.OnWheelScrollListener;
import com.quadatra.widget.wheel.commonselectwheel.WheelView;
import com.quadatra.widget.wheel.commonselectwheel.adapter.WheelTextAdapter;
import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.basedata.AreaList;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择框
 */
public class CitySelectDialog extends Dialog {
    @Bind(R.id.view_unit_select_wheel_layout_item_wheel_1)
    WheelView wheelGroup;
    @Bind(R.id.view_unit_select_wheel_layout_item_wheel_2)
    WheelView wheelChild;
    private Context context;
    private CitySelectDialog.OnClickOKListener okListener;
    private List<AreaList.CityGroupBean> cityGroupBeanList; //分组列表
    private AreaList.CityGroupBean resultGroup; //所选省级
    private AreaList.CityChildBean resultChild; //所选市级

    /**
     * Replaced each time initChildWheel runs; the city wheel callbacks read this field when they
     * fire, so they always style the newest adapter's views.
     */
    private WheelTextAdapter childAdapter;

    /**
     * resultGroup decides the first city list, because onCreate reads its Citys. resultChild only
     * positions the city wheel and may be null, which puts that wheel at row 0.
     */
    public CitySelectDialog(Context context, List<AreaList.CityGroupBean> selectList, AreaList.CityGroupBean resultGroup, AreaList.CityChildBean resultChild) {
        super(context, R.style.CommonSelectWheelStyle);
        this.context = context;
        this.cityGroupBeanList = selectList;
        this.resultGroup = resultGroup;
        this.resultChild = resultChild;
    }


    /**
     * 单击确定按钮监听
     */
    public interface OnClickOKListener {
        /**
         * Called only from clickOK, and only when a city is selected, so childUnit is non-null.
         */
        void click(AreaList.CityGroupBean groupUnit, AreaList.CityChildBean childUnit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_unit_select_wheel_layout);

        // This must follow setContentView, because binding searches the content view for the wheel
        // and button ids.
        ButterKnife.bind(this);

        // The province wheel goes first because it may change resultGroup, which initChildWheel
        // reads. Passing false keeps the city passed in rather than jumping to row 0.
        initGroupWheel();
        initChildWheel(false);
    }

    /**
     * 初始化分组轮子
     */
    private void initGroupWheel() {
        //初始化轮子
        final List<String> groupNameList = getUnitGroupNameList();
        // The third argument is the same starting index that setCurrentItem uses at the end of
        // this method.
        final WheelTextAdapter groupWheelAdapter = new WheelTextAdapter(context, groupNameList, getGroupShowIndex(groupNameList));
        wheelGroup.setVisibleItems(5);
        wheelGroup.setViewAdapter(groupWheelAdapter);

        //监听事件
        wheelGroup.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // resultChild is left unchanged here; the scroll-finish callback below reads it
                // again from the city wheel's current row.
                resultGroup = cityGroupBeanList.get(wheel.getCurrentItem());
                setTextViewSize(resultGroup.ProvinceName, groupWheelAdapter);
                initChildWheel(true);
            }
        });

        wheelGroup.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                resultGroup = cityGroupBeanList.get(wheel.getCurrentItem());
                // The city follows the row shown on the city wheel, which starts at row 0 after a
                // province change, so every province's Citys must be non-empty.
                resultChild = resultGroup.Citys.get(wheelChild.getCurrentItem());
                setTextViewSize(resultGroup.ProvinceName, groupWheelAdapter);
            }
        });

        // Shows the starting province, or row 0 when resultGroup is null or its name is not in the
        // list.
        wheelGroup.setCurrentItem(getGroupShowIndex(groupNameList));
    }

    /**
     * 初始化孩子级轮子
     * isLink 表示是否为分组级联改变
     */
    private void initChildWheel(boolean isLink) {
        // This reads resultGroup.Citys, so resultGroup must be non-null whenever this method runs.
        List<String> childNameList = getUnitChildNameList();
        //初始化轮子
        childAdapter = new WheelTextAdapter(context, childNameList, isLink ? 0 : getChildShowIndex(childNameList));
        wheelChild.setVisibleItems(5);
        wheelChild.setViewAdapter(childAdapter);

        //监听事件
        wheelChild.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheel row is used as an index into resultGroup.Citys, the same list the
                // displayed names came from.
                resultChild = resultGroup.Citys.get(wheel.getCurrentItem());
                setTextViewSize(resultChild.CityName, childAdapter);
            }
        });
        wheelChild.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                resultChild = resultGroup.Citys.get(wheel.getCurrentItem());
                setTextViewSize(resultChild.CityName, childAdapter);
            }
        });

        // A rebuild after a province change always restarts at row 0, so a city position from the
        // previous province is not carried over.
        if(!isLink){
            wheelChild.setCurrentItem(getChildShowIndex(childNameList));
        }else {
            wheelChild.setCurrentItem(0);
        }

    }

    /**
     * 设置文本视图大小
     * curriteItemText被选中的item名字
     * adapter
     */
    private void setTextViewSize(String curriteItemText, WheelTextAdapter adapter) {
        // Matches by text: every view whose text equals the selected name gets size 24 and all
        // others get 14. Example: views A, B, A with A selected end up 24, 14, 24.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }

    /**
     * 获取省级名称集合
     *
     * @return 省级名字集合
     */
    private List<String> getUnitGroupNameList() {
        // Null provinces are skipped, so this list can be shorter than cityGroupBeanList.
        List<String> list = new ArrayList<>();
        for (AreaList.CityGroupBean groupT : cityGroupBeanList) {
            if (groupT != null) {
                list.add(groupT.ProvinceName);
            }
        }

        return list;
    }

    /**
     * 获取所选省级下的市级名称集合
     *
     * @return 市级名字集合
     */
    private List<String> getUnitChildNameList() {
        List<String> list = new ArrayList<>();
        for (AreaList.CityChildBean unitInfoT : resultGroup.Citys) {
            if (unitInfoT != null) {
                list.add(unitInfoT.CityName);
            }
        }

        return list;
    }

    /**
     * 获取组出现时的下标
     *
     * @param list 分组轮子集合
     *
     * @return 显示的下标
     */
    private int getGroupShowIndex(List<String> list) {
        // The loop never stops early, so the last matching name wins; for example, A, B, A
        // searched for A gives 2. Returns 0 when resultGroup is null or no name matches.
        int index = 0;
        if (resultGroup != null) {
            for (int i = 0; i < list.size(); i++) {
                if (resultGroup.ProvinceName.equals(list.get(i))) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 获取子级出现时的下标
     *
     * @param list 子级集合
     *
     * @return 显示的下标
     */
    private int getChildShowIndex(List<String> list) {
        // Same rule as getGroupShowIndex, matching on CityName: the last match wins, and the
        // result is 0 when resultChild is null or absent.
        int index = 0;
        if (resultChild != null) {
            for (int i = 0; i < list.size(); i++) {
                if (resultChild.CityName.equals(list.get(i))) {
                    index = i;
                }
            }
        }
        return index;
    }

    @OnClick(R.id.view_unit_select_wheel_layout_btn_cancel)
    public void clickCancel() {
        // Closes the dialog without calling the listener, so the caller receives no selection.
        dismiss();
    }

    /**
     * 确定按钮单击
     */
    @OnClick(R.id.view_unit_select_wheel_layout_btn_ok)
    public void clickOK() {
        // When no city is selected, a toast asks for a valid area and the dialog stays open.
        if(resultChild==null){
            ToastUtils.showToast(context,"请选择的有效的地区结果");
            return;
        }

        // The listener is optional; without one, OK only closes the dialog.
        if (okListener != null) {
            okListener.click(resultGroup, resultChild);
        }

        dismiss();
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        Window mWindow;
        mWindow = getWindow();
        // The gravity and animation are set before show() so the dialog appears at the bottom with
        // the dialogAnim transition.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogAnim);

        show();

    }

    /**
     * 设置单击确定监听器
     */
    public void setOnClickOKListener(OnClickOKListener okListener) {
        // This may be set before or after showing, because clickOK reads the field at click time.
        this.okListener = okListener;
    }

}
