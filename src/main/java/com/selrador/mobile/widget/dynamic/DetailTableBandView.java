/*
 * Shows a tappable row for a detail table inside a dynamic form: a caption on the left, an arrow
 * on the right and, between them, text produced from the band's expression over the form's data.
 * The constructor takes the data string and query result from the hosting CustomerDetailAndNew
 * screen, wires navigation, builds the layout and fills the text. A tap saves a copy of this
 * form's data source into storeDataSourceMap and opens another CustomerDetailAndNew screen.
 * setSubDataReturn later rebuilds the text from that stored copy. The selection and query
 * callbacks of the base view are left empty.
 */
package com.selrador.mobile.widget.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DetailTableBand;
import com.selrador.mobile.bean.dynamic.DynamicConstant;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailTableBandView extends DynamicEditView {

    DetailTableBand detailTableBand;
    SpdDinamicTextView content;
    /**
     * Forwarded unchanged as the form_query extra when navigating.
     */
    public HttpParse.FormQueryResult queryResult;
    List<JSONObject> dataList;
    /**
     * JSON text the expression is evaluated against; it starts as the screen's data and is
     * replaced by the stored copy in setSubDataReturn.
     */
    String dataResult;
    public DetailTableBandView(Context context) {
        super(context);
    }

    public DetailTableBandView(CustomerDetailAndNew context, DetailTableBand detailTableBand) {
        super(context);
        this.bandType = 7;
        this.detailTableBand = detailTableBand;
        this.dataResult =context.data;
        this.queryResult = context.queryResult;
        addClickListener();
        // The layout has to be built before the expression is applied, because
        // createDetailTableBandView creates the content view that receives the text.
        createDetailTableBandView();
        //替换
        String result = replaceExpress(detailTableBand.Express, dataResult, detailTableBand.TableName);
        // An empty result leaves the content text blank instead of setting it.
        if (!TextUtils.isEmpty(result)){
            content.setText(result);
        }
    }

    //添加点击事件，跳转专为本View设置
    private void addClickListener() {
        if (!TextUtils.isEmpty(detailTableBand.NavigationViewName)) {//只有NavigationViewName不为空时，才添加监听，跳转
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看状态且子表中无数据时，不进行跳转
                    if (!canEdit && CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) != null) {
                        // In read-only mode, navigation is skipped when this form's data source
                        // lacks the table key or holds an empty array for it; with no data source
                        // entry at all, navigation goes ahead.
                        if (!(CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(detailTableBand.TableName)))
                            return;
                        try {
                            // If the value is not a JSON array, the exception is only logged and
                            // navigation still proceeds.
                            JSONArray array = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).getJSONArray(detailTableBand.TableName);
                            if (array.length() == 0)
                                return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    isChoseVauleNow = true;
                    Intent intent = new Intent(context, CustomerDetailAndNew.class);
                    //各属性传参
                    intent.putExtra("NavigationViewName", detailTableBand.NavigationViewName);
                    intent.putExtra("Control", controlCommand);
                    intent.putExtra("docEntry", context.docEntry);
                    intent.putExtra("data_resource", dataResult);
                    intent.putExtra("form_query", queryResult);
                    intent.putExtra("parent_to_sub_formId", context.formId);
                    intent.putExtra("can_edit", canEdit);
                    intent.putExtra("DOCISAPP",context.docIsApproved);
                    intent.putExtra(DynamicConstant.doc_status,context.doc_status);
                    intent.putExtra("userFieldItems",context.userFieldItems);
                    try {
                        if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) != null) {
                            // Serializing and re-parsing makes a separate copy, so later edits to
                            // the live data source do not change what setSubDataReturn reads.
                            CustomerDetailAndNew.storeDataSourceMap.put(formIdAndDoc, new JSONObject(CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Request code 5 identifies this navigation when its result comes back.
                    context.startActivityForResult(intent, 5);
                }
            });
        }
    }

    private void createDetailTableBandView() {
        // Divider lines from the base class frame the row above and below.
        addView(getCommonLineView(context));
        RelativeLayout relative = new RelativeLayout(context);
        relative.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relative.setLayoutParams(relativeParams);
        relative.setPadding(UtilTool.dip2px(context, detailTableBand.Left), UtilTool.dip2px(context, detailTableBand.Top), UtilTool.dip2px(context, detailTableBand.Left), UtilTool.dip2px(context, detailTableBand.Top));
        // Left and Top also pad the opposite sides; when both are 0, the row falls back to no
        // horizontal padding and 10 dp above and below.
        if (detailTableBand.Left == 0 && detailTableBand.Top == 0)
            relative.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
        relative.setBackgroundResource(R.drawable.list_bg_selector);
        //未配置Font时，采用ExpressFont替代
        CusFont labelFont = detailTableBand.Font;
        if (labelFont == null) {
            labelFont = detailTableBand.ExpressFont;
        }

        //创建label，左对齐，距离左边距为CaptionLeft
        SpdDinamicTextView label = new SpdDinamicTextView(context);
        // Ids 1 and 2 let the content view be placed RIGHT_OF the label and LEFT_OF the arrow, so
        // it fills the space between them.
        label.setId(1);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(UtilTool.dip2px(context, 20), 0, UtilTool.dip2px(context, 20), 0);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        label.setLayoutParams(labelParams);
        label.setText(detailTableBand.Caption);
        //Gravity
        int gravity;
        if (labelFont.Alignment == 0) {
            gravity = Gravity.LEFT;
        } else if (labelFont.Alignment == 1) {
            gravity = Gravity.CENTER;
        } else {
            gravity = Gravity.RIGHT;
        }
        label.setGravity(gravity);

        //Italics, Font ,Bold
        if (labelFont.Italics == 1) {
            label.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        label.setText(detailTableBand.Caption);
        label.setTextSize(labelFont.Size);
        label.getPaint().setFakeBoldText(1 == labelFont.Bold);
        label.setTextColor(labelFont.Color);
        // CaptionLeft is applied as inner left padding, on top of the 20 dp left margin.
        label.setPadding(UtilTool.dip2px(context, detailTableBand.CaptionLeft), 0, 0, 0);
        relative.addView(label);

        //箭头图片
        ImageView image = new ImageView(context);
        image.setId(2);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10), 0);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        image.setLayoutParams(imageParams);
        image.setImageResource(R.drawable.mm_submenu);
        relative.addView(image);
        // ExpressFont is used with no fallback, unlike the label's font.
        CusFont contentFont = detailTableBand.ExpressFont;
        content = new SpdDinamicTextView(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.RIGHT_OF, label.getId());
        contentParams.addRule(RelativeLayout.LEFT_OF, image.getId());
        contentParams.setMargins(UtilTool.dip2px(context, 20), 0, UtilTool.dip2px(context, 30), 0);
        content.setLayoutParams(contentParams);

        //Gravity
        if (contentFont.Alignment == 0) {
            gravity = Gravity.LEFT;
        } else if (contentFont.Alignment == 1) {
            gravity = Gravity.CENTER;
        } else {
            gravity = Gravity.RIGHT;
        }
        content.setGravity(gravity);

        //Italics, Font ,Bold
        if (contentFont.Italics == 1) {
            content.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        content.setTextSize(contentFont.Size);
        content.getPaint().setFakeBoldText(1 == contentFont.Bold);
        content.setTextColor(contentFont.Color);
        relative.addView(content);
        addView(relative);
        addView(getCommonLineView(context));
    }

    //该View没有选择结果
    @Override
    public void setClickPositionValue(String return_value) {
    }


    /**
     * Left empty, like the choice and auto-refresh callbacks below, so these results have no
     * effect on this band.
     */
    @Override
    public void setFormQueryResult(String queryBackResult) {

    }

    @Override
    public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {

    }

    @Override
    public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {

    }

    /**
     * The no-argument form does nothing; the text comes from the three-argument replaceExpress,
     * which is called in the constructor and in setSubDataReturn.
     */
    @Override
    public void replaceExpress() {
    }

    public void setSubDataReturn() {
        // Returns without change when no copy was stored for this form or the copy serializes to
        // an empty string.
        if (CustomerDetailAndNew.storeDataSourceMap.get(formIdAndDoc) == null || TextUtils.isEmpty(CustomerDetailAndNew.storeDataSourceMap.get(formIdAndDoc).toString()))
            return;
        dataResult = CustomerDetailAndNew.storeDataSourceMap.get(formIdAndDoc).toString();
        // Unlike the constructor, this sets the text even when the result is empty, which clears
        // the previous value.
        String result = replaceExpress(detailTableBand.Express, dataResult, detailTableBand.TableName);
        content.setText(result);
    }

    /**
     * Always returns true, so this band never fails the form's check.
     */
    @Override
    public boolean check() {
        return true;
    }
}
