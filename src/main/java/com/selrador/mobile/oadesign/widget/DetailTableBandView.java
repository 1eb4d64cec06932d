/*
 * Shows a detail table band as a tappable row: separator, caption label on the left, arrow image
 * on the right, and between them content text produced by evaluating the band's Express against
 * the form data, then another separator. When NavigationViewName is set, a tap snapshots the
 * current data source for formIdAndDoc into storeDataSourceMap and opens
 * OADesignCreateOrDetailActivity for result with the form's state. setSubDataReturn later reads
 * that snapshot back to refresh the content text and the data handed to the next tap. The
 * inherited input hooks are left empty and check always passes.
 */
package com.selrador.mobile.oadesign.widget;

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
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DetailTableBand;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 简介 ： 子行界面 */
public class DetailTableBandView extends DynamicEditView{

    /**
     * Form data string that Express is evaluated against and that is passed to the child screen;
     * setSubDataReturn replaces it with the returned snapshot.
     */
    private String dataResult;
    private HttpParse.FormQueryResult queryResult ;
    /**
     * Created in createDetailTableBandView, so it is null until that method has run.
     */
    private SpdDinamicTextView content ;
    private DetailTableBand detailTableBand ;

    public DetailTableBandView(Context context) {
        super(context);
    }

    public DetailTableBandView(OADesignCreateOrDetailActivity context, DetailTableBand detailTableBand) {
        super(context);

        // detailTableBand must be assigned before the next two calls because both read it, and
        // content exists only after createDetailTableBandView, before the expression result is
        // written to it.
        this.bandType = 7 ;
        this.detailTableBand = detailTableBand;
        dataResult = context.data ;
        queryResult = context.queryResult ;

        addClickListener();
        createDetailTableBandView();

        String result = replaceExpress(detailTableBand.Express, dataResult, detailTableBand.TableName);
        // An empty expression result leaves the content text blank.
        if (!TextUtils.isEmpty(result))
            content.setText(result);
    }

    private void addClickListener() {
        if (!TextUtils.isEmpty(detailTableBand.NavigationViewName)) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In read-only mode the tap is ignored when the form's data source lacks
                    // TableName or holds an empty array for it. If that entry is not an array, the
                    // exception is logged and navigation goes ahead. When editing, or when no data
                    // source is stored, the tap always navigates.
                    if (!canEdit && OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) !=null){
                        if (!OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).has(detailTableBand.TableName))
                            return ;
                        JSONArray subDataArray = null;
                        try {
                            subDataArray = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).getJSONArray(detailTableBand.TableName);
                            if (subDataArray.length() == 0)
                                return ;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Sets the inherited isChoseVauleNow flag before the child screen is launched.
                    isChoseVauleNow = true ;
                    Intent intent = new Intent(context, OADesignCreateOrDetailActivity.class);
                    intent.putExtra("NavigationViewName",detailTableBand.NavigationViewName);
                    intent.putExtra("Control",controlCommand);
                    intent.putExtra("docEntry",context.docEntry);
                    intent.putExtra("data_resource",dataResult);
                    intent.putExtra("form_query",queryResult);
                    intent.putExtra("parent_to_sub_formId",context.formId);
                    intent.putExtra("can_edit",canEdit);
                    intent.putExtra("DOCISAPP",context.docIsApproved);
                    intent.putExtra("doc_status",context.doc_status);
                    intent.putExtra("userFieldItems",context.userFieldItems);

                    try {
                        if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null) {
                            // Re-parsing the string form gives the snapshot its own objects, so
                            // later changes to the live dataSourceMap entry do not alter it.
                            OADesignCreateOrDetailActivity.storeDataSourceMap.put(formIdAndDoc, new JSONObject(OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Request code 5 identifies this launch when the result comes back.
                    context.startActivityForResult(intent,5);
                }
            });
        }
    }

    private void createDetailTableBandView() {
        addView(getCommonLineView(context));
        RelativeLayout relative = new RelativeLayout(context);
        relative.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        relative.setLayoutParams(relativeParams);
        // Left pads both sides and Top pads above and below. Only when both are 0 does a default
        // of 10dp above and below apply, so Left 8 with Top 0 gets no vertical padding.
        relative.setPadding(UtilTool.dip2px(context,detailTableBand.Left),UtilTool.dip2px(context,detailTableBand.Top),UtilTool.dip2px(context,detailTableBand.Left),UtilTool.dip2px(context,detailTableBand.Top));
        if (detailTableBand.Left == 0 && detailTableBand.Top == 0){
            relative.setPadding(0,UtilTool.dip2px(context,10),0,UtilTool.dip2px(context,10));
        }
        relative.setBackgroundResource(R.drawable.selector_list_bg);

        // The label falls back to ExpressFont when the band has no Font, so at least one of the
        // two must be set.
        CusFont labelFont = detailTableBand.Font;
        if (labelFont == null){
            labelFont = detailTableBand.ExpressFont ;
        }

        SpdDinamicTextView label = new SpdDinamicTextView(context);
        // Ids 1 and 2 let content be placed to the right of the label and to the left of the
        // image.
        label.setId(1);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(UtilTool.dip2px(context, 20),0,UtilTool.dip2px(context, 20),0);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        label.setLayoutParams(labelParams);

        label.setText(detailTableBand.Caption);
        int textAlignment ;
        // Alignment 0 is left, 1 is center, and any other value is right, the same mapping used
        // for content below.
        if (labelFont.Alignment == 0){
            textAlignment = Gravity.LEFT;
        }else if (labelFont.Alignment == 1){
            textAlignment = Gravity.CENTER;
        }else {
            textAlignment = Gravity.RIGHT;
        }
        label.setGravity(textAlignment);
        if (labelFont.Italics == 1) {// 斜体
            label.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        label.setText(detailTableBand.Caption);
        // The text size comes from the font's Size, applied through ViewTool.setTextByAdapter
        // instead of setTextSize.
        ViewTool.setTextByAdapter(label,context,labelFont.Size);
        label.getPaint().setFakeBoldText(1 == labelFont.Bold);
        label.setTextColor(labelFont.Color);
        label.setPadding(UtilTool.dip2px(context,detailTableBand.CaptionLeft),0,0,0);
        relative.addView(label);

        ImageView image = new ImageView(context);
        image.setId(2);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(UtilTool.dip2px(context, 10),0,UtilTool.dip2px(context, 10),0);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        image.setLayoutParams(imageParams);
        image.setImageResource(R.drawable.mm_submenu);
        relative.addView(image);

        // The content text is always styled with ExpressFont, which must be non-null even when the
        // label has its own Font.
        CusFont contentFont = detailTableBand.ExpressFont ;
        content = new SpdDinamicTextView(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.RIGHT_OF,label.getId());
        contentParams.addRule(RelativeLayout.LEFT_OF,image.getId());
        contentParams.setMargins(UtilTool.dip2px(context, 20),0,UtilTool.dip2px(context, 30),0);
        content.setLayoutParams(contentParams);
        if (contentFont.Alignment == 0){
            textAlignment = Gravity.LEFT;
        }else if (contentFont.Alignment == 1){
            textAlignment = Gravity.CENTER;
        }else {
            textAlignment = Gravity.RIGHT;
        }
        content.setGravity(textAlignment);
        if (contentFont.Italics == 1) {// 斜体
            content.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        ViewTool.setTextByAdapter(content,context,contentFont.Size);
        content.getPaint().setFakeBoldText(1 == contentFont.Bold);
        content.setTextColor(contentFont.Color);
        relative.addView(content);

        addView(relative);

        addView(getCommonLineView(context));

    }

    /**
     * These hooks do nothing for this band; its content changes only in the constructor and in
     * setSubDataReturn.
     */
    @Override
    public void setFormQueryResult(String queryBackResult) {

    }

    @Override
    public void setClickPositionValue(String return_value) {

    }

    @Override
    public void replaceExpress() {

    }

    @Override
    public void setAutoRefreshFormQueryResult(FormQueryEntity queryResults, String currentValue) {

    }

    @Override
    public void setChoiseValue(ArrayList<ChooseValueList> valueditems) {

    }

    public void setSubDataReturn(){
        //判断是否有 子行返回数据 如果有 则刷新界面
        if (OADesignCreateOrDetailActivity.storeDataSourceMap.get(formIdAndDoc) != null && !TextUtils.isEmpty(OADesignCreateOrDetailActivity.storeDataSourceMap.get(formIdAndDoc).toString())){
            // Storing the snapshot means the next tap passes the returned data on to the child
            // screen.
            dataResult = OADesignCreateOrDetailActivity.storeDataSourceMap.get(formIdAndDoc).toString() ;
            String result = replaceExpress(detailTableBand.Express, dataResult, detailTableBand.TableName);
            content.setText(result);

        }
    }

    /**
     * Always reports success, so this band never stops a check of the form.
     */
    @Override
    public boolean check() {
        return true;
    }
}
