/*
 * View holder for a single column row. It keeps references to its widgets alongside selection
 * results, time-picking state, input type, its position within a row and data source, and editing
 * flags.
 */
package com.selrador.mobile.oadesign.module.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.oadesign.widget.OADesignEditText;

import java.util.List;

public final class ColumnHold extends BaseEntityHold {
    /**
     * These widget references are filled in by the code that inflates the row; no constructor here
     * sets them.
     */
    public LinearLayout llClickItemLayout;
    public OADesignEditText edtValueText;
    public TextView tvCaption;
    public ImageView imgArrow;
    public ToggleButton toggleButton;

    public int textDefaultColor;
    public CommonSelectResult userSelectResultBean;
    public int selectTimeType;
    public boolean isSelectTimeStatus;
    /**
     * limitTime is an array of SelectBean and is null until assigned.
     */
    public SelectBean[] limitTime;

    public CRMCommonSelectedEvent crmSelectResult;


    public int curInputType;
    /**
     * timeMark and timeLongValue hold the same kinds of values as ColumnViewTimeCheckEvent
     * carries.
     */
    public int timeMark;
    public long timeLongValue;
    public int fieldBeanInDataSourceIndex;
    /**
     * rowChildPosition and rowChildCounts locate this column among the children of its row.
     */
    public int rowChildPosition;
    public int rowChildCounts;

    /**
     * currentPage starts at 1 and showCaption at 0, matching the defaults in ExecQueryActivityHold
     * and ListTableHold.
     */
    public int currentPage = 1;
    public int showCaption = 0;

    public List<String> FormatRefreshFieldList;
    public boolean isCanEdit;
    public boolean isLinkedDetailView;

    /**
     * Both constructors only forward to BaseEntityHold, so every field declared here starts at its
     * default or initializer.
     */
    public ColumnHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }

    public ColumnHold(String frgTag, int navigationType, boolean isOtherCreate) {
        super(frgTag, navigationType, isOtherCreate);
    }
}
