/*
 * Builds one item of a list table: a vertical block that inflates a fixed layout, then adds one
 * RowView per non-empty row of a ListTableEntity into a row container, with optional divider
 * lines, a group caption, a check box and a bottom spacer. Construction inflates and binds the
 * layout before the rows are built, because row building writes into the bound container. setData
 * turns the JSON data into a field map, rebuilds the rows with that map and then fills the
 * collected column views, so the map and itemViewList it leaves behind are shared by later calls.
 * The hold's isOtherCreate flag decides between the cell form, with no group caption, margin or
 * lines, and the full view form with lines.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.holder.ListTableHold;
import com.selrador.mobile.oadesign.module.holder.RowHold;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.oadesign.module.viewentity.ListTableEntity;
import com.selrador.mobile.oadesign.module.viewentity.RowEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListTableItemView extends OADesignBaseView {


    @Bind(R.id.oadesign_view_list_view_item_layout_ll_parent)
    LinearLayout llParent;
    @Bind(R.id.oadesign_view_list_view_item_layout_row_container)
    LinearLayout llRowContainer;
    @Bind(R.id.oadesign_view_list_view_item_layout_check)
    CheckBox mCheckBox;
    @Bind(R.id.oadesign_view_list_view_item_layout_tv_group)
    TextView tvGroup;
    @Bind(R.id.oadesign_view_list_view_item_layout_top_line)
    ImageView imgTopLine;
    @Bind(R.id.oadesign_view_list_view_item_layout_bottom_line)
    ImageView imgBottomLine;
    @Bind(R.id.oadesign_view_list_view_item_layout_bottom_margin)
    ImageView imgBottomMargin;

    public ListTableHold listTableHold;
    private ListTableEntity listTableEntity;
    public String masterTableName;
    /**
     * Styles given to the second constructor; when non-empty, each row is built with them and rows
     * whose columns are all styled and invisible are hidden.
     */
    public List<MobileControlStylesBean> ControlStyles;
    /**
     * Field name to value map taken from the last setData call that yielded any fields; null until
     * then, so the first row build never passes it.
     */
    public Map<String, String> oaListDataSource;

    /**
     * No styles are supplied here, so every row uses the plain RowView constructor.
     */
    public ListTableItemView(Context context, ListTableEntity listTableEm, ListTableHold listTableHold) {
        super(context, listTableHold);
        listTableEntity = listTableEm;
        this.listTableHold = listTableHold;
        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    public ListTableItemView(Context context, ListTableEntity listTableEm, ListTableHold listTableHold,
                             List controlArray, String mTablename) {
        super(context, listTableHold);
        listTableEntity = listTableEm;
        this.listTableHold = listTableHold;
        ControlStyles = controlArray;
        masterTableName = mTablename;
        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    /**
     * Inflating into this and binding must come before createRowViews, which adds children to
     * llRowContainer; with a null entity the layout is left without rows.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.oadesign_view_list_view_item_layout, this);
        ButterKnife.bind(this);
        if(listTableEntity != null){
            createRowViews();
        }
    }

    /**
     * Rebuilds itemViewList from scratch, so each call discards the views collected by an earlier
     * call; the caller must empty llRowContainer first if rows already exist.
     */
    private void createRowViews() {
        if(listTableEntity != null){
            itemViewList = new ArrayList<>();
            if (listTableEntity != null && listTableEntity.Rows != null) {
                for (int i = 0; i < listTableEntity.Rows.size(); i++) {
                    RowEntity rowEm = listTableEntity.Rows.get(i);
                    // Rows with a null or empty column list get no view and no divider, and add
                    // nothing to itemViewList.
                    if (rowEm.Columns != null && rowEm.Columns.size() > 0) {
                        RowView rowView = null;
                        if (ControlStyles != null && ControlStyles.size() > 0) {
                            if (oaListDataSource != null && oaListDataSource.size() > 0) {
                                rowView = new RowView(context, rowEm, new RowHold(listTableHold.frgTag, listTableHold.navigationType, listTableHold.isOtherCreate), ControlStyles, masterTableName, oaListDataSource);
                            } else {
                                rowView = new RowView(context, rowEm, new RowHold(listTableHold.frgTag, listTableHold.navigationType, listTableHold.isOtherCreate), ControlStyles, masterTableName);
                            }
                            // Counts columns that carry a control style and are set invisible;
                            // with 3 columns, all hasControlStyle 1 and Visible 0, the count is 3
                            // and the row is GONE, while one visible column out of the three keeps
                            // the row shown.
                            int find_i = 0;
                            int foundCnt = 0;
                            while (find_i < rowEm.Columns.size()) {
                                ColumnEntity columnItem = rowEm.Columns.get(find_i);
                                if (columnItem.hasControlStyle == 1 && columnItem.Visible == 0) {
                                    foundCnt += 1;
                                }
                                find_i += 1;
                            }
                            if (foundCnt == rowEm.Columns.size()) {
                                rowView.setVisibility(View.GONE);
                            }
                        } else {
                            rowView = new RowView(context, rowEm, new RowHold(listTableHold.frgTag, listTableHold.navigationType, listTableHold.isOtherCreate));
                        }
                        llRowContainer.addView(rowView);

                        // Dividers go between rows only in the full view form and only when
                        // ShowLine is 1; the index is into Rows, so with 3 rows lines follow rows
                        // 0 and 1.
                        if(!listTableHold.isOtherCreate){
                            //最后一个不用画线
                            if (i != (listTableEntity.Rows.size() - 1)) {
                                if (listTableEntity.ShowLine == 1) {
                                    setRowItemDividerLine();
                                }
                            }
                        }

                        // Collects the row's own column views so that setData and
                        // setColumnViewEnableFalse can reach every column of the item.
                        itemViewList.addAll(rowView.getItemViewList());
                    }
                }
            }
            if(listTableHold.isOtherCreate){ //CreateCell
                setGroupVisible(false);//gone
                setBottomMarginVisible(false);//gone

            }else { //CreateCellView
                setItemDividerLine();
            }
        }
    }

    public interface ClickListTableItemListener{
        void onclick(boolean isCheck);
    }
    /**
     * A null listener leaves the row without a click handler or pressed background; otherwise a
     * tap on the row flips the check box first and then reports the new checked state.
     */
    public void setClickListTableItemListener(ClickListTableItemListener clickListTableItemListener){
        if(clickListTableItemListener != null){
            llParent.setBackgroundResource(R.drawable.selector_white_normal_and_gray_pressed);
            llParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    clickListTableItemListener.onclick(mCheckBox.isChecked());
                }
            });
        }
    }




    /**
     * 设置数据源：数组中的字段值合并后重建行视图，再填充数据
     * @param allDataString
     */
    public void setData(String allDataString){
        // Only when styles are present does the data pass through this field map and row rebuild;
        // without styles the text goes straight to ParseUtils below.
        if(!TextUtils.isEmpty(allDataString)){
            if(ControlStyles != null && ControlStyles.size() > 0){
                Map<String ,String> tempDic = new HashMap<>();
                try{
                    JSONObject jsonObjectAll = null;
                    jsonObjectAll = new JSONObject(allDataString);
                    Iterator<String> iterator = jsonObjectAll.keys();
                    while (iterator.hasNext()) {
                        //表名
                        String tablename = iterator.next().toString();
                        //某表所有数据
                        String tableCotnetString = jsonObjectAll.optString(tablename);

                        GsonUtils.JsonTypeEnum jsonTypeEnum = GsonUtils.checkJsonIsArrayOrObject(tableCotnetString);
                        // Each table whose value is an array contributes every field of every
                        // array item to one flat map; a field name seen again, in a later item or
                        // table, overwrites the earlier value, so for {"A":[{"x":"1"},{"x":"2"}]}
                        // the map ends as x=2.
                        if(jsonTypeEnum == GsonUtils.JsonTypeEnum.JsonArray){
                            JSONArray jsonArray = new JSONArray(tableCotnetString);
                            for(int m = 0 ; m < jsonArray.length() ; m++){
                                JSONObject itemJsObject = jsonArray.getJSONObject(m);
                                Iterator iteratorItem = itemJsObject.keys();
                                while(iteratorItem.hasNext()){
                                    //字段名
                                    String columnName = iteratorItem.next().toString();
                                    //字段值
                                    String columnValue = itemJsObject.optString(columnName);
                                    // The literal text null is stored as a Java null rather than
                                    // as a four-letter string.
                                    if("null".equals(columnValue)){
                                        columnValue = null;
                                    }
                                    tempDic.put(columnName,columnValue);
                                }
                            }
                        }else if(jsonTypeEnum == GsonUtils.JsonTypeEnum.JsonObj){
                            //对象类型不处理

                        }
                    }
                }catch (Exception e){
                    // A parse failure is only logged; fields read before the failure stay in the
                    // map and still trigger the rebuild below.
                    LogUtils.SolterelE("catch捕获错误："+e.toString());
                }
                // Rows are rebuilt so each RowView receives the new map; the old row views and
                // dividers are removed first, and the fill below then targets the fresh
                // itemViewList rather than the discarded one.
                if(tempDic.size() > 0){
                    oaListDataSource = tempDic;
                    llRowContainer.removeAllViews();
                    createRowViews();
                }
            }
        }
        if(!TextUtils.isEmpty(allDataString)){
            ParseUtils.setJsonDataInListTabItemView(listTableEntity.StyleCond, itemViewList, allDataString);
        }
    }

    /**
     * Passes 1 as the cantEdit value for every collected column view; does nothing before any rows
     * exist.
     */
    public void setColumnViewEnableFalse(){
        if(itemViewList != null){
            OADesignViewUtils.ColumnView_SetEditCantEdit(itemViewList,1);
        }
    }

    /**
     * The top line shows only if some row was added; the bottom line always shows in the full view
     * form.
     */
    private void setItemDividerLine() {

        if(llRowContainer.getChildCount() > 0){
            imgTopLine.setVisibility(VISIBLE);
        }
        imgBottomLine.setVisibility(VISIBLE);

    }

    /**
     * Appends an inset horizontal line after the row just added, with equal left and right margins
     * taken from an integer resource and converted from dp to pixels.
     */
    private void setRowItemDividerLine() {
        if(llRowContainer.getChildCount() > 0){
            LinearLayout llLine = OADesignViewUtils.createHoriLineView(context);
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)llLine.getLayoutParams();
            int margin = ScreenUtils.dp2px(context,context.getResources().getInteger(R.integer.common_margin_48px));
            layoutParams.setMargins(margin,0,margin,0);
            llLine.setLayoutParams(layoutParams);
            llRowContainer.addView(llLine);
        }

    }


    /**
     * Sets the spacer height from a dp value; zero or negative values keep the layout's own
     * height.
     */
    private void setImgBottomMarginHeight(int listTableEntityBottomMargin){
        int btmMarginHeightDp = 0;
        if(listTableEntityBottomMargin > 0){
            btmMarginHeightDp = listTableEntityBottomMargin;
            ViewGroup.LayoutParams params = imgBottomMargin.getLayoutParams();
            params.height = ScreenUtils.dp2px(context,btmMarginHeightDp);
            imgBottomMargin.setLayoutParams(params);
        }
    }



    public void setBottomMarginVisible(boolean isShow){

        setViewVisible(imgBottomMargin,isShow);
    }

    public void setGroupVisible(boolean isShow){
        setViewVisible(tvGroup,isShow);
    }
    /**
     * A non-empty caption gets a fixed 28.5 dp band; an empty one turns the label into a blank gap
     * of RowDistance dp, or 17 dp when RowDistance is 0 or less, so RowDistance 10 gives a 10 dp
     * gap.
     */
    public void setGroupText(String str){
        if(!TextUtils.isEmpty(str)){
            tvGroup.setText(str);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context,28.5f));
            tvGroup.setLayoutParams(lp);
        }else {
            tvGroup.setText("");
            int height = 0;
            if(listTableEntity.RowDistance > 0){
                height = ScreenUtils.dp2px(context,listTableEntity.RowDistance);
            }else {
                height = ScreenUtils.dp2px(context,17f); //未设置时，默认17dp
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            tvGroup.setLayoutParams(lp);
        }
    }

    public void setCheckBoxVisible(boolean isShow){
        setViewVisible(mCheckBox,isShow);
    }
}
