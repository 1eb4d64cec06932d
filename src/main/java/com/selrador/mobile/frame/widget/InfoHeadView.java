/*
 * Shows a header for an info record: a background chosen by the record's style, its name, a "more"
 * link, a report link and a tab strip. The constructor chain calls init, which inflates the layout
 * and binds the fields. setBean must run before the report link is tapped, because report reads
 * the stored bean to build its launch bundle. Tab position, tab listener and the "more" click
 * listener are passed directly to the child views.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class InfoHeadView extends RelativeLayout {
    private Context context;
    /**
     * Holds the record from the latest setBean call and stays null until then.
     */
    private OABaseInfoFragment.BaseInfoModel bean;

    @Bind(R.id.view_info_bg)
    ImageView imgBg;
    @Bind(R.id.view_info_head_name)
    TextView txtName;
    @Bind(R.id.view_info_head_more)
    TextView TxtMore;
    @Bind(R.id.view_info_head_report)
    TextView TxtReport;
    @Bind(R.id.view_info_head_tab)
    OAScrollTabView scrollTabView;

    public InfoHeadView(Context context) {
        this(context, null);
    }

    public InfoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_info_head, this);
        ButterKnife.bind(this);
    }

    public void setSelectPosition(int position) {
        scrollTabView.setTabPosition(position);
    }

    public void setListener(OAScrollTabView.OnTabSelectListener onClickListener) {
        scrollTabView.setListener(onClickListener);
    }

    public void setHeadListener(OnClickListener listener) {
        TxtMore.setOnClickListener(listener);
    }

    /**
     * Delegates to the tab strip, which alone decides what the returned ID means for a position.
     */
    public int getCurOrderID(int position) {
        return scrollTabView.getCurOrderID(position);
    }

    /**
     * style chooses the background and whether the report link shows. Styles 0 to 3 show it; 4 to
     * 6 hide it, and 6 reuses the person background. Any other style leaves both as they were from
     * the layout or an earlier call. In every case the bean is stored and its value is shown as
     * the name.
     */
    public void setBean(OABaseInfoFragment.BaseInfoModel bean) {
        //设置头图
        switch (bean.style) {
            case 0://个人
                imgBg.setImageResource(R.mipmap.bg_person);
                TxtReport.setVisibility(VISIBLE);
                break;
            case 1://客户
                imgBg.setImageResource(R.mipmap.bg_client);
                TxtReport.setVisibility(VISIBLE);
                break;
            case 2://联系人
                imgBg.setImageResource(R.mipmap.bg_contact);
                TxtReport.setVisibility(VISIBLE);
                break;
            case 3://项目
                imgBg.setImageResource(R.mipmap.bg_project);
                TxtReport.setVisibility(VISIBLE);
                break;
            case 4: //岗位
                imgBg.setImageResource(R.mipmap.bg_position);
                TxtReport.setVisibility(GONE);
                break;
            case 5://部门
                imgBg.setImageResource(R.mipmap.bg_department);
                TxtReport.setVisibility(GONE);
                break;
            case 6:
                imgBg.setImageResource(R.mipmap.bg_person);
                TxtReport.setVisibility(GONE);
                break;
        }
        this.bean = bean;
        //设置标题
        txtName.setText(bean.value);
    }

    @OnClick(R.id.view_info_head_report)
    public void report() {
        // key_type always carries the style. Style 1 passes the id as a string under
        // key_card_code. Every other style parses the id with Integer.valueOf under key_code, so
        // that id must be a decimal integer or a NumberFormatException is thrown. For example,
        // style 2 with id "42" yields key_type 2 and key_code 42.
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", bean.style);
        if (bean.style == 1)
            bundle.putString("key_card_code", bean.id);
        else
            bundle.putInt("key_code", Integer.valueOf(bean.id));
        StartUtils.Go(context, bundle, 656);
    }
}
