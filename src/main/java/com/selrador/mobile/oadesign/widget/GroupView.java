/*
 * Renders a group of form items as a vertical stack, each item view followed by a divider line,
 * with either a caption bar or a top line in front. Construction stores the entity and style list,
 * registers on EventBus, builds the items, and only then inserts the caption at position 0 so it
 * ends up first. When control styles are supplied, rows whose columns are all styled invisible are
 * hidden and get no line. The column views of every item are gathered into itemViewList, which the
 * time-check handler validates and reports back on.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeCheckEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeResultEvent;
import com.selrador.mobile.oadesign.module.holder.GroupHold;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.GroupEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupView extends OADesignBaseView {
    public GroupHold groupHold;

    private GroupEntity groupEntity;
    public List<MobileControlStylesBean> ControlStyles;
    public String masterTableName;

    public GroupView(Context context, GroupEntity groupEntity, GroupHold groupHold) {
        super(context, groupHold);
        this.groupEntity = groupEntity;
        this.groupHold = groupHold;
        init();
    }

    public GroupView(Context context, GroupEntity groupEntity, GroupHold groupHold,List<MobileControlStylesBean> controlStyleArray,String masterTable) {
        super(context, groupHold);
        this.groupEntity = groupEntity;
        this.groupHold = groupHold;
        ControlStyles = controlStyleArray;
        masterTableName = masterTable;

        init();
    }

    /**
     * groupEntity stays null here, so no items are built and, with no children, the caption step
     * adds nothing either.
     */
    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void addDividerLine() {
        // A line is only added when there is content below it; it goes to index 0, ahead of the
        // items.
        if (getChildCount() > 0) {
            addView(OADesignViewUtils.createHoriLineView(context), 0);
        }
    }


    private void init() {
        EventBus.getDefault().register(this);
        setOrientation(VERTICAL);
        // The style-aware builder is chosen only when the five-argument constructor supplied a
        // non-empty style list.
        if(ControlStyles !=null && ControlStyles.size()>0){
            createItemViewsUsingControlStyleInfo();
        }else{
            createItemViews();
        }

        // Must run after the items are built, since both builders call removeAllViews and would
        // discard a caption added earlier.
        createCationView();
    }

    /**
     * 添加标题栏
     */
    private void createCationView() {
        if (groupEntity != null && !TextUtils.isEmpty(groupEntity.Caption)) {
            TextView tvCaption = new TextView(context);
            tvCaption.setBackgroundResource(R.color.common_style_gray_bg);
            setTextString(tvCaption, groupEntity.Caption);
            //计算标题的左右、上下内边距
            int left, i;
            // A zero Left or Top means not set: horizontal padding falls back to the
            // common_margin_60px integer and vertical padding to 0, both converted from dp; e.g.
            // Left 12 gives 12dp on the left and right.
            if (groupEntity.Left != 0) {
                left = groupEntity.Left;
            } else {
                left = context.getResources().getInteger(R.integer.common_margin_60px);
            }
            if (groupEntity.Top != 0) {
                i = groupEntity.Top;
            } else {
                i = 0;
            }

            tvCaption.setPadding(ScreenUtils.dp2px(context, left), ScreenUtils.dp2px(context, i), ScreenUtils.dp2px(context, left), ScreenUtils.dp2px(context, i));
            // Without Font the caption keeps the TextView text defaults, with only the gray
            // background applied.
            if (groupEntity.Font != null) {
                setTextColor(tvCaption, groupEntity.Font.Color, groupHold.textDefaultColor);
                setTextGravity(tvCaption, groupEntity.Font.Alignment);
                setTextStyle(tvCaption, groupEntity.Font.Bold, groupEntity.Font.Italics);
                setTextSize(tvCaption, groupEntity.Font.Size);
            }
            addView(tvCaption, 0);
        } else {
            addDividerLine();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in init(); once detached, time-check events no longer reach
        // this group.
        EventBus.getDefault().unregister(this);
    }

    private void createItemViewsUsingControlStyleInfo(){
        if (groupEntity == null || groupEntity.Items == null) {
            return;
        }
        removeAllViews();
        itemViewList = new ArrayList<>();
        for (int i = 0; i < groupEntity.Items.size(); i++) {
            BaseControlEntity conrolEntity = groupEntity.Items.get(i);
            OADesignBaseView itemView;
            if(ControlStyles !=null && ControlStyles.size()>0){
                itemView = OADesignViewUtils.createViewByBandTypeAndControlStyle(context, conrolEntity, groupHold, ControlStyles,masterTableName);
            }else {
                itemView = OADesignViewUtils.createViewByBandType(context, conrolEntity, groupHold);
            }
            //这里需要判断一下RowView中的columns中有多少控件需要隐藏
            //如果全部隐藏，则将 RowView 也隐藏
            // 同时不添加线 View
            boolean noNeedAddLine=false;
            // Only RowView items are checked; a row whose columns all have hasControlStyle 1 and
            // Visible 0, or that has no columns, is set GONE and gets no line below.
            if(itemView!=null){
                if(itemView instanceof RowView){
                    RowView rowView = (RowView)itemView;
                    RowEntity rowEntity = rowView.rowEntity;

                    int hiddenCount = 0;
                    for (int find_i = 0; find_i < rowEntity.Columns.size(); find_i++) {
                        ColumnEntity columnEntity = rowEntity.Columns.get(find_i);
                        if(columnEntity.hasControlStyle == 1 && columnEntity.Visible == 0) {
                            hiddenCount++;
                        }
                    }
                    if(hiddenCount == rowEntity.Columns.size()) {
                        rowView.setVisibility(View.GONE);
                        noNeedAddLine=true;
                    }

                }
            }

            if (itemView != null) {
                addView(itemView);
                // The item's own column views, not the item itself, are collected, so time
                // validation reaches each column directly.
                itemViewList.addAll(itemView.getItemViewList());
                // 满足隐藏 item 条件，不需要添加线
                if(!noNeedAddLine) {
                    addView(OADesignViewUtils.createHoriLineView(context));
                }
            }
        }
    }

    /**
     * 根据基础信息，创建相应的视图
     */
    private void createItemViews() {
        if (groupEntity == null || groupEntity.Items == null) {
            return;
        }
        removeAllViews();
        itemViewList = new ArrayList<>();
        for (int i = 0; i < groupEntity.Items.size(); i++) {
            BaseControlEntity conrolEntity = groupEntity.Items.get(i);
            // Without styles nothing is hidden, and every created item is followed by a line.
            OADesignBaseView itemView = OADesignViewUtils.createViewByBandType(context, conrolEntity, groupHold);
            if (itemView != null) {
                addView(itemView);
                itemViewList.addAll(itemView.getItemViewList());
                addView(OADesignViewUtils.createHoriLineView(context));
            }
        }
    }

    /**
     * 收到时间校验请求后，校验本身的时间输入，并回传校验结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCheckColumnViewTimeInput(ColumnViewTimeCheckEvent result) {
        // Validates the collected column views and posts the result under the request's eventTag;
        // every registered group answers the same request.
        LogUtils.Solterel("GroupName = " + groupEntity.Name + ", 接收返回数据:\n", result);
        boolean valid = setEditInputTimeValid(itemViewList, result);
        //最终回调
        EventBus.getDefault().post(new ColumnViewTimeResultEvent(result.eventTag, valid, result.timeResultDesc, result.timeResultValue));

    }


}
