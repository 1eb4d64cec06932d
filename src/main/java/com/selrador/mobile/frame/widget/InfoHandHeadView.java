/*
 * Inflates a title bar with a fading background, a title, a back icon and a scrolling tab strip,
 * and changes its look as a scroll offset changes. The constructor chain ends in init, which
 * inflates the layout and binds the fields, so every public method depends on init having run.
 * Callers feed changeState the current offset and a threshold. Tab selection and the tab listener
 * are passed straight through to the tab strip.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;

//趴在头tab
public class InfoHandHeadView extends RelativeLayout {
    private Context context;

    @Bind(R.id.oa_base_info_title_bg)
    public View titleBg;
    @Bind(R.id.oa_base_info_hand_view)
    public OAScrollTabView handView;
    @Bind(R.id.oa_base_info_title)
    public TextView txtTitle;
    @Bind(R.id.oa_base_info_back_icon)
    public ImageView imgBack;

    public InfoHandHeadView(Context context) {
        this(context, null);
    }

    public InfoHandHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoHandHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_info_hand_head, this);
        ButterKnife.bind(this);
        // Starts fully transparent, matching what changeState draws for a zero offset.
        titleBg.setAlpha(0);
    }

    public void setSelectPosition(int position) {
        handView.setTabPosition(position);

    }

    public void setListener(OAScrollTabView.OnTabSelectListener onClickListener) {
        handView.setListener(onClickListener);
    }


    /**
     * alpha is startY/endY clamped to 0..1. For example, 150/300 gives 0.5, with white text, the
     * white back icon and hidden tabs. 400/300 gives 1.33, clamped to 1, with black text, the dark
     * arrow and visible tabs. When startY equals endY the colors already switch, but the tabs stay
     * hidden because that check is strict.
     */
    public void changeState(float startY, float endY) {
        float alpha = startY / endY;
        if (alpha > 1)
            alpha = 1;
        if (alpha < 0)
            alpha = 0;
        titleBg.setAlpha(alpha);
        if (alpha == 1) {
            txtTitle.setTextColor(Color.parseColor("#000000"));
            imgBack.setImageResource(R.mipmap.back_arrow);
        } else {
            txtTitle.setTextColor(Color.parseColor("#ffffff"));
            imgBack.setImageResource(R.mipmap.icon_back_while);
        }
        if (startY > endY) {
            handView.setVisibility(VISIBLE);
        } else {
            handView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * The context given to the constructor must be an Activity, because it is cast here before
     * finish is called.
     */
    @OnClick(R.id.oa_base_info_back)
    public void back() {
        ((Activity) context).finish();
    }
}
