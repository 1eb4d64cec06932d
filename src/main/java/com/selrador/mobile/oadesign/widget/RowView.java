/*
 * Builds one horizontal row of column views from a RowEntity, first copying per-field control
 * styles (visibility, enabled state, colours) onto each column. Styles come from one of two
 * sources: a comparison against the data-source dictionary when that is non-empty, or else a
 * lookup by master table (index 0) followed by the row's own table (index positionByList). Each
 * column then becomes an image-file view, a horizontal view or a vertical view. Every constructor
 * sets its fields before calling init, because init reads them. The positionByList and timeTag
 * variants write into the shared RowHold.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.definition.MobileApplyFieldsBean;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.event.DetailViewDeleteEvent;
import com.selrador.mobile.oadesign.module.holder.RowHold;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnControlsBean;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Data row view
 */
public class RowView extends OADesignBaseView {

    /**
     * Row data to render; when null, init builds no children and leaves itemViewList unset.
     */
    public RowEntity rowEntity;
    public RowHold rowHold;
    /**
     * Style definitions; when null, no style is copied onto any column and the row-table lookup is
     * skipped.
     */
    public List<MobileControlStylesBean> ControlStyles;
    public String masterTableName;
    /**
     * Only set by the constructor that takes transDic; when it holds entries it replaces the
     * master/row table style lookup entirely.
     */
    public Map<String ,String > oaListDataSourceDic;


    public RowView(Context context, RowEntity rowEntity, RowHold rowHold) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        init();
    }
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, List<MobileControlStylesBean> controlStyleArray,String mTableName) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.ControlStyles=controlStyleArray;
        this.masterTableName=mTableName;
        init();
    }
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, List<MobileControlStylesBean> controlStyleArray,String mTableName,   Map<String ,String > transDic) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.ControlStyles=controlStyleArray;
        this.masterTableName=mTableName;
        this.oaListDataSourceDic=transDic;
        init();
    }

    /**
     * positionByList is stored on the passed RowHold itself, so every holder of that object sees
     * it; it is the index used for the row-table style lookup and is carried in the delete event.
     */
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, int positionByList) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.rowHold.positionByList = positionByList;
        init();
    }
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, int positionByList,List controlArray,String mTableName) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.rowHold.positionByList = positionByList;
        this.ControlStyles=controlArray;
        this.masterTableName=mTableName;
        init();
    }

    /**
     * timeTag becomes rowHold.eventTag; any non-zero value gives horizontal columns a delete
     * button (see createColumnHoriView).
     */
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, int positionByList, long timeTag) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.rowHold.positionByList = positionByList;
        this.rowHold.eventTag = timeTag;
        init();
    }
    public RowView(Context context, RowEntity rowEntity, RowHold rowHold, int positionByList, long timeTag,List controlArray,String mTableName) {
        super(context, rowHold);
        this.rowEntity = rowEntity;
        this.rowHold = rowHold;
        this.rowHold.positionByList = positionByList;
        this.rowHold.eventTag = timeTag;
        this.ControlStyles=controlArray;
        this.masterTableName=mTableName;
        init();
    }

    private void init() {
        if (rowEntity != null) {
            itemViewList = new ArrayList<>();

            setOrientation(HORIZONTAL);//设置水平方向布局
            // Child column weights are therefore shares of 100 of the row width.
            setWeightSum(100.0f);

            createColumnViews();

            setBackgroundResource(R.drawable.selector_trans_normal_and_gray_pressed);
        }
    }

    /**
     * 创建数据列
     */
    private void createColumnViews() {

        // tableNameSet records tables already looked up, so the row table is not fetched a second
        // time when it is the master table.
        List<MobileApplyFieldsBean>styleArray=new ArrayList<>();
        List<String>tableNameSet=new ArrayList<>();

        if (oaListDataSourceDic!=null&&oaListDataSourceDic.size()>0){

            List<MobileApplyFieldsBean>gArray=MobileControlStylesBean.compareDataSourceWithControlInfo(ControlStyles,oaListDataSourceDic,masterTableName);
            if(gArray.size()>0)
                styleArray.addAll(gArray);
        }else {

            //主表控制样式(优先主表)
            //让主表控制样式作为基本样式（如果出现重复的，以index最高的为准）
            if (masterTableName!=null){
                tableNameSet.add(masterTableName);
                List<MobileApplyFieldsBean>gArray=MobileControlStylesBean.getApplyFieldsBeansWithTableNameAndIndex(ControlStyles, masterTableName,0);
                if (gArray.size()>0)
                    styleArray.addAll(gArray);
            }

            if (ControlStyles!=null) {
                // Example: master "T1" and row table "T1" give only the index-0 lookup, and
                // positionByList is never used; a row table "T2" adds the lookup at positionByList
                // after the master styles.
                if (!tableNameSet.contains(rowEntity.TableName)) {
                    tableNameSet.add(rowEntity.TableName);
                    List<MobileApplyFieldsBean>gArray=MobileControlStylesBean.getApplyFieldsBeansWithTableNameAndIndex(ControlStyles, rowEntity.TableName, rowHold.positionByList);
                    if (gArray.size()>0)
                        styleArray.addAll(gArray);
                }
            }
        }
        if (rowEntity.Columns != null) {
            //图片浏览 - begin
            OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
            // Control definitions come from the process-wide singleton and are shared by every
            // row.
            List<ColumnControlsBean> controlBeanList = singleBean.getControlBeanList();
            //图片浏览 - end
            for (int i = 0; i < rowEntity.Columns.size(); i++) {
                ColumnEntity columnEntity = rowEntity.Columns.get(i);

                // Reset first so a ColumnEntity reused across rebuilds does not keep a flag from
                // an earlier build.
                columnEntity.hasControlStyle=0;
                //控制样式逻辑-begin
                if (ControlStyles!=null){
                    // Every matching entry overwrites the previous one, so the last match in
                    // styleArray wins. Row-table styles, added after the master ones, therefore
                    // override master styles for the same field.
                    for (MobileApplyFieldsBean f:styleArray){
                        // A master table named "Table" lets styles from any table match; otherwise
                        // the style's table must equal the row's table. The field name must match
                        // in both cases.
                        if((f.TableName.equals(rowEntity.TableName)||masterTableName.equals("Table")) && columnEntity.FieldName.equals(f.FieldName)){
                            columnEntity.hasControlStyle=1;
                            columnEntity.Visible=f.Visible;
                            columnEntity.Enabled=f.Enabled;
                            columnEntity.BackColor=f.BackColor;
                            columnEntity.FontColor=f.FontColor;
                            columnEntity.CaptionFontColor=f.CaptionFontColor;
                        }
                    }
                }

                //控制样式逻辑-end

                // - 处理图片浏览控件 - begin
                boolean isImageFileType = false;
                // A column counts as an image browser when some control with the same non-empty
                // Name has ControlType 10; the scan stops at the first such control.
                if (controlBeanList != null) {
                    for (ColumnControlsBean columnControlsBean : controlBeanList) {
                        if (!TextUtils.isEmpty(columnControlsBean.Name) && !TextUtils.isEmpty(columnEntity.Name)) {
                            if (columnControlsBean.Name.equals(columnEntity.Name)) {
                                if (columnControlsBean.ControlType == 10) {//图片浏览组件
                                    isImageFileType = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // - 处理图片浏览控件 - end


                if (isImageFileType) {
                    // Written onto the shared RowEntity, so the height stays set for the whole
                    // row, including columns created after this one.
                    rowEntity.RowHeight= 130;
                    ColumnImageFileView cfileView = (ColumnImageFileView) OADesignViewUtils.createImageFileColumnView(context, this, rowEntity, columnEntity, i);
                    if (cfileView != null) {
                        addView(cfileView);
                        itemViewList.add(cfileView);
                    }
                } else {
                    //创建不同类型的columnView - begin
                    if (columnEntity.CaptionOnTop == 0) {//水平
                        ColumnHoriView columnHoriView = createColumnHoriView(columnEntity, i);
                        addColumnHoriView(columnHoriView);
                    } else {//垂直
                        ColumnVertView columnVertView = createColumnVertView(columnEntity, i);
                        addColumnVertView(columnVertView);
                    }
                    //创建不同类型的columnView - end
                }

            }
        }
    }

    /**
     * With a non-zero eventTag the view is created with its delete image. A tap posts a
     * DetailViewDeleteEvent carrying the list position, the tag, the column's table name and its
     * data-source index, so a subscriber can tell which row of which group to remove.
     */
    private ColumnHoriView createColumnHoriView(ColumnEntity columnEntity, int childPosition) {
        ColumnHoriView columnHoriView = null;
        if (rowHold.eventTag != 0l) {//带删除按钮的行，点击删除时发送事件
            columnHoriView = OADesignViewUtils.createColumnHoriView(context, this, rowEntity, columnEntity, childPosition, true);
            // A final copy is needed so the anonymous listener can capture the view.
            final ColumnHoriView view = columnHoriView;
            columnHoriView.getImgView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DetailViewDeleteEvent(rowHold.positionByList, rowHold.eventTag, view.getTableName(), view.getFiledBeanInDataSourceIndex()));
                    LogUtils.Solterel("点击删除 DetialView 组的按钮，发送消息：\n", rowHold);
                }
            });
        } else {
            columnHoriView = OADesignViewUtils.createColumnHoriView(context, this, rowEntity, columnEntity, childPosition);
        }
        return columnHoriView;
    }

    private ColumnVertView createColumnVertView(ColumnEntity columnEntity, int childPosition) {
        return OADesignViewUtils.createColumnVertView(context, this, rowEntity, columnEntity, childPosition);
    }

    /**
     * Null results are dropped; adding to both the layout and itemViewList keeps the two in the
     * same order.
     */
    private void addColumnHoriView(ColumnHoriView columnHoriView) {
        if (columnHoriView != null) {
            addView(columnHoriView);
            itemViewList.add(columnHoriView);
        }
    }

    private void addColumnVertView(ColumnVertView columnVertView) {
        if (columnVertView != null) {
            addView(columnVertView);
            itemViewList.add(columnVertView);
        }
    }

}
