/*
 * Shows a form whose first control is a tab container. initFormWindow stores the tab view as
 * baseView and builds the tabs only for navigation type 1, adding a menu-filter title first when
 * the project map marks this tag as filtered. Title-bar taps close the fragment, run the form's
 * buttons or open the filter popup. backStackRefresh asks the tab view for fresh data for
 * navigation types 1 and 2.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.oadesign.module.holder.TabHold;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.TabEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.widget.TabView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

/**
 * Description：表单分页页面
 */
public class OADesignPageFragment extends BaseOADesignFragment {

    @Bind(R.id.oadesign_fragment_page_title_view)
    CommonTitleView titleView;
    @Bind(R.id.oadesign_fragment_page_tabview)
    TabView mTabView;


    @Override
    public int getContentView() {
        return R.layout.oadesign_fragment_page;
    }

    @Override
    public void initTitle() {
        OADesignViewUtils.TitleView_SetStyle(fragmentHold, titleView, projectEntity, formEntity);
        titleView.setTitleListener(mTitleListener);
    }

    @Override
    public void initFormWindow() {
        // Assigned before the early return, so baseView is set even for a form with no items.
        baseView = mTabView;

        if (formEntity == null || formEntity.Items == null || formEntity.Items.size() == 0)
            return;
        BaseControlEntity controlEntity = formEntity.Items.get(0);
        if (controlEntity != null && controlEntity instanceof TabEntity) {
            // For any navigation type other than 1, the tabs are not built here, although the
            // data-source log below still runs.
            if (fragmentHold.curNavigationType == 1) {
                if (dataSingleBean.getCurProjectEntityMapIsMenuFilter(fragmentHold.frgTag)) {
                    setMenuFilterTitle(titleView);
                    OADesignViewUtils.TitleView_SetStyle(fragmentHold, titleView, projectEntity, formEntity);
                    initDefalutTypeWindow((TabEntity) controlEntity);
                } else {
                    initDefalutTypeWindow((TabEntity) controlEntity);
                }
            }
        }

        OADesignViewUtils.showDocumentDataSourceLog();
    }

    private void initDefalutTypeWindow(TabEntity controlEntity) {
        //表单のtabview--初始化
        mTabView.initTabView(controlEntity, new TabHold(fragmentHold.frgTag, fragmentHold.curNavigationType), 1);
    }


    /**
     * 标题监听器
     */
    CommonTitleView.OnTitleListener mTitleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            finishThisFragment(0);
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // The form's buttons run only when isNoDouble is true, so rapid repeat taps are
            // dropped.
            if (isNoDouble) {
                clickTitleRightBtn(fragmentHold, formEntity.Button);
            }
        }

        @Override
        public void clickTitle(boolean isNoDouble) {
            if (dataSingleBean.getCurProjectEntityMapIsMenuFilter(fragmentHold.frgTag)) {
                menuFilterPopView.show(titleView);
            }
        }
    };


    /**
     * 后台切换后刷新
     */
    @Override
    public void backStackRefresh() {
        LogUtils.Solterel("OADesignPageFragment backStack 刷新");
        // Types 1 and 2 reload the tab data; every other type does nothing.
        switch (fragmentHold.curNavigationType) {
            case 1:
            case 2:
                mTabView.requestDocumentData();
                break;
        }
    }

}
