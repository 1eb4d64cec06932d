/*
 * Turns a ListBand's RowBands into horizontal rows of ColumnBandView cells and appends them, each
 * followed by a separator line, to a target LinearLayout. createRow builds one row, and the
 * createDynamicUI overloads loop over the rows with or without extra padding. The Container
 * overload only dispatches BandType 0 bands, cast to ListBand, to the variant whose separators can
 * be hidden. showSoftInput either forces the keyboard onto a cell's editor or toggles it.
 */
package com.selrador.mobile.oadesign.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.oadesign.widget.ColumnBandView;
import com.selrador.mobile.oadesign.widget.ColumnBandView3;
import com.selrador.mobile.oadesign.widget.DynamicEditView;
import com.selrador.mobile.utils.UtilTool;

import org.json.JSONObject;

/** 设计 UI 辅助类 */
public class OADesignUI_Utils {

    /** 简介 ： 创建一行，每个单元格一个 ColumnBandView */
    public static LinearLayout createRow(RowBand viewRow , Context context , CusFont font ,JSONObject object){
        // A RowHeight of 0 means wrap content; any other value is passed through UtilTool.dip2px,
        // and the row always fills the parent's width.
        LinearLayout linearLayout = new LinearLayout(context);
        int height;
        if (viewRow.RowHeight == 0) {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            height = UtilTool.dip2px(context, viewRow.RowHeight);
        }
        linearLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        CusFont currentFont = font ;
        //RowBand 行字段
        if (viewRow.Font == null){
            currentFont = font ;
        }else {
            currentFont = viewRow.Font ;
        }

        // One cell per column. With a null object no value text is filled and no checkbox is
        // ticked, so these rows show captions only.
        for (int i = 0; i < viewRow.getColumns().size();i++){
            ColumnBandView columnBandView = new ColumnBandView(viewRow.getColumns().get(i), context , currentFont ,object , null);
            linearLayout.addView(columnBandView);
        }
        return linearLayout;
    }

    /** 简介 ： 创建动态 UI */
    public static void createDynamicUI(ListBand viewData , LinearLayout linear,Context context){

        //源数据 List Band
        for (int i = 0;viewData.getRows()!= null && i < viewData.getRows().size();i++){
            // Each row gets 10dp of top and bottom padding, then a separator line; a null row list
            // adds nothing because the loop condition checks it on every pass.
            LinearLayout temp = createRow(viewData.getRows().get(i),context,viewData.Font,null);
            temp.setPadding(0,UtilTool.dip2px(context,10),0,UtilTool.dip2px(context,10));
            linear.addView(temp);
            linear.addView(DynamicEditView.getCommonLineView(context));
        }

    }

    /** 简介 ： 创建动态 UI */
    public static void createDynamicUI(boolean isShow,ListBand viewData , LinearLayout linear,Context context){
        //源数据 List Band
        for (int i = 0;viewData.getRows()!= null && i < viewData.getRows().size();i++){
            // No extra padding here, and a separator is still added after every row but set to
            // GONE when isShow is false, so the parent always gets two children per row.
            LinearLayout temp = createRow(viewData.getRows().get(i),context,viewData.Font,null);
            linear.addView(temp);
            View view = DynamicEditView.getCommonLineView(context);
            if (!isShow){
                view.setVisibility(View.GONE);
            }
            linear.addView(view);

        }
    }

    /**
     * Only BandType 0 is handled, and it is cast to ListBand; any other band type adds nothing to
     * the layout.
     */
    public static void createDynamicUI(Container container , LinearLayout linear,Context context,boolean isShowLine){
        if (container.BandType == 0){
            ListBand viewData = (ListBand) container;
            createDynamicUI(isShowLine,viewData,linear,context);
        }

    }

    /** 简介 ： 打开或隐藏软键盘 */
    public static void showSoftInput(ColumnBandView3 view, Context context) {
        // With a view, the keyboard is forced onto that cell's EditText; with null,
        // toggleSoftInput opens the keyboard if it is hidden and hides it if it is shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view!=null){
            imm.showSoftInput(view.getEditText(), InputMethodManager.SHOW_FORCED);//强制显示键盘
        }else{
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }



    }
}
