/*
 * Base for the form widgets: a LinearLayout that keeps its Context, an entity hold and a list of
 * child item views, and offers helpers that apply numeric style codes from the design data to text
 * views, edit boxes, images and layouts. Construction with a hold also gives the known hold types
 * a black default text color. Methods that take a list of views pass it on to OADesignViewUtils,
 * and getEditInputValid checks a required value and shows a toast when it is empty.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.event.ColumnViewTimeCheckEvent;
import com.selrador.mobile.oadesign.module.holder.BaseEntityHold;
import com.selrador.mobile.oadesign.module.holder.ColumnHold;
import com.selrador.mobile.oadesign.module.holder.DetailTableHold;
import com.selrador.mobile.oadesign.module.holder.GroupHold;
import com.selrador.mobile.oadesign.module.holder.OtherHold;
import com.selrador.mobile.oadesign.module.holder.SearchHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

public class OADesignBaseView extends LinearLayout {
    protected Context context;
    public BaseEntityHold baseEntityHold;
    /**
     * Filled by subclasses with the views they create; stays null until a subclass sets it.
     */
    protected List<OADesignBaseView> itemViewList;

    /**
     * Views inflated from XML start with no hold.
     */
    public OADesignBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBaseEntityHold(null);
    }

    public OADesignBaseView(Context context, BaseEntityHold baseEntityHold) {
        super(context);
        this.context = context;
        setBaseEntityHold(baseEntityHold);
    }


    /**
     * Holds of the five listed types get textDefaultColor set to the common black resource; null
     * or any other hold type is stored unchanged.
     */
    private void setBaseEntityHold(BaseEntityHold baseEntityHold){
        this.baseEntityHold = baseEntityHold;
        if(baseEntityHold instanceof ColumnHold){
            ((ColumnHold)baseEntityHold).textDefaultColor = context.getResources().getColor(R.color.common_style_black);
        }else if (baseEntityHold instanceof DetailTableHold){
            ((DetailTableHold)baseEntityHold).textDefaultColor = context.getResources().getColor(R.color.common_style_black);
        }else if (baseEntityHold instanceof OtherHold){
            ((OtherHold)baseEntityHold).textDefaultColor = context.getResources().getColor(R.color.common_style_black);
        }else if (baseEntityHold instanceof SearchHold){
            ((SearchHold)baseEntityHold).textDefaultColor = context.getResources().getColor(R.color.common_style_black);
        }else if (baseEntityHold instanceof GroupHold){
            ((GroupHold)baseEntityHold).textDefaultColor = context.getResources().getColor(R.color.common_style_black);
        }
    }


    /**
     * 设置布局权重
     * @param isFlex
     */
    protected void setLayoutWeight(View view, int isFlex){
        // The cast requires the view to already carry LinearLayout layout params; isFlex becomes
        // the weight as is, so 0 leaves it unweighted and 1 lets it share spare space.
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        textParams.weight = isFlex;
        view.setLayoutParams(textParams);
    }

    protected void setTextColor(TextView tv,int textColor,int defaultTextColor){
        // A color of 0 means unset here and picks the default, so fully transparent black cannot
        // be chosen through this helper.
        if (textColor != 0){
            tv.setTextColor(textColor);
        }else{
            tv.setTextColor(defaultTextColor);
        }
    }

    protected void setTextBgColor(TextView tv,int textBgColor,int defaultBgColor){

        if (textBgColor != 0){
            tv.setBackgroundColor(textBgColor);
        }else{
            tv.setBackgroundColor(defaultBgColor);
        }
    }

    protected void setTextHintColor(OADesignEditText edit ,int textColor,int defaultTextColor){
        if (textColor != 0){
            edit.setHintTextColor(textColor);
        }else{
            edit.setHintTextColor(defaultTextColor);
        }
    }

    protected void setTextSize(TextView tv,int textSize){
        // Sizes of 0 or less keep the current size; others are taken as sp.
        if (textSize > 0){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Codes 0, 1 and 2 map to left, centre and right, all vertically centred; any other code
     * leaves the gravity as it was.
     */
    protected void setTextGravity(TextView tv,int textAli) {

        //文本对齐（0居左，1居中，2居右）
        switch (textAli) {
            case 0:
                tv.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                break;
            case 1:
                tv.setGravity(Gravity.CENTER);
                break;
            case 2:
                tv.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }

    protected void setLayoutGravity(LinearLayout ll,int textAli) {
        switch (textAli) {
            case 0:
                ll.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                break;
            case 1:
                ll.setGravity(Gravity.CENTER);
                break;
            case 2:
                ll.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }

    /**
     * Null and empty both show as empty text, but the hook receives the argument unchanged, null
     * included.
     */
    protected void setTextString(TextView tv,String str){

        tv.setText(TextUtils.isEmpty(str) ? "" : str);
        specialHandleForSetTextString(tv,str);
    }

    /**
     * Empty here; subclasses override it to adjust the view after every setTextString call.
     */
    public void specialHandleForSetTextString(TextView textViewSpecial,String stringSpecial){

            //由子类重写，特殊处理

    }


    protected void setTextHintString(OADesignEditText edit ,String str){

        edit.setHint(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Only 1 allows multiple lines; 0 and any other value force a single line.
     */
    protected void setTextStringMuiti(TextView tv,int textIsMuiti){

        //是否多行（0不多行，1多行）
        tv.setSingleLine(textIsMuiti == 1 ? false : true);

    }

    protected void setTextStyle(TextView tv, int textIsBold, int textIsItalic) {
        int select = 0;

        // Only exact 0 and 1 values are matched, so anything else falls to plain style: bold 2
        // with italic 1 gives NORMAL. The style is applied on top of the current typeface, keeping
        // its family.
        if (textIsBold == 1  && textIsItalic == 1){//加粗和倾斜
            select = 3;
        }else if (textIsBold == 1  && textIsItalic == 0) {//加粗
            select = 1;
        } else if (textIsBold == 0 && textIsItalic == 1) {//倾斜
            select = 2;
        } else {//加粗和倾斜都没选中,无风格
            select = 0;
        }

        switch (select) {
            case 0:
                tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                break;
            case 1:
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                break;
            case 2:
                tv.setTypeface(tv.getTypeface(), Typeface.ITALIC);
                break;
            case 3:
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                break;
        }
    }

    /**
     * false uses GONE, so a hidden view also gives up its space in the layout.
     */
    protected void setViewVisible(View vv, boolean b) {

        if(b){
            vv.setVisibility(VISIBLE);
        }else {
            vv.setVisibility(GONE);
        }

    }

    protected void setImgRes(ImageView img,int imgRes){
        img.setImageResource(imgRes == 0 ? R.mipmap.arrow_right : imgRes);//未指定时使用默认箭头
    }

    protected void setEditEnable(OADesignEditText edit,boolean isCanEdit){

        // Both the enabled state and the custom clickable flag of OADesignEditText follow
        // isCanEdit.
        edit.setEnabled(isCanEdit);
        edit.setClickAble(isCanEdit);
    }

    protected void setEditFocusable(OADesignEditText editText,boolean foucsable){
        // Only clears focus; passing true does not request it.
        if(!foucsable){
            editText.clearFocus();
        }
    }

    protected void setEditInputType(OADesignEditText editText,int type, int decLen){

        // Any code outside 1 to 4 keeps the current input type.
        switch (type){
            case 1:
                //手机号码
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                //数字
                if(decLen > 0){
                    // With decLen above 0 the key listener is replaced by a signed decimal digits
                    // listener, which limits typed characters to digits, sign and decimal point;
                    // otherwise only signed whole numbers are offered.
                    editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);//这里设置之后数字类型是小数点
                    editText.setKeyListener(new DigitsKeyListener(true, true));
                }else{
                    editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case 3:
                //文字
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 4:
                //密码
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                break;
        }
    }

    public void setEditFocusable(List<OADesignBaseView> itemViewList, boolean focusable){
        OADesignViewUtils.ColumnView_SetEditFocusble(itemViewList,focusable);
    }

    public void setEditCantEdit(List<OADesignBaseView> itemViewList, int cantEdit){
        OADesignViewUtils.ColumnView_SetEditCantEdit(itemViewList,cantEdit);
    }


    /**
     * Takes the field values from the request's dataSource and writes them into the edit boxes of
     * every listed view.
     */
    public void setEditTextStringRefresh(List<OADesignBaseView> itemViewList, OADocumentAdd.Request postDataBean){
        //用数据源刷新全部编辑框的值
        OADesignViewUtils.ColumnView_SetEditTextString_RefreshDataSource(itemViewList,postDataBean.dataSource);
    }

    public boolean setEditInputTimeValid(List<OADesignBaseView> itemViewList, ColumnViewTimeCheckEvent result){

        // Returns the utility's verdict for the field at the event's dataSource index.
        return OADesignViewUtils.ColumnView_SetEditInputTimeValid(context,result.filedBeanInDataSourceIndex,itemViewList,result);
    }

    public List<OADesignBaseView> getItemViewList(){
        return itemViewList;
    }

    protected String getCaption(TextView tv){
        return tv.getText().toString();
    }

    protected String getOADesignViewName(BaseControlEntity itemOADesginFrg){
        return itemOADesginFrg.Name;
    }

    protected boolean getFocus(OADesignEditText editText){
        // Reports whether the edit box can take focus, not whether it currently has it.
        return editText.isFocusable();
    }

    protected String getEditValue(OADesignEditText editText){
        return editText.getText().toString();
    }

    protected String getEditHintValue(OADesignEditText editText){
        return editText.getHint().toString();
    }


    /**
     * 通用检测输入框是否合法
     *
     * @return
     */
    protected boolean getEditInputValid(int valueMustInput,String editViewContent, String cantEditReason) {

        // Every branch applies the same test, that trimmed content must be non-empty, and only
        // chooses the toast text: code 1 uses the input-null message, every other code the
        // content-null one, and a non-empty cantEditReason replaces either. Content of three
        // spaces trims to empty, shows the toast and returns false.
        switch (valueMustInput){
            case 1:
                if(!TextUtils.isEmpty(editViewContent.trim())){
                    return true;
                }else {
                    ToastUtils.showToast(context,TextUtils.isEmpty(cantEditReason) ? context.getString(R.string.toast_mobile_input_null_error) : cantEditReason);
                    return false;
                }
            case 2:
            case 3:
            case 4:
                if(!TextUtils.isEmpty(editViewContent.trim())){
                    return true;
                }else {
                    ToastUtils.showToast(context,TextUtils.isEmpty(cantEditReason) ? context.getString(R.string.toast_content_null_error) : cantEditReason);
                    return false;
                }
            default:
                if(!TextUtils.isEmpty(editViewContent.trim())){
                    return true;
                }else {
                    ToastUtils.showToast(context,TextUtils.isEmpty(cantEditReason) ? context.getString(R.string.toast_content_null_error) : cantEditReason);
                    return false;
                }
        }

    }
}
