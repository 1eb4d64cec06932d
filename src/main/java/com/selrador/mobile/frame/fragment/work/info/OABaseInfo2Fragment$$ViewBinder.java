/*
 * Connects the fragment's view fields and click handlers to its inflated layout. bind looks up
 * each id through the finder as a required view, casts it to the field's declared type and stores
 * it on the target; for six ids it also installs a listener that forwards clicks to a method of
 * the target. unbind later clears the sixteen view fields. The layout must already be inflated
 * when bind runs. After unbind the target's view fields are null, and the fragment's network
 * callbacks test for that before touching views.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.OAScrollTabView;

public class OABaseInfo2Fragment$$ViewBinder<T extends OABaseInfo2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each step overwrites it before the next field
        // or listener uses it.
        View view;
        // The quoted description names the field in the error the finder raises when the id is
        // absent from the layout, so a layout lacking any of these ids fails here and not at first
        // use.
        view = (View) finder.findRequiredView(source, R.id.oa_base_info_title_bg, "field 'titleBg'");
        // titleBg is declared as a plain View, so it is stored without a cast. Fields of narrower
        // types go through castView, which reports the same description if the view has another
        // class.
        target.titleBg = view;
        view = (View) finder.findRequiredView(source, R.id.oa_base_info_title, "field 'txtTitle'");
        target.txtTitle = (TextView) finder.castView(view, R.id.oa_base_info_title, "field 'txtTitle'");
        view = (View) finder.findRequiredView(source, R.id.oa_base_info_back_icon, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.oa_base_info_back_icon, "field 'imgBack'");
        view = (View) finder.findRequiredView(source, R.id.oa_base_info_add, "field 'layoutAdd' and method 'clickRightAdd'");
        target.layoutAdd = (LinearLayout) finder.castView(view, R.id.oa_base_info_add, "field 'layoutAdd'");
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // dispatched, so a quick double tap runs clickRightAdd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRightAdd();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_info_head_tag, "field 'viewTag'");
        target.viewTag = view;
        view = (View) finder.findRequiredView(source, R.id.view_info_head_layout, "field 'headLayout'");
        target.headLayout = (RelativeLayout) finder.castView(view, R.id.view_info_head_layout, "field 'headLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_info_head_tab, "field 'scrollTabView'");
        target.scrollTabView = (OAScrollTabView) finder.castView(view, R.id.view_info_head_tab, "field 'scrollTabView'");
        view = (View) finder.findRequiredView(source, R.id.view_info_bg, "field 'imgBg'");
        target.imgBg = (ImageView) finder.castView(view, R.id.view_info_bg, "field 'imgBg'");
        view = (View) finder.findRequiredView(source, R.id.view_info_head_img, "field 'imgLogo'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.view_info_head_img, "field 'imgLogo'");
        view = (View) finder.findRequiredView(source, R.id.view_info_head_name, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.view_info_head_name, "field 'txtName'");
        view = (View) finder.findRequiredView(source, R.id.view_info_head_more, "field 'TxtMore' and method 'clickMore'");
        target.TxtMore = (TextView) finder.castView(view, R.id.view_info_head_more, "field 'TxtMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_info_head_location, "field 'TxtLocation'");
        target.TxtLocation = (TextView) finder.castView(view, R.id.view_info_head_location, "field 'TxtLocation'");
        view = (View) finder.findRequiredView(source, R.id.view_info_head_concer, "field 'TxtConcer' and method 'clickFollow'");
        target.TxtConcer = (TextView) finder.castView(view, R.id.view_info_head_concer, "field 'TxtConcer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFollow();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_info_head_record, "field 'TxtRecord' and method 'clickRecord'");
        target.TxtRecord = (TextView) finder.castView(view, R.id.view_info_head_record, "field 'TxtRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRecord();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_info_head_report, "field 'TxtReport' and method 'clickReport'");
        target.TxtReport = (TextView) finder.castView(view, R.id.view_info_head_report, "field 'TxtReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReport();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.frg_oa_base_info_page, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.frg_oa_base_info_page, "field 'viewPager'");
        // The back container only gets a click handler and is never stored in a field, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.oa_base_info_back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners stay attached to their views
        // and keep the captured target reachable for as long as those views live.
        target.titleBg = null;
        target.txtTitle = null;
        target.imgBack = null;
        target.layoutAdd = null;
        target.viewTag = null;
        target.headLayout = null;
        target.scrollTabView = null;
        target.imgBg = null;
        target.imgLogo = null;
        target.txtName = null;
        target.TxtMore = null;
        target.TxtLocation = null;
        target.TxtConcer = null;
        target.TxtRecord = null;
        target.TxtReport = null;
        target.viewPager = null;
    }
}
