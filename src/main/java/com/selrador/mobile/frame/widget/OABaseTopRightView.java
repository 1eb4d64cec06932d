/*
 * Small gray, centred TextView for the top-right corner of an OA list item. It shows the
 * order-type text that OAConstants gives for the bean's OrderType and CompanyID. setTagPosition
 * stores the row index under the R.id.position key, so one click listener shared by all rows can
 * read which row was tapped.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.module.entity.BaseOABean;

/**
 * OA 条目右上角：显示单据类型，点击由条目的统一监听处理（以 R.id.position 标记所在行）
 */
public class OABaseTopRightView extends TextView {

    public OABaseTopRightView(Context context) {
        this(context, null);
    }

    public OABaseTopRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
    }

    public void setTagPosition(int position) {
        // A keyed tag is stored apart from the plain getTag/setTag value, so other code using the
        // plain tag is not disturbed.
        setTag(R.id.position, position);
    }

    public void setData(BaseOABean bean) {
        setText(OAConstants.getOrderString(bean.OrderType, bean.CompanyID));
    }
}
