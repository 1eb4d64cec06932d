/*
 * Builds the swipeable "more" panel of a chat input bar: a ViewPager whose pages are rebuilt by
 * initViewPager whenever the panel's type or item list changes. Types 0 and 1 show only the fixed
 * action page (MorePanelViewFirst). Type 2 shows that page followed by grid pages
 * (MorePanelViewSecond) of six module items each, plus a page indicator. setCompanyId fills the
 * item list from local storage and shows it at once, then asks the server for a list that replaces
 * it when the request succeeds. The constructor already builds the pages once with type 0, so
 * setMorePanelType must be called before setCompanyId for type 2 pages to appear.
 */
package com.selrador.mobile.zoo.im.ui.widget.input.morePanel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.oa.WorkMsgDocTypeList;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.im.ui.widget.emoticon.EmoticonIndicatorView;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MorePanelView extends LinearLayout {

    @Bind(R.id.view_more_panel_viewPager)
    ViewPager viewPager;
    @Bind(R.id.view_more_panel_indicatorView)
    EmoticonIndicatorView indicatorView;

    /**
     * Read only inside initViewPager, so a new value shows up only on the next rebuild.
     */
    private int type;//显示私聊还是群聊的更多面板

    private ChatView chatView;

    /**
     * Items for the grid pages in type 2; each page gets a subList view of this list, not a copy.
     */
    private List<WorkHomeUIBean.WorkModuleBean> typeList = new ArrayList<>();

    public MorePanelView(Context context) {
        this(context, null);
    }

    public MorePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must come before initViewPager, which uses viewPager; at this point type is still 0,
     * so one first page is built.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_more_panel, this);
        ButterKnife.bind(this);
        initViewPager();
    }

    public void setMorePanelType(int type) {
        this.type = type;
    }

    /**
     * Appends to typeList without clearing it: first a fixed task entry (ModuleType 2, OAOrderType
     * 6), then the stored modules for the company. For a folder (ItemType 1) each child with
     * OAOrderType 24 is added, otherwise the item itself if its OAOrderType is 24.
     */
    private void getDefaultType(int dwCompanyID) {
        //设置任务项
        WorkHomeUIBean.WorkModuleBean bean = new WorkHomeUIBean.WorkModuleBean();
        bean.ModuleType = 2;
        bean.OAOrderType = 6;
        bean.TypeName = "任务";
        typeList.add(bean);
        List<WorkHomeUIBean.WorkModuleBean> Items = DbUtils.query_WorkHomeUITS_By_CompanyID(dwCompanyID);
        if (Items != null) {
            for (WorkHomeUIBean.WorkModuleBean Item : Items) {
                if (Item.ItemType == 1) {
                    for (WorkHomeUIBean.WorkModuleBean FolderItem : Item.FolderItems) {
                        if (FolderItem.OAOrderType == 24)
                            typeList.add(FolderItem);
                    }
                } else {
                    if (Item.OAOrderType == 24)
                        typeList.add(Item);
                }

            }
        }

    }

    /**
     * Shows the locally known list right away, then starts an asynchronous request whose result
     * may replace it.
     */
    public void setCompanyId(int dwCompanyID) {

        getDefaultType(dwCompanyID);
        initViewPager();
        requestMsgDocTypeList(dwCompanyID);
    }

    private void requestMsgDocTypeList(int dwCompanyID) {
        NetOAControl.GET_MSG_DOC_TYPE_LIST(dwCompanyID, new Callback<WorkMsgDocTypeList.Response>() {
            @Override
            public void onResponse(Call<WorkMsgDocTypeList.Response> call, Response<WorkMsgDocTypeList.Response> response) {
                // A null or unsuccessful response, a nonzero Code, an empty Result, or a failure
                // leaves the locally built pages in place.
                if (response != null && response.isSuccess()) {
                    WorkMsgDocTypeList.Response resBody = response.body();
                    LogUtils.W("dragon", GsonUtils.getInstance().toJson(resBody));
                    if (resBody.Code == 0) {
                        List<WorkHomeUIBean.WorkModuleBean> resultList = resBody.Result;
                        if (resultList != null && !resultList.isEmpty()) {
                            // The server list replaces everything, including the fixed task entry
                            // added by getDefaultType.
                            typeList.clear();
                            typeList.addAll(resultList);
                            initViewPager();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkMsgDocTypeList.Response> call, Throwable throwable) {
            }
        });
    }

    /**
     * Assigned only for types 0 and 1; in type 2 the first page is a local variable.
     */
    private MorePanelViewFirst panelFirst;

    private void initViewPager() {
        View[] array = null;
        switch (type) {
            case 0:
            case 1:
                array = new View[1];
                panelFirst = new MorePanelViewFirst(getContext());
                array[0] = panelFirst;
                if (chatView != null)
                    panelFirst.setChatView(chatView);
                break;
            case 2:
                indicatorView.setVisibility(VISIBLE);
                int itemCount = 6;//每页显示的数量
                int pagerCount;//页数
                // Page count is the ceiling of size / 6: 13 items give 13 / 6 + 1 = 3 pages (6, 6,
                // 1), 12 items give 2, and an empty list gives 0, leaving just the first page.
                if (typeList.size() % itemCount == 0) {
                    pagerCount = typeList.size() / itemCount;
                } else {
                    pagerCount = typeList.size() / itemCount + 1;
                }
                // Index 0 holds the fixed action page and the grid pages fill indexes 1 to
                // pagerCount.
                array = new View[pagerCount + 1];
                MorePanelViewFirst panel_1 = new MorePanelViewFirst(getContext());
                array[0] = panel_1;
                if (chatView != null)
                    panel_1.setChatView(chatView);
                for (int i = 0; i < pagerCount; i++) {
                    MorePanelViewSecond morePanelViewSecond = new MorePanelViewSecond(getContext());
                    List<WorkHomeUIBean.WorkModuleBean> workModuleBeen;
                    // The last page takes the remainder: with 13 items, i = 2 gives subList(12,
                    // 13).
                    if (i == pagerCount - 1) {
                        workModuleBeen = typeList.subList(i * 6, typeList.size());
                    } else {
                        workModuleBeen = typeList.subList(i * 6, (i + 1) * 6);
                    }
                    morePanelViewSecond.setTypeList(workModuleBeen);
                    array[i + 1] = morePanelViewSecond;
                    if (chatView != null)
                        morePanelViewSecond.setChatView(chatView);
                }
                // The dot count includes the fixed first page, so it equals pagerCount + 1.
                indicatorView.initIndicator(array.length);
                setListener();
                break;
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(array);
        viewPager.setAdapter(adapter);
    }

    private void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, matching the pager's first page, so the first selection change moves
            // the highlight from dot 0.
            int oldPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.changeSelectPosition(oldPosition,position);
                oldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Kept for pages built later; among the pages already built, only panelFirst is updated here.
     */
    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
        if (panelFirst != null)
            panelFirst.setChatView(chatView);
    }
}
