/*
 * Lays out one tab page as a vertical stack of child views, one per configured item, each built by
 * OADesignViewUtils.createViewByBandType with this page's hold. On requestDocumentData only the
 * first child is considered. Only a ListTableView actually loads data; container and group views
 * are just logged.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;

import com.selrador.mobile.oadesign.interfaces.OADesignDocumentInterface;
import com.selrador.mobile.oadesign.module.holder.TabPageHold;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabPageEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;

/**
 * TabPage view
 */
public class TabPageView extends OADesignBaseView implements OADesignDocumentInterface {

    private TabPageEntity tabPageEntity;
    public TabPageHold tabPageHold;

    public TabPageView(Context context, TabPageEntity tabPageEntity, TabPageHold tabPageHold) {
        super(context, tabPageHold);
        this.tabPageEntity = tabPageEntity;
        this.tabPageHold = tabPageHold;
        init();
    }

    private void init() {
        if (tabPageEntity != null) {
            itemViewList = new ArrayList<>();
            setOrientation(VERTICAL);//设置垂直方向布局

            createView();
        }
    }

    /**
     * Items that produce no view are skipped, so itemViewList indices follow the views added, not
     * the Items indices.
     */
    private void createView() {
        if (tabPageEntity.Items != null) {
            for (int i = 0; i < tabPageEntity.Items.size(); i++) {
                BaseControlEntity baseEntity = tabPageEntity.Items.get(i);
                OADesignBaseView itemView = OADesignViewUtils.createViewByBandType(context, baseEntity, tabPageHold);
                if (itemView != null) {
                    addView(itemView);
                    itemViewList.add(itemView);
                }
            }
        }
    }

    /**
     * Only index 0 is refreshed; later items are never reloaded through this path.
     */
    private void initData(){
        if (itemViewList != null && itemViewList.size() > 0){
            OADesignBaseView baseView = itemViewList.get(0);
            if (baseView instanceof ListTableView){
                ((ListTableView) baseView).requestDocumentData();
                LogUtils.Solterel("ListTableView 类型的 TabPageItem 刷新");
            }
            else if (baseView instanceof OADesignContainerView){
                LogUtils.Solterel("OADesignContainerView 类型的 TabPageItem 刷新");
            }
            else if (baseView instanceof GroupView){
                LogUtils.Solterel("GroupView 类型的 TabPageItem 刷新");
            }
        }
    }


    /**
     * part by TabView group
     */
    @Override
    public void requestDocumentData() {
         initData();
    }
}
