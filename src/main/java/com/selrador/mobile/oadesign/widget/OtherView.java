/*
 * A labelled row built from an OtherFieldEntity: it inflates its layout and applies caption,
 * padding, alignment, style and color from the entity. On click it opens a new page for the
 * entity's NavigationViewName, using ids and edit state read from the OADesignSingleBean singleton
 * under the current page tag. Styling and the click handler are set only when an entity is passed,
 * so the AttributeSet constructor leaves the row plain.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.holder.OtherHold;
import com.selrador.mobile.oadesign.module.viewentity.OtherFieldEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class OtherView extends OADesignBaseView {

    @Bind(R.id.oadesign_view_column_search_layout_tv_value)
    TextView tvName;


    /**
     * Passed as the fallback color to the inherited text-color helper.
     */
    public OtherHold otherHold;
    private OtherFieldEntity otherFieldEntity;




    public OtherView(Context context, OtherFieldEntity otherFieldEntity, OtherHold otherHold) {
        super(context, otherHold);
        this.otherFieldEntity = otherFieldEntity;
        this.otherHold = otherHold;
        // The entity and hold are stored before init because init reads both.
        init();
    }

    public OtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.oadesign_view_column_search_layout, this);
        ButterKnife.bind(this);
        if (otherFieldEntity != null) {
            setParams();

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values are read at click time, so they reflect the page tag current at
                    // that moment rather than at construction.
                    OADesignSingleBean singleBean = OADesignSingleBean.getInstance();

                    StartUtils.GoOADesignActivityNewFragment(
                            singleBean.getCompanyId(),
                            singleBean.getFormIdMap().get(singleBean.getCurPageTag()),
                            "0",
                            otherFieldEntity.NavigationViewName,
                            "",
                            1,
                            singleBean.getEditStatusMap().get(singleBean.getCurPageTag()).intValue(),
                            null);

                }
            });
        }
    }


    private void setParams() {
        setTextPadding();
        setTextGravity();
        setTextString();
        setTextStyle();
        setTextColor();
    }


    private void setTextString() {
        setTextString(tvName, otherFieldEntity.Caption);
    }

    private void setTextPadding() {
        // A Left or Top of 0 or less falls back to the margin resource, and both are converted
        // from dp to pixels. For example, Top 10 gives 10dp of padding at both top and bottom,
        // with no right padding.
        int leftPadding = ScreenUtils.dp2px(context, otherFieldEntity.Left > 0 ? otherFieldEntity.Left : getResources().getInteger(R.integer.common_margin_48px));
        int topPadding = ScreenUtils.dp2px(context, otherFieldEntity.Top > 0 ? otherFieldEntity.Top : getResources().getInteger(R.integer.common_margin_48px));
        tvName.setPadding(leftPadding, topPadding, 0, topPadding);
    }

    private void setTextGravity() {
        // The entity's Font must be non-null here and in the style and color steps.
        setTextGravity(tvName, otherFieldEntity.Font.Alignment);
    }

    private void setTextStyle() {
        setTextStyle(tvName, otherFieldEntity.Font.Bold, otherFieldEntity.Font.Italics);
    }

    private void setTextColor() {
        setTextColor(tvName, otherFieldEntity.Font.Color, otherHold.textDefaultColor);
    }
}
