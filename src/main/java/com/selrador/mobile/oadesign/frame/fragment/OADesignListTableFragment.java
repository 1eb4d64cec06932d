/*
 * Shows a form whose first control is a list table, in one of two modes chosen by
 * fragmentHold.isExecQuery. Query mode builds a query-parameter picker and loads its data at once.
 * Normal mode may add a menu-filter title and loads data only when curNavigationType is 1.
 * initFormWindow stores the table as baseView, builds it from formEntity.Items.get(0) and wires an
 * optional scan button. The scan result comes back through onActivityResult under request code 244
 * and is put into the table's search box. mTitleListener routes title-bar taps by the same mode
 * flag, and backStackRefresh reloads data on return.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.oadesign.module.holder.ListTableHold;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.module.viewentity.ListTableEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.widget.ListTableView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

/**
 * Description：表单列表页面
 */
public class OADesignListTableFragment extends BaseOADesignFragment {

    /**
     * Filled in by the matching ViewBinder and set to null again on unbind.
     */
    @Bind(R.id.oadesign_fragment_list_title_view)
    CommonTitleView titleView;
    @Bind(R.id.oadesign_fragment_list_table_view)
    ListTableView mListTableView;

    @Override
    public int getContentView() {
        return R.layout.oadesign_fragment_list;
    }

    @Override
    public void initTitle() {
        // Query mode takes the caption straight from formEntity. Single-select uses style 0 and
        // sets no right text; multi-select adds a submit label and uses style 2 so the choice can
        // be confirmed.
        if (fragmentHold.isExecQuery) {
            titleView.setTitleStr(formEntity.Caption);
            if (fragmentHold.isExecQuerySingleSelect) {
                titleView.initView(0);
            } else {
                titleView.setRightTextStr(getString(R.string.submit));
                titleView.initView(2);
            }

        } else {
            // Outside query mode, the shared utility styles the bar from the project and form
            // settings.
            OADesignViewUtils.TitleView_SetStyle(fragmentHold, titleView, projectEntity, formEntity);
        }
        titleView.setTitleListener(mTitleListener);
    }

    @Override
    public void initFormWindow() {
        // baseView is assigned before any branch, so it holds the table even when
        // initDefaultTypeWindow returns early on an empty form.
        baseView = mListTableView;
        if (fragmentHold.isExecQuery) {
            initExecQueryWindow();
        } else {
            // For a menu-filtered tag, the filter title is set first and the style is applied
            // again after it; both branches then build the same default window.
            if (dataSingleBean.getCurProjectEntityMapIsMenuFilter(fragmentHold.frgTag)) {
                setMenuFilterTitle(titleView);
                OADesignViewUtils.TitleView_SetStyle(fragmentHold, titleView, projectEntity, formEntity);
                initDefaultTypeWindow();
            } else {
                initDefaultTypeWindow();
            }
        }

        // getScanButton may return null, so the click listener is attached only when the table has
        // a scan button.
        ImageButton imageButton = mListTableView.getScanButton();
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //扫描跳转
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    //携带扫描目的标签
                    intent.putExtra("key_from_scan_task", true);
                    // 244 must match the case in onActivityResult, or the scanned text is never
                    // applied.
                    startActivityForResult(intent, 244);
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and a null Intent is skipped as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 244:
                    //扫描结果
                    if (data != null) {
                        // The same key that flagged the request is read back as a String; for
                        // example, a scanned code's text becomes the table's search text.
                        String searchStr = data.getStringExtra("key_from_scan_task");
                        mListTableView.setSearchTextView(searchStr);
                    }
                    break;
            }
        }
    }

    /**
     * 标题监听器
     */
    CommonTitleView.OnTitleListener mTitleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            // Query mode closes the whole hosting activity; normal mode pops only this fragment.
            if (fragmentHold.isExecQuery) {
                getActivity().finish();
            } else {
                finishThisFragment(0);
            }
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            if (fragmentHold.isExecQuery) {
                // Query mode asks the table to send its selection result. Normal mode runs the
                // form's configured buttons, but only when isNoDouble is true, which filters out
                // rapid repeat taps.
                mListTableView.shouldSendExecQuerySelectResult();
            } else {
                if (isNoDouble)
                    clickTitleRightBtn(fragmentHold, formEntity.Button);
            }
        }

        @Override
        public void clickTitle(boolean isNoDouble) {
            // The filter popup opens, anchored to the title bar, only when the project map marks
            // this tag as menu-filtered.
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
        LogUtils.Solterel("OADesignListTableFragment backStack 刷新");
        // Only navigation type 1 reloads on return, matching the rule for the first load in
        // initDefaultTypeWindow.
        if (fragmentHold.curNavigationType == 1) {
            mListTableView.requestDocumentData();
        }
    }

    /**
     * 普通页面
     */
    private void initDefaultTypeWindow() {
        // A null form, a null item list or an empty item list leaves the table unbuilt and also
        // skips the data-source log.
        if (formEntity == null || formEntity.Items == null || formEntity.Items.size() == 0)
            return;
        BaseControlEntity controlEntity = formEntity.Items.get(0);
        // Only the first item is used. Any type other than ListTableEntity leaves the view empty,
        // but the log still runs.
        if (controlEntity != null && controlEntity instanceof ListTableEntity) {
            // The holder carries the tag, the navigation type and the query parameters; alert-list
            // mode also copies in its code.
            ListTableHold listTableHold = new ListTableHold(fragmentHold.frgTag, fragmentHold.curNavigationType, fragmentHold.execQueryParamRequestList);
            if (fragmentHold.isAlertQueryList) {//弹出窗
                listTableHold.isAlertQueryList = true;
                listTableHold.alertQueryListCode = fragmentHold.alertQueryListCode;
            }
            mListTableView.createView((ListTableEntity) controlEntity, listTableHold);

            //请求-数据
            if (fragmentHold.curNavigationType == 1) {
                // For example, navigation type 2 builds the table but does not request any data
                // here.
                mListTableView.requestDocumentData();
            }
        }

        OADesignViewUtils.showDocumentDataSourceLog();
    }

    /**
     * 查询参数页面
     */
    private void initExecQueryWindow() {
        // Query mode reads the first item without a size check, so query forms need at least one
        // item.
        BaseControlEntity controlEntity = formEntity.Items.get(0);
        if (controlEntity != null && controlEntity instanceof ListTableEntity) {
            // Selection mode, event tag and parameters are passed in directly, and data is
            // requested at once whatever the navigation type.
            mListTableView.createView((ListTableEntity) controlEntity, fragmentHold.isExecQuery, fragmentHold.isExecQuerySingleSelect, fragmentHold.eventTag, fragmentHold.execQueryParamRequestList);
            mListTableView.requestDocumentData();
        }
    }
}
