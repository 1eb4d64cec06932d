/*
 * Builds a paged tab control with one TabPageView per page, each given a new TabPageHold that
 * shares the tab's frgTag and navigationType. Pages load their data lazily and once, guarded by
 * isFirstLoaded: page 0 at setup, others when first swiped to. requestDocumentData clears every
 * flag and reloads all pages after a delay.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.selrador.mobile.oadesign.interfaces.OADesignDocumentInterface;
import com.selrador.mobile.oadesign.module.holder.TabHold;
import com.selrador.mobile.oadesign.module.holder.TabPageHold;
import com.selrador.mobile.oadesign.module.viewentity.TabEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabPageEntity;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab view
 */
public class TabView extends OADesignPageView implements OADesignDocumentInterface {

    private TabEntity tabEntity;

    public TabHold tabHold;

    /**
     * Builds nothing; initTabView must be called before the tab has pages or data.
     */
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTabView(TabEntity tabEntity, TabHold tabHold, int currentIndex){
        LogUtils.Solterel("开始创建控件：" + DateFormatUtils.getSysTimeStamp());
        this.tabHold = tabHold;
        this.tabEntity = tabEntity;

        itemViewList = new ArrayList<>();

        if (tabEntity != null && tabEntity.Pages != null) {
            String[] titles = new String[tabEntity.Pages.size()];
            List<View> views = new ArrayList<>();

            for (int i = 0; i < tabEntity.Pages.size(); i++) {
                TabPageEntity pageEntity = tabEntity.Pages.get(i);
                if (pageEntity != null){
                    titles[i] = pageEntity.Caption;
                    TabPageView tabPageView = new TabPageView(context, pageEntity, new TabPageHold(tabHold.frgTag, tabHold.navigationType));
                    if (tabPageView != null){
                        views.add(tabPageView);
                        itemViewList.add(tabPageView);
                    }
                }
            }//总界面初始化完成，接下来初始化各个控件

            // With no pages the requested index is forced to 0.
            if(titles.length==0)
                currentIndex=0;
            // On each page change the page at that position is loaded, unless it has been loaded
            // already.
            setChangeListener(new OnViewPagerChangeListener() {
                @Override
                public void change(int position) {
                    TabPageView tabPageView = (TabPageView) itemViewList.get(position);

                    requestPageViewData(tabPageView);
                }
            });

            setViewPageViews(currentIndex, true, titles, views);

            //下面是第一页的初始化
            if (itemViewList.size() > 0) {
                TabPageView tabPageView = (TabPageView) itemViewList.get(0);
                requestPageViewData(tabPageView);
            }
        }
    }


    @Override
    public void requestDocumentData() {
        // new Handler() posts to the calling thread's Looper. After 500 ms every page's flag is
        // reset and every page reloads, not just the visible one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemViewList != null) {
                    for (int i = 0; i < itemViewList.size(); i++){
                        TabPageView tabPageView = (TabPageView) itemViewList.get(i);
                        tabPageView.tabPageHold.isFirstLoaded = false;
                        requestPageViewData(tabPageView);
                    }
                }
            }
        }, 500L);
    }

    /**
     * Loads a page only once until its isFirstLoaded flag is reset; the flag is set after the
     * request call returns.
     */
    private void requestPageViewData(TabPageView tabPageView) {
        if (!tabPageView.tabPageHold.isFirstLoaded) {
            tabPageView.requestDocumentData();
            //子控件加载标志设置
            tabPageView.tabPageHold.isFirstLoaded = true;
        }
    }
}
