/*
 * Shows one detail-table entry as a row: a caption on the left and, on the right, a read-only
 * value computed from an expression over the current data source. The constructor inflates the
 * layout into this view, binds it, and applies the entity's padding and fonts only when a
 * DetailTableEntity is given. setExpressValueString fills the value and also decides whether the
 * row responds to clicks. A click opens the entity's navigation view, using the company id and
 * form id held by OADesignSingleBean. The DetailTableHold supplies the navigation type and default
 * text colour.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.holder.DetailTableHold;
import com.selrador.mobile.oadesign.module.viewentity.DetailTableEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.FootNoteUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细表条目:左侧标题、右侧表达式的值，点击进入明细表页面
 */
public class DetailTableView extends OADesignBaseView {

    private DetailTableEntity detailTableEntity;
    public DetailTableHold detailTableHold;

    @Bind(R.id.oadesign_view_detail_table_layout_parent)
    LinearLayout llParent;
    @Bind(R.id.oadesign_view_detail_table_layout_tv_left)
    TextView tvLeft;
    @Bind(R.id.oadesign_view_detail_table_layout_edt_right)
    OADesignEditText edtRight;
    @Bind(R.id.oadesign_view_detail_table_layout_img_top_line)
    ImageView imgTopLine;
    @Bind(R.id.oadesign_view_detail_table_layout_img_bottom_line)
    ImageView imgBottomLine;

    public DetailTableView(Context context, DetailTableEntity detailTableEntity, DetailTableHold detailTableHold) {
        super(context, detailTableHold);
        this.detailTableEntity = detailTableEntity;
        this.detailTableHold = detailTableHold;
        init();
    }

    private void init() {
        // Inflating with this as the root adds the layout as children, which is why
        // ButterKnife.bind(this) must come after it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.oadesign_view_detail_table_layout, this);
        ButterKnife.bind(this);

        // With a null entity, no parameters are applied and itemViewList is not assigned here.
        if (detailTableEntity != null) {
            setParams();

            //添加条目
            itemViewList = new ArrayList<>();
            // The item list holds only this row itself.
            itemViewList.add(this);
        }
    }

    /**
     * 设置各项默认参数
     */
    private void setParams() {
        //布局边距
        setLayoutPadding();

        setLeftTextString();
        setLeftTextColor();
        setLeftTextSize();
        setLeftTextStyle();
        setLeftTextPaddingLeft();

        // The value editor is disabled before it is styled, so only code ever writes its text.
        setRightEditStatus();
        setRightEditStyle();
        setRightEditSize();
        setRightEditGravity();
        setRightEditColor(detailTableEntity.ExpressFont.Color);

        //默认设置表达式的值
        setExpressValueString();
    }

    private void setClickListener() {
        llParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when NavigationViewName is empty, even if the row was made
                // clickable.
                if (!TextUtils.isEmpty(detailTableEntity.NavigationViewName)) {
                    OADesignSingleBean singleBean = OADesignSingleBean.getInstance();
                    int CompanyDB = singleBean.getCompanyId();
                    // formId comes from the map entry for the current page tag; if the tag has no
                    // entry, Map.get returns null and null is passed on.
                    String formId = singleBean.getFormIdMap().get(singleBean.getCurPageTag());
                    // The value colour is reset to ExpressFont.Color before navigating.
                    setRightEditColor(detailTableEntity.ExpressFont.Color);

                    // Navigation types 3, 4 and 5 initialise the singleton's clone post data
                    // source before the new screen opens.
                    if (detailTableHold.navigationType == 4 || detailTableHold.navigationType == 3 || detailTableHold.navigationType == 5) {
                        OADesignSingleBean.getInstance().initClonePostDataSource();
                    }
                    // The company id, form id, navigation view name and the holder's navigation
                    // type vary per row; the other arguments are fixed.
                    StartUtils.GoOADesignActivityNewFragment(CompanyDB, formId, "0", detailTableEntity.NavigationViewName, "", 1, detailTableHold.navigationType, null);
                }
            }
        });
    }

    private void setLayoutPadding() {
        // Top is used for both top and bottom padding; for example, Top = 10 gives dp2px(10) above
        // and below. Left falls back to the common_margin_60px integer, and Top to
        // common_margin_48px.
        int left = ScreenUtils.dp2px(context, detailTableEntity.Left > 0 ? (float) detailTableEntity.Left : (float) context.getResources().getInteger(R.integer.common_margin_60px));
        int top = ScreenUtils.dp2px(context, detailTableEntity.Top > 0 ? (float) detailTableEntity.Top : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        llParent.setPadding(left, top, 0, top);
    }

    private void setLeftTextPaddingLeft() {
        // A CaptionLeft of zero or less leaves the caption with no left padding.
        int left = ScreenUtils.dp2px(context, detailTableEntity.CaptionLeft > 0 ? (float) detailTableEntity.CaptionLeft : 0);
        tvLeft.setPadding(left, 0, 0, 0);
    }

    private void setLeftTextString() {
        setTextString(tvLeft, detailTableEntity.Caption);
    }

    private void setLeftTextColor() {
        setTextColor(tvLeft, detailTableEntity.Font.Color, detailTableHold.textDefaultColor);
    }

    private void setLeftTextSize() {
        setTextSize(tvLeft, detailTableEntity.Font.Size);
    }

    private void setLeftTextStyle() {
        setTextStyle(tvLeft, detailTableEntity.Font.Bold, detailTableEntity.Font.Italics);
    }


    private void setRightEditStyle() {
        setTextStyle(edtRight, detailTableEntity.ExpressFont.Bold, detailTableEntity.ExpressFont.Italics);
    }

    private void setRightEditSize() {
        setTextSize(edtRight, detailTableEntity.ExpressFont.Size);
    }

    private void setRightEditGravity() {
        setTextGravity(edtRight, detailTableEntity.ExpressFont.Alignment);
    }

    private void setRightEditStatus() {
        setEditEnable(edtRight, false);
    }


    public void setRightEditColor(int color) {
        setTextColor(edtRight, color, detailTableHold.textDefaultColor);
    }

    public void setRightEditString(String text) {
        setTextString(edtRight, text);
    }

    public void setExpressValueString() {
        try {
            // The current data source is serialised to JSON with Gson and then reparsed as a
            // JSONObject, so FootNoteUtils can read it.
            String dataSource = GsonUtils.getFillInstance().toJson(OADesignViewUtils.ColumnView_GetCurDataSource());
            String expressValue;
            // String.contains needs both Express and TableName to be non-null. When the expression
            // text already contains the table name, null is passed as the table argument;
            // otherwise TableName is passed.
            if (detailTableEntity.Express.contains(detailTableEntity.TableName)) {  //Express是详细表字段时候的调用
                expressValue = FootNoteUtils.getExpressValue(detailTableEntity.Express, new JSONObject(dataSource), null, true);
            } else {
                expressValue = FootNoteUtils.getExpressValue(detailTableEntity.Express, new JSONObject(dataSource), detailTableEntity.TableName, true);
            }
            setRightEditString(expressValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean isCanClick = OADesignViewUtils.ColumnView_CheckDataSource_IsHadThisTableAndFieldBean(detailTableEntity.TableName);
        // Types 3, 4 and 5 make the row clickable regardless of data; other types need the data
        // source to contain this table.
        if (detailTableHold.navigationType == 4 || detailTableHold.navigationType == 3 || detailTableHold.navigationType == 5 || isCanClick) {
            llParent.setClickable(true);
            // Each call attaches a new listener that replaces the previous one, so repeated calls
            // do not stack handlers.
            setClickListener();
        } else {
            llParent.setOnClickListener(null);
            // setClickable(false) comes after setOnClickListener(null), because setting any
            // listener, even null, marks the view clickable.
            llParent.setClickable(false);
        }
    }


}
