/*
 * Builds a full-screen dialog that pages through message templates eight per page. The constructor
 * computes the page count, then inflates and binds the layout, splits the templates into one
 * TemplateLayout per page inside a ViewPager, and fills the date header. Binding has to come
 * first, since both the paging and the date steps write to bound fields. Each page gets a callback
 * that dismisses the dialog, while show and closeDialog just show and dismiss it.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.msg.TemplateLayout;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OAMsgTemplateDialog {
    @Bind(R.id.view_template_dialog_day)
    public TextView txtDay;
    @Bind(R.id.view_template_dialog_week)
    public TextView  txtWeek;
    @Bind(R.id.view_template_dialog_date)
    public TextView  txtDate;
    @Bind(R.id.view_template_dialog_page)
    public ViewPager        viewpage;
    @Bind(R.id.view_template_dialog_indicator_layout)
    public LinearLayout     indicatorLayout;
    private Context                        context;
    private Dialog                         dialog;
    private List<WorkHomeUIBean.WorkModuleTempLateBean> templates;
    private int pages;
    private int orderType;
    private int companyID;

    public OAMsgTemplateDialog(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> templates, int orderType, int companyID) {
        this.context = context;
        this.templates = templates;
        this.orderType = orderType;
        this.companyID = companyID;
        if (templates != null) {
            // Integer division plus one: for example 10 templates give 10 / 8 + 1 = 2 pages; with
            // null templates pages stays 0 and no page is built.
            pages = templates.size() / 8 + 1;
        }
        initDialog();
        initViewPage();
        initTime();
    }

    private void initTime() {
        txtWeek.setText(DateFormatUtils.getWeekOfDate(new Date()));
        int[] date = DateFormatUtils.getCurCalendar();
        // Requires at least three entries; txtDay shows element 2, and txtDate shows element 1, a
        // slash, then element 0.
        if (date != null && date.length > 2) {
            txtDay.setText(date[2]+"");
            txtDate.setText(date[1]+"/"+date[0]);
        }
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.MenuDialog_Style);
        View view = LayoutInflater.from(context).inflate(R.layout.view_oa_msg_template_dialog, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        //设置宽度
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels - ScreenUtils.dp2px(context, 25);
        mWindow.setAttributes(lp);
    }

    private void initViewPage() {
        views = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            List<WorkHomeUIBean.WorkModuleTempLateBean> beans = new ArrayList<>();
            // Walks from the page's first index to the end of the list but keeps only indexes
            // below (i + 1) * 8; for page 1 of 10 templates that is indexes 8 and 9.
            for (int j = i * 8; j < templates.size(); j++) {
                if( j<(i+1)*8){
                    beans.add(templates.get(j));
                }
            }
            TemplateLayout layout = new TemplateLayout(context);
            layout.setData(beans, orderType, companyID, new TemplateLayout.DialogInterface() {
                @Override
                public void closeDialog() {
                    dialog.dismiss();
                }
            });
            views.add(layout);
        }
        // pagerAdapter is a field initializer, so it already exists when the constructor reaches
        // this point, and views is filled beforehand so getCount sees every page.
        viewpage.setAdapter(pagerAdapter);
    }

    private List<View> views;
    /**
     * Serves the prebuilt page views directly: instantiateItem adds the stored view for a position
     * and returns that same view as its key, and isViewFromObject matches by identity.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    };

    public void show() {
        dialog.show();
    }

    @OnClick(R.id.view_template_dialog_close)
    public void closeDialog(){
        dialog.dismiss();
    }
}
