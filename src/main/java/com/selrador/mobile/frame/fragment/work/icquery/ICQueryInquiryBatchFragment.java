/*
 * Batch-inquiry variant of ICQueryInquiryBaseFragment that fills the base's hooks with view type
 * 1, a list of items from the bundle and a title. Its view setup shows the "more" option only when
 * there is more than one item, marks each item's first J entry as selected, attaches the shared
 * ModelAdapter and hides both send rows.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.icquery.LookICItemList;

import java.util.ArrayList;

public class ICQueryInquiryBatchFragment extends ICQueryInquiryBaseFragment {

    @Override
    protected int initCustomViewType() {
        return 1;
    }

    @Override
    protected void initCustomBundleData() {
        modelList = (ArrayList<LookICItemList.ResultBean>) getBundle().getSerializable("bundle_data_list");
    }

    @Override
    protected void initCustomTitleView() {
        titleView.setTitleStr(getString(R.string.ic_query_car));
    }

    @Override
    protected void initCustomViews() {
        // 批量询价可以多选
        setMoreViewVisible(modelList.size() > 1);
        // Items with a null or empty J are skipped; modelList itself must be non-null here, since
        // size() is called on it.
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).J != null && modelList.get(i).J.size() > 0) {
                // 默认选中第一个
                modelList.get(i).J.get(0).isSelect = true;
            }
        }

        modelAdapter = new ICQueryInquiryBaseFragment.ModelAdapter(getActivity(), modelList);
        listViewModel.setAdapter(modelAdapter);

        // 隐藏发送给联系人发送同伴
        itemViewSendUsers.setVisibility(View.GONE);
        itemViewSendPartner.setVisibility(View.GONE);
    }
}
