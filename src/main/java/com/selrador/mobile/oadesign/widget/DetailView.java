/*
 * Renders a detail table as a vertical stack of row groups, followed by an add button that also
 * shows the footer expression value. Construction registers the view on EventBus and builds the
 * first group at position 0. It then appends the button, computes the footer, and adds groups
 * while fewer exist than the records the data source holds for the table. A group's child position
 * doubles as its data-source index, so removals reindex every column view. The shared DetailHold
 * carries the button, group counter, timestamp tags and navigation type across these steps, and
 * EventBus messages drive deletion, footer refresh and time validation.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeCheckEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeResultEvent;
import com.selrador.mobile.oadesign.module.event.DetailViewDeleteEvent;
import com.selrador.mobile.oadesign.module.event.DetailViewExpressEvent;
import com.selrador.mobile.oadesign.module.event.OADesignContainerViewNotifyEvent;
import com.selrador.mobile.oadesign.module.holder.DetailHold;
import com.selrador.mobile.oadesign.module.holder.RowHold;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnControlsBean;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.DetailEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.FootNoteUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailView extends OADesignBaseView {

    public DetailHold detailHold;

    private DetailEntity detailEntity;

    /**
     * When non-empty, rows are built with the style-aware RowView constructors, and rows whose
     * columns are all styled invisible are hidden.
     */
    public List<MobileControlStylesBean> ControlStyles;
    /**
     * Only set by the five-argument constructor and passed unchanged to the style-aware RowViews.
     */
    public String masterTableName;

    public DetailView(Context context, DetailEntity detailEntity, DetailHold detailHold) {
        super(context, detailHold);
        this.detailEntity = detailEntity;
        this.detailHold = detailHold;
        init();
    }
    public DetailView(Context context, DetailEntity detailEntity, DetailHold detailHold,List controlArray,String _masterTableName) {
        super(context, detailHold);
        this.detailEntity = detailEntity;
        this.detailHold = detailHold;
        ControlStyles = controlArray;
        masterTableName = _masterTableName;

        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in init(), which runs from the constructor; after detaching,
        // delete, footer and time-check events no longer reach this view.
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        EventBus.getDefault().register(this);
        setOrientation(VERTICAL);
        initItemViews();
    }

    /**
     * 创建明细的所有子视图
     */
    private void initItemViews() {
        // Without rows nothing is built, not even the add button, so the detail stays empty.
        if (detailEntity == null || detailEntity.Rows == null || detailEntity.Rows.size() == 0) {
            return;
        }
        removeAllViews();
        // Both are reset because removeAllViews discarded every group; timeTagMap is keyed by the
        // itemCount a group had when it was created.
        itemViewList = new ArrayList<>();
        detailHold.timeTagMap = new HashMap<>();
        //初始化添加按钮并设置参数
        initAddBtnView();
        //当按钮视图添加之后，才添加本身的视图，这样视图添加的位置才正确
        createItemView(0);
        //在创建完本身视图后才去调用公式初始值，否则公式运算的时候无数据
        initExpress();
        // Runs last because it counts groups relative to the button, which initExpress has just
        // appended and flagged.
        setDefaultItemViews();
    }

    private void initAddBtnView() {
        detailHold.btnView = new OADesignBtnView(context);
        detailHold.btnView.setTag("addView");
        detailHold.btnView.setExpressParams(detailEntity.ExpressFont);
        detailHold.btnView.setBtnParams(detailEntity.CmdFont);
        detailHold.btnView.setTextBtnString(detailEntity.Caption);
        // The button is hidden when rows may not be added (CandAddRow 0) or in navigation types 1
        // and 2; the bar itself stays, since it also carries the footer expression.
        if (detailEntity.CandAddRow == 0 || detailHold.navigationType == 1 || detailHold.navigationType == 2) {
            detailHold.btnView.setAddBtnVisible(false);
        } else {
            detailHold.btnView.setAddBtnVisible(true);
        }
    }

    /**
     * 创建一组明细视图，并插入到指定位置
     */
    private void createItemView(int index) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Computed once per group and handed to every RowHold, so each row knows which of its
        // fields feed the footer expression.
        List<String> fieldNameList = getLinkedFieldNameList();
        for (int i = 0; i < detailEntity.Rows.size(); i++) {
            RowEntity rowEntity = detailEntity.Rows.get(i);
            RowView itemView = createRowView(rowEntity, fieldNameList, i);
            //这里需要判断一下columns中有多少控件需要隐藏
            //如果全部隐藏，则将 RowView 也隐藏
            // 同时不添加线 View
            boolean noNeedAddLine=false;
            // The check runs only when control styles exist; a row with no columns also counts as
            // all hidden, since 0 hidden equals 0 columns.
            if(ControlStyles!=null && ControlStyles.size()>0) {
                int hiddenCount = 0;
                for (int find_i = 0; find_i < rowEntity.Columns.size(); find_i++) {
                    ColumnEntity columnEntity = rowEntity.Columns.get(find_i);
                    if(columnEntity.hasControlStyle == 1 && columnEntity.Visible == 0) {
                        hiddenCount++;
                    }
                }
                if(hiddenCount == rowEntity.Columns.size()) {
                    itemView.setVisibility(View.GONE);
                    noNeedAddLine=true;
                }
            }
            if (itemView != null) {
                itemView.setEditCantEdit(itemView.getItemViewList(), detailHold.navigationType);
                linearLayout.addView(itemView);
                itemViewList.add(itemView);
                // 满足隐藏 item 条件，不需要添加线
                if(!noNeedAddLine) {
                    linearLayout.addView(OADesignViewUtils.createHoriLineView(context));
                }
            }
        }
        //头部添加线
        addDividerLine(linearLayout);
        //底部添加
        addBottomMarginView(linearLayout);
        // The tag is the timestamp createRowView stored under the current itemCount; when
        // CanDeleteRow is not 1 nothing was stored and the tag is null. itemCount is only
        // incremented at the end of this method, so both use the same key.
        linearLayout.setTag(detailHold.timeTagMap.get(detailHold.itemCount));//以时间戳作为该组的tag
        // index is the view position and also serves as the data-source record index; groups sit
        // before the button in record order, e.g. the third group goes in at child 2 and reads
        // record 2.
        addView(linearLayout, index);
        //数据源中该行RowStatus为D时，隐藏该组
        if("D".equals(OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(detailEntity.TableName,"RowStatus",index))){
            linearLayout.setVisibility(GONE);
        }
        //先检查有没有初始值，放入dataSource然后运算
        Map<String, String> sDic= OADesignViewUtils.ColumnView_GetDataSourceDic(detailEntity.TableName, index);
        if(sDic!=null)
        {
            List<ColumnControlsBean> controlBeanList= OADesignSingleBean.getInstance().getControlBeanList();
            for (ColumnControlsBean columnControlsBean:controlBeanList)
            {
                if(!columnControlsBean.TableName.equals(this.detailEntity.TableName))
                {
                    continue;
                }
                // Only controls of this detail's table with a non-empty InitValue are considered,
                // and fields already present in the record keep their values.
                if(columnControlsBean.InitValue!=null && columnControlsBean.InitValue.length()>0)
                {
                    if(!sDic.containsKey(columnControlsBean.FieldName))
                    {
                        sDic.put(columnControlsBean.FieldName,columnControlsBean.InitValue);
                    }
                }
            }
        }
        OADesignViewUtils.showDocumentDataSourceLog();
        // Advanced last so the key used for the timestamp tag above matches the one createRowView
        // wrote.
        detailHold.itemCount++;
    }

    private RowView createRowView(RowEntity rowEntity, List<String> fieldNameList, int detailViewRowPosition){
        RowHold rowHold = new RowHold(detailHold.frgTag, detailHold.navigationType, true, fieldNameList);
        RowView itemView;
        //------------------------------------------------------------------------
        //CanDeleteRow为1时，组内第一行带删除按钮，并记录该组的时间戳tag
        //------------------------------------------------------------------------
        if (detailEntity.CanDeleteRow == 1 && detailViewRowPosition == 0) {
            // Timestamps can repeat when groups are created in a burst, as during default loading;
            // the loop bumps the value until no other group holds it, so a second group created at
            // T gets T+1.
            long eventTag = DateFormatUtils.getSysTimeStamp();
            while (detailHold.timeTagMap.containsValue(eventTag)) {
                eventTag++;
            }
            detailHold.timeTagMap.put(detailHold.itemCount, eventTag);
            if (ControlStyles != null && ControlStyles.size() > 0) {
                itemView = new RowView(context, rowEntity, rowHold, detailHold.itemCount, eventTag, ControlStyles, masterTableName);
            } else {
                itemView = new RowView(context, rowEntity, rowHold, detailHold.itemCount, eventTag);
            }
        } else if (ControlStyles != null && ControlStyles.size() > 0) {
            itemView = new RowView(context, rowEntity, rowHold, detailHold.itemCount, ControlStyles, masterTableName);
        } else {
            itemView = new RowView(context, rowEntity, rowHold, detailHold.itemCount);
        }

        return itemView;
    }

    private void addDividerLine(LinearLayout layout) {
        if (layout.getChildCount() > 0) {
            layout.addView(OADesignViewUtils.createHoriLineView(context), 0);
        }
    }

    private void addBottomMarginView(LinearLayout layout) {
        if (layout.getChildCount() > 0) {
            layout.addView(OADesignViewUtils.createHoriMarginView(context));
        }
    }

    /**
     * 新增组按钮事件，在添加按钮之前插入一组新的视图
     */
    private void addNewGroup() {
        // Inserts the group just in front of the button, then notifies the page container and
        // recomputes the footer.
        createItemView(getNewItemViewInsertIndex());
        refreshDetailView();
    }

    /**
     * 获取需要添加监听的字段名
     */
    private List<String> getLinkedFieldNameList() {
        List<String> fieldNameList = new ArrayList<>();
        // Each footer expression item that contains an operation contributes its field name; a
        // footer with no operations yields an empty list.
        List<String> expressArray = FootNoteUtils.getExpressArray(detailEntity.FootExpress);
        for (String expressContent : expressArray) {
            if (FootNoteUtils.isConstainsOperationType(expressContent)) {
                fieldNameList.add(FootNoteUtils.getFieldNameFromExpressItemStr(expressContent));
            }
        }

        return fieldNameList;
    }

    /**
     * 刷新脚注表达式的值
     */
    public void setExpressValueString() {
        Map<String, List<HashMap<String, String>>> dataSource = OADesignViewUtils.ColumnView_GetCurDataSource();
        try {
            // The whole current data source is round-tripped through Gson into a JSONObject, the
            // form FootNoteUtils evaluates against.
            String dataSourceJson = GsonUtils.getFillInstance().toJson(dataSource);
            String expressValue;
            // If the footer text already contains this table's name, no table is passed; otherwise
            // TableName is passed along with the expression.
            if (detailEntity.FootExpress.contains(detailEntity.TableName)) {
                expressValue = FootNoteUtils.getExpressValue(detailEntity.FootExpress, new JSONObject(dataSourceJson), null, false);
            } else {
                expressValue = FootNoteUtils.getExpressValue(detailEntity.FootExpress, new JSONObject(dataSourceJson), detailEntity.TableName, false);
            }
            if (detailHold.btnView != null) {
                // An empty footer hides the value area instead of showing a value; on a
                // JSONException the button is left unchanged.
                if (TextUtils.isEmpty(detailEntity.FootExpress)) {
                    detailHold.btnView.setExpressVisible(false);
                } else {
                    detailHold.btnView.setExpressVisible(true);
                    detailHold.btnView.setTextExpressString(expressValue);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OADesignViewUtils.showDocumentDataSourceLog();
    }

    private void setDefaultItemViews(){

        // E.g. 3 records for the table with one group built gives 2 added groups; with 0 or 1
        // records nothing is added, so the first group always stays.
        int defautlCount=OADesignViewUtils.DetailView_GetTableFieldItemCounts(detailEntity.TableName);

        int shouldAddCount=defautlCount-getItemViewCount();

        if(defautlCount > getItemViewCount())
        {
            for (int i=0;i<shouldAddCount;i++)
            {
                addNewGroup();
            }
        }




    }


    /**
     * 获取已添加视图的数量，不含添加按钮一栏
     *
     * @return 明细内已添加视图的数量
     */
    private int getItemViewCount() {
        int count = 0;

        // Excludes the button child once it has been added; e.g. 4 children with the button means
        // 3 groups, and a lone button gives 0.
        if(detailHold.isHadAddBtnView && getChildCount()-1 > 0) {
            count = getChildCount() - 1;
        } else if(!detailHold.isHadAddBtnView && getChildCount() > 0){
            count = getChildCount();
        }
        return count;
    }

    /**
     * 获取需要添加的View位置
     *
     * @return 新添加的View要添加的位置
     */
    private int getNewItemViewInsertIndex() {
        int index;
        // With the button present, new groups go directly in front of it so it stays the last
        // child.
        if(detailHold.isHadAddBtnView && getChildCount() > 0) {
            index = getChildCount() - 1;
        } else {
            index = getChildCount();
        }
        return index;
    }

    /**
     * 明细表达式一栏添加新加按钮，并计算脚注表达式
     */
    private void initExpress() {
        if (detailHold.btnView != null) {
            detailHold.btnView.setOnClickBtnListener(new OADesignBtnView.OnClickBtnListener() {
                @Override
                public void click() {
                    addNewGroup();
                }
            });
            // Adding the button after the first group makes it the last child; setting
            // isHadAddBtnView lets the count and insert-index helpers skip it.
            addView(detailHold.btnView);
            detailHold.isHadAddBtnView = true;
            setExpressValueString();
        }
    }

    /**
     * 通知容器刷新，并更新脚注表达式
     */
    private void refreshDetailView() {
        // Tells the container of the current page that this detail changed, then recomputes the
        // footer.
        EventBus.getDefault().post(new OADesignContainerViewNotifyEvent(OADesignSingleBean.getInstance().getCurPageTag(), true));
        setExpressValueString();
    }

    private void changeChildRowCoulmnViews_FiledBeanInDataSourceIndex(){

        int i,x;

        // Walks groups in child order and gives every column view its group position i as its
        // data-source index, so after a removal later groups shift down by one (group 3 becomes
        // index 2). Hidden groups stay children and keep their slots.
        for(i=0;i<getItemViewCount();i++)
        {
            if(!(getChildAt(i) instanceof LinearLayout))
            {
                continue;
            }
            LinearLayout itemGroup=(LinearLayout) getChildAt(i);
            if(itemGroup.getChildCount() <= 0){
                continue;
            }
            for (x=0;x<itemGroup.getChildCount();x++ ){
                if(!(itemGroup.getChildAt(x) instanceof RowView))
                {
                    continue;
                }
                RowView itemRowView=(RowView)itemGroup.getChildAt(x);

                if(itemRowView.getItemViewList()==null || itemRowView.getItemViewList().size()<=0){
                    continue;
                }

                for (OADesignBaseView baseView:itemRowView.getItemViewList()) {
                    if(baseView instanceof ColumnBaseView){
                        ((ColumnBaseView) baseView).setFiledBeanInDataSourceIndex(i);
                    }

                }


            }

        }
    }

    /**
     * 删除一组内容的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRemoveItem(DetailViewDeleteEvent event) {
        // The group is found by its own timestamp tag, which stays with its views even after a
        // newer group has taken over the event's position in timeTagMap.
        LinearLayout groupItemLayout = (LinearLayout) findViewWithTag(event.eventTag);
        // Every DetailView receives each delete event; only the one holding a group with this tag
        // changes anything, but every receiver still refreshes at the end.
        if (groupItemLayout != null) {

            // Removing the last remaining group is refused with a dialog in navigation types 3, 4
            // and 5 when frgTag is "1". For other fragments it is refused only when there is no
            // cloned data source and the edit status stored under "1" is 1 or 2.
            if(getItemViewCount()<=1) {
                if(detailHold.frgTag.equals("1")) {
                    if(detailHold.navigationType == 4 || detailHold.navigationType == 3
                            || detailHold.navigationType == 5) {
                        DialogUtils.get().showPositiveDialog(context, context.getString(R.string.oadesign_detail_view_item_is_null), context.getString(R.string.submit), null);
                        return;
                    }
                }
                else{
                    if(OADesignSingleBean.getInstance().getClonePostDataBean().dataSource==null) {
                        if(detailHold.navigationType == 4 || detailHold.navigationType == 3
                                || detailHold.navigationType == 5) {
                            if (OADesignSingleBean.getInstance().getEditStatusMap().containsKey("1") && (OADesignSingleBean.getInstance().getEditStatusMap().get("1").intValue() == 2 ||
                                    OADesignSingleBean.getInstance().getEditStatusMap().get("1").intValue() == 1)) {
                                DialogUtils.get().showPositiveDialog(context, context.getString(R.string.oadesign_detail_view_item_is_null), context.getString(R.string.submit), null);

                                return;
                            }
                        }
                    }
                }

            }
            //删除dataSource对应的那一条来源数据
            OADesignViewUtils.ColumnView_RemoveDataSourceItem(event.tabName, event.filedBeanInDataSourceIndex);

            //数据源中该行RowStatus为D时只隐藏，否则移除该组视图
            if("D".equals(OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(detailEntity.TableName,"RowStatus",event.filedBeanInDataSourceIndex))){
                groupItemLayout.setVisibility(GONE);
            }else {
                // The bound stops before the last child, which is the bottom spacer; only RowViews
                // are dropped from itemViewList, so time checks no longer cover them.
                for (int i = 0; i < groupItemLayout.getChildCount() - 1; i++) {
                    View childView = groupItemLayout.getChildAt(i);
                    if (childView instanceof RowView) {
                        itemViewList.remove(childView);
                    }
                }
                removeView(groupItemLayout);

                //删除一行数据之后，所有RowView里面的ColumnView的fieldBeanInDataSourceIndex需要重新处理一下
                changeChildRowCoulmnViews_FiledBeanInDataSourceIndex();

                // itemCount is lowered but never below zero; timeTagMap entries are left in place.
                detailHold.itemCount--;

                if (detailHold.itemCount <= 0) {
                    detailHold.itemCount = 0;
                }
            }
        }
        refreshDetailView();

    }

    /**
     * 刷新右下角的脚注表达式值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRefreshExpress(DetailViewExpressEvent result) {
        // The loading dialog is closed for every event, even one meant for another fragment; only
        // a matching frgTag recomputes the footer.
        DialogUtils.get().closeLoadDialog();
        if (result.frgTag.equals(detailHold.frgTag)) {
            LogUtils.Solterel("接收到更新脚注表达式的消息-返回数据:\n", result);
            setExpressValueString();
        }
    }

    /**
     * 收到时间校验请求后，校验本身的时间输入，并回传校验结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCheckColumnViewTimeInput(ColumnViewTimeCheckEvent result) {
        LogUtils.Solterel("DetailView = "+detailEntity.Name+", 接收返回数据:\n", result);
        // Validates the rows collected in itemViewList and answers with the request's eventTag so
        // the reply can be matched; every registered DetailView and GroupView answers the same
        // request.
        boolean valid=setEditInputTimeValid(itemViewList,result);
        //最终回调
        EventBus.getDefault().post(new ColumnViewTimeResultEvent(result.eventTag,valid,result.timeResultDesc,result.timeResultValue));

    }



}
