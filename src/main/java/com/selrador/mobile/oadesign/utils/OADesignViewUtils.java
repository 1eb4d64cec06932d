/*
 * Static helpers for a form-designer screen. They build column, row, group and table views from
 * entities tagged with a BandType, and set up the title bar and its menus from the form and
 * project settings. They open pickers, dialogs and query screens for column values, then read and
 * write one shared data source held by OADesignSingleBean. That data source maps a table name to a
 * list of row maps (field name to string value), and nearly every read and write goes through
 * ColumnView_GetCurDataSource. Picker and dialog results come back as EventBus events matched by a
 * timestamp eventTag that is stored on the ColumnHold before launching. The recursive tree walkers
 * treat ColumnBaseView as a leaf and do not descend into DetailTableView children.
 */
package com.selrador.mobile.oadesign.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetQueryLeaderOrAssistantControl;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.oadesign.interfaces.OADesignTitleViewMenuListener;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.definition.ParamSearchBean;
import com.selrador.mobile.oadesign.module.event.ColumnViewDropItemDialogEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewRequestDropQueryEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeCheckEvent;
import com.selrador.mobile.oadesign.module.holder.BaseEntityHold;
import com.selrador.mobile.oadesign.module.holder.BaseOADesignFragmentHold;
import com.selrador.mobile.oadesign.module.holder.ColumnHold;
import com.selrador.mobile.oadesign.module.holder.DetailHold;
import com.selrador.mobile.oadesign.module.holder.DetailTableHold;
import com.selrador.mobile.oadesign.module.holder.GroupHold;
import com.selrador.mobile.oadesign.module.holder.ListTableHold;
import com.selrador.mobile.oadesign.module.holder.OtherHold;
import com.selrador.mobile.oadesign.module.holder.RowHold;
import com.selrador.mobile.oadesign.module.holder.SearchHold;
import com.selrador.mobile.oadesign.module.holder.TabPageHold;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnControlsBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnDropItemBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnParamsBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.DetailEntity;
import com.selrador.mobile.oadesign.module.viewentity.DetailTableEntity;
import com.selrador.mobile.oadesign.module.viewentity.GroupEntity;
import com.selrador.mobile.oadesign.module.viewentity.ListTableEntity;
import com.selrador.mobile.oadesign.module.viewentity.OtherFieldEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.module.viewentity.SearchEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabPageEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.widget.ColumnBaseView;
import com.selrador.mobile.oadesign.widget.ColumnHoriView;
import com.selrador.mobile.oadesign.widget.ColumnImageFileView;
import com.selrador.mobile.oadesign.widget.ColumnVertView;
import com.selrador.mobile.oadesign.widget.DetailTableView;
import com.selrador.mobile.oadesign.widget.DetailView;
import com.selrador.mobile.oadesign.widget.GroupView;
import com.selrador.mobile.oadesign.widget.ListTableItemView;
import com.selrador.mobile.oadesign.widget.ListTableView;
import com.selrador.mobile.oadesign.widget.OADesignBaseView;
import com.selrador.mobile.oadesign.widget.OtherView;
import com.selrador.mobile.oadesign.widget.RowView;
import com.selrador.mobile.oadesign.widget.SearchView;
import com.selrador.mobile.oadesign.widget.TabPageView;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Final utility class whose members are all static. The only mutable state it owns is
 * isNeedReWebQuest, which ListTableView_ClickListItem_OpenOrder sets to true just before it clears
 * the main data source and opens the linked form.
 */
public final class OADesignViewUtils {
    /**
     * 标记上一个界面设置：重新请求
     */
    public static boolean isNeedReWebQuest = false;

    /**
     * 创建 ColumnView 控件
     *
     * @param context 当前上下文环境
     * @return 返回 ColumnVertView控件 或 ColumnHoriView控件
     */
    private static final ColumnBaseView createColumnView(Context context, RowView rowF, RowEntity rowEntity, ColumnEntity columnEntity, int rowChildIndex) {
        // The new column hold copies the row hold's fragment tag, navigation type and
        // isOtherCreate, so the column follows the same rules as its row in later switches on
        // navigationType.
        ColumnHold columnHold = new ColumnHold(rowF.rowHold.frgTag, rowF.rowHold.navigationType,rowF.rowHold.isOtherCreate);
        // rowChildPosition is the column's index inside the row. ColumnView_SetSelectTimeResult
        // uses it: position 0 routes time picks through a validation event, while later positions
        // write directly.
        columnHold.rowChildPosition = rowChildIndex;
        // The count comes from rowF.rowEntity rather than the rowEntity parameter, so it reflects
        // the columns of the row view that was passed in, for example 3 for a row holding three
        // columns.
        columnHold.rowChildCounts = rowF.rowEntity.Columns.size();
        /**
         * 明细中的Column 通过关联字段判断是否与明细关联
         */
        if (rowF.rowHold.isAtDetailView) {
            // Only rows inside a detail view check links. A column counts as linked when its
            // FieldName equals any non-empty entry of the row's linkedFieldNameList. The loop has
            // no break, but a later match only sets the same true value again.
            for (String tempLinkField : rowF.rowHold.linkedFieldNameList) {
                if (!TextUtils.isEmpty(tempLinkField) && tempLinkField.equals(columnEntity.FieldName)) {
                    columnHold.isLinkedDetailView = true;
                }
            }
        }

        // Declared as the base type so that both layout variants share the index, layout-params
        // and bean-lookup steps below.
        ColumnBaseView columnBaseView;
        // CaptionOnTop == 1 selects ColumnVertView and every other value selects ColumnHoriView.
        // This is why createColumnVertView and createColumnHoriView may only be called for
        // entities with the matching CaptionOnTop value, or their casts fail.
        if (columnEntity.CaptionOnTop == 1) {
            columnBaseView = new ColumnVertView(context, columnEntity, columnHold);
            columnBaseView.setImgVisible(false);
            ((ColumnVertView) columnBaseView).setDivideVisible(false, false, false);
        } else {
            columnBaseView = new ColumnHoriView(context, columnEntity, columnHold);
            columnBaseView.setImgVisible(false);
            ((ColumnHoriView) columnBaseView).setDivideVisible(false, false);
        }
        /**
         * 设置下标
         */
        if (rowF.rowHold.positionByList != -1) {
            // positionByList of -1 means the row is not bound to a list entry. Any other value
            // becomes the index of the row map in the table's data-source list that the column
            // reads and writes, and later lookups such as ColumnView_GetDataSourceItemFieldValue
            // take that index.
            columnBaseView.setFiledBeanInDataSourceIndex(rowF.rowHold.positionByList);
        }

        // A positive RowHeight overrides the height of the whole row, not just this column. It is
        // applied only when the row already has layout params; a row without them keeps its own
        // height.
        if (rowEntity.RowHeight > 0) {
            final ViewGroup.LayoutParams layoutParams = rowF.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = rowEntity.RowHeight;
                rowF.setLayoutParams(layoutParams);
            }
        }
        // Width 0 with a weight lets the parent LinearLayout share the row width by Percent. For
        // example, columns with Percent 30 and 70 get 30% and 70% of the width. A Percent of 0 or
        // less falls back to weight 100, so two such columns split the row equally.
        columnBaseView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, columnEntity.Percent > 0 ? columnEntity.Percent : 100));

        // Format-search beans are looked up only for navigation types 3, 4 and 5. The control bean
        // is assigned for every navigation type, after the format bean.
        if (rowF.rowHold.navigationType == 3 || rowF.rowHold.navigationType == 4 || rowF.rowHold.navigationType == 5) {
            // 获取 格式化搜索
            ColumnView_SetFormatBean(columnBaseView);
        }
        // 控件赋值
        ColunmView_SetControlBean(columnBaseView);

        // The returned view is already sized and has its control bean (and, for navigation types 3
        // to 5, its format query) attached; the caller only has to add it to the row.
        return columnBaseView;
    }

    /**
     * 创建 图片文件 ColumnView 控件
     *
     * @param context 当前上下文环境
     * @return 返回 ColumnImageFileView控件
     */
    public static final ColumnBaseView createImageFileColumnView(Context context, RowView rowF, RowEntity rowEntity, ColumnEntity columnEntity, int rowChildIndex) {
        // Built the same way as createColumnView, with two differences: the view is always a
        // ColumnImageFileView, and the hold gets its own timestamp eventTag. Each image column
        // therefore carries a distinct tag that returned selection results can be matched against.
        ColumnHold columnHold = new ColumnHold(rowF.rowHold.frgTag, rowF.rowHold.navigationType,rowF.rowHold.isOtherCreate);
        columnHold.rowChildPosition = rowChildIndex;
        columnHold.rowChildCounts = rowF.rowEntity.Columns.size();
        /// 防止多ImageFileView 返回选择结果重复设置
        columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
        /**
         * 明细中的Column 通过关联字段判断是否与明细关联
         */
        if (rowF.rowHold.isAtDetailView) {
            for (String tempLinkField : rowF.rowHold.linkedFieldNameList) {
                if (!TextUtils.isEmpty(tempLinkField) && tempLinkField.equals(columnEntity.FieldName)) {
                    columnHold.isLinkedDetailView = true;
                }
            }
        }

        ColumnImageFileView columnBaseView;
        // The image-file view always uses the three-argument divider call, the same form used for
        // ColumnVertView in createColumnView.
        columnBaseView = new ColumnImageFileView(context, columnEntity, columnHold);
        columnBaseView.setImgVisible(false);
        // For navigation types 3, 4 and 5 the view's isInEdittingVC is set to 1; other navigation
        // types leave it at whatever ColumnImageFileView sets by default.
        if (rowF.rowHold.navigationType == 3 || rowF.rowHold.navigationType == 4 || rowF.rowHold.navigationType == 5) {
            columnBaseView.isInEdittingVC = 1;
        }
        columnBaseView.setDivideVisible(false, false, false);
        /**
         * 设置下标
         */
        if (rowF.rowHold.positionByList != -1) {
            // As in createColumnView, the data-source index is set only when the row is bound to a
            // list position (positionByList other than -1).
            columnBaseView.setFiledBeanInDataSourceIndex(rowF.rowHold.positionByList);
        }

        // The row height override here follows the same rule as in createColumnView: a positive
        // RowHeight, and only when the row already has layout params.
        if (rowEntity.RowHeight > 0) {
            final ViewGroup.LayoutParams layoutParams = rowF.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = rowEntity.RowHeight;
                rowF.setLayoutParams(layoutParams);
            }
        }
        // Width is shared by Percent weight in the same way as in createColumnView, with weight
        // 100 when Percent is 0 or less.
        columnBaseView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, columnEntity.Percent > 0 ? columnEntity.Percent : 100));

        // Format query first, then control bean, matching the order used in createColumnView.
        if (rowF.rowHold.navigationType == 3 || rowF.rowHold.navigationType == 4 || rowF.rowHold.navigationType == 5) {
            // 获取 格式化搜索
            ColumnView_SetFormatBean(columnBaseView);
        }
        // 控件赋值
        ColunmView_SetControlBean(columnBaseView);

        return columnBaseView;
    }

    /**
     * 创建 ColumnHoriView 控件
     *
     * @param context 当前上下文环境
     * @return 返回 ColumnHoriView控件
     */
    public static final ColumnHoriView createColumnHoriView(Context context, RowView rowF, RowEntity rowEntity, ColumnEntity columnEntity, int rowChildIndex) {
        // The cast succeeds only when columnEntity.CaptionOnTop is not 1. For CaptionOnTop == 1
        // createColumnView returns a ColumnVertView and this line throws ClassCastException.
        return (ColumnHoriView) createColumnView(context, rowF, rowEntity, columnEntity, rowChildIndex);
    }

    /**
     * 创建 ColumnHoriView 控件
     *
     * @param context 当前上下文环境
     * @return 返回 ColumnHoriView控件
     */
    public static final ColumnHoriView createColumnHoriView(Context context, RowView rowF, RowEntity rowEntity, ColumnEntity columnEntity, int rowChildIndex, boolean isDelete) {
        // Same CaptionOnTop precondition as the overload above. This variant also turns the side
        // image into a delete icon.
        ColumnHoriView columnHoriView = (ColumnHoriView) createColumnView(context, rowF, rowEntity, columnEntity, rowChildIndex);
        // isDelete only controls visibility. The icon resource and size below are set either way,
        // so a hidden icon already has its delete look if it is shown later.
        columnHoriView.setImgVisible(isDelete);
        columnHoriView.setImgRes(R.mipmap.delete);
        // Width and height both come from the same integer resource, so the delete icon is square.
        columnHoriView.setImgWidthHeight(context.getResources().getInteger(R.integer.xxxdpi_70px), context.getResources().getInteger(R.integer.xxxdpi_70px));
        return columnHoriView;
    }

    /**
     * 创建 ColumnVertView 控件
     *
     * @param context 当前上下文环境
     * @return 返回 ColumnVertView控件
     */
    public static final ColumnVertView createColumnVertView(Context context, RowView rowF, RowEntity rowEntity, ColumnEntity columnEntity, int rowChildIndex) {
        // Valid only when columnEntity.CaptionOnTop == 1, because only then does createColumnView
        // build a ColumnVertView; otherwise the cast throws ClassCastException.
        return (ColumnVertView) createColumnView(context, rowF, rowEntity, columnEntity, rowChildIndex);
    }

    /**
     * 创建 横向间隔 控件
     *
     * @param context 当前上下文环境
     * @return 返回创建的LinearLayout控件
     */
    public static final LinearLayout createHoriMarginView(Context context) {
        // Gap band between sections, filled with the gray background color.
        LinearLayout colorMargin = new LinearLayout(context);
        colorMargin.setBackgroundResource(R.color.common_style_gray_bg);
        // The height is the integer resource value run through dp2px, so the gap scales with
        // screen density, while the width matches the parent.
        colorMargin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, context.getResources().getInteger(R.integer.common_margin_60px))));
        return colorMargin;
    }


    /**
     * 创建 横向分割线 控件
     *
     * @param context 当前上下文环境
     * @return 返回创建的LinearLayout控件
     */
    public static final LinearLayout createHoriLineView(Context context) {
        // Divider line drawn in the divider gray color.
        LinearLayout lineMargin = new LinearLayout(context);
        lineMargin.setBackgroundResource(R.color.common_style_gray_divider);
        // 0.5 dp converted to pixels; on a density-2 screen this is 1 pixel.
        lineMargin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 0.5f)));
        return lineMargin;
    }


    /**
     * 创建 ListTableItemView OADesign
     *
     * @param context
     * @param controlEntityList
     * @return
     */
    public static final ListTableItemView createOADesignVisitView(Context context, List<BaseControlEntity> controlEntityList) {
        // Only the first entity of the list is used, so an empty list throws
        // IndexOutOfBoundsException. The cast to ListTableItemView holds only when that entity has
        // BandType 0 and the hold built here has isOtherCreate set, because createViewByBandType
        // builds a ListTableItemView only in that case.
        return (ListTableItemView) createViewByBandType(context, controlEntityList.get(0) , new ListTableHold("", 1,true));
    }

    /**
     * Overload that passes style rows and the master table name, so the item view is built by the
     * style-aware factory.
     */
    public static final ListTableItemView createOADesignVisitView(Context context, List<BaseControlEntity> controlEntityList, List controlArray,String masterTableName) {
        // Same first-element and BandType 0 precondition as the overload above. Here controlArray
        // must actually hold MobileControlStylesBean items, since the raw List is handed to a
        // method typed for them.
        return (ListTableItemView) createViewByBandTypeAndControlStyle(context, controlEntityList.get(0) , new ListTableHold("", 1,true),controlArray,masterTableName);

    }


    /**
     * 通过 BandType 创建 OADesignBaseView 控件
     * 根据控件样式处理
     *
     * @param context
     * @param controlEntity
     * @return
     */
    public static final OADesignBaseView createViewByBandTypeAndControlStyle(Context context, BaseControlEntity controlEntity, BaseEntityHold baseEntityHold,
                                                                             List<MobileControlStylesBean> controlStyleArray,String masterTableName) {
        // Returns null for any BandType not listed (1, 3, 8, 10 and others) and for bands 6, 7 and
        // 9 when the style list hides the named control, so callers must check for null. Each case
        // casts the entity to the class matching its BandType, so an entity whose BandType does
        // not match its real class throws ClassCastException.
        OADesignBaseView baseView = null;
        // Rows (2), groups (5) and details (11) receive the style list and master table name so
        // their children can be styled. Tab pages (4) receive neither.
        switch (controlEntity.BandType) {
            case 0:
                // For list tables the caller's ListTableHold is reused as is, so fields set on it
                // before the call (such as isOtherCreate) reach the view. Any other hold type is
                // replaced by a fresh ListTableHold built from its tag and navigation type.
                if (baseEntityHold instanceof ListTableHold) {
                    ListTableHold tempHold = (ListTableHold) baseEntityHold;
                    // isOtherCreate decides between a single item view (ListTableItemView, styled)
                    // and a full ListTableView.
                    if (tempHold.isOtherCreate) {
                        tempHold.isOtherCreate = true;
                        baseView = new ListTableItemView(context, (ListTableEntity) controlEntity, tempHold,controlStyleArray,masterTableName);
                    } else {
                        baseView = new ListTableView(context, (ListTableEntity) controlEntity, (ListTableHold) baseEntityHold);
                    }
                } else {
                    // A non-list hold is converted by copying only frgTag and navigationType; the
                    // other fields of the caller's hold are not carried over.
                    baseView = new ListTableView(context, (ListTableEntity) controlEntity, new ListTableHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                }
                break;
            case 2:
                // Every child band gets its own new hold built from the parent's frgTag and
                // navigationType, so the navigation type propagates down the tree.
                baseView = new RowView(context, (RowEntity) controlEntity, new RowHold(baseEntityHold.frgTag, baseEntityHold.navigationType),controlStyleArray,masterTableName);
                break;
            case 4:
                baseView = new TabPageView(context, (TabPageEntity) controlEntity, new TabPageHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 5:
                baseView = new GroupView(context, (GroupEntity) controlEntity, new GroupHold(baseEntityHold.frgTag, baseEntityHold.navigationType),controlStyleArray,masterTableName);
                break;
            case 9:
                // Other-field, detail-table and search bands can be hidden by control style. When
                // hiddenSpcielBandWithControlStyle returns true for the entity's Name, no view is
                // built and null is returned for this entity.
                if (!MobileControlStylesBean.hiddenSpcielBandWithControlStyle(controlStyleArray, controlEntity.Name)) {
                    baseView = new OtherView(context, (OtherFieldEntity) controlEntity, new OtherHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                }
                break;
            case 11:
                baseView = new DetailView(context, (DetailEntity) controlEntity, new DetailHold(baseEntityHold.frgTag, baseEntityHold.navigationType),controlStyleArray,masterTableName);
                break;
            case 7:
                if (!MobileControlStylesBean.hiddenSpcielBandWithControlStyle(controlStyleArray, controlEntity.Name)) {
                    baseView = new DetailTableView(context, (DetailTableEntity) controlEntity, new DetailTableHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                }
                break;
            case 6:
                if (!MobileControlStylesBean.hiddenSpcielBandWithControlStyle(controlStyleArray, controlEntity.Name)) {
                    baseView = new SearchView(context, (SearchEntity) controlEntity, new SearchHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                }
                break;
            default:
                break;
        }
        // May be null; see the rules in the method comment.
        return baseView;
    }

    /**
     * 通过 BandType 创建 OADesignBaseView 控件
     *
     * @param context
     * @param controlEntity
     * @return
     */
    public static final OADesignBaseView createViewByBandType(Context context, BaseControlEntity controlEntity, BaseEntityHold baseEntityHold) {
        // Same BandType mapping as createViewByBandTypeAndControlStyle, but without style rows.
        // Bands 6, 7 and 9 are therefore always built, and null is returned only for unlisted
        // BandType values.
        OADesignBaseView baseView = null;
        switch (controlEntity.BandType) {
            case 0:
                // List-table handling matches the style-aware version: the caller's ListTableHold
                // is kept when one is passed, and isOtherCreate picks ListTableItemView over
                // ListTableView.
                if (baseEntityHold instanceof ListTableHold) {
                    ListTableHold tempHold = (ListTableHold) baseEntityHold;
                    if (tempHold.isOtherCreate) {
                        tempHold.isOtherCreate = true;
                        baseView = new ListTableItemView(context, (ListTableEntity) controlEntity, tempHold);
                    } else {
                        baseView = new ListTableView(context, (ListTableEntity) controlEntity, (ListTableHold) baseEntityHold);
                    }
                } else {
                    baseView = new ListTableView(context, (ListTableEntity) controlEntity, new ListTableHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                }
                break;
            case 2:
                // The row is built with a fresh RowHold carrying the parent's frgTag and
                // navigationType. Column views created later read that hold in createColumnView.
                baseView = new RowView(context, (RowEntity) controlEntity, new RowHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 4:
                baseView = new TabPageView(context, (TabPageEntity) controlEntity, new TabPageHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 5:
                baseView = new GroupView(context, (GroupEntity) controlEntity, new GroupHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 6:
                baseView = new SearchView(context, (SearchEntity) controlEntity, new SearchHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 7:
                baseView = new DetailTableView(context, (DetailTableEntity) controlEntity, new DetailTableHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 9:
                baseView = new OtherView(context, (OtherFieldEntity) controlEntity, new OtherHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            case 11:
                baseView = new DetailView(context, (DetailEntity) controlEntity, new DetailHold(baseEntityHold.frgTag, baseEntityHold.navigationType));
                break;
            default:
                break;
        }
        // Callers must handle null for unsupported BandType values.
        return baseView;
    }

    /**
     * OADesign　界面　标题栏显示
     * 根据　projectEntity 参数显示界面样式
     *
     * @param titleView 标题
     * @param projectEntity 根据该参数判断右上角图标样式
     */
    public static final void TitleView_SetStyle(BaseOADesignFragmentHold oaDesignFragmentHold, CommonTitleView titleView, ProjectEntity projectEntity, FormEntity formEntity) {
        // Nothing changes when formEntity is null. Otherwise the title text is set, the right
        // button is styled from formEntity.Button, and then the navigation type may restyle it.
        // The query search icon is applied last when the hold has a non-"0" queryId and
        // isExecQuery is false, so it is the final initView call in that case.
        if (formEntity != null) {
            // 设置 标题显示
            titleView.setTitleStr(formEntity.Caption);
            // 设置 右上角样式
            TitleView_SetRightButtonStyle(titleView, formEntity);
            // 根据 类型 设置标题栏
            switch (oaDesignFragmentHold.curNavigationType) {
                // 普通菜单
                case 1:
                    // For navigation type 1, initView runs again after
                    // TitleView_SetRightButtonStyle. Button 1 gives initView(1) and every other
                    // value gives initView(0); for example, Button 2 is followed by initView(0)
                    // here.
                    if (formEntity.Button == 1) {
                        titleView.initView(1);
                    } else {
                        titleView.initView(0);
                    }
                    break;
                // Navigation type 2 hands the button to the browse rules. For UserModifyOption 2
                // to 4 the result arrives later, from a network callback.
                case 2:
                    TitleView_SetLookBrowseStyle(oaDesignFragmentHold, titleView, projectEntity);
                    break;
                // Types 3, 4 and 5 repeat the same Button-based style already applied above.
                case 3:
                case 4:
                case 5:
                    TitleView_SetRightButtonStyle(titleView, formEntity);
                    break;
                // 默认
                default:
                    // Any other navigation type falls back to initView(0).
                    titleView.initView(0);
                    break;
            }
            // queryId "0" or null means no query is attached. isExecQuery suppresses the search
            // icon even when a query exists.
            if (oaDesignFragmentHold.queryId != null && !oaDesignFragmentHold.queryId.equals("0") && !oaDesignFragmentHold.isExecQuery) {
                TitleView_SetRightButtonQuery(titleView);
            }
        }
    }

    /**
     * 浏览界面样式
     *
     * @param titleView
     * @param projectEntity 获取此参数
     */
    public static final void TitleView_SetLookBrowseStyle(BaseOADesignFragmentHold oaDesignFragmentHold, CommonTitleView titleView, ProjectEntity projectEntity) {
        // The singleton supplies the company id and the record creator's UserSign.
        // ListTableView_ClickListItem_OpenOrder stores that creator just before opening the
        // record.
        OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
        // A null projectEntity leaves the title bar as TitleView_SetStyle left it.
        if (projectEntity != null) {
            // This method only ever sets isCanEdit to true, never false, so a true value already
            // on the hold stays true.
            switch (projectEntity.UserModifyOption) {
                case 1:
                    // Option 1 grants editing right away, with no network call.
                    oaDesignFragmentHold.isCanEdit = true;
                    // 创建人 编辑
                    TitleView_SetRightEditEnable(titleView, oaDesignFragmentHold.isCanEdit);
                    break;
                case 2:
                case 3:
                case 4:
                    // Options 2, 3 and 4 ask the server for the creator's leader and assistant,
                    // then compare them with the logged-in user.
                    NetQueryLeaderOrAssistantControl leaderControl = new NetQueryLeaderOrAssistantControl();
                    leaderControl.query(singleBean.getCompanyId(), singleBean.getCreateUserSign(), new NetQueryLeaderOrAssistantControl.CallBackListener() {
                        @Override
                        public void updateSuccess(MyImportantUser.ResultBean importantUser) {
                            // Options 2 and 3 accept the creator's leader. Together with the check
                            // below, option 3 accepts either the leader or the assistant, while
                            // option 4 accepts only the assistant. For example, option 2 with the
                            // current user as assistant leaves isCanEdit unchanged.
                            if ((projectEntity.UserModifyOption == 2 || projectEntity.UserModifyOption == 3) &&
                                    importantUser.Lead != null && importantUser.Lead.UserSign == UserConfig.getInstance().getUserSign()) {
                                oaDesignFragmentHold.isCanEdit = true;
                            }
                            // A null Lead or Assistant skips its check, so a creator with no
                            // assistant never unlocks editing under option 4.
                            if ((projectEntity.UserModifyOption == 4 || projectEntity.UserModifyOption == 3) &&
                                    importantUser.Assistant != null && importantUser.Assistant.UserSign == UserConfig.getInstance().getUserSign()) {
                                oaDesignFragmentHold.isCanEdit = true;
                            }
                            // 负责人 编辑
                            TitleView_SetRightEditEnable(titleView, oaDesignFragmentHold.isCanEdit);
                        }

                        // On failure nothing is changed, so the button keeps the style set before
                        // the query.
                        @Override
                        public void updateFailure() {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置标题右上角是否可编辑
     *
     * @param titleView
     * @param isCanEdit
     */
    private static void TitleView_SetRightEditEnable(CommonTitleView titleView, boolean isCanEdit) {
        // 如果可编辑 设置成 编辑，否则不显示
        if (isCanEdit) {
            // With editing allowed, style 2 is used and the right text is the edit label.
            titleView.initView(2);
            titleView.setRightTextStr(titleView.getContext().getString(R.string.edit));
        } else {
            // Without editing, initView(0) is applied.
            titleView.initView(0);
        }
    }

    /**
     * 设置标题右上角按钮样式
     *
     * @param titleView
     */
    private static final void TitleView_SetRightButtonStyle(CommonTitleView titleView, FormEntity formEntity) {
        // Button is matched as one exact value, not as bit flags. A combined value such as 6 (2 +
        // 4) matches no case and falls to initView(0). TitleView_SetRightButton_MenuClick, by
        // contrast, tests each bit separately.
        switch (formEntity.Button) {
            case 0:
                titleView.initView(0);
                break;
            case 1:
                titleView.initView(1);
                break;
            case 2:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.edit));
                break;
            case 4:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.delete));
                break;
            case 8:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.oadesign_cancel_order));
                break;
            case 16:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.oadesign_close_order));
                break;
            case 32:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.oadesign_template));
                break;
            case 64:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.save));
                break;
            case 128:
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.submit));
                break;
            // 32768 shows the QR-code image with style 1, where the other image case (Button 1)
            // sets no image.
            case 32768:
                titleView.initView(1);
                titleView.setRightImg(R.mipmap.mine_qr_code);
                break;
            // Unknown Button values use initView(0).
            default:
                titleView.initView(0);
                break;
        }
    }


    /**
     * 设置右上角搜索
     *
     * @param titleView
     */
    private static void TitleView_SetRightButtonQuery(CommonTitleView titleView) {
        // Style 1 with the search image. TitleView_SetStyle applies this last, so it replaces the
        // Button-based style.
        titleView.initView(1);
        titleView.setRightImg(R.mipmap.search);
    }

    /**
     * 标准 右上角按钮点击事件 新建
     * 点击新建 标准新建界面
     */
    public static final void TitleView_SetRightButtonClick() {
        // The list-selection flag is cleared before the lookups, so it is cleared even when the
        // new screen is not opened.
        MobileDesignTransParamsBean.getInstace().isFromListSel = false;
        try {
            OADesignSingleBean designSingleBean = OADesignSingleBean.getInstance();
            // Both the form id and the form entity are keyed by the current page tag, so they
            // describe the page the user is on.
            String formID = designSingleBean.getFormIdMap().get(designSingleBean.getCurPageTag());
            FormEntity curForm = designSingleBean.getFormEntityMap().get(designSingleBean.getCurPageTag());
            // Navigation happens only when the form id is non-empty and the form entity exists.
            // Document id "0" and the two integer arguments 1 and 4 are passed as fixed values.
            if (!TextUtils.isEmpty(formID) && curForm != null) {
                StartUtils.GoOADesignActivityNewFragment(formID, "0", 1, 4, null, false);
            }
        } catch (Exception e) {
            // Any exception, such as a missing map, is logged and swallowed, so a failed click
            // does nothing visible.
            LogUtils.SolterelE("cath捕获错误：" + e.toString());
        }
    }

    /**
     * 标准 右上角按钮点击事件 Menu
     *
     * @param context
     * @param projectEntity
     * @param navigationType
     * @param oADesignTitleViewMenuListener
     */
    public static final void TitleView_SetRightButton_MenuClick(Context context, ProjectEntity projectEntity, int navigationType, OADesignTitleViewMenuListener oADesignTitleViewMenuListener) {
        // A null project shows no menu.
        if (projectEntity != null) {
            final List<String> menuTitleList = new ArrayList<>();
            final List<Integer> menuValueList = new ArrayList<>();
            int menuTag = 0;
            // Navigation types 1 and 2 read BrowseViewMenu and every other type reads
            // EditViewMenu.
            switch (navigationType) {
                case 1:
                case 2:
                    menuTag = projectEntity.BrowseViewMenu;
                    break;
                default:
                    menuTag = projectEntity.EditViewMenu;
                    break;
            }
            // A menuTag of 0 adds no entries, and with no entries no dialog is shown.
            if (menuTag != 0) {
                // Each bit from 1 to 128 adds one entry, in ascending bit order. For example,
                // menuTag 5 (1 + 4) gives the entries add and delete with values 1 and 4. Bit
                // 32768 is not checked, so it never adds an entry here.
                if ((menuTag & 1) == 1) {
                    menuTitleList.add(context.getString(R.string.add));
                    menuValueList.add(1);
                }
                if ((menuTag & 2) == 2) {
                    menuTitleList.add(context.getString(R.string.edit));
                    menuValueList.add(2);
                }
                if ((menuTag & 4) == 4) {
                    menuTitleList.add(context.getString(R.string.delete));
                    menuValueList.add(4);
                }
                if ((menuTag & 8) == 8) {
                    menuTitleList.add(context.getString(R.string.oadesign_cancel_order));
                    menuValueList.add(8);
                }
                if ((menuTag & 16) == 16) {
                    menuTitleList.add(context.getString(R.string.oadesign_close_order));
                    menuValueList.add(16);
                }
                if ((menuTag & 32) == 32) {
                    menuTitleList.add(context.getString(R.string.oadesign_template));
                    menuValueList.add(32);
                }
                if ((menuTag & 64) == 64) {
                    menuTitleList.add(context.getString(R.string.save));
                    menuValueList.add(64);
                }
                if ((menuTag & 128) == 128) {
                    menuTitleList.add(context.getString(R.string.submit));
                    menuValueList.add(128);
                }
            }
            // The dialog appears only when a listener exists and at least one bit matched.
            if (oADesignTitleViewMenuListener != null && menuTitleList.size() > 0) {
                // The dialog has an empty title and shows the collected labels in the same order
                // as menuValueList.
                MenuDialog.showMenu(context, "", menuTitleList.toArray(new String[menuTitleList.size()]), new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int position) {
                        // A negative position means nothing was picked. Otherwise the position is
                        // turned back into the bit value, so the listener receives, for example, 4
                        // for delete rather than the row index 1.
                        if (position >= 0) {
                            oADesignTitleViewMenuListener.click(menuValueList.get(position));
                        }
                    }
                });
            }
        }

    }


    /**
     * 通过 时分秒 中的 值 设置 年月日以及时间戳的 值
     *
     * @param timeStr
     * @param controlView
     */
    public static final void ColumnView_SetSelectTimeResult(String[] timeStr, ColumnBaseView controlView) {
        // timeStr lengths choose the mode: 2 is hour and minute on today's date, 3 is year, month
        // and day, and 5 is year, month, day, hour and minute. Any other length leaves the display
        // and server strings null but still reaches the write-back step. Each part is parsed with
        // Integer.valueOf, so a non-numeric part throws NumberFormatException.
        if (timeStr != null) {
            int year, month, day, hour, minute;
            String valueT = null, valueFormat = null;
            // Every branch stores the picked moment in columnHold.timeLongValue.
            // ColumnView_SetEditInputTimeValid later compares start and end views through that
            // value.
            switch (timeStr.length) {
                // The time-only case formats with today's date from getCurCalendar and saves a
                // timestamp, but valueT stays null in this branch, so the edit tag set below is
                // null.
                case 2:
                    // 格式化显示
                    valueFormat = DateFormatUtils.getCalendarDate(getFormatHourMinute(controlView.getColumnControlBean().Mask)
                            , DateFormatUtils.getCurCalendar()[0]//年
                            , DateFormatUtils.getCurCalendar()[1]//月
                            , DateFormatUtils.getCurCalendar()[2]//日
                            , Integer.valueOf(timeStr[0])//时
                            , Integer.valueOf(timeStr[1]));//分
                    // 时间戳保存
                    controlView.columnHold.timeLongValue = DateFormatUtils.getLongTimeValue(
                            DateFormatUtils.getCurCalendar()[0],//年
                            DateFormatUtils.getCurCalendar()[1],//月
                            DateFormatUtils.getCurCalendar()[2],//日
                            Integer.valueOf(timeStr[0]),//时
                            Integer.valueOf(timeStr[1]));//分
                    break;
                case 3:
                    // 格式化显示
                    valueFormat = DateFormatUtils.getCalendarDate(getFormatYearMonthDay(controlView.getColumnControlBean().Mask)
                            , Integer.valueOf(timeStr[0])//年
                            , Integer.valueOf(timeStr[1])//月
                            , Integer.valueOf(timeStr[2]));//日
                    // 用于判断比较
                    year = Integer.valueOf(timeStr[0]);
                    // The date parts are parsed again into locals so the hour and minute can
                    // depend on timeMark.
                    month = Integer.valueOf(timeStr[1]);
                    day = Integer.valueOf(timeStr[2]);
                    hour = 0;
                    minute = 0;
                    // timeMark 2 (end) moves the time to 23:59 so the end covers the whole chosen
                    // day, while other marks use 00:00. For example, picking the same day as both
                    // start and end gives 00:00 and 23:59, which passes the rule that start must
                    // be earlier than end.
                    if (controlView.columnHold.timeMark == 2) {
                        hour = 23;
                        minute = 59;
                    }
                    // 时间戳保存
                    controlView.columnHold.timeLongValue = DateFormatUtils.getLongTimeValue(year, month, day, hour, minute);
                    // 返回服务器需要的时间字符串
                    valueT = DateFormatUtils.getUTCDate(year, month, day, hour, minute);
                    // valueT is the UTC string that gets stored; valueFormat is only what the user
                    // sees.
                    break;
                // The date-time case uses the parts as picked, without the end-of-day adjustment.
                case 5:
                    // 格式化显示
                    valueFormat = DateFormatUtils.getCalendarDate(getFormatYearMonthDayHourMinute(controlView.getColumnControlBean().Mask)
                            , Integer.valueOf(timeStr[0])//年
                            , Integer.valueOf(timeStr[1])//月
                            , Integer.valueOf(timeStr[2])//日
                            , Integer.valueOf(timeStr[3])//时
                            , Integer.valueOf(timeStr[4]));//分
                    // 时间戳保存
                    controlView.columnHold.timeLongValue = DateFormatUtils.getLongTimeValue(Integer.valueOf(timeStr[0])//年
                            , Integer.valueOf(timeStr[1])//月
                            , Integer.valueOf(timeStr[2])//日
                            , Integer.valueOf(timeStr[3])//时
                            , Integer.valueOf(timeStr[4]));//分
                    // 服务器时间保存
                    valueT = DateFormatUtils.getUTCDate(Integer.valueOf(timeStr[0])//年
                            , Integer.valueOf(timeStr[1])//月
                            , Integer.valueOf(timeStr[2])//日
                            , Integer.valueOf(timeStr[3])//时
                            , Integer.valueOf(timeStr[4]));//分
                    break;
                // Any other array length leaves valueT and valueFormat null.
                default:
                    break;
            }
            // 时间控件
            if (controlView.columnHold.timeMark != 0) {
                // A time-marked column after the first in its row writes its value directly. The
                // first column instead posts an event, so start and end can be checked before the
                // value is taken.
                if (controlView.columnHold.rowChildPosition > 0) {
                    // The tag holds the UTC value and the text holds the formatted value.
                    controlView.setValueEditTag(valueT);
                    controlView.setValueEditString(valueFormat,true);
                } else {
                    // The event carries the mark, the row index in the data source, the timestamp,
                    // both strings and a key of eventTag plus "_" plus the field name. That key
                    // lets the receiver tell apart views that share an eventTag but have different
                    // fields.
                    EventBus.getDefault().post(new ColumnViewTimeCheckEvent(
                            controlView.columnHold.timeMark,
                            controlView.columnHold.fieldBeanInDataSourceIndex,
                            controlView.columnHold.timeLongValue,
                            valueFormat,
                            valueT,
                            controlView.columnHold.eventTag + "_" + controlView.getFieldName()));
                }
            } else {
                // Columns without a time mark (timeMark 0) are written directly with no range
                // check.
                controlView.setValueEditTag(valueT);
                controlView.setValueEditString(valueFormat,true);
            }
        }
    }

    /**
     * 判断当前控件是属于什么样式
     * 从而进行不同的外链操作
     *
     * @param context
     * @param single
     * @param columnEntity
     * @param columnHold
     */
    public static final void ColumnView_OpenSelectOrder(Context context, boolean single, ColumnEntity columnEntity, ColumnHold columnHold, ColumnControlsBean controlBean) {

        // The company id scopes every picker opened below.
        OADesignSingleBean designSingleBean = OADesignSingleBean.getInstance();
        int companyId = designSingleBean.getCompanyId();

        // A fresh timestamp replaces the hold's eventTag on each open, so only results that carry
        // this tag (or this tag plus 1 for product pickers) belong to this launch.
        columnHold.eventTag = DateFormatUtils.getSysTimeStamp();


        // ValueType chooses the picker. The client picker handles 2, 3, 4, 8, 9 and 10; the
        // product picker handles 5 and 11, and also 7 and 12 when a card code is found. 1, 6 and
        // 13 open their own screens, and any other value opens nothing.
        switch (columnEntity.ChooseValue.ValueType) {
            /**
             * 外链该控件  人力资源
             */
            case 1:
                // The colleague-select bean is created only once per hold, with the single flag
                // passed on that first call. Later opens reuse it and only refresh its request
                // code.
                if (columnHold.userSelectResultBean == null) {
                    String[][] baseS = new String[][]{
                            {"SELECT_COLLEAGUE"}
                    };
                    columnHold.userSelectResultBean = new CommonSelectResult(companyId, single, baseS);
                }

                // The request code is the new eventTag, so the result can be matched to this
                // column.
                columnHold.userSelectResultBean.setRequestCode(columnHold.eventTag);
                StartUtils.GoForCommonSelectResult(context, columnHold.userSelectResultBean);
                break;
            /**
             * 外链该控件  业务伙伴
             */
            case 2:
                // Client-type pickers pass the hold's previous CRM result so its selected codes go
                // to the next picker.
                ColumnView_OpenSelectOrderClient(context, companyId, 2, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  联系人
             */
            case 3:
                ColumnView_OpenSelectOrderClient(context, companyId, 3, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  商机
             */
            case 4:
                ColumnView_OpenSelectOrderClient(context, companyId, 4, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  产品
             */
            case 5:
                // Product pickers open without a card code, so no card code is added to the
                // holder.
                ColumnView_OpenSelectOrderProject(context, companyId, 5, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  资金列表
             */
            case 6:
                // The cash picker always gets true for its fourth argument. The last argument is
                // true only when ChooseValue.AddNew is 1.
                StartUtils.GoForCashSelectResult(context, columnHold.eventTag, companyId, true, (columnEntity.ChooseValue.AddNew == 1) ? true : false);
                break;
            /**
             * 外链该控件  物料价格清单
             */
            case 7:
                /**
                 * 获取 其他的 CardCode  和  CardName
                 */
                String tempCardCode = ColumnView_GetDataSourceItemFieldValue(controlBean.TableName, "CardCode", columnHold.fieldBeanInDataSourceIndex);
                // The card code and name are first read from the current row of this control's
                // table.
                String tempCardName = ColumnView_GetDataSourceItemFieldValue(controlBean.TableName, "CardName", columnHold.fieldBeanInDataSourceIndex);
                // When that row has no CardCode, both values are replaced by the first CardCode
                // and the first CardName found in any table of the data source. Those two searches
                // run separately and can come from different rows.
                if (TextUtils.isEmpty(tempCardCode)) {
                    /**
                     * 赋值其他表的数据
                     */
                    tempCardCode = ColumnView_GetDataSourceItemCardCodeValue();
                    tempCardName = ColumnView_GetDataSourceItemCardNameValue();
                }
                // Without any card code the picker does not open and a toast is shown instead.
                if (!TextUtils.isEmpty(tempCardCode)) {
                    ColumnView_OpenSelectOrderProject(context, companyId, 7, single, columnHold.eventTag, columnHold.crmSelectResult, tempCardCode, tempCardName);
                } else {
                    // This toast is the only feedback when no card code exists anywhere in the
                    // data source.
                    ToastUtils.showToast(context, context.getString(R.string.oadesign_select_list_null));
                }
                break;
            // 其他业务伙伴
            case 8:
                ColumnView_OpenSelectOrderClient(context, companyId, 8, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            // 其他联系人
            case 9:
                ColumnView_OpenSelectOrderClient(context, companyId, 9, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  其他商机
             */
            case 10:
                ColumnView_OpenSelectOrderClient(context, companyId, 10, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  其他产品
             */
            case 11:
                ColumnView_OpenSelectOrderProject(context, companyId, 11, single, columnHold.eventTag, columnHold.crmSelectResult);
                break;
            /**
             * 外链该控件  其他物料价格清单
             */
            case 12:
                /**
                 * 获取 其他的 CardCode  和  CardName
                 */
                String tempCardCode1 = ColumnView_GetDataSourceItemFieldValue(controlBean.TableName, "CardCode", columnHold.fieldBeanInDataSourceIndex);
                String tempCardName1 = ColumnView_GetDataSourceItemFieldValue(controlBean.TableName, "CardName", columnHold.fieldBeanInDataSourceIndex);
                if (TextUtils.isEmpty(tempCardCode1)) {
                    /**
                     * 赋值其他表的数据
                     */
                    tempCardCode1 = ColumnView_GetDataSourceItemCardCodeValue();
                    tempCardName1 = ColumnView_GetDataSourceItemCardNameValue();
                }
                if (!TextUtils.isEmpty(tempCardCode1)) {
                    // Same card-code resolution as ValueType 7, but with type 12, which the
                    // project picker maps to data source 7.
                    ColumnView_OpenSelectOrderProject(context, companyId, 12, single, columnHold.eventTag, columnHold.crmSelectResult, tempCardCode1, tempCardName1);
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.oadesign_select_list_null));
                }
                break;
            /**
             * 外链该控件  组织机构
             */
            case 13:
                // The organization picker takes the same fixed true and AddNew-based flag as the
                // cash picker.
                StartUtils.GoForClientGroupSelectResult(context, columnHold.eventTag, companyId, true, (columnEntity.ChooseValue.AddNew == 1) ? true : false);
                break;
            // Unknown ValueType values open nothing, but the hold's eventTag has still been
            // replaced above.
            default:
                break;
        }


    }

    /**
     * 用于CRM，业务伙伴，联系人，商机的跳转
     *
     * @param context
     * @param companyId
     * @param type
     */
    public static final void ColumnView_OpenSelectOrderClient(Context context, int companyId, int type, boolean single, long eventTag, CRMCommonSelectedEvent crmSelectResult) {
        // The holder gets frgCode 178, view type 1, the single-select flag and the request code,
        // then goes to the CRM list screen.
        CRMHolder crmHolder = new CRMHolder();
        // 178 is used for client pickers and 179 for product pickers, in
        // ColumnView_OpenSelectOrderProject.
        crmHolder.frgCode = 178;
        crmHolder.isSingleSelect = single;
        // The request code is the eventTag unchanged, unlike the product picker, which adds 1.
        crmHolder.requestCode = eventTag;
        crmHolder.companyId = companyId;

        // Types 2, 3 and 4 use data source 0, and types 8, 9 and 10 use data source 7. Any other
        // type leaves dataSource at the CRMHolder default.
        if (type == 2) {
            crmHolder.dataSource = 0;
        } else if (type == 3) {
            crmHolder.dataSource = 0;
        } else if (type == 4) {
            crmHolder.dataSource = 0;
        } else if (type == 8) {
            crmHolder.dataSource = 7;
        } else if (type == 9) {
            crmHolder.dataSource = 7;
        } else if (type == 10) {
            crmHolder.dataSource = 7;
        }
        // View type 1 is set for every call.
        crmHolder.viewType = 1;


        // Previously selected codes are copied into the holder when an earlier result exists; a
        // null result leaves selectCodeList at its default.
        if (crmSelectResult != null) {
            crmHolder.selectCodeList = crmSelectResult.selectCodeList;
        }
        // The result comes back later on EventBus and is matched by requestCode.
        StartUtils.GoCRMHomeListForEventBus(context, crmHolder);

    }

    /**
     * 用于产品，物料价格清单的跳转
     *
     * @param context
     * @param companyId
     * @param type
     */
    public static final void ColumnView_OpenSelectOrderProject(Context context, int companyId, int type, boolean single, long eventTag, CRMCommonSelectedEvent crmSelectResult, String... cardCode) {
        // The product holder is built like the client one, but with frgCode 179.
        CRMHolder crmHolderProject = new CRMHolder();
        crmHolderProject.frgCode = 179;
        // The request code is eventTag + 1, so for eventTag 1000 the result arrives with 1001.
        // Result handlers for product pickers must match on the tag plus one.
        crmHolderProject.requestCode = eventTag + 1;
        crmHolderProject.isSingleSelect = single;
        crmHolderProject.companyId = companyId;

        // The varargs are used only when exactly two strings are passed, as card code then card
        // name. Calls with no extra arguments (types 5 and 11) add no card code.
        if (cardCode != null && cardCode.length == 2) {
            crmHolderProject.addCardCode(cardCode[0], cardCode[1]);
        }
        // Type 5 uses data source 0, and types 7, 11 and 12 use 7. Any other type keeps the
        // CRMHolder default.
        if (type == 5) {
            crmHolderProject.dataSource = 0;
        } else if (type == 11) {
            crmHolderProject.dataSource = 7;
        } else if (type == 7) {
            crmHolderProject.dataSource = 7;
        } else if (type == 12) {
            crmHolderProject.dataSource = 7;
        }
        crmHolderProject.viewType = 1;

        if (crmSelectResult != null) {
            crmHolderProject.selectCodeList = crmSelectResult.selectCodeList;
        }
        StartUtils.GoCRMHomeListForEventBus(context, crmHolderProject);

    }

    /**
     * 打开SINGLE对话框
     *
     * @param context         当前上下文材料
     * @param eventTag        当前控件的 eventTag
     * @param controlsBean    当前控件的数据值
     * @param controlBCaption 当前控件的显示文字
     */
    public static final void ColumnView_OpenDropItemDialog(Context context, long eventTag, ColumnControlsBean controlsBean,String controlBCaption) {
        // Labels are the FieldDesc values in item order, so dialog positions equal item indexes.
        final String[] items = new String[controlsBean.DropItem.Items.size()];
        // -1 means nothing is preselected. If several items are checked, the last one wins as the
        // preselection.
        int isCheckIndex = -1 ;
        for (int i = 0; i < controlsBean.DropItem.Items.size(); i++) {
            items[i] = controlsBean.DropItem.Items.get(i).FieldDesc;
            /**
             * 判断是否已选
             */
            if (controlsBean.DropItem.Items.get(i).isCheck) {
                isCheckIndex = i;
            }
        }



        // The title is the "please select" text followed by the control caption.
        DialogUtils.showSingleDialog(context, context.getResources().getString(R.string.please_select) + controlBCaption, items, isCheckIndex, new DialogUtils.DialogSingleItemBack() {
            @Override
            public void clickItem(int position, String selectValue) {
                // -1 means the dialog closed with no choice, so the stored check flags stay as
                // they were.
                if (position != -1) {
                    /**
                     * 清空所有选择
                     */
                    for (int i = 0; i < controlsBean.DropItem.Items.size(); i++) {
                        // All flags are cleared before the choice is set, which keeps exactly one
                        // item checked on the shared control bean. The next time the dialog opens,
                        // that item is preselected.
                        controlsBean.DropItem.Items.get(i).isCheck = false;
                    }

                    /**
                     * 设置当前选择
                     */
                    controlsBean.DropItem.Items.get(position).isCheck = true;


                    // The second argument is true for this single-choice dialog and false for the
                    // multi-choice one. The event carries the description to show and the value to
                    // store.
                    EventBus.getDefault().post(new ColumnViewDropItemDialogEvent(eventTag,
                            true,
                            controlsBean.DropItem.Items.get(position).FieldDesc,
                            controlsBean.DropItem.Items.get(position).FieldValue));
                }
            }
        }
        );
    }

    /**
     * 打开MULTI对话框
     *
     * @param context         当前上下文材料
     * @param eventTag        当前控件的 eventTag
     * @param controlsBean    当前控件的数据值
     * @param controlBCaption 当前控件的显示文字
     */
    public static final void ColumnView_OpenDropItemDialogMulti(Context context, long eventTag, ColumnControlsBean controlsBean,String controlBCaption) {
        // Labels line up with item indexes, as in the single-choice dialog.
        final String[] items = new String[controlsBean.DropItem.Items.size()];
        // Every checked item is preselected, so reopening shows the earlier selection.
        List<Integer> isCheckIndex = new ArrayList<>();

        for (int i = 0; i < controlsBean.DropItem.Items.size(); i++) {
            items[i] = controlsBean.DropItem.Items.get(i).FieldDesc;
            /**
             * 判断是否已选
             */
            if (controlsBean.DropItem.Items.get(i).isCheck) {
                isCheckIndex.add(i);
            }
        }

        // The list becomes an array because the dialog takes Integer[].
        Integer[] tempIndexs = isCheckIndex.toArray(new Integer[isCheckIndex.size()]);


        // The title is the same "please select" plus caption as in the single-choice dialog.
        DialogUtils.showMultiDialog(context, context.getResources().getString(R.string.please_select) + controlBCaption, items, tempIndexs, new DialogUtils.DialogMultiItemBack() {
            @Override
            public void clickItem(Integer[] position, String selectValue) {
                // A null or empty selection sends no event and leaves the stored check flags
                // unchanged, so clearing every box in the dialog does not clear the field.
                if (position != null && position.length > 0) {
                    StringBuilder selectFieldValue = new StringBuilder();
                    StringBuilder selectFieldDesc = new StringBuilder();

                    /**
                     * 清空所有选择
                     */
                    for (int i = 0; i < controlsBean.DropItem.Items.size(); i++) {
                        // Every flag is reset first, so items that were unticked in the dialog
                        // lose their check.
                        controlsBean.DropItem.Items.get(i).isCheck = false;
                    }

                    /**
                     * 设置当前选择并生成显示文字
                     */
                    for (int i = 0; i < position.length; i++) {
                        // Values and descriptions are joined with commas in the order of the
                        // position array. For example, positions 0 and 2 with values "A" and "C"
                        // give "A,C", and the descriptions are joined the same way.
                        controlsBean.DropItem.Items.get(position[i]).isCheck = true;
                        selectFieldValue.append(controlsBean.DropItem.Items.get(position[i]).FieldValue);
                        selectFieldDesc.append(controlsBean.DropItem.Items.get(position[i]).FieldDesc);

                        // No comma is added after the last item, so there is no trailing comma.
                        if (i != position.length - 1) {
                            selectFieldValue.append(",");
                            selectFieldDesc.append(",");
                        }
                    }
                    // false marks a multi-choice result; the joined descriptions are shown and the
                    // joined values are stored.
                    EventBus.getDefault().post(new ColumnViewDropItemDialogEvent(eventTag, false, selectFieldDesc.toString(), selectFieldValue.toString()));
                }
            }


        });
    }

    /**
     * 启动执行查询 Activity
     * DropItem.QueryID !=0
     *
     * @param context
     * @param eventTag                   序列号
     * @param title                      标题
     * @param filedBeanInDataSourceIndex 数据源中 FieldBean 中的下标值
     * @param frgIndex                   Fragment 的 frgTag 值
     * @param controlBean                DropItem 的 ColumnControlsBean 值
     * @param matchFields                matchFields 的 FieldList 值
     */
    public static final void ColumnView_OpenDropItem_OADesignExecQueryActivityShow(Context context, long eventTag, String title, int filedBeanInDataSourceIndex, String frgIndex, ColumnControlsBean controlBean, List<OADocumentFormatQueryBean.MatchFieldsBean> matchFields) {
        // Opens the exec-query screen for a drop item whose QueryID is set. It builds one request
        // per non-null parameter, then passes the description field as the only search column.
        LogUtils.Solterel("DropItem 开启执行查询的Activity");

        // ControlType 7 opens the query screen with isShowList false; all other control types pass
        // true.
        boolean isShowList = true;//是否 单选
        if (controlBean.ControlType == 7) {
            isShowList = false;
        }

        /**
         * 获取 参数
         */
        List<OADocumentExecQueryBean.Request> requestList = new ArrayList<>();
        // A missing or empty Params list sends the query with no parameters.
        if (controlBean.DropItem.Params != null && controlBean.DropItem.Params.size() > 0) {
            for (ColumnParamsBean tempParam : controlBean.DropItem.Params) {
                if (tempParam != null) {
                    // Parameters resolve to "" when no value is found, never null, because of the
                    // check further down.
                    String findValueString = "";
                    /**
                     * 只有当参数数据是链接控件的时候才从数据源获取
                     */
                    if (tempParam.IsConst != 1) {
                        // ValueData names a control. The control with that Name supplies the
                        // FieldName used as a fallback key below.
                        List<ColumnControlsBean> controlBeanList = OADesignSingleBean.getInstance().getControlBeanList();
                        String findFieldName = "";
                        // The first control whose Name matches wins, and the loop stops there.
                        for (ColumnControlsBean tempControl : controlBeanList) {
                            if (tempControl.Name.equals(tempParam.ValueData)) {
                                findFieldName = tempControl.FieldName;
                                break;
                            }
                        }
                        // This lookup prefers the clone whenever its dataSource is non-null,
                        // without the main-source check that ColumnView_GetCurDataSource makes.
                        Map<String, List<HashMap<String, String>>> filedValueList;
                        // The clone is used while it has a dataSource; otherwise the main post
                        // data is read.
                        if (OADesignSingleBean.getInstance().getClonePostDataBean().dataSource != null) {
                            filedValueList = OADesignSingleBean.getInstance().getClonePostDataBean().dataSource;
                        } else {
                            filedValueList = OADesignSingleBean.getInstance().getPostDataBean().dataSource;
                        }

                        /***
                         * ####循环替换findValueString 值
                         */
                        if (filedValueList.containsKey(controlBean.TableName)) {
                            // Values are read from the row at the caller's index in the control's
                            // own table.
                            List<HashMap<String, String>> fieldBeanList = filedValueList.get(controlBean.TableName);
                            // An index past the end of the table leaves findValueString empty.
                            if (fieldBeanList.size() > filedBeanInDataSourceIndex) {
                                HashMap<String, String> fileValueMap = fieldBeanList.get(filedBeanInDataSourceIndex);
                                // The key is tried as written in ValueData first, then as the
                                // resolved field name. For example, ValueData "CtrlA" for a
                                // control on field "CardCode" matches either key "CtrlA" or key
                                // "CardCode".
                                if (fileValueMap.containsKey(tempParam.ValueData)) {
                                    findValueString = fileValueMap.get(tempParam.ValueData);
                                } else if (fileValueMap.containsKey(findFieldName)) {
                                    findValueString = fileValueMap.get(findFieldName);
                                } else if (OADesignSingleBean.getInstance().MasterTable != null && !OADesignSingleBean.getInstance().MasterTable.equals(controlBean.TableName)) {
                                    /***
                                     * 使用主表值
                                     */
                                    List<HashMap<String, String>> fieldBeanListMaster = filedValueList.get(OADesignSingleBean.getInstance().MasterTable);
                                    // When this table is not the master table, the first row of
                                    // the master table is tried with the same field name. This
                                    // lets a detail-row parameter pick up a header value.
                                    if (fieldBeanListMaster.size() > 0) {
                                        HashMap<String, String> fileValueMapMaster = fieldBeanListMaster.get(0);
                                        if (fileValueMapMaster.containsKey(findFieldName)) {
                                            findValueString = fileValueMapMaster.get(findFieldName);
                                        }
                                    }
                                }

                            }
                        }

                        // Null values stored in the data source become "" so that every request
                        // carries a string.
                        if (findValueString == null) {
                            findValueString = "";
                        }
                    } else {
                        // Constant parameters (IsConst == 1) send ValueData as written.
                        findValueString = tempParam.ValueData;
                    }

                    // One request per parameter, in the order the parameters are declared.
                    requestList.add(
                            new OADocumentExecQueryBean.Request(tempParam.ParamName, findValueString)
                    );
                }
            }
        }

        /**
         * 获取需要查询的对应的内容
         */
        ArrayList<String> searchList = new ArrayList<>();
        // Only the drop item's description field is searched and shown.
        searchList.add(controlBean.DropItem.DescField);
        /**
         * 进入下一界面
         */
        StartUtils.GoOADesignExecQueryActivity(context, eventTag, controlBean.DropItem.QueryID, title, filedBeanInDataSourceIndex, frgIndex, searchList, isShowList, false, matchFields, requestList);

    }


    /**
     * 启动搜索Activity
     * 格式化搜索
     *
     * @param context
     * @param eventTag   序列号
     * @param title      标题
     * @param frgIndex   Fragment 的 frgTag 值
     * @param fieldList  搜索的字段
     * @param formatBean 格式化搜索内容
     */
    public static final void ColumnView_OpenFormatQuery_OADesignExecQueryActivityShow(Context context, long eventTag, String title, String frgIndex,int filedBeanInDataSourceIndex, ArrayList<String> fieldList,  OADocumentFormatQueryBean.FormatBean formatBean) {
        // Opens the exec-query screen for a format search. Parameters come from
        // ColumnView_GetFormatLinkedRequestList, and both the list flag and the following flag are
        // passed as true.
        LogUtils.Solterel("格式化搜索 开启执行查询的Activity");

        /**
         * 获取 参数
         */
        List<OADocumentExecQueryBean.Request> requestList = ColumnView_GetFormatLinkedRequestList(formatBean, filedBeanInDataSourceIndex);

        /**
         * 进入下一界面
         */
        StartUtils.GoOADesignExecQueryActivity(context, eventTag, formatBean.QueryID, title, filedBeanInDataSourceIndex, frgIndex, fieldList, true, true, formatBean.MatchFields, requestList);

    }


    /**
     * Builds query parameters for a format search. Only parameters whose Fields is empty are used;
     * any parameter with Fields set is skipped completely and sends no request.
     */
    public static List<OADocumentExecQueryBean.Request> ColumnView_GetFormatLinkedRequestList(OADocumentFormatQueryBean.FormatBean formatBean, int filedBeanInDataSourceIndex) {
        /**
         * 获取 参数QueryParams
         * 返回请求的数组
         */
        List<OADocumentExecQueryBean.Request> requestList = new ArrayList<>();
        // A null or empty QueryParams list gives an empty list, not null.
        if (formatBean.QueryParams != null && formatBean.QueryParams.size() > 0) {
            for (int i = 0; i < formatBean.QueryParams.size(); i++) {
                OADocumentFormatQueryBean.QueryParamsBean queryParamsBean = formatBean.QueryParams.get(i);
                /**
                 *Fields无值
                 */
                if (TextUtils.isEmpty(queryParamsBean.Fields)) {
                    /**
                     * Fields无值 和   ,IsConst == 1,常量从ValueData获取值
                     */
                    if (queryParamsBean.IsConst == 1) {
                        // A constant parameter sends ValueData as written.
                        requestList.add(
                                new OADocumentExecQueryBean.Request(queryParamsBean.ParamName, queryParamsBean.ValueData)
                        );
                    } else {
                        /**
                         * Fields无值 和   ,IsConst != 1,控件
                         * 循环查找控件并赋值
                         */
                        List<ColumnControlsBean> tempList = ColumnView_GetControl(queryParamsBean.ValueData);
                        // Each control with that Name adds its own request under the same
                        // ParamName. Two controls named "X" therefore send the parameter twice,
                        // once per control's value.
                        if (tempList.size() > 0) {
                            /**
                             * 循环赋值
                             */
                            for (ColumnControlsBean temp : tempList) {
                                String tempValue = ColumnView_GetDataSourceItemFieldValue(temp.TableName, temp.FieldName, filedBeanInDataSourceIndex);
                                // When exactly one control matches and its value at the caller's
                                // row index is null, row 0 of its table is tried. For example, a
                                // header field read while on detail row 3 gets the header's single
                                // row.
                                if (tempList.size() == 1 && tempValue == null) {
                                    tempValue = ColumnView_GetDataSourceItemFieldValue(temp.TableName, temp.FieldName, 0);
                                }
                                // Empty and null values both become "".
                                requestList.add(
                                        new OADocumentExecQueryBean.Request(queryParamsBean.ParamName, (TextUtils.isEmpty(tempValue) ? "" : tempValue))
                                );
                            }
                        }
                    }
                }

            }
        }
        LogUtils.Solterel("获取执行查询需要提交数的参数集合：\n", requestList);
        return requestList;
    }

    /**
     * 获取名称与输入值一致的所有 Control
     */
    public static final List<ColumnControlsBean> ColumnView_GetControl(String valueData) {
        // An empty or null valueData returns an empty list, and null entries in the control list
        // are skipped.
        List<ColumnControlsBean> controlBeanList = new ArrayList<>();
        OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
        List<ColumnControlsBean> allControlsList = singleBean.getControlBeanList();
        if (allControlsList != null) {
            for (ColumnControlsBean tempControl : allControlsList) {
                // The match is exact and case-sensitive on Name. All matches are kept, in list
                // order.
                if (tempControl != null && !TextUtils.isEmpty(valueData) && valueData.equals(tempControl.Name)) {
                    controlBeanList.add(tempControl);
                }
            }
        }
        return controlBeanList;
    }


    /**
     * 获取列表的第 position 个对象中 名称为 FieldName 的值
     *
     * @param tabName   表名
     * @param fieldName 字段名称
     * @return 返回服务器存储的带 UTC 格式的值
     */
    public static final String[] ColumnView_GetEditTextInitValue(
                                                       ColumnEntity columnEntity,
                                                       ColumnControlsBean controlBean,
                                                       ColumnHold columnHold,
                                                       String tabName, String fieldName,
                                                       String captionStr,
                                                       String columnViewName,
                                                       String currentHintValue,
                                                       String currentEditTag) {
        // Index 0 holds the display text and index 1 the value to store; both start as null. When
        // frgTag is empty or the navigation type is not 2 to 5, nothing is read from the data
        // source, so the conversion block is skipped.
        String[] StringArray = {null,null};
        /**
         * 0 显示编辑Text的值，1 保存写入的值
         * 首先获取服务器的值：
         * 当 Value 是默认值关键字的时候进行转换：
         * today 转换成当前时间
         * usersign 转换成当前用户的ID
         * username 转换成当前用户的姓名
         */

        if (!TextUtils.isEmpty(columnHold.frgTag)) {
            // Only navigation types 2, 3, 4 and 5 read an existing value from the data source.
            switch (columnHold.navigationType) {
                case 2:
                case 3:
                case 4:
                case 5:
                    // The read uses the hold's row index, so columns in a list row read their own
                    // row map.
                    StringArray[0] = ColumnView_GetDataSourceItemFieldValue(tabName, fieldName, columnHold.fieldBeanInDataSourceIndex);
                    LogUtils.Solterel("【从dataSource中提取】" + captionStr + " [" + fieldName + "] [" + columnViewName + "] 从 DataSource中" + " 获取 Value = " + StringArray[0]);
                    break;
                default:
                    break;
            }
        }
        /**
         * 看是否有之前保存的值
         */
        if (!TextUtils.isEmpty(StringArray[0])) {
            /**
             * 当前日期
             */
            if ("today".equals(StringArray[0].toLowerCase())) {
                // A stored "today" (any case) becomes the current UTC date string. This else-if
                // chain does not format it, but the ControlType 2 step below formats it if the
                // string contains both "-" and "+".
                StringArray[0] = DateFormatUtils.getCurUTCDate();
            }
            /**
             * UTC 时间 原值保存到 index = 1，index = 0 显示格式化时间
             */
            else if (StringArray[0].contains("-") && StringArray[0].contains("+")) {
                // A value with both "-" and "+" is taken to be a UTC timestamp. The raw text goes
                // to index 1 and index 0 gets the text formatted for the field type and mask.
                StringArray[1] = StringArray[0];
                StringArray[0] = ColumnView_GetValueEditDate(controlBean.FieldType, StringArray[0], controlBean.Mask);
            }
            /**
             * 1 当前用户ID
             * 2 当前用户名称
             */
            if ("usersign".equals(StringArray[0].toLowerCase()) || "username".equals(StringArray[0].toLowerCase())) {
                // The keywords "usersign" and "username" both give the current user's sign as the
                // value and the user name as the display text.
                StringArray[1] = String.valueOf(UserConfig.getInstance().getUserSign());
                StringArray[0] = UserConfig.getInstance().getUserName();
            } else if ("usersign".equals(controlBean.InitValue.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                // When the control's InitValue is "usersign" and the value is numeric, the number
                // is kept as the value and shown as the matching user name. This comparison calls
                // toLowerCase on controlBean.InitValue, so that field must not be null here.
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            }
            /**
             * 用于人力的值转换成名字而设计 <br>
             * 返回的值：可能一个用户，可能多个用户<br>
             * 多个用户的值是 xxx,xxx<br>
             * xxx 代表一个用户的用户标识<br>
             * 使用标识转换成用户名字并进行显示<br>
             * 值是 1,2 ：保存到 index = 1<br>
             * 显示是 用户名1,用户名2 ：保存到 index = 0<br>
             */
            else if (columnEntity.ChooseValue != null && columnEntity.ChooseValue.ValueType == 1 &&
                    JudgeUtils.isNumberStr(StringArray[0])) {
                // ValueType 1 (personnel) with a single numeric id: the id is stored and the name
                // is shown. If no name is found, the id itself is shown.
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
                if (TextUtils.isEmpty(StringArray[0])) {
                    StringArray[0] = StringArray[1];
                }
            } else if (columnEntity.ChooseValue.ValueType == 1 &&
                    JudgeUtils.isNumberStr(StringArray[0].replace(",", "").replace(" ", ""))) {
                // ValueType 1 with a comma-separated id list. For example, "12, 34" becomes value
                // "12,34" and display "NameA,NameB": spaces are removed, pieces that are not
                // numeric are dropped, and the trailing comma is trimmed.
                String[] tempStr = StringArray[0].split(",");
                /// 用户标识 <br>
                StringBuilder tempStrHint = new StringBuilder();
                /// 用户名字 <br>
                StringBuilder tempStrShow = new StringBuilder();
                for (int i = 0; i < tempStr.length; i++) {
                    // Each piece is checked on its own after removing spaces, so an empty piece
                    // from ",," is skipped.
                    if (JudgeUtils.isNumberStr(tempStr[i].replace(" ", ""))) {
                        String id = tempStr[i].replace(" ", "");
                        tempStrHint.append(id + ",");
                        tempStrShow.append(DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(id)) + ",");
                    }
                }
                // If no piece was numeric, both builders are empty and "" is stored. Otherwise the
                // last character, the added comma, is cut off.
                StringArray[1] = TextUtils.isEmpty(tempStrHint.toString()) ? tempStrHint.toString() : (tempStrHint.toString().substring(0, tempStrHint.length() - 1));
                StringArray[0] = TextUtils.isEmpty(tempStrShow.toString()) ? tempStrShow.toString() : (tempStrShow.toString().substring(0, tempStrShow.length() - 1));
                // When no names were found, the ids are shown instead.
                if (TextUtils.isEmpty(StringArray[0])) {
                    StringArray[0] = StringArray[1];
                }
            } else if ("usersign".equals(columnEntity.FieldName.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                // A field named usersign (any case) holding a number is shown as the user's name.
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            } else if (controlBean != null && controlBean.DropItem != null && !TextUtils.isEmpty(controlBean.DropItem.ValueField) && "usersign".equals(controlBean.DropItem.ValueField.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                // A drop item whose ValueField is usersign is resolved the same way: the number is
                // stored and the user name is shown.
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            }
            /**
             * 检查DropItem
             */
            if (columnEntity.ChooseValue.ValueType != 1 && TextUtils.isEmpty(StringArray[1]) && controlBean != null && controlBean.ValueShowDesc == 1) {
                // This runs only for non-personnel columns that still have no stored value and
                // that have ValueShowDesc == 1. Static drop items are matched by FieldValue and
                // swapped so that the description is shown and the value stored.
                if (controlBean.DropItem != null && controlBean.DropItem.Items != null && controlBean.DropItem.Items.size() > 0) {
                    /***
                     * ####循环替换findValueString 值
                     */
                    for (ColumnDropItemBean.ItemsBean tempItem : controlBean.DropItem.Items) {
                        // The first item whose FieldValue equals the display text wins. With no
                        // match, index 0 keeps the raw value and index 1 stays null.
                        if (tempItem != null && tempItem.FieldValue.equals(StringArray[0])) {
                            StringArray[0] = tempItem.FieldDesc;
                            StringArray[1] = tempItem.FieldValue;
                            break;
                        }
                    }
                } else if (controlBean.DropItem != null && !controlBean.DropItem.QueryID.equals("0")) {
                    /**
                     * 获取 参数
                     */
                    List<OADocumentExecQueryBean.Request> requestList = new ArrayList<>();
                    // Query-backed drop items build request parameters here. Constants are sent as
                    // written; other parameters are read from the named control's table and field
                    // at the same row index.
                    if (controlBean.DropItem.Params != null && controlBean.DropItem.Params.size() > 0) {
                        for (ColumnParamsBean tempParam : controlBean.DropItem.Params) {
                            if (tempParam != null) {
                                if (tempParam.IsConst == 1) {
                                    requestList.add(
                                            new OADocumentExecQueryBean.Request(
                                                    tempParam.ParamName
                                                    , tempParam.ValueData
                                            )
                                    );
                                } else {
                                    // The table and field are looked up from the control whose
                                    // Name equals ValueData. If no control matches, both are null
                                    // and the value becomes "".
                                    String findValueString = ColumnView_GetDataSourceItemFieldValue(getTableNameUsingName(tempParam.ValueData), getColumnFieldNameUsingName(tempParam.ValueData), columnHold.fieldBeanInDataSourceIndex);
                                    if (findValueString == null) {
                                        findValueString = "";
                                    }
                                    requestList.add(
                                            new OADocumentExecQueryBean.Request(
                                                    tempParam.ParamName
                                                    , findValueString
                                            )
                                    );
                                }
                            }
                        }
                    }
                    LogUtils.Solterel("【请求查询DropItem值】[" + columnEntity.Caption + "][" + controlBean.FieldName + "][" + controlBean.Name + "]");
                    // The description is requested asynchronously: the event carries the control
                    // name, fragment tag, row index and parameters. This method still returns the
                    // raw value, so the shown text is updated later by whoever handles the event.
                    EventBus.getDefault().post(new ColumnViewRequestDropQueryEvent(controlBean.Name,
                            columnHold.frgTag,
                            columnHold.fieldBeanInDataSourceIndex,
                            requestList
                    ));
                }
            }
        }

        /***
         * ###基于控件类型的显示补充
         * 日期值的显示
         */
        if (controlBean != null) {
            // ControlType 2 formats any value that still contains both "-" and "+", which also
            // covers a "today" that was turned into a UTC string above.
            switch (controlBean.ControlType) {
                case 2:
                    // Index 1 takes the raw text before index 0 is overwritten, the same as in the
                    // UTC branch above.
                    if (!TextUtils.isEmpty(StringArray[0]) && StringArray[0].contains("-") && StringArray[0].contains("+")) {
                        StringArray[1] = StringArray[0];
                        StringArray[0] = ColumnView_GetValueEditDate(controlBean.FieldType, StringArray[0], controlBean.Mask);
                    }
                    break;
                default:
                    break;
            }

            /***
             * ###基于UI页面显示补充
             * 1 百分比后添加 % 且小数点 较之前的小数多两位
             */
            switch (controlBean.FieldType) {
                case 12:
                    if (JudgeUtils.isRealNumber(StringArray[0])) {
                        // The pattern starts with two decimals and adds one "0" for each company
                        // PercentDec place above 2, so PercentDec 4 gives "0.0000".
                        String tempPrefix = "0.00";
                        CompanyT companyT = DbUtils.query_Company_By_CompanyID(OADesignSingleBean.getInstance().getCompanyId());
                        // A missing company or PercentDec of 2 or less keeps two decimals.
                        if (companyT != null && companyT.PercentDec > 2) {
                            for (int i = 0; i < companyT.PercentDec - 2; i++) {
                                tempPrefix = tempPrefix + "0";
                            }
                        }
                        // The "%" suffix makes DecimalFormat multiply by 100. For example, "0.125"
                        // with two decimals shows "12.50%", and with PercentDec 4 shows
                        // "12.5000%".
                        DecimalFormat df = new DecimalFormat(tempPrefix + "%");
                        // Only the display text changes; index 1 keeps what was set earlier.
                        StringArray[0] = df.format(Float.valueOf(StringArray[0]));
                    }
                    break;
                default:
                    break;
            }
        }
        return StringArray;
    }

    /**
     * Returns the FieldName of the first control whose Name equals name, or null when name is null
     * or nothing matches.
     */
    private static final String getColumnFieldNameUsingName(String name) {
        String requestTag = null;
        if (name != null) {
            List<ColumnControlsBean> allControlList = OADesignSingleBean.getInstance().getControlBeanList();
            for (ColumnControlsBean tempBean : allControlList) {
                if (name.equals(tempBean.Name)) {
                    requestTag = tempBean.FieldName;
                    break;
                }
            }
        }
        return requestTag;
    }

    /**
     * Returns the TableName of the first control whose Name equals name, or null. A null table
     * makes ColumnView_GetDataSourceItemFieldValue return null unless the data source holds a null
     * key.
     */
    private static final String getTableNameUsingName(String name) {
        String requestTag = null;
        if (name != null) {
            List<ColumnControlsBean> allControlList = OADesignSingleBean.getInstance().getControlBeanList();
            for (ColumnControlsBean tempBean : allControlList) {
                if (name.equals(tempBean.Name)) {
                    requestTag = tempBean.TableName;
                    break;
                }
            }
        }
        return requestTag;
    }


    /**
     * 获取列表的第 position 个对象中 名称为 FieldName 的值，不请求 DropItem 查询
     *
     * @param tabName   表名
     * @param fieldName 字段名称
     * @return 返回服务器存储的带 UTC 格式的值
     */
    public static final String[] ColumnView_GetShowValueWithOutRequest(
            ColumnEntity columnEntity,
            ColumnControlsBean controlBean,
            ColumnHold columnHold,
            String tabName, String fieldName,
            String captionStr,
            String columnViewName,
            String currentHintValue,
            String currentEditTag) {
        // Same conversion as ColumnView_GetEditTextInitValue, except that query-backed drop items
        // are not requested, and numeric zero values are shown as empty. Index 0 is the display
        // text and index 1 the stored value.
        String[] StringArray = {null, null};
        /**
         * 0 显示编辑Text的值，1 保存写入的值
         * 首先获取服务器的值：
         * 当 Value 是默认值关键字的时候进行转换：
         * today 转换成当前时间
         * usersign 转换成当前用户的ID
         * username 转换成当前用户的姓名
         */

        if (!TextUtils.isEmpty(columnHold.frgTag)) {
            switch (columnHold.navigationType) {
                case 2:
                case 3:
                case 4:
                case 5:
                    // Only navigation types 2 to 5 with a non-empty frgTag read from the data
                    // source, as in the requesting variant.
                    StringArray[0] = ColumnView_GetDataSourceItemFieldValue(tabName, fieldName, columnHold.fieldBeanInDataSourceIndex);
                    LogUtils.Solterel("【从dataSource中提取】" + captionStr + " [" + fieldName + "] [" + columnViewName + "] 从 DataSource中" + " 获取 Value = " + StringArray[0]);
                    break;
                default:
                    break;
            }
        }
        /**
         * 看是否有之前保存的值
         */
        if (!TextUtils.isEmpty(StringArray[0])) {
            /**
             * 当前日期
             */
            if ("today".equals(StringArray[0].toLowerCase())) {
                // "today" becomes the current UTC date, which the ControlType 2 step below may
                // then format.
                StringArray[0] = DateFormatUtils.getCurUTCDate();
            }
            /**
             * UTC 时间 原值保存到 index = 1，index = 0 显示格式化时间
             */
            else if (StringArray[0].contains("-") && StringArray[0].contains("+")) {
                // A value containing both "-" and "+" is treated as UTC: the raw text is kept at
                // index 1 and the formatted text at index 0.
                StringArray[1] = StringArray[0];
                StringArray[0] = ColumnView_GetValueEditDate(controlBean.FieldType, StringArray[0], controlBean.Mask);
            }
            /**
             * 1 当前用户ID
             * 2 当前用户名称
             */
            if ("usersign".equals(StringArray[0].toLowerCase()) || "username".equals(StringArray[0].toLowerCase())) {
                // Both keywords resolve to the current user's sign and name.
                StringArray[1] = String.valueOf(UserConfig.getInstance().getUserSign());
                StringArray[0] = UserConfig.getInstance().getUserName();
            } else if ("usersign".equals(controlBean.InitValue.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            }
            /**
             * 用于人力的值转换成名字而设计 <br>
             * 返回的值：可能一个用户，可能多个用户<br>
             * 多个用户的值是 xxx,xxx<br>
             * xxx 代表一个用户的用户标识<br>
             * 使用标识转换成用户名字并进行显示<br>
             * 值是 1,2 ：保存到 index = 1<br>
             * 显示是 用户名1,用户名2 ：保存到 index = 0<br>
             */
            else if (columnEntity.ChooseValue != null && columnEntity.ChooseValue.ValueType == 1 && JudgeUtils.isNumberStr(StringArray[0])) {
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
                if (TextUtils.isEmpty(StringArray[0])) {
                    StringArray[0] = StringArray[1];
                }
            } else if (columnEntity.ChooseValue.ValueType == 1 && JudgeUtils.isNumberStr(StringArray[0].replace(",", "").replace(" ", ""))) {
                String[] tempStr = StringArray[0].split(",");
                /// 用户标识 <br>
                StringBuilder tempStrHint = new StringBuilder();
                /// 用户名字 <br>
                StringBuilder tempStrShow = new StringBuilder();
                for (int i = 0; i < tempStr.length; i++) {
                    if (JudgeUtils.isNumberStr(tempStr[i].replace(" ", ""))) {
                        String id = tempStr[i].replace(" ", "");
                        tempStrHint.append(id + ",");
                        tempStrShow.append(DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(id)) + ",");
                    }
                }
                StringArray[1] = TextUtils.isEmpty(tempStrHint.toString()) ? tempStrHint.toString() : (tempStrHint.toString().substring(0, tempStrHint.length() - 1));
                StringArray[0] = TextUtils.isEmpty(tempStrShow.toString()) ? tempStrShow.toString() : (tempStrShow.toString().substring(0, tempStrShow.length() - 1));
                if (TextUtils.isEmpty(StringArray[0])) {
                    StringArray[0] = StringArray[1];
                }
            } else if ("usersign".equals(columnEntity.FieldName.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            } else if (controlBean != null && controlBean.DropItem != null && !TextUtils.isEmpty(controlBean.DropItem.ValueField) && "usersign".equals(controlBean.DropItem.ValueField.toLowerCase()) && JudgeUtils.isNumberStr(StringArray[0])) {
                StringArray[1] = StringArray[0];
                StringArray[0] = DbUtils.query_UserName_By_CompanyID_UserSign(OADesignSingleBean.getInstance().getCompanyInfo().CompanyID, Long.valueOf(StringArray[0]));
            }
            /**
             * 检查DropItem
             */
            if (columnEntity.ChooseValue.ValueType != 1 && TextUtils.isEmpty(StringArray[1]) && controlBean != null && controlBean.ValueShowDesc == 1) {
                if (controlBean.DropItem != null && controlBean.DropItem.Items != null && controlBean.DropItem.Items.size() > 0) {
                    /***
                     * ####循环替换findValueString 值
                     */
                    for (ColumnDropItemBean.ItemsBean tempItem : controlBean.DropItem.Items) {
                        // Only static drop items are swapped here. A query-backed item keeps its
                        // raw value because this variant posts no request.
                        if (tempItem != null && tempItem.FieldValue.equals(StringArray[0])) {
                            StringArray[0] = tempItem.FieldDesc;
                            StringArray[1] = tempItem.FieldValue;
                            break;
                        }
                    }
                }
            }
        }

        /***
         * ###基于控件类型的显示补充
         * 日期值的显示
         */
        if (controlBean != null) {
            // Date formatting for ControlType 2 is the same as in the requesting variant.
            switch (controlBean.ControlType) {
                case 2:
                    if (!TextUtils.isEmpty(StringArray[0]) && StringArray[0].contains("-") && StringArray[0].contains("+")) {
                        StringArray[1] = StringArray[0];
                        StringArray[0] = ColumnView_GetValueEditDate(controlBean.FieldType, StringArray[0], controlBean.Mask);
                    }
                    break;
                default:
                    break;
            }

            /***
             * ###基于UI页面显示补充
             * 1 数字类型值为 0 时不显示
             * 2 百分比后添加 % 且小数点 较之前的小数多两位
             */
            switch (controlBean.FieldType) {
                // These numeric field types hide an exact "0". The text "0.00" does not match and
                // stays visible.
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                case 14:
                    // Index 1 is set to null as well, so a hidden zero also carries no stored
                    // value.
                    if (!TextUtils.isEmpty(StringArray[0]) && "0".equals(StringArray[0])) {
                        StringArray[0] = "";
                        StringArray[1] = null;
                    }
                    break;
                default:
                    break;
            }
            // Percent fields (type 12) are not in the zero list above, so "0" still becomes a
            // formatted percentage such as "0.00%".
            switch (controlBean.FieldType) {
                case 12:
                    if (JudgeUtils.isRealNumber(StringArray[0])) {
                        String tempPrefix = "0.00";
                        CompanyT companyT = DbUtils.query_Company_By_CompanyID(OADesignSingleBean.getInstance().getCompanyId());
                        if (companyT != null && companyT.PercentDec > 2) {
                            for (int i = 0; i < companyT.PercentDec - 2; i++) {
                                tempPrefix = tempPrefix + "0";
                            }
                        }
                        DecimalFormat df = new DecimalFormat(tempPrefix + "%");
                        StringArray[0] = df.format(Float.valueOf(StringArray[0]));
                    }
                    break;
                default:
                    break;
            }
        }
        return StringArray;
    }


    /**
     * 格式化日期
     * 用于不同类型的日期格式化
     *
     * @param fieldType
     * @param value
     * @return
     */
    public static String ColumnView_GetValueEditDate(int fieldType, String value, String mask) {
        // Field type 1 uses the date mask, 4 the time mask and 13 the fixed date-time pattern. Any
        // other type uses "yyyy.MM.dd".
        String valueFormat = "yyyy.MM.dd";
        switch (fieldType) {
            case 1:
                valueFormat = getFormatYearMonthDay(mask);
                break;
            case 4:
                valueFormat = getFormatHourMinute(mask);
                break;
            case 13:
                valueFormat = getFormatYearMonthDayHourMinute(mask);
                break;
            default:
                break;
        }
        // The chosen pattern is applied to the UTC text by DateFormatUtils.translateUTCToDate.
        return DateFormatUtils.translateUTCToDate(value, valueFormat);
    }

    /**
     * 根据表名和下标 获取DataSource中的该表Item
     *
     * @param tableName
     * @param tableItemIndex 表下标
     * @return 返回DataSource中的第 tableItemIndex 个 表名为 tableName 的FieldBean
     */
    public static final Map<String, String> ColumnView_GetDataSourceDic(String tableName, int tableItemIndex) {
        // Returns null when the table is missing or the index is past the end. Otherwise it
        // returns the row map stored in the data source itself, so changing it changes the data
        // source.
        Map<String, String> filedValueMap = null;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null && filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> fieldBeanList = filedValueList.get(tableName);
            // An index equal to the size, for example 2 for a two-row table, returns null instead
            // of throwing.
            if (fieldBeanList.size() > tableItemIndex) {
                filedValueMap = fieldBeanList.get(tableItemIndex);
            }
        }
        return filedValueMap;
    }

    /**
     * 根据传入的表名和 当前列表 FiledBeanIndex 的下标和字段名 获取对应的 服务器返回的值
     *
     * @param tableName      表名
     * @param filedName      字段名称
     * @param tableItemIndex 表下标
     * @return 返回服务器存储的带 UTC 格式的值
     */
    public static final String ColumnView_GetDataSourceItemFieldValue(String tableName, String filedName, int tableItemIndex) {
        // Returns null for a missing table, an out-of-range index or a missing field. A field
        // stored with a null value also returns null, so the two cases cannot be told apart.
        String selectedValues = null;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null && filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> fieldBeanList = filedValueList.get(tableName);
            if (fieldBeanList.size() > tableItemIndex) {
                HashMap<String, String> tempMap = fieldBeanList.get(tableItemIndex);
                // containsKey is checked so that a missing field returns null directly.
                if (tempMap.containsKey(filedName)) {
                    selectedValues = tempMap.get(filedName);
                }
            }
        }
        return selectedValues;
    }

    /**
     * 从传入的数据源中 根据表名、下标和字段名 获取对应的值
     *
     * @param filedValueList 数据源
     * @param tableName      表名
     * @param filedName      字段名称
     * @param tableItemIndex 表下标
     * @return 字段值
     */
    public static final String ColumnView_GetDataSourceItemFieldValue(Map<String, List<HashMap<String, String>>> filedValueList, String tableName, String filedName, int tableItemIndex) {
        // Same lookup as the overload above, but on a map the caller passes in instead of the
        // current data source.
        String selectedValues = null;
        if (filedValueList != null && filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> fieldBeanList = filedValueList.get(tableName);
            if (fieldBeanList.size() > tableItemIndex) {
                HashMap<String, String> tempMap = fieldBeanList.get(tableItemIndex);
                if (tempMap.containsKey(filedName)) {
                    selectedValues = tempMap.get(filedName);
                }
            }
        }
        return selectedValues;
    }

    /**
     * 获取数据源中第一次出现的 CardCode 值
     *
     * @return CardCode 值
     */
    public static final String ColumnView_GetDataSourceItemCardCodeValue() {
        // Returns the first CardCode met while walking the tables in key-set order and each
        // table's rows in list order, or null when none exists.
        String selectedValues = null;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null) {
            for (String s : filedValueList.keySet()) {
                if (filedValueList.containsKey(s)) {
                    List<HashMap<String, String>> fieldBeanList = filedValueList.get(s);
                    for (HashMap<String, String> tempMap : fieldBeanList) {
                        // The search stops at the first row that holds the key, even if its value
                        // is null or empty.
                        if (tempMap.containsKey("CardCode")) {
                            selectedValues = tempMap.get("CardCode");
                            return selectedValues;
                        }
                    }
                }
            }
        }
        return selectedValues;
    }

    /**
     * 获取数据源中第一次出现的 CardName 值
     *
     * @return CardName 值
     */
    public static final String ColumnView_GetDataSourceItemCardNameValue() {
        // Walks in the same order as the CardCode search. Because the two searches are separate,
        // they can stop on different rows.
        String selectedValues = null;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null) {
            for (String s : filedValueList.keySet()) {
                if (filedValueList.containsKey(s)) {
                    List<HashMap<String, String>> fieldBeanList = filedValueList.get(s);
                    for (HashMap<String, String> tempMap : fieldBeanList) {
                        if (tempMap.containsKey("CardName")) {
                            selectedValues = tempMap.get("CardName");
                            return selectedValues;
                        }
                    }
                }
            }
        }
        return selectedValues;
    }

    /**
     * 统一数据源获取入口
     *
     * @return
     */
    public static final Map<String, List<HashMap<String, String>>> ColumnView_GetCurDataSource() {
        /**
         * 有克隆数据源时优先使用克隆数据源
         */
        Map<String, List<HashMap<String, String>>> tempMap;
        // When the main dataSource is null, the main map is created and returned, even if a clone
        // exists.
        if (OADesignSingleBean.getInstance().getPostDataBean().dataSource == null) {
            tempMap = ColumnView_GetMainDataSource();
        } else if (OADesignSingleBean.getInstance().getPostDataBean().dataSource != null && OADesignSingleBean.getInstance().getClonePostDataBean().dataSource != null) {
            LogUtils.Solterel("使用克隆数据 DataSource");
            tempMap = OADesignSingleBean.getInstance().getClonePostDataBean().dataSource;
        } else {
            LogUtils.Solterel("使用主数据 DataSource");
            tempMap = OADesignSingleBean.getInstance().getPostDataBean().dataSource;
        }
        return tempMap;
    }

    /**
     * 主数据源
     *
     * @return
     */
    public static final Map<String, List<HashMap<String, String>>> ColumnView_GetMainDataSource() {
        // Creates the main map on first use, so the method never returns null as long as
        // getPostDataBean returns a bean.
        if (OADesignSingleBean.getInstance().getPostDataBean().dataSource == null) {
            OADesignSingleBean.getInstance().getPostDataBean().dataSource = new HashMap<>();
            LogUtils.Solterel("创建并使用主数据 DataSource");
        }
        return OADesignSingleBean.getInstance().getPostDataBean().dataSource;
    }

    /**
     * 复制数据源
     *
     * @return
     */
    public static final OADocumentAdd.Request ColumnView_GetCloneDataSource() {
        // Returns the post bean's clone(), or null when cloning throws CloneNotSupportedException.
        OADocumentAdd.Request tempRequest = null;
        OADocumentAdd.Request request;
        try {
            // Each call makes a new clone, so callers get their own request object to change
            // before serializing.
            request = OADesignSingleBean.getInstance().getPostDataBean().clone();
            if (request != null) {
                LogUtils.Solterel("创建并使用克隆数据 DataSource");
                tempRequest = request;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tempRequest;
    }

    /**
     * 获取dataSource当前表中没有值的下标即是当前表的个数
     *
     * @return
     */
    public static final int ColumnView_GetNotHadDataSourceItemIndex(String tableName, String fieldName) {
        // Returns 0 when the table is not in the data source.
        int index = 0;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> tempList = filedValueList.get(tableName);
            if (tempList != null) {
                for (int i = 0; i < tempList.size(); i++) {
                    HashMap<String, String> tempFieldBean = tempList.get(0);
                    if (tempFieldBean.containsKey(fieldName)) {
                        index++;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 获取当前页面的 dataSource 转换成 json
     * 移除不需要校验的值
     * 移除所有 RowStatus
     */
    public static final String ColumnView_GetCheckDocumentJson(List<ColumnControlsBean> controlBeanList) {
        // Returns null when controlBeanList is null or cloning fails. Otherwise it returns the
        // JSON of the cloned data source, with the fields of every control that has CheckField ==
        // 0 removed from their tables and with RowStatus removed from every row.
        String pageJson = null;
        if (controlBeanList != null) {
            Map<String, List<HashMap<String, String>>> tempMap = ColumnView_GetCurDataSource();
            if (tempMap != null) {
                // A separate clone is made so the removals below work on the copy's data source.
                OADocumentAdd.Request tempRequest = ColumnView_GetCloneDataSource();
                if (tempRequest != null && tempRequest.dataSource != null) {
                    /**
                     * 将FieldBeenList 中 不需要验证的移除掉
                     */
                    for (int i = 0; i < controlBeanList.size(); i++) {
                        ColumnControlsBean tempControlBean = controlBeanList.get(i);
                        // Fields are removed only from the table their control belongs to, so the
                        // same field name in another table stays.
                        if (tempControlBean != null && tempControlBean.CheckField == 0) {
                            ColumnView_RemoveNotCheckFileValueWithTableName(tempRequest.dataSource, tempControlBean.TableName, tempControlBean.FieldName);
                        }
                    }
                    /**
                     * 将FieldBeenList 中 RowStatus都移除掉
                     */
                    ColumnView_RemoveNotCheckFileValue(tempRequest.dataSource, "RowStatus");
                    // Serialized with the GsonUtils fill instance after both removals.
                    pageJson = GsonUtils.getFillInstance().toJson(tempRequest.dataSource);
                }
            }
            LogUtils.Solterel("单据验证的PostJson：\n" + pageJson);
        }
        return pageJson;
    }

    /**
     * 设置 ColumnBaseView 中的 Control
     *
     * @param columnBaseView 传入控件
     */
    private static final void ColunmView_SetControlBean(ColumnBaseView columnBaseView) {
        // Every control whose Name equals the view's name is passed to setColumnControl, one call
        // per match in list order. Empty names on either side never match.
        LogUtils.Solterel("【test】 ",columnBaseView.getColumnViewName());
        OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
        List<ColumnControlsBean> allControlsList = singleBean.getControlBeanList();
        if (allControlsList != null) {
            for (ColumnControlsBean tempControl : allControlsList) {
                // The lookup is an exact, case-sensitive comparison of the control's Name with the
                // view name.
                if (!TextUtils.isEmpty(tempControl.Name) && !TextUtils.isEmpty(columnBaseView.getColumnViewName()) && tempControl.Name.equals(columnBaseView.getColumnViewName())) {
                    columnBaseView.setColumnControl(tempControl);
                }
            }
        }
    }

    /**
     * 设置格式化查询字段
     *
     * @param columnBaseView 传入控件
     */
    private static final void ColumnView_SetFormatBean(ColumnBaseView columnBaseView) {
        // Attaches the first format query whose ControlID equals the view name, then stops. The
        // view name must be non-null here, because equals is called on it.
        OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
        List<OADocumentFormatQueryBean.FormatBean> formatBeanList = singleBean.getFormatBeanList();
        if (formatBeanList != null) {
            for (OADocumentFormatQueryBean.FormatBean tempFormat : formatBeanList) {
                // Entries with an empty ControlID are skipped.
                if (tempFormat != null && !TextUtils.isEmpty(tempFormat.ControlID) && columnBaseView.getColumnViewName().equals(tempFormat.ControlID)) {
                    columnBaseView.setColumnFormatQuery(tempFormat);
                    break;
                }
            }
        }
    }

    /**
     * 由于OADesign需要区分ColumnBaseView和ColumnBaseView以外的View，所以不能直接通过tag获取
     * 必须循环查找所有View
     * 检查同一下标下开始时间与结束时间的合法性
     * ** 开始时间必须小于结束时间
     * ** 结束时间必须大于开始时间
     *
     * @param context
     * @param itemViewList
     * @param columnViewTimeCheckEvent
     * @return
     */
    public static final boolean ColumnView_SetEditInputTimeValid(Context context, int fieldBeanInDataSourceIndex, List<OADesignBaseView> itemViewList, ColumnViewTimeCheckEvent columnViewTimeCheckEvent) {
        // Returns true unless a start/end comparison fails; every failing comparison shows a
        // toast.
        boolean isValid = true;
        // Views are gathered recursively, skipping detail tables, so start and end fields anywhere
        // else in the tree are compared.
        List<ColumnBaseView> allColumnViews = OADesignBaseView_GetColumnViews(itemViewList);
        /**
         * 循环遍历找到属于当前下标的所有的开始结束时间类型
         */
        for (ColumnBaseView tempView : allColumnViews) {
            // Only views on the same data-source row and whose field name is starttime, endtime,
            // startdate or enddate (any case) take part.
            if (tempView.columnHold.fieldBeanInDataSourceIndex == fieldBeanInDataSourceIndex && (
                    tempView.getFieldName().toLowerCase().equals("endtime") ||
                            tempView.getFieldName().toLowerCase().equals("starttime") ||
                            tempView.getFieldName().toLowerCase().equals("enddate") ||
                            tempView.getFieldName().toLowerCase().equals("startdate"))) {
                /**
                 * 当前是开始时间
                 * 开始时间需要小于结束时间
                 */
                if (columnViewTimeCheckEvent.timeMark == 1) {
                    // When a start is picked, it is compared with end views that are marked 2 and
                    // already have a non-zero timestamp. An end that has not been picked yet
                    // (value 0) does not block the start.
                    if ((tempView.getFieldName().toLowerCase().equals("endtime") || tempView.getFieldName().toLowerCase().equals("enddate")) &&
                            tempView.columnHold.timeMark == 2 &&
                            tempView.columnHold.timeLongValue != 0) {
                        // The start must be strictly earlier. For example, a start of 1000 against
                        // an end of 900 gives 100, and equal values give 0; both are rejected.
                        if (columnViewTimeCheckEvent.timeLongValue - tempView.columnHold.timeLongValue >= 0) {
                            ToastUtils.showToast(context, context.getString(R.string.oadesign_select_start_time_error));
                            isValid = false;
                        } else {
                            isValid = true;
                        }
                    }
                } else if (columnViewTimeCheckEvent.timeMark == 2) {
                    /**
                     * 当前是结束时间
                     * 结束时间需要大于开始时间
                     */
                    if ((tempView.getFieldName().toLowerCase().equals("starttime") || tempView.getFieldName().toLowerCase().equals("startdate")) &&
                            tempView.columnHold.timeMark == 1 &&
                            tempView.columnHold.timeLongValue != 0) {
                        // The end must be strictly later. An end of 900 against a start of 1000
                        // gives -100 and is rejected, and so are equal values.
                        if (columnViewTimeCheckEvent.timeLongValue - tempView.columnHold.timeLongValue <= 0) {
                            ToastUtils.showToast(context, context.getString(R.string.oadesign_select_end_time_error));
                            isValid = false;
                        } else {
                            isValid = true;
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * 由于OADesign需要区分ColumnBaseView和ColumnBaseView以外的View，所以不能直接通过tag获取
     * 必须循环查找所有View
     * 清空获得焦点的控件的文本
     *
     * @param itemViewList 已有View
     */
    public static final void ColumnView_SetEditTextStringNull(List<OADesignBaseView> itemViewList) {
        // Clears only the column views that currently have focus in the value editor, walking
        // containers recursively but not into detail tables.
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                if (tempViewF != null) {
                    if (tempViewF instanceof ColumnBaseView) {
                        // setValueEditString is called with "" and true, the same second argument
                        // that ColumnView_SetSelectTimeResult passes.
                        if (((ColumnBaseView) tempViewF).getValueEditFocus()) {
                            ((ColumnBaseView) tempViewF).setValueEditString("", true);
                        }
                    } else if (!(tempViewF instanceof DetailTableView)) {
                        // Containers that are not detail tables are searched recursively for
                        // focused columns.
                        ColumnView_SetEditTextStringNull(tempViewF.getItemViewList());
                    }
                }
            }
        }
    }

    /**
     * 由于OADesign需要区分ColumnBaseView和ColumnBaseView以外的View，所以不能直接通过tag获取
     * 必须循环查找所有View
     * 循环设置所有控件的导航类型与可编辑状态
     *
     * @param itemViewList 已有View
     */
    public static final void ColumnView_SetEditCantEdit(List<OADesignBaseView> itemViewList,final int navigationType) {
        // Sets the navigation type on every view's hold, containers included. Column views then
        // call setValueEditEnable, which reads the new navigation type. A detail table gets the
        // new type on its own hold, but its children are not visited.
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                tempViewF.baseEntityHold.navigationType = navigationType;
                if (tempViewF != null) {
                    if (tempViewF instanceof ColumnBaseView) {
                        ((ColumnBaseView) tempViewF).setValueEditEnable();

                    } else if (!(tempViewF instanceof DetailTableView)) {
                        // Goes into non-table containers so nested rows and groups are updated
                        // too.
                        ColumnView_SetEditCantEdit(tempViewF.getItemViewList(),navigationType);
                    }
                }
            }
        }
    }

    /**
     * 由于OADesign需要区分ColumnBaseView和ColumnBaseView以外的View，所以不能直接通过tag获取
     * 必须循环查找所有View
     * 循环设置所有控件是否可获得焦点
     *
     * @param itemViewList 已有View
     */
    public static final void ColumnView_SetEditFocusble(List<OADesignBaseView> itemViewList, boolean isFocusable) {
        // Focusability is set on every column view outside detail tables.
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                if (tempViewF != null) {
                    if (tempViewF instanceof ColumnBaseView) {
                        ((ColumnBaseView) tempViewF).setValueEditFocusable(isFocusable);
                    } else if (!(tempViewF instanceof DetailTableView)) {
                        ColumnView_SetEditFocusble(tempViewF.getItemViewList(), isFocusable);
                    }
                }
            }
        }
    }


    /**
     * 由于OADesign需要区分ColumnBaseView和ColumnBaseView以外的View，所以不能直接通过tag获取
     * 必须循环查找所有View
     * 根据数据源刷新所有控件的显示值
     *
     * @param itemViewList 已有View
     */
    public static final void ColumnView_SetEditTextString_RefreshDataSource(List<OADesignBaseView> itemViewList, HashMap<String, List<HashMap<String, String>>> filedValueList) {
        // The map parameter only gates on null. Each column view re-reads its own value through
        // setControlValueEditInitValue(false), and each detail table recomputes its expression
        // values.
        if (filedValueList != null && itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                if (tempViewF != null) {
                    if (tempViewF instanceof ColumnBaseView) {
                        ((ColumnBaseView) tempViewF).setControlValueEditInitValue(false);
                    } else if (tempViewF instanceof DetailTableView) {
                        ((DetailTableView) tempViewF).setExpressValueString();
                    } else {
                        // Rows, groups and other containers are walked recursively. Detail tables
                        // are refreshed through their own method, not by walking their children.
                        ColumnView_SetEditTextString_RefreshDataSource(tempViewF.getItemViewList(), filedValueList);
                    }
                }
            }
        }
    }

    /**
     * 设置 ColumnView 中的输入过滤
     *
     * @param edittext   输入框
     * @param filedType  字段类型
     * @param columnLong 最大长度
     */
    public static final void ColumnView_SetEditTextString_Filter(EditText edittext, int filedType, int columnLong) {
        // Decimal places come from company settings: type 2 uses QtyDec, 3 PriceDec, 5 SumDec, 6
        // and 7 PercentDec, and 10, 11 and 14 use 0 decimals. Company info must be loaded for
        // those types, because its fields are read without a null check.
        CompanyT companyT = OADesignSingleBean.getInstance().getCompanyInfo();
        switch (filedType) {
            case 2:
                // A positive columnLong adds a length filter. When decimals are allowed, one extra
                // character is allowed for the decimal point, so columnLong 10 with QtyDec 2
                // accepts 11 characters.
                if (columnLong > 0) {
                    // setFilters replaces any filters the field already had with this array.
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.QtyDec), EditTextUtils.getCharLengthFilter(companyT.QtyDec > 0 ? columnLong + 1 : columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.QtyDec)});
                }
                break;
            case 3:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PriceDec), EditTextUtils.getCharLengthFilter(companyT.PriceDec > 0 ? columnLong + 1 : columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PriceDec)});
                }
                break;
            case 5:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.SumDec), EditTextUtils.getCharLengthFilter(companyT.SumDec > 0 ? columnLong + 1 : columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.SumDec)});
                }
                break;
            case 6:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PercentDec), EditTextUtils.getCharLengthFilter(companyT.PercentDec > 0 ? columnLong + 1 : columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PercentDec)});
                }
                break;
            case 7:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PercentDec), EditTextUtils.getCharLengthFilter(companyT.PercentDec > 0 ? columnLong + 1 : columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(companyT.PercentDec)});
                }
                break;
            // Text-like types get only a length limit. A columnLong of 0 or less sets no filters,
            // so the field's current filters stay.
            case 8:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            // Types 10, 11 and 14 allow no decimals. Their length limit has no +1, because there
            // is no decimal point to allow for.
            case 10:
            case 11:
            case 14:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(0), EditTextUtils.getCharLengthFilter(columnLong)});
                } else {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(0)});
                }
                break;
            case 12:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 13:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 15:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 16:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 17:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 18:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            case 19:
                if (columnLong > 0) {
                    edittext.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(columnLong)});
                }
                break;
            default:
                break;
        }

    }

    /**
     * 设置 ColumnView 中的小数位自动补全
     *
     * @param edittext  输入框
     * @param filedType 字段类型
     */
    public static final void ColumnView_SetEditTextString_Complete(EditText edittext, int filedType) {
        // Decimal auto-complete is attached for types 2, 3, 5, 6 and 7, only when the matching
        // company decimal count is above 0. Unlike the filter method, a null company is handled
        // here by skipping.
        CompanyT companyT = OADesignSingleBean.getInstance().getCompanyInfo();
        switch (filedType) {
            case 2:
                if (companyT != null && companyT.QtyDec > 0) {
                    EditTextUtils.setDecimalAutoComplete(edittext, companyT.QtyDec);
                }
                break;
            case 3:
                if (companyT != null && companyT.PriceDec > 0) {
                    EditTextUtils.setDecimalAutoComplete(edittext, companyT.PriceDec);
                }
                break;
            case 5:
                if (companyT != null && companyT.SumDec > 0) {
                    EditTextUtils.setDecimalAutoComplete(edittext, companyT.SumDec);
                }
                break;
            case 6:
                if (companyT != null && companyT.PercentDec > 0) {
                    EditTextUtils.setDecimalAutoComplete(edittext, companyT.PercentDec);
                }
                break;
            case 7:
                if (companyT != null && companyT.PercentDec > 0) {
                    EditTextUtils.setDecimalAutoComplete(edittext, companyT.PercentDec);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 校验 ColumnView 中的最大最小值，不合法时清空
     *
     * @param edittext  输入框
     * @param filedType 字段类型
     */
    public static final void ColumnView_SetEditTextString_CheckMaxMinValue(EditText edittext, int filedType, long maxValue, long minValue) {
        // Bounds are checked only for numeric types 2, 3, 5, 10, 11 and 14; percent types 6 and 7
        // and every other type always pass.
        boolean isVaild = true;
        switch (filedType) {
            case 2:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            case 3:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            case 5:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            case 10:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            case 11:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            case 14:
                isVaild = checkEditStringMaxMinValue(edittext, maxValue, minValue);
                break;
            default:
                break;
        }
        // An out-of-range value clears both the text and the tag, so nothing out of range stays
        // stored in the view.
        if (!isVaild) {
            edittext.setText("");
            edittext.setTag("");
        }

    }

    /**
     * 当所有View创建完毕后 且未从界面跳转回来时 初始化数据源
     */
    public static final void ColumnView_InitDocumentDataSource() {
        /**
         * 获取 PostData 进行遍历
         */
        OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
        // Default values are seeded only when the main data source is null, meaning a fresh form.
        // When it already holds data, the earlier entries are kept and only a log line is written.
        if(singleBean.getPostDataBean().dataSource==null){

        /**
         * 获取 Control 的集合遍历
         */
        List<ColumnControlsBean> tempControlBeanList = singleBean.getControlBeanList();
        // A null control list seeds nothing, and the data source stays null.
        if (tempControlBeanList != null) {
            for (ColumnControlsBean tempControlBean : tempControlBeanList) {
                /**
                 * 返回表名对象的 dataSource 中的下标index
                 * 即 数据长度
                 */
                int filedBeanInDataSourceIndex = ColumnView_GetNotHadDataSourceItemIndex(tempControlBean.TableName, tempControlBean.FieldName);
                // The special keywords are converted and written back into the control's
                // InitValue, so the control keeps the converted value after seeding.
                tempControlBean.InitValue = ColumnView_GetDocumentDataSource_SpecialInitValue(tempControlBean.InitValue);
                // Each default goes through ColumnView_PutDocumentDataSource, which creates the
                // main map on its first call and adds RowStatus "DEFAULT" to each new row.
                ColumnView_PutDocumentDataSource(tempControlBean.TableName, tempControlBean.FieldName, tempControlBean.FieldType, tempControlBean.InitValue, filedBeanInDataSourceIndex);
            }
        }

        } else {
            // Reached when the user returns to the form with data already in the main source.
            LogUtils.Solterel("移动设计器 附带上一次创建编写的dataSource数据，再次回到编写界面");
        }
    }

    /**
     * 特殊的初始化值转换成dataSource的可用值
     *
     * @param initValue
     * @return
     */
    public static final String ColumnView_GetDocumentDataSource_SpecialInitValue(String initValue) {
        // null and "" come back unchanged.
        if (!TextUtils.isEmpty(initValue)) {
            // Each keyword is checked in turn, ignoring case. After "today" becomes a date string,
            // the later checks cannot match, so only one replacement ever happens.
            if ("today".equals(initValue.toLowerCase())) {
                initValue = DateFormatUtils.getCurUTCDate();
            }
            if ("usersign".equals(initValue.toLowerCase())) {
                initValue = String.valueOf(UserConfig.getInstance().getUserSign());
            }
            if ("username".equals(initValue.toLowerCase())) {
                initValue = UserConfig.getInstance().getUserName();
            }
        }
        return initValue;
    }

    /**
     * 放入原始数据源中并设置第 index 位的值
     *
     * @param tableName     表名
     * @param fieldName     字段名称
     * @param fieldType     字段类型
     * @param filedString   对应表的值
     * @param setValueIndex 设置第几个
     */
    public static final void ColumnView_PutDocumentDataSource(String tableName,
                                                              String fieldName,
                                                              int fieldType,
                                                              String filedString,
                                                              int setValueIndex) {
        // An empty string for field types 1 to 19 is stored as null, while other types keep "".
        // For example, type 2 with "" stores null, and type 0 with "" stores "".
        if (TextUtils.isEmpty(filedString)) {
            switch (fieldType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                    filedString = null;
                    break;
                default:
                    break;
            }
        }
        // <表名,<第n个,<字段信息,字段值>>>
        List<HashMap<String, String>> tabFieldMapList;
        // Writes go wherever ColumnView_GetCurDataSource points, which is the clone when both the
        // main and the clone data source exist.
        Map<String, List<HashMap<String, String>>> tempDataSource = ColumnView_GetCurDataSource();
        if (tempDataSource.containsKey(tableName)) {
            /**
             * 获取当前表下的所有值集合
             */
            tabFieldMapList = tempDataSource.get(tableName);
        } else {
            tabFieldMapList = null;
        }
        // A missing table starts as an empty list and is put back into the map at the end.
        if (tabFieldMapList == null) {
            tabFieldMapList = new ArrayList<>();
        }
        /**
         * 获取当前  Index（层级）下面的实体
         */
        boolean isHadMaps = false;
        HashMap<String, String> fieldBeanMap = null;
        // An index inside the list updates that row. An index past the end appends a new row at
        // the end instead, so index 5 on a two-row table writes to row 2.
        if (tabFieldMapList.size() > setValueIndex) {
            fieldBeanMap = tabFieldMapList.get(setValueIndex);
            if (fieldBeanMap != null) {
                isHadMaps = true;
            }
        }
        // New rows start with RowStatus "DEFAULT". ColumnView_RemoveDataSourceItem treats that
        // status as never saved.
        if (fieldBeanMap == null) {
            fieldBeanMap = new HashMap<>();
            // Set before the field value, so a field named RowStatus would overwrite it.
            fieldBeanMap.put("RowStatus", "DEFAULT");
        }
        // The log line marks whether the field is being updated or inserted.
        if (fieldBeanMap.containsKey(fieldName)) {
            LogUtils.Solterel("【移动设计器数据源 更新】\nTableName = " + tableName + "; 的第 " + setValueIndex + " 个对象; FieldName = " + fieldName + "; Value = " + filedString);
        } else {
            LogUtils.Solterel("【移动设计器数据源 插入】\nTableName = " + tableName + "; 的第 " + setValueIndex + " 个对象; FieldName = " + fieldName + "; Value = " + filedString);
        }
        fieldBeanMap.put(fieldName, filedString);
        // Only new rows are appended; existing rows are changed where they sit.
        if (!isHadMaps) {
            tabFieldMapList.add(fieldBeanMap);
        }
        // Putting the list back is needed for a new table and harmless for an existing one.
        tempDataSource.put(tableName, tabFieldMapList);
        showDocumentDataSourceLog();
    }

    /**
     * 移动设计器数据源  RowStatus 全部设置成 新建 或 更新 或 删除 或 空
     *
     * @param rowStatus
     */
    public static final void ColumnView_PutDocumentDataSource_RowStatus(Map<String, List<HashMap<String, String>>> filedValueList, int rowStatus) {
        // Sets RowStatus on every row of every table. 0 gives "A", 1 gives "U", 2 gives "D" and 3
        // gives ""; any other code leaves rows unchanged.
        if (filedValueList != null) {
            for (String tabName : filedValueList.keySet()) {
                if (filedValueList.containsKey(tabName) && filedValueList.get(tabName) != null) {
                    List<HashMap<String, String>> filedBeanList = filedValueList.get(tabName);
                    for (HashMap<String, String> filedBean : filedBeanList) {
                        // Tables whose list is null are skipped by the check above.
                        if (rowStatus == 0) {
                            filedBean.put("RowStatus", "A");
                        } else if (rowStatus == 1) {
                            filedBean.put("RowStatus", "U");
                        } else if (rowStatus == 2) {
                            filedBean.put("RowStatus", "D");
                        } else if (rowStatus == 3) {
                            filedBean.put("RowStatus", "");
                        }
                    }
                }
            }
        }
        showDocumentDataSourceLog();
    }

    /**
     * 移动设计器数据源  第 index 个对象的 RowStatus 设置成 新建 或 更新 或 删除 或 空
     *
     * @param index
     */
    public static final void ColumnView_PutDocumentDataSource_RowStatus(Map<String, List<HashMap<String, String>>> filedValueList, String tabName, int index, int rowStatus) {
        // Updates one row only. A missing table or an index at or past the size changes nothing,
        // and only the log is written.
        if (filedValueList != null && filedValueList.containsKey(tabName)) {
            List<HashMap<String, String>> filedBeanList = filedValueList.get(tabName);
            // For example, with 3 rows the indexes 0 to 2 are accepted and 3 is ignored.
            if (filedBeanList != null && filedBeanList.size() > 0 && filedBeanList.size() - 1 >= index) {
                HashMap<String, String> filedBean = filedBeanList.get(index);
                if (rowStatus == 0) {
                    filedBean.put("RowStatus", "A");
                } else if (rowStatus == 1) {
                    filedBean.put("RowStatus", "U");
                } else if (rowStatus == 2) {
                    filedBean.put("RowStatus", "D");
                } else if (rowStatus == 3) {
                    filedBean.put("RowStatus", "");
                }
            }
        }
        showDocumentDataSourceLog();
    }

    /**
     * 向数据源表 tabName 的第 index 个对象中放入字段值，没有则新建
     *
     * @param index
     */
    public static final void PutDocumentDataSource(Map<String, List<HashMap<String, String>>> filedValueList, String tabName, int index, String field, String value) {
        // Unlike ColumnView_PutDocumentDataSource, rows created here get no RowStatus, and an
        // empty value is stored as given.
        if (filedValueList != null && filedValueList.containsKey(tabName) && filedValueList.get(tabName) != null) {
            List<HashMap<String, String>> filedBeanList = filedValueList.get(tabName);
            // An index inside the list updates that row in place.
            if (filedBeanList.size() - 1 >= index) {
                HashMap<String, String> filedBean = filedBeanList.get(index);
                filedBean.put(field, value);
            } else {
                // An index past the end appends one new row, so index 7 on a two-row table creates
                // row 2.
                HashMap<String, String> filedBean = new HashMap<>();
                filedBean.put(field, value);
                filedBeanList.add(filedBean);
                filedValueList.put(tabName, filedBeanList);
            }
        } else {
            // A missing or null table is replaced by a new list holding one row with this field.
            List<HashMap<String, String>> filedBeanList = new ArrayList<>();
            HashMap<String, String> filedBean = new HashMap<>();
            filedBean.put(field, value);
            filedBeanList.add(filedBean);
            filedValueList.put(tabName, filedBeanList);
        }
    }

    /**
     * 移除 移动设计器 dataSource 中的第 index 个对象
     * 编辑状态下已存在的对象只标记为删除
     *
     * @param tabName
     * @param index
     */
    public static final void ColumnView_RemoveDataSourceItem(String tabName, int index) {
        // In edit states 3 and 5, rows already saved are kept and marked "D" instead of removed.
        // Removing a row moves every later row down by one index.
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null && filedValueList.containsKey(tabName)) {
            List<HashMap<String, String>> filedBeanList = filedValueList.get(tabName);
            if (filedBeanList != null && filedBeanList.size() - 1 >= index) {
                String frgTag = OADesignSingleBean.getInstance().getCurPageTag();
                Map<String, Integer> statusMap = OADesignSingleBean.getInstance().getEditStatusMap();
                // Nothing is removed when there is no status map or no current page tag.
                if (statusMap != null && !TextUtils.isEmpty(frgTag)) {
                    // The row is removed at once when the page status is neither 3 nor 5, or when
                    // the row has no RowStatus at all.
                    if (statusMap.get(frgTag).intValue() != 3 && statusMap.get(frgTag).intValue() != 5 || !filedBeanList.get(index).containsKey("RowStatus")) {
                        filedBeanList.remove(index);
                    } else {
                        String rowstatu = filedBeanList.get(index).get("RowStatus");
                        // "A" and "DEFAULT" rows were never saved, so they are removed.
                        if ("A".equals(rowstatu) || "DEFAULT".equals(rowstatu)) {
                            filedBeanList.remove(index);
                        } else if ("U".equals(rowstatu) || "".equals(rowstatu)) {
                            // "U" and "" rows are kept and marked "D". Rows already marked "D",
                            // and any other status, are left alone.
                            filedBeanList.get(index).put("RowStatus", "D");
                        }
                    }
                }

            }
        }
        showDocumentDataSourceLog();
    }

    /**
     * 单据验证页面请求的json dataSource
     * 移除所有对象中的该字段
     */
    public static final void ColumnView_RemoveNotCheckFileValue(HashMap<String, List<HashMap<String, String>>> filedValueList, String removeTier) {
        // Removes the field from every row of every table, changing the map passed in.
        for (List<HashMap<String, String>> tempList : filedValueList.values()) {
            for (HashMap<String, String> tempFiledValue : tempList) {
                if (tempFiledValue.containsKey(removeTier)) {
                    tempFiledValue.remove(removeTier);
                }
            }
        }
    }

    /**
     * 单据验证页面请求的json dataSource
     * 移除指定表所有对象中的该字段
     */
    public static final void ColumnView_RemoveNotCheckFileValueWithTableName(HashMap<String, List<HashMap<String, String>>> filedValueList, String removeTableFiledName, String removeTier) {
        // Removes the field from every row of one table, and does nothing when the table is
        // absent.
        if (filedValueList.containsKey(removeTableFiledName)) {
            List<HashMap<String, String>> tempList = filedValueList.get(removeTableFiledName);
            for (HashMap<String, String> tempFiledValue : tempList) {
                if (tempFiledValue.containsKey(removeTier)) {
                    tempFiledValue.remove(removeTier);
                }
            }
        }
    }

    /**
     * 单据当前页面是否包含该表并有值
     */
    public static final boolean ColumnView_CheckDataSource_IsHadThisTableAndFieldBean(String tableName) {
        // True only when the table exists and has at least one row.
        boolean returnResult = false;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> fieldBeanList = filedValueList.get(tableName);
            if (fieldBeanList != null && fieldBeanList.size() != 0) {
                returnResult = true;
            }
        }
        return returnResult;
    }

    /**
     * 获取单据当前页面该表的值
     */
    public static final List<HashMap<String, String>> ColumnView_GetDataSource_WithTableName(String tableName) {
        // Returns the live row list or null. Each call to ColumnView_GetCurDataSource may create
        // the main map when it is null.
        return ColumnView_GetCurDataSource().containsKey(tableName) ? ColumnView_GetCurDataSource().get(tableName) : null;
    }

    /**
     * 单据当前页面是否包含该表并在第 fieldBeanIndex 个对象中有该字段
     */
    public static final boolean ColumnView_CheckDataSource_IsHadThisTableAndFieldBean(String tableName, String fieldName, int fieldBeanIndex) {
        // True only when the row at fieldBeanIndex exists and holds the field, even if the stored
        // value is null.
        boolean returnResult = false;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> fieldBeanList = filedValueList.get(tableName);
            if (fieldBeanList != null) {
                // An index equal to the size is rejected instead of throwing.
                if (fieldBeanList.size() != 0 && fieldBeanList.size() > fieldBeanIndex) {
                    HashMap<String, String> filedValue = fieldBeanList.get(fieldBeanIndex);
                    if (filedValue != null && filedValue.containsKey(fieldName)) {
                        returnResult = true;
                    }
                }
            }
        }
        return returnResult;
    }

    /**
     * 检查必填控件是否都已填写
     *
     * @param itemViewList
     * @return
     */
    public static final boolean ColumnView_CheckWhichFieldValueNull(List<OADesignBaseView> itemViewList) {
        // Depth-first check over required column views, skipping detail tables; the first invalid
        // field ends the search with false.
        boolean isValid = true;
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                // isValid stays true until a child check fails, and each failure returns at once.
                if (isValid) {
                    if (tempViewF != null) {
                        if (tempViewF instanceof ColumnBaseView) {
                            if (((ColumnBaseView) tempViewF).getControlNotNull()) {
                                // The message handed to the view is its caption followed by the
                                // "value empty" resource text.
                                String tempFieldName = ((ColumnBaseView) tempViewF).getCaption() + tempViewF.getContext().getString(R.string.oadesign_which_field_value_null_error);
                                isValid = ((ColumnBaseView) tempViewF).getValueEditInputValid(tempFieldName);
                                if (!isValid) {
                                    return isValid;
                                }
                            }
                        } else if (!(tempViewF instanceof DetailTableView)) {
                            // Nested containers return false as soon as any nested required field
                            // fails.
                            if (isValid) {
                                isValid = ColumnView_CheckWhichFieldValueNull(tempViewF.getItemViewList());
                                if (!isValid) {
                                    return isValid;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * 获取当前窗体明细表个数
     *
     * @param tableName 该表是否存在
     * @return int
     */
    public static final int DetailView_GetTableFieldItemCounts(String tableName) {
        // Counts every row of the table, including rows marked "D", and returns 0 for a missing
        // table.
        int tableItemCounts = 0;
        Map<String, List<HashMap<String, String>>> filedValueList = ColumnView_GetCurDataSource();
        if (filedValueList != null && filedValueList.containsKey(tableName)) {
            List<HashMap<String, String>> tabFieldMapList = filedValueList.get(tableName);
            if (tabFieldMapList != null) {
                tableItemCounts = tabFieldMapList.size();
            }
        }
        return tableItemCounts;
    }


    /**
     * ListTable 中 Item 外链操作
     * 外链 URL 文件
     *
     * @param context
     * @param position 位置
     */
    public static void ListTableView_ClickListItem_OpenURL(Context context, ListTableEntity listTableEntity, ListTableHold listTableHold, int position) {

        // Does nothing until a query result exists.
        if (listTableHold.execQueryResult != null && listTableHold.execQueryResult.Result != null) {
            List<HashMap<String, String>> tabFieldMapList;
            /**
             * 克隆源不为空时使用克隆源
             */
            if (listTableHold.execQueryResult.cloneResult != null && listTableHold.execQueryResult.cloneResult.size() > 0) {
                // A non-empty cloneResult is used in place of Result. The position must index that
                // same list, otherwise get throws.
                tabFieldMapList = listTableHold.execQueryResult.cloneResult;
            } else {
                tabFieldMapList = listTableHold.execQueryResult.Result;
            }
            // The clicked row supplies the URL and title fields.
            HashMap<String, String> tabFiledBean = tabFieldMapList.get(position);

            // Navigation needs a URLField to be configured; without it nothing opens.
            if (!TextUtils.isEmpty(listTableEntity.NavigationView.URLField)) {
                String url = "";
                String ttitle = "";
                /**
                 * 获取 url
                 */
                if (tabFiledBean.containsKey(listTableEntity.NavigationView.URLField)) {
                    // The URL stays "" when the row lacks the field.
                    url = tabFiledBean.get(listTableEntity.NavigationView.URLField);
                }

                /**
                 * 截取名字
                 */
                if (tabFiledBean.containsKey("Item")) {
                    ttitle = tabFiledBean.get("Item");
                }
                /**
                 * 开启子界面
                 */
                String[] ob = url.split("\\.");

                // The file name is the "Item" title plus the text after the last "." of the URL.
                // For example, "x/report.pdf" with title "Q1" gives "Q1.pdf". A URL with no dot
                // puts the whole URL after the dot.
                OAKnowledgeBean.FilesBean ioFile = new OAKnowledgeBean.FilesBean();
                // An empty URL splits into one empty piece, giving a name that ends in ".".
                ioFile.FileName = ttitle + "." + ob[ob.length - 1];
                ioFile.FilePath = url;
                ioFile.FileSize = 0;
                // The absolute-path flag tells the file screen that FilePath is the full URL.
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_FILE", ioFile);
                bundle.putBoolean("KEY_ABSOLUTPATH", true);
                // Opens screen code 517 with the file bundle.
                StartUtils.Go(context, bundle, 517);
            }
        }
    }


    /**
     * ListTable 中 Item 外链操作
     * 外链详细界面
     *
     * @param position 位置
     */
    public static void ListTableView_ClickListItem_OpenOrder(ListTableEntity listTableEntity, ListTableHold listTableHold, int position) {

        /**
         * 1. 获取当前对象信息
         * 2. 赋值给 OADesignSingleBean 进行缓存
         */
        HashMap<String, String> tabFiledBean = null;
        // docId stays "0". The record key is passed separately through ListTableView_GetValue.
        String docId = "0";
        // With no query result, tabFiledBean stays null.
        if (listTableHold.execQueryResult != null && listTableHold.execQueryResult.Result != null) {
            List<HashMap<String, String>> tabFieldMapList;
            /**
             * 克隆源不为空时使用克隆源
             */
            if (listTableHold.execQueryResult.cloneResult != null && listTableHold.execQueryResult.cloneResult.size() > 0) {
                tabFieldMapList = listTableHold.execQueryResult.cloneResult;
            } else {
                tabFieldMapList = listTableHold.execQueryResult.Result;
            }

            // The row comes from cloneResult when that is non-empty, otherwise from Result.
            tabFiledBean = tabFieldMapList.get(position);

            // The creator's UserSign is stored for TitleView_SetLookBrowseStyle, which compares it
            // with the current user to decide whether editing is allowed. A value that is not
            // numeric is logged and skipped.
            if (tabFiledBean.containsKey("UserSign")) {
                try {
                    //当前创建人 UserSign，设置到OADesignSingleBean 中去
                    OADesignSingleBean.getInstance().setCreateUserSign(Long.valueOf(tabFiledBean.get("UserSign")));
                } catch (Exception e) {
                    LogUtils.Solterel("catch捕获错误：" + e.toString());
                }
            }
        }

        /**
         * 1. 获取表单ID
         * 2. 如果配置表中有值改变当前表单ID
         */
        OADesignSingleBean designSingleBean = OADesignSingleBean.getInstance();
        // The default target is the current page's form.
        String formID = designSingleBean.getFormIdMap().get(designSingleBean.getCurPageTag());
        // When LinkFormField is set, the target form id is read from the clicked row.
        String ragistOnlySign = listTableEntity.NavigationView.LinkFormField;
        /**
         * 配置表中配置跳转
         */
        if (ragistOnlySign != null && ragistOnlySign.length() > 0) {
            // 获取 配置表中的值 获取当前cell对象的 对应值
            String[] vals = ragistOnlySign.split("\\.");
            // Only the last dot-separated piece is used, without brackets. For example,
            // "[T].[FormID]" looks up key "FormID" in the row.
            if (vals.length > 0) {
                String filedName = vals[vals.length - 1];
                filedName = filedName.replace("[", "").replace("]", "");
                // If the row lacks that key, the current form id stays.
                if (tabFiledBean.containsKey(filedName)) {
                    formID = tabFiledBean.get(filedName);
                }
            }
        }
        /**
         * 标记需要重新请求
         */
        isNeedReWebQuest = true;

        /**
         * 移除 dataSource
         */
        OADesignSingleBean.getInstance().getPostDataBean().dataSource = null;

        /**
         * 开启子界面
         */
        StartUtils.GoOADesignActivityNewFragment(designSingleBean.getCompanyId(), formID, docId, listTableEntity.NavigationView.NavigationViewName, ListTableView_GetValue(listTableEntity, listTableHold, position), 1, 2, null);
    }

    /**
     * ListTable 中 Item 外链操作
     * 外链搜索
     *
     * @param context
     * @param position 位置
     */
    public static void ListTableView_ClickListItem_OpenSearch(final Context context, ListTableEntity listTableEntity, ListTableHold listTableHold, int position) {

        // Fetches the project for the query id and navigation type first. The parameters and the
        // screen choice are made only in the success callback; onFailure does nothing.
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(context, OADesignSingleBean.getInstance().getCompanyId(), String.valueOf(listTableEntity.NavigationView.QueryID), listTableEntity.NavigationView.NavType, new OADesignHttpUtils.OADesignCallBack() {
            @Override
            public void onResponse() {
                /**
                 * 获取 参数Params并为其赋值
                 */
                List<OADocumentExecQueryBean.Request> requestList = null;
                // requestList stays null when no parameters are configured, and null is passed on.
                if (listTableEntity.NavigationView.Params != null && listTableEntity.NavigationView.Params.size() > 0) {
                    requestList = new ArrayList<>();
                    // Parameter values are read from the clicked row's JSON at the same position.
                    String itemJson = listTableHold.jsonDataSourceList.get(position);
                    // Each parameter adds at most one request, in declared order.
                    for (ParamSearchBean paramBean : listTableEntity.NavigationView.Params) {
                        List<String> find = new ArrayList<>();
                        // Parameters with an empty ValueData are skipped.
                        if (!TextUtils.isEmpty(paramBean.ValueData)) {
                            /***
                             * 判断ValueData中是否带有"."
                             */
                            if (paramBean.ValueData.contains(".")) {
                                // Brackets are removed before splitting on ".", so "[T].[F]"
                                // becomes the parts "T" and "F".
                                String[] info = paramBean.ValueData.replaceAll("\\[", "").replaceAll("\\]", "").split("\\.");
                                find = Arrays.asList(info);
                            } else {
                                // A value without a dot is used as the field name after removing
                                // brackets.
                                find.add(paramBean.ValueData.replaceAll("\\[", "").replaceAll("\\]", ""));
                            }
                            /***
                             * 1. 两个元素[0] 为表名，[1]为字段名称
                             * 2. 一个元素是 字段名称
                             */
                            if (find.size() == 1) {

                                // One part is the field name itself. With two parts, the table
                                // part is ignored and only the field part is read. Three or more
                                // parts add no request.
                                String tempValue = ParseUtils.getTableItemJsonDataValue(itemJson, find.get(0));
                                requestList.add(new OADocumentExecQueryBean.Request(paramBean.ParamName, tempValue));
                            } else if (find.size() == 2) {
                                // For two parts, the second (field) part is read from the row
                                // JSON.
                                String tempValue = ParseUtils.getTableItemJsonDataValue(itemJson, find.get(1));
                                requestList.add(new OADocumentExecQueryBean.Request(paramBean.ParamName, tempValue));
                            }
                        }
                    }
                }

                /**
                 * 判断是内链 还是 外链
                 */
                DesignProjectT findT = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(OADesignSingleBean.getInstance().getCompanyId(), String.valueOf(listTableEntity.NavigationView.QueryID), listTableEntity.NavigationView.NavType);
                /**
                 * 外链链接 使用HTML界面实现
                 */
                if (findT == null) {
                    // With no local project record the link opens the HTML fragment, with document
                    // "0" and the built parameters.
                    StartUtils.GoOADesignHtmlFragment(context, OADesignSingleBean.getInstance().getCompanyId(), "0", String.valueOf(listTableEntity.NavigationView.QueryID), 0, requestList);
                }
                /**
                 * 内部搜索 使用 Native界面实现
                 */
                else {
                    // A locally known project opens the native fragment, using the current page's
                    // form id and the navigation query id.
                    StartUtils.GoOADesignActivityNewFragment(OADesignSingleBean.getInstance().getFormIdMap().get(OADesignSingleBean.getInstance().getCurPageTag()), listTableEntity.NavigationView.QueryID, listTableEntity.NavigationView.NavType, 1, requestList, false);
                }
            }

            // A failed fetch opens nothing.
            @Override
            public void onFailure() {
            }
        });


    }

    /**
     * Returns the link key value of the clicked row, or "0" when there is no result or the key is
     * missing.
     */
    public static String ListTableView_GetValue(ListTableEntity listTableEntity, ListTableHold listTableHold, int position) {

        // "0" is also what ListTableView_ClickListItem_OpenApprove parses when no key exists.
        String tempValue = "0";


        /**
         * 1. 获取当前对象信息
         * 2. 找到对应的字段值
         */
        List<HashMap<String, String>> tabFieldMapList;
        /**
         * 克隆源不为空时使用克隆源
         */
        if (listTableHold.execQueryResult != null && listTableHold.execQueryResult.Result != null) {
            // cloneResult takes priority when it is non-empty, matching the other click handlers.
            if (listTableHold.execQueryResult.cloneResult != null && listTableHold.execQueryResult.cloneResult.size() > 0) {
                tabFieldMapList = listTableHold.execQueryResult.cloneResult;
            } else {
                tabFieldMapList = listTableHold.execQueryResult.Result;
            }

            // The position indexes the chosen list.
            HashMap<String, String> tabFiledBean = tabFieldMapList.get(position);
            String thisLinkKeyField = "";
            if (!TextUtils.isEmpty(listTableEntity.NavigationView.LinkKeyField)) {
                // "T.F" keeps only the second part, so "[Doc].[DocEntry]" gives "DocEntry", and
                // "A.B.C" gives "B".
                if (listTableEntity.NavigationView.LinkKeyField.contains(".")) {
                    String[] ferency = listTableEntity.NavigationView.LinkKeyField.split("\\.");
                    if (ferency != null && ferency.length > 1) {
                        thisLinkKeyField = ferency[1].replace("[", "").replace("]", "");
                    }
                } else {
                    // A key without a dot is used after removing its brackets.
                    thisLinkKeyField = listTableEntity.NavigationView.LinkKeyField.replace("[", "").replace("]", "");
                }
                if (tabFiledBean.containsKey(thisLinkKeyField)) {
                    tempValue = tabFiledBean.get(thisLinkKeyField);
                }
            } else {
                // Without a configured LinkKeyField, DocEntry is read.
                thisLinkKeyField = "DocEntry";
                if (tabFiledBean.containsKey(thisLinkKeyField)) {
                    tempValue = tabFiledBean.get(thisLinkKeyField);
                }
            }
        }
        return tempValue;
    }

    /**
     * ListTable 中 Item 外链操作
     * 审批界面
     *
     * @param position 位置
     */
    public static void ListTableView_ClickListItem_OpenApprove(Context context, ListTableEntity listTableEntity, ListTableHold listTableHold, int position) {

        // The bundle carries the company id, order type 2 and the document entry, then opens
        // screen code 535.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id",OADesignSingleBean.getInstance().getCompanyId());
        // When the key is not numeric, Long.valueOf throws after key_ordertype was already put.
        // The screen then opens with the order type but without key_docentry.
        try {
            bundle.putInt("key_ordertype", 2);
            bundle.putLong("key_docentry", Long.valueOf(ListTableView_GetValue(listTableEntity, listTableHold, position)));
        } catch (Exception e) {
            LogUtils.Solterel("cath捕获错误：" + e.toString());
        }

        StartUtils.Go(context, bundle, 535);
    }


    /**
     * 获取当前行下面的所有 ColumnBaseView 控件
     *
     * @param itemViewList 行集合
     * @return
     */
    public static final List<ColumnBaseView> OADesignBaseView_GetColumnViews(List<OADesignBaseView> itemViewList) {
        // Flattens the view tree depth-first into column views, skipping everything inside detail
        // tables.
        List<ColumnBaseView> allBaseViews = new ArrayList<>();
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                OADesignBaseView tempViewF = itemViewList.get(i);
                if (tempViewF != null) {
                    if (tempViewF instanceof ColumnBaseView) {
                        allBaseViews.add((ColumnBaseView) tempViewF);
                    } else if (!(tempViewF instanceof DetailTableView)) {
                        // Nested results are appended in place, so the list keeps the on-screen
                        // order.
                        allBaseViews.addAll(OADesignBaseView_GetColumnViews(tempViewF.getItemViewList()));
                    }
                }
            }
        }
        return allBaseViews;
    }

    /**
     * 年月日时分
     *
     * @return
     */
    public static final String getFormatYearMonthDayHourMinute(String mask) {
        // The mask is ignored; the date-time pattern is always fixed.
        return "yyyy.MM.dd HH:mm";
    }

    /**
     * 年月日
     *
     * @return
     */
    public static final String getFormatYearMonthDay(String mask) {
        // The non-empty mask is used first, then the company DateFormat, then "yyyy.MM.dd".
        String tempHdf = "";
        if (!TextUtils.isEmpty(mask)) {
            tempHdf = mask;
        } else {
            // Reads the company config without a null check, so company config must be loaded when
            // no mask is given.
            tempHdf = UserConfig.getInstance().getCompanyConfig().DateFormat;
        }
        if (TextUtils.isEmpty(tempHdf)) {
            tempHdf = "yyyy.MM.dd";
        }
        return tempHdf;
    }

    /**
     * 时分
     *
     * @return
     */
    public static final String getFormatHourMinute(String mask) {
        // A non-empty mask is used as given; otherwise the pattern is "HH:mm".
        String tempHdf = "";
        if (!TextUtils.isEmpty(mask)) {
            tempHdf = mask;
        } else {
            tempHdf = "HH:mm";
        }
        return tempHdf;
    }


    /**
     * 检查 数字大小
     * 大于 输出正数
     * 小于 输出负数
     * 等于 输出 0
     *
     * @param a
     * @param b
     * @return
     */
    public static final int checkNumberCompare(String a, String b) {
        // Returns a negative, zero or positive value, like compareTo.
        int result;
        try {
            // Numeric comparison ignores scale, so "10.50" and "10.5" compare as 0.
            result = new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            // If either string is not a number, it falls back to string order. For example, "abc"
            // against "100" is positive, because 'a' sorts after '1'.
            result = a.compareTo(b);
        }
        return result;
    }

    /**
     * 校验数字最大最小值
     * 如果数值错误显示框内容
     *
     * @param editText
     * @param maxValue
     * @param minValue
     * @return
     */
    public static final boolean checkEditStringMaxMinValue(EditText editText, long maxValue, long minValue) {
        // Empty input is always valid; only text that is present is checked.
        boolean isValid = true;
        // Surrounding spaces are trimmed before comparing.
        String tempStr = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(tempStr)) {
            StringBuilder tipsStr = new StringBuilder();
            // The maximum applies only when it is positive, so 0 or a negative value means no
            // maximum. For example, max 100 with input "150" fails, and "%" in the message becomes
            // "100" plus a line break.
            if (maxValue > 0 && checkNumberCompare(tempStr, String.valueOf(maxValue)) > 0) {
                tipsStr.append(editText.getContext().getString(R.string.oadesign_input_value_more_than_the_max).replace("%", String.valueOf(maxValue) + "\n"));
                isValid = false;
            }
            if (minValue != 0 && checkNumberCompare(tempStr, String.valueOf(minValue)) < 0) {
                tipsStr.append(editText.getContext().getString(R.string.oadesign_input_value_more_than_the_min).replace("%", String.valueOf(minValue)));
                isValid = false;
            }
            // Failing messages are joined into one toast.
            if (!isValid) {
                ToastUtils.showToast(editText.getContext(), tipsStr.toString());
            }
        }
        return isValid;
    }


    /**
     * 输出移动设计器DataSource的Log值
     */
    public static final void showDocumentDataSourceLog() {
        // Logs the main data source, and the clone when its dataSource exists.
        LogUtils.Solterel("移动设计器数据源 主数据：\n", OADesignSingleBean.getInstance().getPostDataBean().dataSource);
        // The clone is logged only when its dataSource is non-null.
        if (OADesignSingleBean.getInstance().getClonePostDataBean().dataSource != null)
            LogUtils.Solterel("移动设计器数据源 克隆体：\n", OADesignSingleBean.getInstance().getClonePostDataBean().dataSource);
    }



    /**
     * 显示某个功能未完成的Toast
     *
     * @param context
     * @param str
     */
    public static final void ShowUnFinish(Context context, String... str) {
        // The toast is shown only when the showLog string resource equals "true". A non-empty
        // first extra string is added on a new line.
        if (context.getResources().getString(R.string.showLog).equals("true"))
            ToastUtils.showToast(context, "别点了，该功能未开发" + (str != null && str.length > 0 && !TextUtils.isEmpty(str[0]) ? "\n" + str[0] : ""));
    }
}
