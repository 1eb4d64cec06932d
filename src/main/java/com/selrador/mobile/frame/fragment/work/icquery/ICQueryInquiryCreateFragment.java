/*
 * Single-item inquiry variant of ICQueryInquiryBaseFragment with view type 0. It wraps the one
 * item read from the bundle in a one-element modelList, turns off multi-select and hides the
 * send-to-users row. When the item has J entries, the first is marked selected, shown on the
 * partner row and the row's click listener is attached. Otherwise the row shows a gray "select
 * partner" hint and gets no listener.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.icquery.LookICItemList;

import java.util.ArrayList;

public class ICQueryInquiryCreateFragment extends ICQueryInquiryBaseFragment {

    @Override
    protected int initCustomViewType() {
        return 0;
    }

    @Override
    protected void initCustomBundleData() {
        // Same bundle key as the batch variant, but here it holds a single ResultBean rather than
        // a list.
        LookICItemList.ResultBean model = (LookICItemList.ResultBean) getBundle().getSerializable("bundle_data_list");

        // 只添加一条数据到modelList集合
        modelList = new ArrayList<>();
        modelList.add(model);

    }


    @Override
    protected void initCustomTitleView() {
        titleView.setTitleStr(getString(R.string.ic_query_inquiry_));
    }

    @Override
    protected void initCustomViews() {
        // 不允许多选
        setMoreViewVisible(false);

        // 隐藏发送给联系人
        itemViewSendUsers.setVisibility(View.GONE);

        // 发送同伴选择,默认选中第一个
        itemViewSendPartner.setLeftTextString(getString(R.string.ic_query_inquiry_forward_send));
        if (modelList.get(0).J != null && modelList.get(0).J.size() >= 1) {
            // 默认选中第一个
            for (int i = 0; i < modelList.get(0).J.size(); i++) {
                // Entry 0 becomes selected and its B text is shown on the row; every other entry
                // is cleared, so exactly one entry is selected.
                if (i == 0) {
                    modelList.get(0).J.get(i).isSelect = true;
                    itemViewSendPartner.setRightTextValueString(modelList.get(0).J.get(i).B);
                    itemViewSendPartner.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
                } else {
                    modelList.get(0).J.get(i).isSelect = false;
                }
            }

            // itemViewClick comes from the base class; it is attached only when there are J
            // entries to choose from.
            itemViewSendPartner.setOnItemClickListener(itemViewClick);
        } else {
            itemViewSendPartner.setRightTextValueString(getString(R.string.ic_query_inquiry_forward_select_partner));
            itemViewSendPartner.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }

        modelAdapter = new ICQueryInquiryBaseFragment.ModelAdapter(getActivity(), modelList);
        listViewModel.setAdapter(modelAdapter);
    }
}
