/*
 * Builds one table cell from a ColumnBand: an optional caption label, then a value shown either as
 * a read-only CheckBox or as text, read from the JSONObject under the column's FieldName. Fonts
 * cascade from the inherited font to the column's Font when there is a caption, then to ValueFont
 * for the value. A control found by the column's Name whose type is 5 selects the checkbox. Its
 * state is flipped by changCheckStatus and reported as "Y" or "N" by getCheckStatus.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.ControlCommand;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单元格里的内容
 */
public class ColumnBandView extends LinearLayout {

    /**
     * Created only when the matched control has type 5; while it is null, getCheckStatus returns
     * "N" and changCheckStatus does nothing.
     */
    private CheckBox checkBox;
    public ColumnBandView(Context context) {
        super(context);
    }

    public ColumnBandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnBandView(ColumnBand viewColumn,Context context , CusFont font ,JSONObject object, ControlCommand command){
        this(context);

        int textAlignment = 0;
        Control columnBandControl = DynamicEditView.findCrolByControlId(command,viewColumn.Name);
        // Percent is read as a share of 100, and the layout weight is the remainder: a Percent of
        // 30 gives 0.3 and a weight of 0.7.
        float weight = Float.valueOf(viewColumn.Percent) / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f - weight);
        setLayoutParams(params);
        // The cell takes focus before any of its children.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setGravity(Gravity.CENTER_VERTICAL);

        CusFont currentFont = font;
        // An empty or null caption adds no label and keeps the inherited font. Otherwise the
        // column's Font is used, and it must be non-null.
        if (viewColumn.Caption == null || "".equals(viewColumn.Caption)){

        }else {
            //CusFont 设计字段
            currentFont = viewColumn.Font;
            // Alignment 0 maps to left, 1 to center, and any other value, such as 2, to right.
            if (currentFont.Alignment == 0){
                textAlignment = Gravity.LEFT;
            }else if (currentFont.Alignment == 1){
                textAlignment = Gravity.CENTER;;
            }else {
                textAlignment = Gravity.RIGHT;
            }

            SpdDinamicTextView tv = new SpdDinamicTextView(context);
            tv.setGravity(textAlignment);
            int width = 0;
            // A LableWidth of 0 lets the label wrap its text; any other value is passed through
            // UtilTool.dip2px.
            if (viewColumn.LableWidth == 0){
                width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }else {
                width = UtilTool.dip2px(context, viewColumn.LableWidth);
            }
            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(paramsTv);
            if (currentFont.Italics == 1) {//斜体
                tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }
            tv.setText(viewColumn.Caption);
            tv.setTextSize(currentFont.Size);//设置大小
            tv.getPaint().setFakeBoldText(1 == currentFont.Bold);//设置是否加粗
            tv.setTextColor(currentFont.Color);
            tv.setSingleLine(true);
            addView(tv);
        }

        // ValueFont, when set, styles the value; otherwise the value reuses the caption font, or
        // the inherited font if there is no caption.
        if (viewColumn.ValueFont != null){
            currentFont = viewColumn.ValueFont;
        }
        if (currentFont.Alignment == 0){
            textAlignment = Gravity.LEFT;
        }else if (currentFont.Alignment == 1){
            textAlignment = Gravity.CENTER;
        }else {
            textAlignment = Gravity.RIGHT;
        }
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null command or no matching control gives a text value, type 5 gives a checkbox, and
        // every other type gives a text value.
        if (columnBandControl == null){
            createValueText(viewColumn, context, object, currentFont, textAlignment, paramsTv);
        }else if (columnBandControl.getControlType() == 5){
            checkBox = new CheckBox(context);
            // Not focusable or clickable, so taps reach the cell and the box changes only through
            // changCheckStatus.
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            checkBox.setLayoutParams(paramsTv);
            addView(checkBox);
            if (object != null){
                try {
                    // Ticked only when the field's string form is exactly "Y". A missing field
                    // throws a JSONException, which is logged and leaves the box unticked.
                    String value = object.get(viewColumn.FieldName).toString();
                    if ("Y".equals(value)){
                        checkBox.setChecked(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            createValueText(viewColumn, context, object, currentFont, textAlignment, paramsTv);
        }


    }

    /**
     * Value text padding is Distance on the left, 3dp on the right and 5dp above and below. A
     * missing field is logged and leaves the text empty. textValue keeps the same string as the
     * displayed text.
     */
    private void createValueText(ColumnBand viewColumn, Context context, JSONObject object, CusFont currentFont, int textAlignment, LinearLayout.LayoutParams paramsTv) {
        SpdDinamicTextView tv2 = new SpdDinamicTextView(context);
        tv2.setGravity(textAlignment);
        tv2.setLayoutParams(paramsTv);
        tv2.setTextColor(currentFont.Color);
        tv2.setPadding(UtilTool.dip2px(context,viewColumn.Distance),UtilTool.dip2px(context,5),UtilTool.dip2px(context,3),UtilTool.dip2px(context,5));
        if (object != null){
            try {
                String value = object.get(viewColumn.FieldName).toString();
                tv2.setText(value);
                tv2.textValue = value;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (currentFont.Italics == 1) {// 斜体
            tv2.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        tv2.setTextSize(currentFont.Size);// 设置大小
        tv2.getPaint().setFakeBoldText(1 == currentFont.Bold);// 设置是否加粗
        // MultiLine 0 keeps the value on one line with an ellipsis at the end; any other value
        // lets it wrap.
        if (viewColumn.MultiLine == 0) {
            tv2.setSingleLine(true);
            tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        addView(tv2);
    }

    /**
     * Flips the checkbox state; it is a no-op for cells without a checkbox.
     */
    public void changCheckStatus(){
        if (checkBox != null){
            if (checkBox.isChecked()){
                checkBox.setChecked(false);
            }else {
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Uses the same "Y" marker that the constructor reads to tick the box, and "N" for both
     * unticked and absent checkboxes.
     */
    public Object getCheckStatus() {
        if (checkBox != null){
            if (checkBox.isChecked()){
                return "Y";
            }else {
                return "N";
            }
        }else {
            return "N";
        }
    }
}
