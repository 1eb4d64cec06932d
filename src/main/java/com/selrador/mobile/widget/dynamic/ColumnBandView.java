/*
 * Builds one horizontal row for a column of a dynamic form: an optional caption label followed by
 * either a value text or a read-only check box, filled from a JSON record. The constructor chooses
 * each part from the column definition and the control looked up for it. All text is styled
 * through the alignment, italic, size, bold and color fields of a font bean. Row taps can later
 * flip the check box through changCheckStatus, and getCheckStatus reads its state as "Y" or "N".
 */
package com.selrador.mobile.widget.dynamic;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.ControlCommand;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.utils.UtilTool;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnBandView extends LinearLayout {
    /**
     * Created only when the column's control has type 5; otherwise it stays null, so the toggle
     * does nothing and the status reads as "N".
     */
    CheckBox checkBox;

    public ColumnBandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ColumnBandView(Context context) {
        super(context);
    }

    public ColumnBandView(ColumnBand viewColumn, Context context, CusFont font, JSONObject object, ControlCommand controlCommand) {
        this(context);
        //判断有无Control
        Control columnBandControl = DynamicEditView.findCrolByControlId(controlCommand, viewColumn.Name);
        // Percent is a whole-number share and the row gets the remaining weight: a Percent of 30
        // gives weight 0.3 and a layout weight of 0.7.
        float weight = Float.valueOf(viewColumn.Percent) / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f - weight);
        setLayoutParams(params);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setGravity(Gravity.CENTER_VERTICAL);
        int gravity;
        CusFont currentFont = null;
        //Caption字体
        if (viewColumn.Caption != null && !"".equals(viewColumn.Caption)) {
            currentFont = viewColumn.Font;
            // Alignment 0 maps to left, 1 to center and any other value to right; the same mapping
            // is used again for the value font.
            if (currentFont.Alignment == 0) {
                gravity = Gravity.LEFT;
            } else if (currentFont.Alignment == 1) {
                gravity = Gravity.CENTER;
            } else {
                gravity = Gravity.RIGHT;
            }
            SpdDinamicTextView tv = new SpdDinamicTextView(context);
            tv.setGravity(gravity);

            int width;
            // A LableWidth of 0 lets the caption size to its text; any other value is taken as dp
            // and converted to pixels.
            if (viewColumn.LableWidth == 0) {
                width = LayoutParams.WRAP_CONTENT;
            } else {
                width = UtilTool.dip2px(context, viewColumn.LableWidth);
            }

            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(paramsTv);


            if (currentFont.Italics == 1) {
                tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }
            tv.setText(viewColumn.Caption);
            tv.setTextSize(currentFont.Size);
            tv.getPaint().setFakeBoldText(1 == currentFont.Bold);
            tv.setTextColor(currentFont.Color);
            tv.setSingleLine(true);


            // This margin is set after the params were attached, but it still applies because the
            // label holds this same params object, which is read at layout time.
            paramsTv.leftMargin = UtilTool.dip2px(context, 15);
            addView(tv);
        }

        //Value字体
        if (viewColumn.ValueFont != null) {
            currentFont = viewColumn.ValueFont;
        } else if (currentFont == null) {
            currentFont = font;
        }
        // Without a Caption, currentFont is set here from ValueFont; if both Caption and
        // ValueFont are missing the font passed to the constructor is used.
        if (currentFont.Alignment == 0) {
            gravity = Gravity.LEFT;
        } else if (currentFont.Alignment == 1) {
            gravity = Gravity.CENTER;
        } else {
            gravity = Gravity.RIGHT;
        }

        LinearLayout.LayoutParams paramsTv2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //判断添加的是CheckBox或者TextView
        if (null == columnBandControl) {
            createValueText(viewColumn, context, object, currentFont, gravity, paramsTv2);
        } else {
            // The check box is neither focusable nor clickable, so taps reach the row and the
            // state changes only through changCheckStatus.
            if (columnBandControl.getControlType() == 5) {//CheckBox控件
                checkBox = new CheckBox(context);
                checkBox.setFocusable(false);
                checkBox.setClickable(false);
                checkBox.setLayoutParams(paramsTv2);
                addView(checkBox);
                if (object != null) {
                    try {
                        // Only the exact string "Y" checks the box; a missing field throws
                        // JSONException, which is logged and leaves the box unchecked.
                        String value = object.get(viewColumn.FieldName).toString();
                        if ("Y".equals(value))
                            checkBox.setChecked(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                createValueText(viewColumn, context, object, currentFont, gravity, paramsTv2);
            }
        }
    }

    private void createValueText(ColumnBand viewColumn, Context context, JSONObject object, CusFont currentFont, int gravity, LinearLayout.LayoutParams paramsTv2) {
        SpdDinamicTextView tv2 = new SpdDinamicTextView(context);
        tv2.setGravity(gravity);
        tv2.setLayoutParams(paramsTv2);
        tv2.setTextColor(currentFont.Color);
        //设置Value的Distance属性
        tv2.setPadding(UtilTool.dip2px(context, viewColumn.Distance), UtilTool.dip2px(context, 5),UtilTool.dip2px(context, 3), UtilTool.dip2px(context, 5));

        if (object != null) {
            try {
                // The raw value is also kept in textValue; when the field is missing, both stay
                // unset.
                String value = object.get(viewColumn.FieldName).toString();
                tv2.setText(value);
                tv2.textValue = value;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (currentFont.Italics == 1) {
            tv2.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        tv2.setTextSize(currentFont.Size);
        tv2.getPaint().setFakeBoldText(1 == currentFont.Bold);
        // MultiLine 0 keeps the value to one line and cuts overflow with a trailing ellipsis;
        // other values let it wrap.
        if (viewColumn.MultiLine == 0) {
            tv2.setSingleLine(true);
            tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        addView(tv2);
    }
    //点击转变选择状态（选择模块）
    public void changCheckStatus(){
        if (checkBox!=null){
            if (checkBox.isChecked())
                checkBox.setChecked(false);
            else
                checkBox.setChecked(true);
        }

    }
    //获得CheckBox的状态
    public Object getCheckStatus(){
        return checkBox!=null?(checkBox.isChecked()?"Y":"N"):"N";
    }
}
