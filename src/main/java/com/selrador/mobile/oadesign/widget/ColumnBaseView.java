/*
 * Renders one column of a designed form and keeps its value in step with the shared document data
 * source. The constructor inflates the subclass layout, binds widgets into the shared ColumnHold
 * and registers with EventBus; setColumnControl then decides editability, input type and which
 * picker, dropdown, query page or popup editor a click opens. The EditText text holds the display
 * form and its tag the posted value, and putValueInDataSource stores one of them by table, field
 * and row. Pickers and queries stamp columnHold.eventTag, and most result handlers match on it.
 */
package com.selrador.mobile.oadesign.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.webview.MeasureWebView;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.event.CashSelectResultEvent;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.event.MDImageFileChooseEvent;
import com.selrador.mobile.module.event.OAMobileMidEvenet;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.oadesign.module.definition.StyleBean;
import com.selrador.mobile.oadesign.module.event.ColumnViewDropItemDialogEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewEditFocusEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewExecQuerySelectResultEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewFormatExecQuerySelectResultEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewFormatLinkedEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewFormatLinkedResultEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewRefreshValueEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewRequestDropQueryEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeResultEvent;
import com.selrador.mobile.oadesign.module.event.DetailViewExpressEvent;
import com.selrador.mobile.oadesign.module.event.OADesignContainerViewNotifyEvent;
import com.selrador.mobile.oadesign.module.holder.ColumnHold;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnControlsBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnDropItemBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.GalleryActivity;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The abstract layout and widget getters are called from this class's constructor, before any
 * subclass field initializers have run, so implementations must answer from the inflated and bound
 * views rather than from fields that are given initial values.
 */
public abstract class ColumnBaseView extends OADesignBaseView {

    /**
     * Shared per-column state: the widgets, edit flag, navigation type, row index, fragment tag
     * and the eventTag used to match asynchronous results. The same object is passed to the
     * superclass and to the OADesignViewUtils helpers, so changes they make are seen here.
     */
    public ColumnHold columnHold;

    protected ColumnEntity columnEntity;
    /**
     * Null until setColumnFormatQuery; setValueEditEnable, the linked-query handlers and the
     * exec-query handler check it and skip their format-query paths while it is null.
     */
    protected OADocumentFormatQueryBean.FormatBean formatBean;
    /**
     * Null until setColumnControl; getValueEdit_IsPostValue, getValueEditDate, the date-picker
     * setup and most result handlers read it without a check, so they must only run after it is
     * set.
     */
    protected ColumnControlsBean controlBean;

    /**
     * Timestamp of the latest scan or gallery request; resultScanCallBack and
     * resultImageFileSelect ignore any event whose tag differs from it.
     */
    private long chooseImageIndex = 0;
    /**
     * Queue of chosen image paths for a multi-image upload. The head is uploaded next and removed
     * only after a successful upload into a table field, so a failed upload leaves the remaining
     * paths unsent. It is created on the first gallery result and cleared on each later one.
     */
    private List<String> postPicList;

    /**
     * Construction order matters: the layout is inflated before ButterKnife binds and EventBus
     * registers, and initViews runs last because it reads the bound widgets. columnEntity must be
     * non-null, since initViews and the style setters read its fields directly.
     */
    public ColumnBaseView(Context context, ColumnEntity columnEntity, ColumnHold columnHold) {
        super(context, columnHold);

        this.columnEntity = columnEntity;
        this.columnHold = columnHold;

        initContentView();
        initRegister();
        initViews();
    }

    //------------------ init ------------------

    private void initContentView() {
        // inflate with a non-null root attaches the inflated views to this view, so the subclass
        // layout becomes this view's children and findViewById on this view can reach them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getContentView(), this);
    }

    private void initRegister() {
        // ButterKnife needs the inflated children, so binding must follow initContentView;
        // registering enables every @Subscribe method below and is undone in onDetachedFromWindow.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (columnEntity != null)
            LogUtils.Solterel("【创建控件】 " + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] :\n", columnEntity);
    }

    protected abstract int getContentView();

    private void initViews() {
        // Copying the widgets into the holder lets the shared helpers and OADesignViewUtils reach
        // them through columnHold; the setters below all go through these holder fields rather
        // than the abstract getters.
        this.columnHold.llClickItemLayout = getClickItemLayout();
        this.columnHold.edtValueText = getValueTextView();
        this.columnHold.tvCaption = getCaptionTextView();
        this.columnHold.imgArrow = getArrowImgView();
        this.columnHold.toggleButton = getToggleBtnView();

        initCaptionTextParams();
        initValueEditParams();

        // BackColor is parsed as a decimal integer color and applied only when the control style
        // flag is 1 and the string is non-empty; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        if (columnEntity.hasControlStyle == 1 && columnEntity.BackColor != null && columnEntity.BackColor.length() > 0)
            setBackgroundColor(Integer.parseInt(columnEntity.BackColor));
    }

    protected abstract LinearLayout getClickItemLayout();

    protected abstract OADesignEditText getValueTextView();

    protected abstract TextView getCaptionTextView();

    protected abstract ImageView getArrowImgView();

    protected abstract ToggleButton getToggleBtnView();

    /**
     * Hook run as the last step of setValueEditEnable, after editability is final; it does nothing
     * here and subclasses may override it.
     */
    protected void configScanBtn() {
    }

    /**
     * Caption color, size, weight and line mode are applied only when setCaptionTextString found a
     * non-empty caption; with an empty caption the subclass is told through
     * setCaptionTextParams(false) and no caption styling is applied.
     */
    private void initCaptionTextParams() {
        if (setCaptionTextString()) {
            setCaptionTextColor();
            setCaptionTextSize();
            setCaptionTextBold();
            setCaptionTextMulti();
        }
    }

    protected abstract void setCaptionTextParams(boolean hasParams);

    /**
     * Value styling runs whether or not a caption exists; line mode comes from the entity's
     * MultiLine flag, and the long-click copy listener is added only for navigation type 2.
     */
    private void initValueEditParams() {
        setValueEditParams();
        setValueEditGravity();
        setValueEditSize();
        setValueEditBold();
        setValueEditMulti(columnEntity.MultiLine);
        setValueEditColor();
        setColumnViewLongOnclickCopy();
    }

    protected abstract void setValueEditParams();

    /**
     * Wires the blur-save focus listener and the toggle listener for navigation types 3, 4 and 5
     * only, the types whose edit flag setControlNavigationEditType can turn on; types 1 and 2 get
     * neither listener.
     */
    private void setFocusAndTextChangeListener() {
        if (columnHold.navigationType == 3
                || columnHold.navigationType == 5
                || columnHold.navigationType == 4) {
            columnHold.edtValueText.setOnFocusChangeListener(editValueFocusListener);
            columnHold.toggleButton.setOnchangedListener(toggleChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in the constructor; without it the bus would keep a
        // reference to this view and go on delivering results to it after it leaves the window.
        EventBus.getDefault().unregister(this);
    }

    //------------------ 设置View Style ------------------

    private boolean setCaptionTextString() {
        // Returns true and lets the subclass style the caption when one exists; false skips the
        // remaining caption setters in initCaptionTextParams.
        boolean result = true;
        if (!TextUtils.isEmpty(columnEntity.Caption)) {
            setTextString(columnHold.tvCaption, columnEntity.Caption);
            setCaptionTextParams(true);
        } else {
            setCaptionTextParams(false);
            result = false;
        }
        return result;
    }

    private void setCaptionTextColor() {
        // Entity font color first, then, when control style is on and CaptionFontColor is
        // non-empty, that string parsed as an integer color; the order lets the control-style
        // color win.
        setTextColor(columnHold.tvCaption, columnEntity.Font.Color, columnHold.textDefaultColor);

        if (columnEntity.hasControlStyle == 1 && columnEntity.CaptionFontColor != null && columnEntity.CaptionFontColor.length() > 0)
            setTextColor(columnHold.tvCaption, Integer.parseInt(columnEntity.CaptionFontColor), columnHold.textDefaultColor);
    }

    private void setCaptionTextSize() {
        setTextSize(columnHold.tvCaption, columnEntity.Font.Size);
    }

    private void setCaptionTextBold() {
        setTextStyle(columnHold.tvCaption, columnEntity.Font.Bold, columnEntity.Font.Italics);
    }

    private void setCaptionTextMulti() {
        setTextStringMuiti(columnHold.tvCaption, columnEntity.MultiLine);
    }

    private void setValueEditGravity() {
        setTextGravity(columnHold.edtValueText, columnEntity.ValueFont.Alignment);
    }

    private void setValueEditMulti(int single) {
        setTextStringMuiti(columnHold.edtValueText, single);
    }

    private void setValueEditBold() {
        setTextStyle(columnHold.edtValueText, columnEntity.ValueFont.Bold, columnEntity.ValueFont.Italics);
    }

    private void setValueEditSize() {
        setTextSize(columnHold.edtValueText, columnEntity.ValueFont.Size);
    }

    private void setValueEditInputType(int inputType, int decimalLength) {
        setEditInputType(columnHold.edtValueText, inputType, decimalLength);
    }

    /**
     * Editable columns keep the raw HTML as text so it can be changed; read-only columns show it
     * in the web view looked up by id, which the subclass layout must therefore contain, loaded as
     * UTF-8 HTML.
     */
    private void setValueEditByHTMLText(String html) {
        MeasureWebView webView = null;
        if (columnHold.isCanEdit) {
            columnHold.edtValueText.setText(html);
        } else {
            webView = (MeasureWebView) this.findViewById(R.id.oadesign_view_column_hori_layout_webview);
            webView.setVisibility(View.VISIBLE);
            webView.loadData(html, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * The EditText is made INVISIBLE, not GONE, so it keeps its space while the toggle shows the
     * state; only the exact, case-sensitive strings "N" and "Y" change the toggle, and any other
     * text leaves it as it was.
     */
    private void setValueEditByToggleText(String text) {
        columnHold.edtValueText.setVisibility(View.INVISIBLE);
        if (text.equals("N"))
            setControlToggeBtnCheck(false);
        else if (text.equals("Y"))
            setControlToggeBtnCheck(true);
    }

    /**
     * Caption background color is applied only by ColumnHoriView; for other subclasses this and
     * setStyleValueEditBgColor do nothing, including for the -1 passed by clearControlStyle.
     */
    private void setStyleCaptionTextBgColor(int bgColor) {
        if (this instanceof ColumnHoriView)
            ((ColumnHoriView) this).setCaptionBgColor(bgColor);
    }

    private void setStyleCaptionTextColor(int color) {
        // The second color argument is the entity caption color when it is non-zero, otherwise the
        // holder default.
        setTextColor(columnHold.tvCaption, color, columnEntity.Font.Color != 0 ? columnEntity.Font.Color : columnHold.textDefaultColor);
    }

    private void setStyleValueEditBgColor(int bgColor) {
        if (this instanceof ColumnHoriView)
            ((ColumnHoriView) this).setEditValueBgColor(bgColor);
    }

    private void setStyleValueEditColor(int color) {
        // Same rule for the value text, using ValueFont.Color when non-zero and the holder default
        // otherwise.
        setTextColor(columnHold.edtValueText, color, columnEntity.ValueFont.Color != 0 ? columnEntity.ValueFont.Color : columnHold.textDefaultColor);
    }

    //小于等于 0 则使用默认字号
    private void setStyleCaptionTextSize(int size) {
        setTextSize(columnHold.tvCaption, size <= 0 ? columnEntity.Font.Size : size);
    }

    private void setStyleValueEditSize(int size) {
        setTextSize(columnHold.edtValueText, size <= 0 ? columnEntity.ValueFont.Size : size);
    }

    private void setStyleCaptionTextBold(int bold, int italics) {
        setTextStyle(columnHold.tvCaption, bold, italics);
    }

    private void setStyleValueEditBold(int bold, int italics) {
        setTextStyle(columnHold.edtValueText, bold, italics);
    }

    //------------------ set/get 设置常规属性 ------------------

    private void putValueInDataSource() {
        // Picks the string to store: the tag when getValueEdit_IsPostValue says the column posts a
        // code, otherwise the shown text. For a dropdown with items whose tag is "01" and text
        // "Red", "01" is stored; for a plain text field the text itself is stored. Callers that
        // change both must set the tag first.
        String value;
        if (getValueEdit_IsPostValue()) {
            value = getValueEditTag();
            LogUtils.Solterel("使用 EditText getTag() 作为Value; Value = " + value);
        } else {
            value = getValueEditString();
            LogUtils.Solterel("使用 EditText getString() 作为Value; Value = " + value);
        }
        // Written at the row index held in the holder, so the index must already point at this row
        // before any change is saved.
        OADesignViewUtils.ColumnView_PutDocumentDataSource(getTableName(), getFieldName(), controlBean.FieldType, value, columnHold.fieldBeanInDataSourceIndex);

        //根据当前行状态更新 RowStatus
        setRowStatusValue_ByNotDefaultStatus();

        // Only columns linked to a detail view post the footer refresh, and only after the value
        // and row status have been written.
        if (columnHold.isLinkedDetailView)
            //刷新脚注表达式
            sendEvent_RefreshFoot();
    }

    /**
     * Marks the row as touched in the data source. Navigation type 4 sets status flag 0 unless the
     * stored RowStatus is "A". Types 3 and 5 map "DEFAULT" to flag 0 and an empty status to flag
     * 1; any other stored status, and every other navigation type, is left unchanged. Example:
     * type 3 with RowStatus "" calls the put with 1.
     */
    private void setRowStatusValue_ByNotDefaultStatus() {
        if (columnHold.navigationType == 4) {
            String dataSourceValue = OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(getTableName(), "RowStatus", columnHold.fieldBeanInDataSourceIndex);
            if (!"A".equals(dataSourceValue)) {
                OADesignViewUtils.ColumnView_PutDocumentDataSource_RowStatus(OADesignViewUtils.ColumnView_GetCurDataSource(), getTableName(), columnHold.fieldBeanInDataSourceIndex, 0);
            }
        } else if (columnHold.navigationType == 3
                || columnHold.navigationType == 5) {
            String dataSourceValue = OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(getTableName(), "RowStatus", columnHold.fieldBeanInDataSourceIndex);
            if ("DEFAULT".equals(dataSourceValue))
                OADesignViewUtils.ColumnView_PutDocumentDataSource_RowStatus(OADesignViewUtils.ColumnView_GetCurDataSource(), getTableName(), columnHold.fieldBeanInDataSourceIndex, 0);
            else if ("".equals(dataSourceValue))
                OADesignViewUtils.ColumnView_PutDocumentDataSource_RowStatus(OADesignViewUtils.ColumnView_GetCurDataSource(), getTableName(), columnHold.fieldBeanInDataSourceIndex, 1);
        }
    }

    /**
     * Only moves the holder index, after logging old and new; the shown value is not reloaded.
     * Later saves and the row-index checks in the event handlers use the new index.
     */
    public void setFiledBeanInDataSourceIndex(int filedBeanInDataSourceIndex) {
        LogUtils.Solterel(getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] filed" + "Index：" + columnHold.fieldBeanInDataSourceIndex + " -> " + filedBeanInDataSourceIndex);
        columnHold.fieldBeanInDataSourceIndex = filedBeanInDataSourceIndex;
    }

    protected abstract void imgArrowVisibleListener(boolean isShow);

    /**
     * Besides showing or hiding the arrow, notifies the subclass through imgArrowVisibleListener
     * so it can adjust its layout; setItemClickAble and the control-type setup both go through
     * here.
     */
    public void setImgVisible(boolean isShow) {
        setViewVisible(columnHold.imgArrow, isShow);
        imgArrowVisibleListener(isShow);
    }

    public void setImgRes(int resID) {
        setImgRes(columnHold.imgArrow, resID);
    }

    /**
     * Width and height are in dp and converted to pixels; the arrow must already have layout
     * params from the inflated layout, since they are read and changed in place.
     */
    public void setImgWidthHeight(int width, int height) {
        ViewGroup.LayoutParams layoutParams = columnHold.imgArrow.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(context, width);
        layoutParams.height = ScreenUtils.dp2px(context, height);
        columnHold.imgArrow.setLayoutParams(layoutParams);
    }

    //------------------ 设置业务属性 ------------------

    //最后一个设置enb
    public final void setValueEditEnable() {
        setControlNavigationEditType();

        if (columnEntity.ChooseValue != null && columnEntity.ChooseValue.ValueType != 0)
            setClickItemSelectOrder();
        else if (controlBean != null) {
            setControlType();
            setControlFieldType();
            if (controlBean.DropItem != null && controlBean.DropItem.Items != null)
                setControlDropItem();
            // Clickability is the signal that a picker was installed: setItemClickAble(true) and
            // setOnClickListener both make the row clickable, so a date, dropdown or popup-editor
            // picker keeps a format query from replacing it.
            if (!columnHold.llClickItemLayout.isClickable()) {
                if (formatBean != null)
                    setControlFormatQuery();
                else
                    setValueEditEnable_Input();
            }
        } else
            setValueEditEnable_Input();

        // Applied after all other setup so a control style with Enabled 0 disables the EditText
        // even when the navigation type and control would allow editing.
        if (columnEntity.hasControlStyle == 1 && columnEntity.Enabled == 0)
            setEditEnable(columnHold.edtValueText, false);

        configScanBtn();
    }

    //一般输入
    private void setValueEditEnable_Input() {
        // Multi-line entities get the popup editor instead of inline typing; single-line ones are
        // enabled according to isCanEdit.
        if (columnEntity.MultiLine == 1)
            setClickItemMultiInput();
        else
            setEditEnable(columnHold.edtValueText, columnHold.isCanEdit);
    }

    //设置 EditText 显示内容
    public final void setValueEditString(String text, boolean isPutDataSource) {
        // Routes the text by control type, optionally stores it, then for editable columns asks
        // linked columns to refresh, while read-only columns are disabled again on every call.
        // With a control, ControlType 5 drives the toggle, 8 the HTML view and others the styled
        // text, and empty text also clears the tag. Without a control the tag is cleared in every
        // case.
        LogUtils.Solterel("【setText()】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]; text = " + text
                + "\nEditText getString() = " + getValueEditString() + "; getTag() = " + getValueEditTag() + "; 是否插入：" + isPutDataSource);
        if (controlBean != null) {
            if (!TextUtils.isEmpty(text)) {
                switch (controlBean.ControlType) {
                    case 5: //开关
                        setValueEditByToggleText(text);
                        break;
                    case 8: //HTML
                        setValueEditByHTMLText(text);
                        break;
                    default:
                        setValueEditString_Style(text);
                        break;
                }
            } else {
                setValueEditString_Style(text);
                if (TextUtils.isEmpty(text))
                    setValueEditTag(null);
            }
            // Stored after the display update so putValueInDataSource reads the new text, or the
            // tag the caller set beforehand.
            if (isPutDataSource)
                putValueInDataSource();
        } else {
            setValueEditString_Style(text);
            setValueEditTag(null);
        }

        // Only editable fields ask linked views to refresh, and only when the value was written.
        if (columnHold.isCanEdit) {
            if (isPutDataSource)
                sendEvent_FormatLinkedColumnViewRequest(getColumnViewName());
        } else
            setEditEnable(columnHold.edtValueText, false);
    }

    //设置显示文本; 下拉框时将值转换为对应的 FieldDesc
    private void setValueEditString_Style(String value) {
        //如果是下拉框, 需要找到相应的 FieldDesc
        if (value != null && controlBean != null && controlBean.DropItem != null && controlBean.DropItem.Items != null && controlBean.DropItem.Items.size() > 0) {
            // Dropdown values may arrive joined by "," or ", ". Both splits are tried and the ", "
            // split is kept only when it yields the same number of parts. Example "01, 03": ","
            // gives ["01", " 03"] and ", " gives ["01", "03"], both two parts, so the trimmed
            // parts are used; "01,03" splits by ", " into one part and keeps the "," result.
            String[] dividArray = value.split(",");
            String[] cErrorArray = value.split(", "); //兼容以 ", " 拼接的值
            if (cErrorArray.length == dividArray.length)
                dividArray = cErrorArray;
            List lArray = Arrays.asList(dividArray);
            List<String> findArray = new ArrayList<>();
            // Descriptions are collected in the item list's order, not the value's: with items 01
            // Red, 02 Green, 03 Blue, the value "03,01" shows "Red,Blue". If nothing matches, the
            // raw value is shown unchanged.
            for (ColumnDropItemBean.ItemsBean fBean : controlBean.DropItem.Items)
                if (lArray.contains(fBean.FieldValue))
                    findArray.add(fBean.FieldDesc);
            if (findArray.size() > 0)
                value = TextUtils.join(",", findArray);
        }

        setTextString(columnHold.edtValueText, value);
    }

    public void setValueEditTag(String tag) {
        // The tag is the value posted when getValueEdit_IsPostValue is true; getValueEditTag casts
        // it back to String, so only strings or null may be stored here.
        columnHold.edtValueText.setTag(tag);
    }

    public void setValueEditFocusable(boolean focusable) {
        setEditFocusable(columnHold.edtValueText, focusable);
    }

    public void setValueEditHintColor(int color) {
        setTextHintColor(columnHold.edtValueText, color, columnHold.textDefaultColor);
    }

    public void setValueEditColor() {
        setTextColor(columnHold.edtValueText, columnEntity.ValueFont.Color, columnHold.textDefaultColor);

        if (columnEntity.hasControlStyle == 1 && columnEntity.FontColor != null && columnEntity.FontColor.length() > 0)
            setTextColor(columnHold.edtValueText, Integer.parseInt(columnEntity.FontColor), columnHold.textDefaultColor);
    }

    /**
     * Long-press copies the shown text for navigation type 2 only; empty text is not copied, and
     * the listener returns true so the long-press is consumed either way.
     */
    public void setColumnViewLongOnclickCopy() {
        if (columnHold.navigationType == 2)
            columnHold.llClickItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(columnHold.edtValueText.getText().toString()))
                        CopyUtils.CopyContent(context, columnHold.edtValueText.getText().toString());
                    return true;
                }
            });
    }

    /**
     * Storing the definition runs the full setup chain, including the initial value with
     * isForceUpdate true, so calling it again re-applies editability and may store the initial
     * value again.
     */
    public void setColumnControl(ColumnControlsBean attrBean) {
        controlBean = attrBean;
        LogUtils.Solterel("【业务控件属性】 " + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] :\n", controlBean);
        setControlParams();
    }

    /**
     * RefreshFields has every space removed before splitting, so " A, B " becomes ["A", "B"];
     * resultFormatLinkedQuery refreshes this column when a change on one of those view names
     * arrives. Nothing is reconfigured here, so click behavior reflects formatBean only when
     * setValueEditEnable runs afterwards.
     */
    public void setColumnFormatQuery(OADocumentFormatQueryBean.FormatBean formatBean) {
        this.formatBean = formatBean;
        if (formatBean != null && !TextUtils.isEmpty(formatBean.RefreshFields)) {
            String[] tempArray = formatBean.RefreshFields.replaceAll(" ", "").split(",");
            columnHold.FormatRefreshFieldList = Arrays.asList(tempArray);
        }
        LogUtils.Solterel("【格式化搜索属性】 " + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] :\n", formatBean);
    }

    //------------------ 获取数据 ------------------

    public String getCaption() {
        // The name getters return "" instead of null when the entity, control or text is missing,
        // so the comparisons and log lines built from them need no null checks.
        return columnEntity != null && !TextUtils.isEmpty(columnEntity.Caption) ? columnEntity.Caption : "";
    }

    public String getFieldName() {
        return columnEntity != null && !TextUtils.isEmpty(columnEntity.FieldName) ? columnEntity.FieldName : "";
    }

    public String getTableName() {
        return controlBean != null && !TextUtils.isEmpty(controlBean.TableName) ? controlBean.TableName : "";
    }

    public int getFiledBeanInDataSourceIndex() {
        return columnHold.fieldBeanInDataSourceIndex;
    }

    public String getColumnViewName() {
        return getOADesignViewName(columnEntity);
    }

    public String getValueEditString() {
        return getEditValue(columnHold.edtValueText);
    }

    public String getValueEditTag() {
        // Cast of the view tag; null when no tag was set or it has been cleared.
        return (String) columnHold.edtValueText.getTag();
    }

    public boolean getValueEditFocus() {
        return getFocus(columnHold.edtValueText);
    }

    /**
     * Validation uses the input type stored in the holder, with the supplied error text passed
     * through.
     */
    public boolean getValueEditInputValid(String error) {
        return getEditInputValid(columnHold.curInputType, columnHold.edtValueText.getText().toString(), error);
    }

    //获取日期控件显示格式
    public String getValueEditDate(String utcStr) {
        // Field types 1, 4 and 13 derive their pattern from the control mask through the matching
        // OADesignViewUtils helper; other types fall back to "yyyy.MM.dd". The UTC string is then
        // converted to that pattern, so controlBean must be set.
        String dateFormat = "yyyy.MM.dd";
        switch (controlBean.FieldType) {
            case 1:
                dateFormat = OADesignViewUtils.getFormatYearMonthDay(controlBean.Mask);
                break;
            case 4:
                dateFormat = OADesignViewUtils.getFormatHourMinute(controlBean.Mask);
                break;
            case 13:
                dateFormat = OADesignViewUtils.getFormatYearMonthDayHourMinute(controlBean.Mask);
                break;
            default:
                break;
        }
        return DateFormatUtils.translateUTCToDate(utcStr, dateFormat);
    }

    //业务层, 非空限制
    public boolean getControlNotNull() {
        // True only when a control definition exists and its NotNull flag is exactly 1; no
        // definition means no requirement.
        boolean result = true;
        if (controlBean != null) {
            if (controlBean.NotNull != 1)
                result = false;
        } else
            result = false;
        return result;
    }

    //业务层, 检测字段限制
    public boolean getControlCheckField() {
        // Same rule for CheckField: true only for a definition whose CheckField equals 1.
        boolean result = true;
        if (controlBean != null) {
            if (controlBean.CheckField != 1)
                result = false;
        } else
            result = false;
        return result;
    }

    //取决于控件类型; 如果不是 提交Tag 则 提交 EditText String
    public boolean getValueEdit_IsPostValue() {
        // Decides whether the tag or the shown text is stored. ControlType 2 and 5 and FieldType 1
        // and 13 post the tag. Otherwise a ChooseValue with non-zero ValueType posts the tag only
        // when PostValue is 1, and a column posts its text when it has no dropdown items and no
        // usable query. Example: plain text with DropItem null gives false; a dropdown with
        // IsQuery 1 and QueryID "7" gives true.
        boolean result = true;
        if (controlBean.ControlType == 2
                || controlBean.FieldType == 1
                || controlBean.FieldType == 13
                || controlBean.ControlType == 5) { //日期 || 开关
        } else {
            if (columnEntity.ChooseValue != null && columnEntity.ChooseValue.ValueType != 0) {
                if (columnEntity.ChooseValue.PostValue != 1)
                    result = false;
            } else if ((controlBean.DropItem == null || controlBean.DropItem.Items == null || controlBean.DropItem.Items.size() <= 0)
                    && (controlBean.DropItem == null || controlBean.DropItem.IsQuery != 1 || controlBean.DropItem.QueryID.equals("0")))
                result = false;
        }
        return result;
    }

    //取决于控件类型; !!会影响业务层; 是否使用将要显示的值 FieldDesc
    public boolean getValueEdit_IsChooseDesc() {
        // Decides whether the shown text is the description or the raw value. ControlType 2 and 5
        // and FieldType 1 and 13 show the description; a ChooseValue with non-zero ValueType
        // follows its ChooseDesc flag, otherwise ValueShowDesc decides; without a definition the
        // result is false. Unlike getValueEdit_IsPostValue, this one checks controlBean for null.
        boolean result = true;
        if (controlBean != null && (controlBean.ControlType == 2
                || controlBean.FieldType == 1
                || controlBean.FieldType == 13
                || controlBean.ControlType == 5)) { //日期 || 开关
        } else {
            if (columnEntity.ChooseValue != null && columnEntity.ChooseValue.ValueType != 0) {
                if (columnEntity.ChooseValue.ChooseDesc != 1)
                    result = false;
            } else if (controlBean != null) {
                if (controlBean.ValueShowDesc != 1)
                    result = false;
            } else
                result = false;
        }
        return result;
    }

    //获取业务属性实体类
    public ColumnControlsBean getColumnControlBean() {
        return controlBean;
    }

    //获取 ImageView;
    public ImageView getImgView() {
        return columnHold.imgArrow;
    }

    public boolean getControlToggleBtnChecked() {
        return columnHold.toggleButton.isChecked();
    }

    //下拉框是否有可选项
    public boolean getIsDropItemHasSelectItems() {
        // Callers must have checked DropItem and its Items for null, as setValueEditEnable does
        // before calling setControlDropItem.
        return controlBean.DropItem.Items.size() > 0;
    }

    //下拉框是否为选择查询
    public boolean getIsDropItemSelectIsQuery() {
        return controlBean.DropItem.IsQuery == 1;
    }

    //------------------ 业务控件属性 ------------------

    private void setControlParams() {
        // The edit type is set before the initial value and enable steps, since both read
        // isCanEdit.
        setControlNavigationEditType();
        // The length filter, built from FieldType and MaxLen, is installed before the initial
        // value is written.
        setControlValueEditMaxMinLength();
        // Called with isForceUpdate true, so whether the initial value reaches the data source
        // depends on the navigation-type rules in setControlValueEditInitValue.
        setControlValueEditInitValue(true);
        setControlValueEditHintText();
        setValueEditEnable();
        // Listeners are attached last, after the initial value has been shown, so the toggle
        // listener cannot react to the initial toggle state and store it a second time.
        setFocusAndTextChangeListener();
    }

    /**
     * Sets up by ControlType: 2 becomes a date picker when editable, 3, 6, 7 and 9 only show the
     * arrow when editable, 4 and 8 use the popup editor, and 5 shows the toggle; other values
     * change nothing here. Dropdown clicks are installed afterwards by setControlDropItem.
     */
    private void setControlType() {
        switch (controlBean.ControlType) {
            case 2: //日期弹框
                setIsSelectTime(columnHold.isCanEdit);
                break;
            case 3:
                if (columnHold.isCanEdit)
                    setImgVisible(true);
                else
                    setImgVisible(false);
                break;
            case 4: //多行文本
                setClickItemMultiInput();
                break;
            case 5: //开关
                setControlType_Toggle();
                break;
            case 6:
                if (columnHold.isCanEdit)
                    setImgVisible(true);
                else
                    setImgVisible(false);
                break;
            case 7:
                if (columnHold.isCanEdit)
                    setImgVisible(true);
                else
                    setImgVisible(false);
                break;
            case 8: //HTML
                setClickItemMultiInput();
                break;
            case 9:
                if (columnHold.isCanEdit)
                    setImgVisible(true);
                else
                    setImgVisible(false);
                break;
        }
    }

    //开关
    private void setControlType_Toggle() {
        // The toggle is shown for every navigation type but enabled only when editable, so
        // read-only forms still display the state.
        setControlToggeBtnVisible(true);
        setControlToggeBtnEnable(columnHold.isCanEdit);
    }

    /**
     * Maps FieldType to an input-type code and a decimal count. Types 2, 3, 5, 6, 7 and 12 take
     * decimals from company settings, types 10, 11 and 14 use 0 decimals, and types 1, 4 and 13
     * also set up the date wheel. Type 9 changes nothing, and unknown types are treated like type
     * 8.
     */
    private void setControlFieldType() {
        switch (controlBean.FieldType) {
            case 1:
                setControlFieldType_Date();
                break;
            case 2:
                setControlFieldType_Quantity();
                break;
            case 3:
                setControlFieldType_Price();
                break;
            case 4:
                setControlFieldType_Time();
                break;
            case 5:
                setControlFieldType_SumMoney();
                break;
            case 6:
                setControlFieldType_Rate();
                break;
            case 7:
                setControlFieldType_Percent();
                break;
            case 8:
                setControlFieldType_Chart();
                break;
            case 9:
                setControlFieldType_IMG();
                break;
            case 10:
                setControlFieldType_Integer();
                break;
            case 11:
                setControlFieldType_Long();
                break;
            case 12:
                setControlFieldType_PercentTag();
                break;
            case 13:
                setControlFieldType_DateTime();
                break;
            case 14:
                setControlFieldType_Short();
                break;
            case 15:
                setControlFieldType_Address();
                break;
            case 16:
                setControlFieldType_Https();
                break;
            case 17:
                setControlFieldType_Email();
                break;
            case 18:
                setControlFieldType_Mobile();
                break;
            case 19:
                setControlFieldType_Phone();
                break;
            default: //文本类型等
                setControlFieldType_Chart();
                break;
        }
    }

    private void setControlFieldType_Date() {
        setValueEditInputType(3, 0);
        setIsSelectTime(columnHold.isCanEdit);
    }

    private void setControlFieldType_Quantity() {
        // The decimal count is read from the singleton's company info at setup time, so the
        // setting in effect then applies to this column.
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().QtyDec);
    }

    private void setControlFieldType_Price() {
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().PriceDec);
    }

    private void setControlFieldType_Time() {
        setValueEditInputType(3, 0);
        setIsSelectTime(columnHold.isCanEdit);
    }

    private void setControlFieldType_SumMoney() {
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().SumDec);
    }

    private void setControlFieldType_Rate() {
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().RateDec);
    }

    private void setControlFieldType_Percent() {
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().PercentDec);
    }

    private void setControlFieldType_Chart() {
        setValueEditInputType(3, 0);
    }

    private void setControlFieldType_IMG() {
    }

    private void setControlFieldType_Integer() {
        setValueEditInputType(2, 0);
    }

    private void setControlFieldType_Long() {
        setValueEditInputType(2, 0);
    }

    /**
     * A view holds one focus listener, so this one is replaced by any later
     * setOnFocusChangeListener call on the same EditText. On losing focus it appends "%" to
     * non-empty text lacking it and stores the result: "12.5" becomes "12.5%", while "12.5%" and
     * "" are left alone.
     */
    private void setControlFieldType_PercentTag() {
        setValueEditInputType(2, OADesignSingleBean.getInstance().getCompanyInfo().PercentDec);

        columnHold.edtValueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    if (!TextUtils.isEmpty(getValueEditString()) && !getValueEditString().endsWith("%"))
                        setValueEditString(getValueEditString() + "%", true);
            }
        });
    }

    //Date + Time
    private void setControlFieldType_DateTime() {
        setValueEditInputType(3, 0);
        setIsSelectTime(columnHold.isCanEdit);
    }

    private void setControlFieldType_Short() {
        setValueEditInputType(2, 0);
    }

    //FieldType, 地址
    private void setControlFieldType_Address() {
        setValueEditInputType(3, 0);
    }

    //FieldType, Http
    private void setControlFieldType_Https() {
        setValueEditInputType(3, 0);
    }

    //FieldType, 邮箱
    private void setControlFieldType_Email() {
        setValueEditInputType(3, 0);
    }

    //FieldType, 手机
    private void setControlFieldType_Mobile() {
        setValueEditInputType(1, 0);
    }

    //FieldType, 电话
    private void setControlFieldType_Phone() {
        setValueEditInputType(1, 0);
    }

    //FieldType, 下拉框; 但是 ChooseValue 已经设置了业务层, 则不会有影响
    private void setControlDropItem() {
        //显示下拉框
        if (getIsDropItemHasSelectItems() && !getIsDropItemSelectIsQuery()) {
            // With items and no query, ControlType 7 opens the multi-select dialog and others the
            // single-select one; IsQuery 1 opens the query page whether or not items exist; with
            // neither, nothing is installed and setValueEditEnable falls through to a format query
            // or plain input.
            if (controlBean.ControlType == 7) //多选
                setClickDropItemDialogMulti();
            else
                setClickDropItemDialog();
        } else if (getIsDropItemSelectIsQuery()) //跳转列表, 自行反馈 (可多选)
            setClickDropItemJumpPageSelect();
    }

    //FieldType, 格式化查询
    private void setControlFormatQuery() {
        // Only Action 3 is handled. With Refresh 1 the column stays a plain input and is refreshed
        // through resultFormatLinkedQuery; otherwise a click opens the query page. Other actions
        // install nothing, leaving the EditText in its earlier state.
        switch (formatBean.Action) {
            case 3:
                if (formatBean.Refresh == 1)
                    setValueEditEnable_Input();
                else
                    setClickFormatQueryJumpPageSelect();
                break;
        }
    }

    /**
     * Derives isCanEdit from the navigation type: 1 and 2 are read-only, 3 and 5 follow UpdateEnb,
     * 4 follows AddEnb, and a missing control means read-only for 3, 4 and 5. Any other navigation
     * type leaves the flag as it was. Called from both setControlParams and setValueEditEnable
     * with the same result.
     */
    private void setControlNavigationEditType() {
        switch (columnHold.navigationType) {
            case 1:
                columnHold.isCanEdit = false;
                break;
            case 2:
                columnHold.isCanEdit = false;
                break;
            case 3:
            case 5:
                if (controlBean != null && controlBean.UpdateEnb == 1)
                    columnHold.isCanEdit = true;
                else
                    columnHold.isCanEdit = false;
                LogUtils.Solterel(getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 设置 编辑状态下能否修改：" + columnHold.isCanEdit);
                break;
            case 4:
                if (controlBean != null && controlBean.AddEnb == 1)
                    columnHold.isCanEdit = true;
                else
                    columnHold.isCanEdit = false;
                break;
        }
    }

    private void setControlValueEditMaxMinLength() {
        // Needs controlBean for FieldType and MaxLen, so it runs only from setControlParams.
        OADesignViewUtils.ColumnView_SetEditTextString_Filter(columnHold.edtValueText, controlBean.FieldType, controlBean.MaxLen);
    }

    //isForceUpdate = true 时, 根据状态决定是否将值写入数据源
    public final void setControlValueEditInitValue(boolean isForceUpdate) {
        // isUpdate decides whether the initial value is stored. With isForceUpdate false nothing
        // is stored. Otherwise types 1 and 2 never store, type 4 stores only when the data source
        // has no entry for this table and field at the row, types 3 and 5 store when the cloned
        // post data has a data source, and any other type stores. Example: type 4 on a fresh row
        // stores the default.
        boolean isUpdate = false;
        if (isForceUpdate) {
            if (columnHold.navigationType == 2
                    || columnHold.navigationType == 1)
                isUpdate = false;
            else if (columnHold.navigationType == 4) {
                if (!OADesignViewUtils.ColumnView_CheckDataSource_IsHadThisTableAndFieldBean(getTableName(), getFieldName(), getFiledBeanInDataSourceIndex()))
                    isUpdate = true;
                else
                    isUpdate = false;
            } else if (columnHold.navigationType == 3
                    || columnHold.navigationType == 5) {
                if (OADesignSingleBean.getInstance().getClonePostDataBean().dataSource != null)
                    isUpdate = true;
                else
                    isUpdate = false;
            } else
                isUpdate = true;
        }

        //获取当前项目的默认值
        String[] value = OADesignViewUtils.ColumnView_GetEditTextInitValue(columnEntity, controlBean, columnHold
                , getTableName(), getFieldName(), getCaption(), getColumnViewName(), getValueEditString(), getValueEditTag());
        LogUtils.Solterel(getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] EditText getString() = " + value[0]
                + "; getTag() = " + value[1] + "; 是否插入：" + isUpdate);

        // value[0] is the display string and value[1] the tag, as the log line labels them. The
        // tag is set first so the store inside setValueEditString can read it; the text is then
        // value[0] when descriptions are shown, else the tag when present, else value[0].
        setValueEditTag(value[1]);
        if (getValueEdit_IsChooseDesc()) //需要显示值
            setValueEditString(value[0], isUpdate);
        else if (value[1] != null)
            setValueEditString(value[1], isUpdate);
        else
            setValueEditString(value[0], isUpdate);
    }

    private void setControlValueEditHintText() {
        if (!TextUtils.isEmpty(controlBean.NullPrompt))
            setTextHintString(columnHold.edtValueText, controlBean.NullPrompt);
    }

    //------------------ 设置格式化属性 ------------------

    public void setStyleCond(StyleBean styleBean) {
        // ApplyRow is read before the null check, so styleBean must not be null. ApplyRow 1 styles
        // every column of the row; otherwise only a column whose field name is listed in
        // ApplyFields is styled and the others are reset to defaults. Example: ApplyFields ["Qty"]
        // styles the Qty column and resets Price.
        if (styleBean.ApplyRow == 1) { //设置 整行 样式
            setStyleToText(styleBean);
        } else {
            if (styleBean != null && styleBean.ApplyFields != null && styleBean.ApplyFields.size() > 0) {
                boolean isHas = false;
                for (String fieldName : styleBean.ApplyFields)
                    if (getFieldName().equals(fieldName)) {
                        isHas = true;
                        setStyleToText(styleBean);
                        break;
                    }
                if (!isHas) { //没有找到样式, 则恢复默认
                    clearControlStyle();
                }
            } else
                clearControlStyle();
        }
    }

    /**
     * Caption and value get the style's background, color, size and weight; sizes of 0 or less
     * fall back to the entity sizes.
     */
    private void setStyleToText(StyleBean styleBean) {
        if (styleBean != null) {
            setStyleCaptionTextBgColor(styleBean.CaptionBGColor);
            setStyleCaptionTextColor(styleBean.CaptionFont.Color);
            setStyleCaptionTextSize(styleBean.CaptionFont.Size);
            setStyleCaptionTextBold(styleBean.CaptionFont.Bold, styleBean.CaptionFont.Italics);

            setStyleValueEditBgColor(styleBean.BGColor);
            setStyleValueEditColor(styleBean.Font.Color);
            setStyleValueEditSize(styleBean.Font.Size);
            setStyleValueEditBold(styleBean.Font.Bold, styleBean.Font.Italics);
        }
    }

    //清除控件样式
    public void clearControlStyle() {
        // Restores what setStyleToText changes: backgrounds get -1, used only by ColumnHoriView,
        // and color, size and weight are re-read from the entity fonts, including the
        // control-style color overrides.
        setStyleCaptionTextBgColor(-1);
        setStyleValueEditBgColor(-1);
        setCaptionTextColor();
        setCaptionTextSize();
        setCaptionTextBold();
        setValueEditColor();
        setValueEditSize();
        setValueEditBold();
    }

    //------------------ ToggleButton -------------------------
    private void setControlToggeBtnVisible(boolean isVisible) {
        setViewVisible(columnHold.toggleButton, isVisible);
    }

    private void setControlToggeBtnCheck(boolean isChecked) {
        columnHold.toggleButton.setCheck(isChecked);
    }

    private void setControlToggeBtnEnable(boolean isEnb) {
        columnHold.toggleButton.setEnabled(isEnb);
    }

    //------------------ 设置点击事件 -------------------------

    //FieldType, 是否选择时间
    private void setIsSelectTime(boolean isSelectTime) {
        // timeMark comes from the field name, case-insensitively: "StartDate" or "starttime" give
        // 1, "EndDate" or "endtime" give 2, anything else 0. FieldType 1, 4 and 13 pick the wheel
        // kind; other field types, reached through ControlType 2, keep YearMonthDay. The editable
        // flag is passed through as the select flag.
        int dateSelectType = DateSelectType.YearMonthDay;
        int timeMark = 0;
        if (getFieldName().toLowerCase().equals("starttime") || getFieldName().toLowerCase().equals("startdate"))
            timeMark = 1;
        else if (getFieldName().toLowerCase().equals("endtime") || getFieldName().toLowerCase().equals("enddate"))
            timeMark = 2;
        else
            timeMark = 0;

        switch (controlBean.FieldType) {
            case 1:
                dateSelectType = DateSelectType.YearMonthDay;
                break;
            case 4:
                dateSelectType = DateSelectType.HourMinute;
                break;
            case 13:
                dateSelectType = DateSelectType.YearMonthDayHourMinute;
                break;
        }

        setClickItemSelectTime(isSelectTime, timeMark, dateSelectType);
    }

    // 日期类型
    private class DateSelectType {
        /**
         * Compile-time constants, so they can serve as case labels in shouldOpenSelectTimeDialog;
         * columnHold.selectTimeType holds one of these.
         */
        protected static final int YearMonthDay = 0; // 20151201
        protected static final int YearMonthDayHourMinute = 1; // 20151201 16:23
        protected static final int HourMinute = 2; // 16:23
    }

    /**
     * The three values go into the shared holder for shouldOpenSelectTimeDialog and the helpers
     * given this view; while time selection is on, the EditText is disabled so the value changes
     * only through the dialog.
     */
    private void setSelectTimeStatus(OADesignEditText editText, boolean isSelectTime, int timeMark, int selectType) {
        columnHold.isSelectTimeStatus = isSelectTime;
        columnHold.timeMark = timeMark;
        columnHold.selectTimeType = selectType;

        if (columnHold.isSelectTimeStatus && editText != null) { //时间选择需要跳出弹框, 所以不允许直接编辑
            setEditEnable(editText, false);
        }
    }

    //外部设置左右限制 --> shouldOpenSelectTimeDialog() 使用
    //date = YearMonthDay, time = HourMinute; dateTime = YearMonthDayHourMinute
    private void setSelectTimeLimit(SelectBean... limit) {
        // Limits are used only when their count matches the wheel: three for a date, five for date
        // and time, two for a time; any other count opens the dialog without limits.
        columnHold.limitTime = limit;
    }

    /**
     * An unrecognized selectTimeType opens no dialog.
     */
    private void shouldOpenSelectTimeDialog() {
        switch (columnHold.selectTimeType) {
            case DateSelectType.YearMonthDay:
                shouldOpenYearMonthDay();
                break;
            case DateSelectType.YearMonthDayHourMinute:
                shouldOpenYearMonthDayHourMinute();
                break;
            case DateSelectType.HourMinute:
                shouldOpenHourMinute();
                break;
        }
    }

    //输入日期
    private void shouldOpenYearMonthDay() {
        CommonSelectWheelDialog dialog;
        // Builds the date wheel with the three stored limits when exactly three are set, or an
        // empty limit array otherwise; the chosen strings go to setSelectTimeResult. The two
        // methods below follow the same pattern with five and two limits.
        if (columnHold.limitTime != null && columnHold.limitTime.length == 3) { //已自定义左右限制
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_year_month_day), 103,
                    new SelectBean[]{columnHold.limitTime[0], columnHold.limitTime[1], columnHold.limitTime[2]});
        } else
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_year_month_day), 103, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                setSelectTimeResult(resultArr);
            }
        });
        dialog.showDialog();
    }

    //输入日期时间
    private void shouldOpenYearMonthDayHourMinute() {
        CommonSelectWheelDialog dialog;
        if (columnHold.limitTime != null && columnHold.limitTime.length == 5) { //已自定义左右限制
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_year_month_day_hour_minute), 105,
                    new SelectBean[]{columnHold.limitTime[0], columnHold.limitTime[1], columnHold.limitTime[2], columnHold.limitTime[3], columnHold.limitTime[4]});
        } else
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_year_month_day_hour_minute), 105, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                setSelectTimeResult(resultArr);
            }
        });
        dialog.showDialog();
    }

    //输入时间
    private void shouldOpenHourMinute() {
        CommonSelectWheelDialog dialog;
        if (columnHold.limitTime != null && columnHold.limitTime.length == 2) { //已自定义左右限制
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_hour_minute), 106,
                    new SelectBean[]{columnHold.limitTime[0], columnHold.limitTime[1]});
        } else
            dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_hour_minute), 106, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                setSelectTimeResult(resultArr);
            }
        });
        dialog.showDialog();
    }

    /**
     * A fresh eventTag is stamped before the result and this view go to OADesignViewUtils;
     * resultTimeDialogSelect accepts only an event whose tag equals that value joined to the field
     * name with "_".
     */
    private void setSelectTimeResult(String[] timeStr) {
        columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignViewUtils.ColumnView_SetSelectTimeResult(timeStr, this);
    }

    //ChooseValue 选择是否多选
    private void shouldOpenSelectOrder() {
        boolean isSingleSelect = true; //Multiple == 1 为多选
        if (columnEntity.ChooseValue.Multiple == 1)
            isSingleSelect = false;
        OADesignViewUtils.ColumnView_OpenSelectOrder(context, isSingleSelect, columnEntity, columnHold, controlBean);
    }

    //多行输入
    private void shouldOpenMultiInput(final String title, final String hint, final int editType, final int inputType, final int maxLen) {
        // Setting a click listener also makes the row clickable, which keeps setValueEditEnable
        // from applying a format query over it. On click, other columns drop focus and save, a new
        // eventTag is stamped, and the input screen opens with the current text and the key
        // eventTag_fieldName that resultMultiInput matches.
        columnHold.llClickItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent_ClearFocusAndSaveValue();

                columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
                StartUtils.GoForCommonInputEvent(context, title, context.getString(R.string.submit)
                        , columnHold.edtValueText.getText().toString(), hint, (columnHold.eventTag + "_" + getFieldName())
                        , editType, inputType, maxLen, 0, false);
            }
        });
    }

    //设置OnClickListener
    private void setItemClickAble(boolean isNeedClick) {
        // Direct typing is turned off in both branches, so a picker-driven column changes only
        // through its dialog. Turning clicks off also removes the listener, so a later
        // setItemClickAble(true) alone leaves the row clickable with nothing to run until a
        // listener is set.
        setEditEnable(columnHold.edtValueText, false); // 直接设置为false;
        if (isNeedClick) {
            columnHold.llClickItemLayout.setClickable(true);
            setImgVisible(true);
        } else {
            columnHold.llClickItemLayout.setOnClickListener(null);
            columnHold.llClickItemLayout.setClickable(false);
            setImgVisible(false);
        }
    }

    //日期选择点击事件
    private void setClickItemSelectTime(boolean isSelectTime, int timeMark, int selectType) {
        // The wheel kind is stored first so the listener later opens the right dialog; a
        // non-editable date column gets no listener and no arrow.
        setSelectTimeStatus(columnHold.edtValueText, isSelectTime, timeMark, selectType);
        if (columnHold.isSelectTimeStatus) {
            setImgVisible(true);
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(controlTypeSelectTimeClickListener);
        } else {
            setImgVisible(false);
            setItemClickAble(false);
        }
    }

    //值类型 ChooseValue, 值类型选择...
    private void setClickItemSelectOrder() {
        // ChooseValue columns open the selection only when editable; otherwise clicks are removed.
        if (columnHold.isCanEdit) {
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(valueTypeSelectOrderClickListener);
        } else
            setItemClickAble(false);
    }

    //多行输入/HTML
    private void setClickItemMultiInput() {
        // Multi-line display is forced and inline typing disabled in both cases. When editable,
        // the hint is NullPrompt or "please input" plus the caption, and MaxLen carries over to
        // the input screen; read-only columns lose the arrow and any click listener.
        setValueEditMulti(1);
        setEditEnable(columnHold.edtValueText, false);
        if (columnHold.isCanEdit) {
            setImgVisible(true);
            String hint = !TextUtils.isEmpty(controlBean.NullPrompt) ? controlBean.NullPrompt : getResources().getString(R.string.please_input) + getCaption();
            shouldOpenMultiInput(getCaption(), hint, 1, 2, controlBean.MaxLen);
        } else {
            setImgVisible(false);
            setItemClickAble(false);
        }
    }

    //下拉框单选
    private void setClickDropItemDialog() {
        // The dropdown and query setups below all follow this rule: editable columns become
        // clickable with their listener, read-only ones have clicks removed.
        if (columnHold.isCanEdit) {
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(dropItemDialogListener);
        } else {
            setItemClickAble(false);
        }
    }

    //下拉框多选
    private void setClickDropItemDialogMulti() {
        if (columnHold.isCanEdit) {
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(dropItemDialogMultiListener);
        } else {
            setItemClickAble(false);
        }
    }

    //下拉框跳转查询反馈
    private void setClickDropItemJumpPageSelect() {
        if (columnHold.isCanEdit) {
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(dropItemJumpPageSelectListener);
        } else {
            setItemClickAble(false);
        }
    }

    //格式化搜索跳转查询反馈
    private void setClickFormatQueryJumpPageSelect() {
        if (columnHold.isCanEdit) {
            setItemClickAble(true);
            columnHold.llClickItemLayout.setOnClickListener(formatJumpPageSelectListener);
        } else {
            setItemClickAble(false);
        }
    }

    //------------------ Item相关事件 -------------------------

    //选择日期
    View.OnClickListener controlTypeSelectTimeClickListener = new View.OnClickListener() {
        // Posting ClearFocus makes every registered column clear its focus, which runs its blur
        // listener and saves any typed value before the dialog takes over.
        @Override
        public void onClick(View v) {
            sendEvent_ClearFocusAndSaveValue();
            shouldOpenSelectTimeDialog();
        }
    };

    //值类型 ChooseValue, 值类型选择...
    View.OnClickListener valueTypeSelectOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendEvent_ClearFocusAndSaveValue();
            shouldOpenSelectOrder();
        }
    };

    //下拉框单选
    View.OnClickListener dropItemDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new eventTag is stamped before the dialog opens and handed to it, so
            // resultDropItemDialogSelect accepts only the answer to this request.
            columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
            sendEvent_ClearFocusAndSaveValue();
            OADesignViewUtils.ColumnView_OpenDropItemDialog(context, columnHold.eventTag, controlBean, getCaption());
        }
    };

    //下拉框多选
    View.OnClickListener dropItemDialogMultiListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
            sendEvent_ClearFocusAndSaveValue();
            OADesignViewUtils.ColumnView_OpenDropItemDialogMulti(context, columnHold.eventTag, controlBean, getCaption());
        }
    };

    //下拉框跳转查询反馈
    View.OnClickListener dropItemJumpPageSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The query page gets the eventTag, row index and fragment tag, which
            // resultExecQuerySelect compares on return; MatchFields are added when a format query
            // exists.
            columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
            sendEvent_ClearFocusAndSaveValue();
            OADesignViewUtils.ColumnView_OpenDropItem_OADesignExecQueryActivityShow(context, columnHold.eventTag, getCaption()
                    , columnHold.fieldBeanInDataSourceIndex, columnHold.frgTag, controlBean, (formatBean != null ? formatBean.MatchFields : null));
        }
    };

    //格式化搜索跳转查询反馈
    View.OnClickListener formatJumpPageSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            columnHold.eventTag = DateFormatUtils.getSysTimeStamp();

            // Only SourceField names go into the list; the whole formatBean is passed as well.
            ArrayList<String> fieldList = new ArrayList<>();
            if (formatBean.MatchFields != null) {
                for (OADocumentFormatQueryBean.MatchFieldsBean matchFieldsBean : formatBean.MatchFields) {
                    fieldList.add(matchFieldsBean.SourceField);
                }
            }

            sendEvent_ClearFocusAndSaveValue();
            OADesignViewUtils.ColumnView_OpenFormatQuery_OADesignExecQueryActivityShow(context, columnHold.eventTag, getCaption()
                    , columnHold.frgTag, columnHold.fieldBeanInDataSourceIndex, fieldList, formatBean);
        }
    };

    //键盘事件
    View.OnFocusChangeListener editValueFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On blur the range is checked and the text completed by field type, then the text is
            // set again with storing on, which writes the data source and triggers linked
            // refreshes. On focus a new eventTag is stamped and announced with the fragment tag
            // and field name.
            if (!hasFocus) {
                //输入完成后, 检测输入是否合法
                OADesignViewUtils.ColumnView_SetEditTextString_CheckMaxMinValue(columnHold.edtValueText, controlBean.FieldType, controlBean.MaxValue, controlBean.MinValue);
                //输入完成后, 自动补充
                OADesignViewUtils.ColumnView_SetEditTextString_Complete(columnHold.edtValueText, controlBean.FieldType);

                setValueEditString(getValueEditString(), true);
            } else {
                columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
                sendEvent_HasColumnViewFocus();
            }
        }
    };

    ToggleButton.onChangedListener toggleChangeListener = new ToggleButton.onChangedListener() {
        @Override
        public void onChanged(boolean state) {
            // ControlType 5 always posts its tag, so writing "Y" or "N" to the tag before
            // putValueInDataSource stores the new state; the shown text is not touched.
            setValueEditTag(state ? "Y" : "N");
            putValueInDataSource();
        }
    };

    //------------------ 设置通讯发送 ------------------------

    private void sendEvent_ClearFocusAndSaveValue() {
        EventBus.getDefault().post(new ColumnViewEditFocusEvent.ClearFocus());
    }

    private void sendEvent_HasColumnViewFocus() {
        EventBus.getDefault().post(new ColumnViewEditFocusEvent.HasFocus(columnHold.eventTag, columnHold.frgTag, getFieldName()));
    }

    private void sendEvent_RefreshFoot() {
        LogUtils.Solterel(getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 发送更新脚注表达式的eventbus");
        EventBus.getDefault().post(new DetailViewExpressEvent(columnHold.frgTag));
    }

    private void sendEvent_FormatLinkedColumnViewRequest(String viewName) {
        // Carries the fragment tag, row index and the changed view's name; resultFormatLinkedQuery
        // in every column compares them with its own fragment, row and RefreshFields.
        EventBus.getDefault().post(new ColumnViewFormatLinkedEvent(columnHold.frgTag, columnHold.fieldBeanInDataSourceIndex, viewName));
    }

    private void sendEvent_FormatLinkedColumnViewResponse(String frgTag, String viewName, String value) {
        // Addressed by row, fragment and view name; resultFormatLinkedSetValue in the named view
        // applies the value.
        EventBus.getDefault().post(new ColumnViewFormatLinkedResultEvent(columnHold.fieldBeanInDataSourceIndex, frgTag, viewName, value));
    }

    private void sendEvent_FormatSetValueRefresh() {
        LogUtils.Solterel("【发送更新控件的消息】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]");
        // Posted after values are written straight into the data source for other fields; it
        // carries only the fragment tag.
        EventBus.getDefault().post(new ColumnViewRefreshValueEvent(columnHold.frgTag));
    }

    //------------------ 设置网络请求 ------------------------

    //发起格式化查询、联动查询
    private void requestLinkedFormatValue(OADocumentFormatQueryBean.FormatBean formatBean, int filedBeanInDataSourceIndex) {
        // Requests are built from the format definition and the row; the new eventTag, fragment
        // tag and field name travel with the call so resultFormatLinkedResult can pick out the
        // response for this column.
        List<OADocumentExecQueryBean.Request> requests = OADesignViewUtils.ColumnView_GetFormatLinkedRequestList(formatBean, filedBeanInDataSourceIndex);

        columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_EXECQUERY(columnHold.eventTag, OADesignSingleBean.getInstance().getCompanyId()
                , formatBean.QueryID, columnHold.currentPage, columnHold.showCaption, requests, columnHold.frgTag, getFieldName());
    }

    //------------------ 设置Utils公用 ------------------------

    protected void openScanAction() {
        // The host context must be a BaseActivity; the listener is set before checkPermission so
        // the outcome of the check reaches this column, and a refusal only shows a toast.
        final BaseActivity activity = (BaseActivity) context;
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                goToScanPage();
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(activity, "没有摄像头权限");
            }

            @Override
            public void onShowPermissionRationale() {
            }
        });
        activity.checkPermission(false, 5);
    }

    //跳转扫描页面
    private void goToScanPage() {
        // A new chooseImageIndex goes into the bundle so resultScanCallBack accepts only the
        // result of this scan.
        chooseImageIndex = DateFormatUtils.getSysTimeStamp();

        Bundle bundle = new Bundle();
        bundle.putLong("OADesignMidIndex", chooseImageIndex);
        bundle.putString("TransPage", "scan");
        StartUtils.Go(getContext(), bundle, 811);
    }

    //选择图片
    protected void selectImageFile() {
        final BaseActivity activity = (BaseActivity) context;
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                goToChoosePicPage();
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(context, getResources().getString(R.string.toast_no_permission_look_photo));
            }

            @Override
            public void onShowPermissionRationale() {
            }
        });
        activity.checkPermission(false, 4);
    }

    //当前表中图片控件的个数
    public int getCanChooseImageMaxNum() {
        // Counts controls with ControlType 10 whose table equals this column's table. Example:
        // three such controls in the table give 3, which goToChoosePicPage uses as the gallery's
        // maximum selection.
        int maxNum = 0;
        String ct = getTableName();
        for (ColumnControlsBean control : OADesignSingleBean.getInstance().getControlBeanList()) {
            if (control.TableName.equals(ct) && control.ControlType == 10) {
                maxNum++;
            }
        }
        return maxNum;
    }

    //当前表中所有图片控件的 表名/字段名 列表
    private List<List<String>> getCanChooseImageListInfo() {
        // Returns [table, field] pairs for the same controls, in the order of the global control
        // list; uploadMoreImageInfo walks this order to find the first empty field.
        List<List<String>> picArray = new ArrayList<List<String>>();
        String ct = getTableName();
        for (ColumnControlsBean control : OADesignSingleBean.getInstance().getControlBeanList()) {
            if (control.TableName.equals(ct) && control.ControlType == 10) {
                if (control.TableName != null && control.FieldName != null) {
                    List<String> ilist = new ArrayList<String>();
                    ilist.add(control.TableName);
                    ilist.add(control.FieldName);
                    picArray.add(ilist);
                }
            }
        }
        return picArray;
    }

    //跳转选择图片页面
    public void goToChoosePicPage() {
        // The gallery is started without expecting an activity result; the choice comes back as an
        // MDImageFileChooseEvent, and resultImageFileSelect compares its tag with this
        // chooseImageIndex.
        chooseImageIndex = DateFormatUtils.getSysTimeStamp();
        final BaseActivity activity = (BaseActivity) context;
        String EXTRA_SHOW_CAMERA = "show_camera";
        String EXTRA_SELECT_COUNT = "max_select_count";
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, true);
        // 支持设置选择图片数量
        intent.putExtra(EXTRA_SELECT_COUNT, getCanChooseImageMaxNum());
        intent.putExtra("MDImageFileChooseEvent", chooseImageIndex);
        context.startActivity(intent);
    }

    //上传选择的图片
    public void uploadChooseImageWithPath(String picPath, boolean isStart, final boolean isEnd, final String tableName, final String fieldName) {
        // The context must be an Activity so results can be posted to its UI thread. isStart opens
        // the loading dialog and isEnd closes it after a success; a null tableName writes the URL
        // into this column instead of a named field. The image is compressed first and the
        // compressed path is uploaded.
        final Activity baseActivity = (Activity) context;
        if (isStart)
            DialogUtils.get().showLoadDialog(baseActivity, "正在提交");

        final OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
        oaAttachmentBean.localPath = NativeUtil.compressSync(picPath);

        int companyID = OADesignSingleBean.getInstance().getCompanyId();
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
        String tempString = null;
        // A company with PrivateCloud 0 uploads with company id 0; its DownLoadServer is kept for
        // building the download URL. A company missing from the local table keeps its id and has
        // no server.
        if (companyT != null) {
            if (companyT.PrivateCloud == 0)
                companyID = 0;
            tempString = companyT.DownLoadServer;
        }
        final String transServer = tempString;
        // OkHttp runs these callbacks on a background thread, so each dialog, toast and view
        // change is wrapped in runOnUiThread.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", oaAttachmentBean.localPath, companyID, 1, null, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(context, "上传附件失败");
                    }
                });
                LogUtils.D("Morgan", "上传失败" + request.toString());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.code() == 200) {
                    // Success needs HTTP 200, Code 0 in the parsed body and a non-null
                    // RemoteFileName; each other outcome closes the dialog and shows the failure
                    // toast.
                    String body = response.body().string();
                    final UpLoadBean.Response tempRes = GsonUtils.getInstance().fromJson(body, UpLoadBean.Response.class);
                    if (tempRes.Code == 0) {
                        LogUtils.SolterelE(tempRes.toString());
                        if (tempRes.Result.RemoteFileName != null) {
                            // A name starting with "http" is used as is; otherwise "DownLoadFile"
                            // is joined to the server with exactly one "/" on each side. Example:
                            // server "S/" with name "a.jpg" gives "S/DownLoadFile/a.jpg", as do
                            // server "S" with name "/a.jpg". Without a server the URL is empty and
                            // a toast is shown, and the code below still runs with it.
                            String lastUrl = transServer;
                            if (tempRes.Result.RemoteFileName.startsWith("http"))
                                lastUrl = tempRes.Result.RemoteFileName;
                            else if (lastUrl != null) {
                                if (lastUrl.endsWith("/"))
                                    lastUrl += "DownLoadFile";
                                else
                                    lastUrl += "/DownLoadFile";
                                if (tempRes.Result.RemoteFileName.startsWith("/"))
                                    lastUrl += tempRes.Result.RemoteFileName;
                                else
                                    lastUrl += "/" + tempRes.Result.RemoteFileName;
                            } else {
                                lastUrl = "";
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.get().closeLoadDialog();
                                        ToastUtils.showToast(context, "没有获取到相关信息");
                                    }
                                });
                            }
                            final String lastStoreURL = lastUrl;
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // In a multi-image upload the URL goes to the named field at
                                    // this row, views are told to reload, and if this was not the
                                    // last image the head of the queue is removed and the next one
                                    // uploaded, so uploads run one after another.
                                    if (isEnd)
                                        DialogUtils.get().closeLoadDialog();

                                    if (tableName == null) {
                                        setValueEditString(lastStoreURL, true);
                                    } else {
                                        OADesignViewUtils.ColumnView_PutDocumentDataSource(tableName, fieldName, controlBean.FieldType, lastStoreURL, columnHold.fieldBeanInDataSourceIndex);
                                        sendEvent_FormatSetValueRefresh();

                                        if (!isEnd) {
                                            postPicList.remove(0);
                                            uploadMoreImageInfo(false);
                                        }
                                    }
                                }
                            });

                        } else
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.get().closeLoadDialog();
                                    ToastUtils.showToast(context, "上传附件失败");
                                }
                            });
                    } else
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                ToastUtils.showToast(context, "上传附件失败");
                            }
                        });
                } else {
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                            ToastUtils.showToast(context, "上传附件失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses where each image goes. A single image on the first call goes into this column.
     * Otherwise the head of the queue goes to the first image field of this table that the row's
     * data contains with an empty or null value. Example: three images, P1 filled, P2 and P3
     * empty: image one fills P2, image two fills P3, and image three finds no field, so the dialog
     * closes and it is not uploaded.
     */
    private void uploadMoreImageInfo(boolean isFirstUpLoad) {
        String curTableName = getTableName();
        Map<String, String> dic = OADesignViewUtils.ColumnView_GetDataSourceDic(curTableName, columnHold.fieldBeanInDataSourceIndex);
        List<List<String>> picControlList = getCanChooseImageListInfo();

        //首次上传且只选择了一张图片, 直接写入当前控件
        if (isFirstUpLoad && postPicList.size() == 1) {
            uploadChooseImageWithPath(postPicList.get(0), true, true, null, null);
            return;
        }
        boolean isFind = false;
        for (int i = 0; i < picControlList.size(); i++) {
            List<String> ilist = picControlList.get(i);
            String t = ilist.get(0);
            String f = ilist.get(1);
            if (t.equals(curTableName)) {
                if (dic.containsKey(f)) {
                    String ivalue = dic.get(f);
                    if (ivalue == null)
                        ivalue = "";

                    if (ivalue.toString().length() == 0) {
                        isFind = true;
                        //多张图片一起选, 根据索引从0开始取
                        uploadChooseImageWithPath(postPicList.get(0), isFirstUpLoad, postPicList.size() == 1 ? true : false, curTableName, f);
                        break;
                    }
                }
            }
        }
        if (!isFind)
            DialogUtils.get().closeLoadDialog();
    }
    //------------------ 设置Handler返回 ------------------------

    //---------- 扫描结果 ------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanCallBack(OAMobileMidEvenet result) {
        // Only the latest scan request is accepted and null content is ignored; the scanned text
        // is shown and stored.
        if (result.eventTag == chooseImageIndex && result.content != null) {
            setValueEditString(result.content, true);
        }
    }

    //---------- 图片选择 ------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultImageFileSelect(MDImageFileChooseEvent result) {
        // The queue is rebuilt from the event's image paths; an empty or missing selection leaves
        // it empty and starts no upload.
        if (result.eventTag == chooseImageIndex) {
            if (postPicList == null) {
                postPicList = new ArrayList<>();
            }
            postPicList.clear();
            if (result.imageBeans != null && result.imageBeans.size() > 0) {
                for (int i = 0; i < result.imageBeans.size(); i++) {
                    ImageBean imageBean = result.imageBeans.get(i);
                    postPicList.add(imageBean.path);
                }
                uploadMoreImageInfo(true);
            }
        }
    }

    //查询下拉框值请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultColumnViewRequestDropQuery(ColumnViewRequestDropQueryEvent result) {
        // Matched by fragment tag, row index and view name. The query runs with the dropdown's
        // QueryID and page 1, passing null fragment tag and field name, unlike
        // requestLinkedFormatValue; the response is handled by resultExecQuery through the
        // eventTag.
        if (result.frgTag.equals(columnHold.frgTag)
                && result.index == columnHold.fieldBeanInDataSourceIndex
                && result.viewName.equals(getColumnViewName())) {
            LogUtils.Solterel("【请求获取DropItem Query】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]\n", result);

            //请求获取 下拉框查询
            columnHold.eventTag = DateFormatUtils.getSysTimeStamp();
            OADesignHttpUtils.POST_EXECQUERY(columnHold.eventTag, OADesignSingleBean.getInstance().getCompanyId()
                    , controlBean.DropItem.QueryID, 1, 0, result.requestList, null, null);
        }
    }

    //获取 ExecQuery 结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultExecQuery(OADocumentExecQueryBean.Response result) {
        // This handler and resultFormatLinkedResult both receive every
        // OADocumentExecQueryBean.Response; this one matches on eventTag alone. A row matches when
        // its ValueField equals a trimmed part of the shown text. Example: text "01, 03" with rows
        // {01, Red} and {03, Blue} gives tag "01,03," and text "Red,Blue". Results are shown
        // without storing.
        if (result.eventTag == columnHold.eventTag) {
            LogUtils.Solterel("【执行查询结果】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]\n", result);
            if (result.Code == 0) {
                if (result.Result != null && result.Result.Result != null) {
                    String[] tempArr = getValueEditString().split(",");
                    StringBuilder tempTag = new StringBuilder();
                    StringBuilder tempValue = new StringBuilder();
                    boolean isInReuslt = false;
                    //匹配
                    for (HashMap<String, String> tempMap : result.Result.Result) {
                        for (int i = 0; i < tempArr.length; i++) {
                            if (tempMap.containsKey(controlBean.DropItem.ValueField) && tempMap.get(controlBean.DropItem.ValueField).equals(tempArr[i].trim())) {
                                tempTag.append(tempMap.get(controlBean.DropItem.ValueField) + ",");
                                tempValue.append(tempMap.get(controlBean.DropItem.DescField) + ",");
                                isInReuslt = true;
                            }
                        }
                    }
                    // When nothing matches, each match field in turn sets the tag to the first row
                    // value holding its SourceField, so the last match field found wins; the shown
                    // text is left unchanged.
                    if (!isInReuslt) { //未匹配到时, 按格式化搜索的匹配字段设置 Tag
                        if (formatBean != null && formatBean.MatchFields != null) {
                            for (OADocumentFormatQueryBean.MatchFieldsBean matchFieldsBean : formatBean.MatchFields) {
                                if (matchFieldsBean != null) {
                                    for (HashMap<String, String> tempMap : result.Result.Result) {
                                        if (tempMap.containsKey(matchFieldsBean.SourceField)) {
                                            String gValue = tempMap.get(matchFieldsBean.SourceField);
                                            setValueEditTag(gValue);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The tag keeps its trailing comma, while the text drops its own through
                        // substring, as in the example above.
                        if (TextUtils.isEmpty(tempTag.toString()))
                            setValueEditTag(null);
                        else
                            setValueEditTag(tempTag.toString());
                        if (TextUtils.isEmpty(tempValue.toString()))
                            setValueEditString(null, false);
                        else
                            setValueEditString(tempValue.toString().substring(0, tempValue.length() - 1), false);

                        OADesignViewUtils.showDocumentDataSourceLog();
                    }
                }
            }
        }
    }

    //选择费用返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultOrderCashSelect(CashSelectResultEvent result) {
        // The tag gets the cash Code when the column posts values, otherwise the Name; the text
        // gets Name or Code by the description rule. The eventTag is cleared so a repeated event
        // is ignored.
        if (result.eventTag == columnHold.eventTag) {
            LogUtils.Solterel("【选择费用返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);
            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(String.valueOf(result.cashResult.Code)) ? String.valueOf(result.cashResult.Code) : null);
            else
                setValueEditTag(!TextUtils.isEmpty(result.cashResult.Name) ? result.cashResult.Name : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(result.cashResult.Name, true);
            else
                setValueEditString(String.valueOf(result.cashResult.Code), true);

            columnHold.eventTag = 0L;
        }
    }

    //选择用户返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultOrderUserSelect(CommonSelectEvent result) {
        // A zero eventTag means no pending request, so stray events are ignored. The checked users
        // are read back from the local store rather than from the event and joined with commas:
        // users A (a1) and B (b2) give text "A,B" and value "a1,b2".
        if (columnHold.eventTag != 0L && columnHold.eventTag == result.requestCode) {
            LogUtils.Solterel("【选择User返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 返回数据:\n", result);

            columnHold.userSelectResultBean.setEntity(DbUtils.query_CommonSelect());
            StringBuilder descBuild = new StringBuilder();
            StringBuilder valueBuild = new StringBuilder();
            if (columnHold.userSelectResultBean.checkedUsers != null)
                for (int i = 0; i < columnHold.userSelectResultBean.checkedUsers.size(); i++) {
                    UserT user = columnHold.userSelectResultBean.checkedUsers.get(i);
                    if (i == columnHold.userSelectResultBean.checkedUsers.size() - 1) {
                        descBuild.append(user.UserName);
                        valueBuild.append(user.UserSign);
                    } else {
                        descBuild.append(user.UserName + ",");
                        valueBuild.append(user.UserSign + ",");
                    }
                }
            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(valueBuild.toString()) ? valueBuild.toString() : null);
            else
                setValueEditTag(!TextUtils.isEmpty(descBuild.toString()) ? descBuild.toString() : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(descBuild.toString(), true);
            else
                setValueEditString(valueBuild.toString(), true);

            columnHold.eventTag = 0L;
        }
    }

    //选择客户返回
    //选择成功后, 回写 客户代码、客户名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultOrderClientSelect(CRMCommonSelectedEvent result) {
        // Only ClientBean entries contribute CardName and CardCode. Besides the column's own
        // value, CardCode and CardName are written into the same table and row and the views are
        // told to reload; the eventTag is left set after this handler.
        if (columnHold.eventTag != 0L && columnHold.eventTag == result.requestCode) {
            LogUtils.Solterel("选择客户返回数据:\n", result);

            columnHold.crmSelectResult = result; //注: result 是引用传递
            StringBuilder descBuild = new StringBuilder();
            StringBuilder valueBuild = new StringBuilder();
            if (columnHold.crmSelectResult != null && columnHold.crmSelectResult.selectBeanList != null && columnHold.crmSelectResult.selectBeanList.size() > 0)
                for (int i = 0; i < columnHold.crmSelectResult.selectBeanList.size(); i++) {
                    CRMBaseHomeList.CRMBaseResultBean clientResultBean = columnHold.crmSelectResult.selectBeanList.get(i);
                    if (clientResultBean instanceof CRMClientHomeList.ClientBean) {
                        if (i == columnHold.crmSelectResult.selectBeanList.size() - 1) {
                            descBuild.append(((CRMClientHomeList.ClientBean) clientResultBean).CardName);
                            valueBuild.append(((CRMClientHomeList.ClientBean) clientResultBean).CardCode);
                        } else {
                            descBuild.append(((CRMClientHomeList.ClientBean) clientResultBean).CardName + ",");
                            valueBuild.append(((CRMClientHomeList.ClientBean) clientResultBean).CardCode + ",");
                        }
                    }
                }

            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(valueBuild.toString()) ? valueBuild.toString() : null);
            else
                setValueEditTag(!TextUtils.isEmpty(descBuild.toString()) ? descBuild.toString() : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(descBuild.toString(), true);
            else
                setValueEditString(valueBuild.toString(), true);

            // Written after setValueEditString, so these two fields hold the joined codes and
            // names even when this column shows something else.
            OADesignViewUtils.ColumnView_PutDocumentDataSource(controlBean.TableName, "CardCode", controlBean.FieldType, valueBuild.toString(), columnHold.fieldBeanInDataSourceIndex);
            OADesignViewUtils.ColumnView_PutDocumentDataSource(controlBean.TableName, "CardName", controlBean.FieldType, descBuild.toString(), columnHold.fieldBeanInDataSourceIndex);

            sendEvent_FormatSetValueRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultOrderProjectSelect(CRMCommonSelectedEvent result) {
        // Matches a requestCode one above eventTag, while resultOrderClientSelect matches it
        // exactly; both receive every CRMCommonSelectedEvent, so the offset separates a project
        // answer from a client answer. Only ProjectBean entries contribute PrjName and
        // ProjectCode.
        if (columnHold.eventTag != 0L && columnHold.eventTag + 1L == result.requestCode) {
            LogUtils.Solterel("选择项目返回数据:\n", result);

            columnHold.crmSelectResult = result; //注: result 是引用传递
            StringBuilder descBuild = new StringBuilder();
            StringBuilder valueBuild = new StringBuilder();
            if (columnHold.crmSelectResult != null && columnHold.crmSelectResult.selectBeanList != null && columnHold.crmSelectResult.selectBeanList.size() > 0)
                for (int i = 0; i < columnHold.crmSelectResult.selectBeanList.size(); i++) {
                    CRMBaseHomeList.CRMBaseResultBean programBean = columnHold.crmSelectResult.selectBeanList.get(i);
                    if (programBean instanceof CRMProjectHomeList.ProjectBean) {
                        if (i == columnHold.crmSelectResult.selectBeanList.size() - 1) {
                            descBuild.append(((CRMProjectHomeList.ProjectBean) programBean).PrjName);
                            valueBuild.append(((CRMProjectHomeList.ProjectBean) programBean).ProjectCode);
                        } else {
                            descBuild.append(((CRMProjectHomeList.ProjectBean) programBean).PrjName + ",");
                            valueBuild.append(((CRMProjectHomeList.ProjectBean) programBean).ProjectCode + ",");
                        }
                    }
                }

            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(valueBuild.toString()) ? valueBuild.toString() : null);
            else
                setValueEditTag(!TextUtils.isEmpty(descBuild.toString()) ? descBuild.toString() : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(descBuild.toString(), true);
            else
                setValueEditString(valueBuild.toString(), true);

            //更新数据刷新到界面
            sendEvent_FormatSetValueRefresh();
        }
    }

    //返回显示时间 + 值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultTimeDialogSelect(ColumnViewTimeResultEvent result) {
        // A valid result puts the value in the tag and shows the description; an invalid one
        // resets the stored time, the tag and the text, writing the empty value to the data
        // source.
        if (result.eventTag.equals(columnHold.eventTag + "_" + getFieldName())) {
            LogUtils.Solterel("【校验起始终止时间有效性】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);

            if (result.isValid) {
                setValueEditTag(result.timeResultValue);
                setValueEditString(result.timeResultDesc, true);
            } else {
                columnHold.timeLongValue = 0;
                setValueEditTag(null);
                setValueEditString(null, true);
            }

            columnHold.eventTag = 0L;
        }
    }

    //返回多行输入结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMultiInput(CommonInputEvent result) {
        // The key is the eventTag stamped when the input screen opened, joined with the field
        // name; the returned text is shown and stored as is.
        if (result.eventTag.equals(columnHold.eventTag + "_" + getFieldName())) {
            LogUtils.Solterel("【CommonInput输入返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);
            setValueEditString(result.resultStr, true);
            columnHold.eventTag = 0L;
        }
    }

    //单选返回值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDropItemDialogSelect(ColumnViewDropItemDialogEvent result) {
        // Single-select answers only. With a value, the tag gets the value or, for text-posting
        // columns, the description; an empty value clears the tag. Afterwards a container
        // notification carries the table, field and chosen string joined with a fixed separator,
        // with a true flag.
        if (result.eventTag == columnHold.eventTag && result.isSingle) {
            LogUtils.Solterel("【DropItem单选返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);

            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(result.valueFieldResult) ? result.valueFieldResult : null);
            else
                setValueEditTag(!TextUtils.isEmpty(result.valueFieldResult) ? result.descFieldResult : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(result.descFieldResult, true);
            else
                setValueEditString(result.valueFieldResult, true);

            columnHold.eventTag = 0L;

            //发送更新数据源通知 (自定义)
            String s1 = getValueEdit_IsChooseDesc() ? result.descFieldResult : result.valueFieldResult;
            String checkString = "tank_&&;;&&_" + getTableName() + "_&&;;&&_" + getFieldName() + "_&&;;&&_" + s1;
            EventBus.getDefault().post(new OADesignContainerViewNotifyEvent(checkString, true));
        }
    }

    //返回多选结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDropItemDialogSelectMulti(ColumnViewDropItemDialogEvent result) {
        // Multi-select counterpart; unlike the single handler, the description branch tests the
        // description itself for emptiness, and no container notification is posted.
        if (result.eventTag == columnHold.eventTag && !result.isSingle) {
            LogUtils.Solterel("【DropItem多选返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);

            if (getValueEdit_IsPostValue())
                setValueEditTag(!TextUtils.isEmpty(result.valueFieldResult) ? result.valueFieldResult : null);
            else
                setValueEditTag(!TextUtils.isEmpty(result.descFieldResult) ? result.descFieldResult : null);

            if (getValueEdit_IsChooseDesc())
                setValueEditString(result.descFieldResult, true);
            else
                setValueEditString(result.valueFieldResult, true);

            columnHold.eventTag = 0L;
        }
    }

    //下拉框查询列表多选返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultExecQuerySelect(ColumnViewExecQuerySelectResultEvent result) {
        // Matched by eventTag and fragment tag. Selected positions index the response list and are
        // joined in selection order: positions [2, 0] give descriptions "D2,D0" and values
        // "V2,V0". A row lacking a field adds an empty part but keeps the comma. Values go to the
        // tag and descriptions to the text, which is stored.
        if (result.eventTag == columnHold.eventTag && !TextUtils.isEmpty(result.frgTag) && result.frgTag.equals(columnHold.frgTag)) {
            LogUtils.Solterel("【DropItem 查询列表后选择返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);

            if (result.responseList != null && result.selectPositionList != null) {
                StringBuilder descFieldStr = new StringBuilder();
                StringBuilder valueFieldStr = new StringBuilder();
                for (int i = 0; i < result.selectPositionList.size(); i++) {
                    Integer positon = result.selectPositionList.get(i);
                    HashMap<String, String> resultBean = result.responseList.get(positon);
                    if (resultBean.containsKey(controlBean.DropItem.DescField))
                        descFieldStr.append(resultBean.get(controlBean.DropItem.DescField));
                    if (resultBean.containsKey(controlBean.DropItem.ValueField))
                        valueFieldStr.append(resultBean.get(controlBean.DropItem.ValueField));
                    if (i != result.selectPositionList.size() - 1) {
                        descFieldStr.append(",");
                        valueFieldStr.append(",");
                    }
                }
                setValueEditTag(valueFieldStr.toString());
                setValueEditString(descFieldStr.toString(), true);
            }
        }
        columnHold.eventTag = 0L;
    }

    //返回格式化搜索(跳转)的结果
    //1 分析结果, 将符合条件的值赋值给 对应的 控件
    //2 发送通知 需要 联动查询 (根据 联动查询 RefreshFields 中字段 决定)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFormatExecQuerySelect(ColumnViewFormatExecQuerySelectResultEvent result) {
        // Accepted for this fragment and row, and only by a column named as some ObjectField. Each
        // match field with a non-empty value in the chosen row is written straight into the data
        // source for the control whose Name equals its ObjectField, and a linked refresh is
        // requested for that control; one reload notice follows if anything was written.
        if (!TextUtils.isEmpty(result.frgTag) && result.frgTag.equals(columnHold.frgTag) && columnHold.fieldBeanInDataSourceIndex == result.filedBeanInDataSourceIndex) {
            LogUtils.Solterel("【格式化搜索选择Item 返回】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]:\n");

            if (result.matchFields != null) {
                boolean isBelongTo = false;
                for (OADocumentFormatQueryBean.MatchFieldsBean matchFieldsBean : result.matchFields) {
                    if (matchFieldsBean.ObjectField.equals(getColumnViewName())) {
                        isBelongTo = true;
                        break;
                    }
                }
                if (!isBelongTo)
                    return;

                HashMap<String, String> resultBean = result.response;
                LogUtils.Solterel("【格式化搜索选择Item 结果接收】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]", result);
                boolean isChange = false;
                //选择返回结果 获取更新数据源
                for (OADocumentFormatQueryBean.MatchFieldsBean matchFieldsBean : result.matchFields) {
                    if (!TextUtils.isEmpty(matchFieldsBean.SourceField) && resultBean.containsKey(matchFieldsBean.SourceField)) {
                        String value = resultBean.get(matchFieldsBean.SourceField);
                        if (!TextUtils.isEmpty(value)) {
                            for (ColumnControlsBean control : OADesignSingleBean.getInstance().getControlBeanList()) {
                                if (control.Name.equals(matchFieldsBean.ObjectField)) {
                                    isChange = true;
                                    OADesignViewUtils.ColumnView_PutDocumentDataSource(control.TableName, control.FieldName, control.FieldType, value, getFiledBeanInDataSourceIndex());
                                    LogUtils.Solterel("【触发联动查询】[" + control.TableName + "][" + control.FieldName + "] [" + control.Name + "]");

                                    sendEvent_FormatLinkedColumnViewRequest(control.Name);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isChange) //格式化搜索, 发送通知 更新
                    sendEvent_FormatSetValueRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFormatLinkedQuery(ColumnViewFormatLinkedEvent result) {
        LogUtils.Solterel("【联动查询响应】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]");
        // Acts only when this column has a format query with Refresh 1 and lists the changed view
        // in RefreshFields, for the same fragment and row. Example: RefreshFields "A,B" and a
        // change on view "B" sends a new linked query.
        if (formatBean != null
                && result.filedBeanInDataSourceIndex == columnHold.fieldBeanInDataSourceIndex
                && !TextUtils.isEmpty(result.frgTag)
                && result.frgTag.equals(columnHold.frgTag)) {
            if (formatBean.Refresh == 1 && columnHold.FormatRefreshFieldList != null && columnHold.FormatRefreshFieldList.contains(result.viewName)) {
                LogUtils.Solterel("【触发请求API联动查询】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]  接收返回数据:\n", result);
                requestLinkedFormatValue(formatBean, result.filedBeanInDataSourceIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFormatLinkedResult(OADocumentExecQueryBean.Response result) {
        // Accepted only for its own pending request: non-zero eventTag, same fragment tag and same
        // field name. Only the first result row is used; each match field found there is sent to
        // its ObjectField view in this row. The eventTag is cleared whether or not Code was 0.
        if (formatBean != null && formatBean.MatchFields != null && columnHold.eventTag != 0 && result.eventTag == columnHold.eventTag
                && !TextUtils.isEmpty(result.frgTag) && columnHold.frgTag.equals(result.frgTag)
                && !TextUtils.isEmpty(result.fieldName) && getFieldName().equals(result.fieldName)) {
            //格式化联动查询
            LogUtils.Solterel("【联动查询API响应】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 格式化搜索联动查询 接收返回数据:\n", result);
            if (result.Code == 0) {
                for (OADocumentFormatQueryBean.MatchFieldsBean matchFieldsBean : formatBean.MatchFields) {
                    if (matchFieldsBean != null && !TextUtils.isEmpty(matchFieldsBean.SourceField) && result.Result.Result != null
                            && result.Result.Result.size() > 0 && result.Result.Result.get(0).containsKey(matchFieldsBean.SourceField))
                        //发送更新消息
                        sendEvent_FormatLinkedColumnViewResponse(columnHold.frgTag, matchFieldsBean.ObjectField, result.Result.Result.get(0).get(matchFieldsBean.SourceField));
                }
            }
            columnHold.eventTag = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFormatLinkedSetValue(ColumnViewFormatLinkedResultEvent result) {
        // The value is shown and stored. If the column posts its tag and the tag equals the shown
        // text, a display value is looked up without a request and shown without storing: for tag
        // "01" shown as "01", a lookup giving "Red" changes only the text.
        if (result.frgTag.equals(columnHold.frgTag) && result.filedBeanInDataSourceIndex == columnHold.fieldBeanInDataSourceIndex && result.viewName.equals(getColumnViewName())) {
            LogUtils.Solterel("【联动查询结果接收】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "]  最终设置结果:\n", result);
            setValueEditString(result.value, true);

            //联动查询后, 如果 getTag() 与 getString() 相同, 则尝试获取显示值
            boolean isPostValueChecked = getValueEdit_IsPostValue();
            String checkEdit = getValueEditTag();
            String checkString = getValueEditString();
            if (isPostValueChecked && checkString != null && checkEdit != null && checkEdit.equals(checkString)) {
                String teststring = OADesignViewUtils.ColumnView_GetShowValueWithOutRequest(columnEntity, controlBean, columnHold
                        , getTableName(), getFieldName(), getCaption(), getColumnViewName(), getValueEditString(), getValueEditTag())[0];
                if (teststring != null) {
                    setValueEditString_Style(teststring);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLastColumnViewClearFocusAndClearValue(ColumnViewEditFocusEvent.ClearFocus result) {
        // Both handlers below receive every ClearFocus event. This one clears the value only when
        // the event carries a non-zero eventTag equal to this column's and names this field; the
        // empty text is stored, the tag reset and the EditText made unfocusable.
        if (result.eventTag != 0L && result.fieldName.equals(getFieldName()) && result.eventTag == columnHold.eventTag) {
            LogUtils.Solterel("【清除已输入内容】" + getCaption() + " [" + getFieldName() + "] [" + getColumnViewName() + "] 接收返回数据:\n", result);
            setValueEditString("", true);
            columnHold.eventTag = 0;
            setValueEditFocusable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLastColumnViewClearFocusAndSaveValue(ColumnViewEditFocusEvent.ClearFocus result) {
        // Every focusable column drops focus, which fires its blur listener and saves typed input;
        // this is how the click listeners save pending edits before opening a picker.
        if (columnHold.edtValueText.isFocusable())
            columnHold.edtValueText.clearFocus();
    }
}
