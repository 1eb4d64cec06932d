/*
 * Shows the kinds of orders a colleague can be linked to as a checkable list, pre-checks those
 * already linked, and sends the checked set to the server on save. initUI registers for events,
 * reads the company and user ids and the arguments, sets up the list, and asks the network layer
 * for the linkable orders. The reply arrives on the main thread as a
 * CompanyColleagueLinkCanOrder.Response. Checked state lives only in the isCheck flag of each item
 * in allLinkOrderList, which the row checkbox, the row click and the save path all read or write.
 * Saving builds postBeanList from the checked items and posts it, and the activity finishes when
 * the reply code is 0.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkCanOrder;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:关联同事单据
 */
public class ContactLinkColleagueOrderFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * Rebuilt from scratch by shouldEditOrders on each save, and requestEditOrder relies on it
     * having been filled just before.
     */
    private List<CompanyColleagueLinkAdd.Request> postBeanList;//提交服务器的数据
    /**
     * Holds the server's list as returned, and its items' isCheck flags are the only record of
     * what the user has checked.
     */
    private List<CompanyColleagueLinkCanOrder.CanLinkOrder> allLinkOrderList;//所有类型单据列表
    /**
     * Orders already linked, passed in through the fragment arguments, and used only to pre-check
     * matching items.
     */
    private ArrayList<CompanyColleagueLinkDetail.LinkOrder> selectedLinkOrders;//已经选中的单据
    private int CompanyID;
    private long userSign;//关联同事的用户ID
    private long targetUserSign;//被关联同事的用户ID
    private LinkedOrderAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration must come before requestOrder so that the reply events for resultOrder and
        // resultEditOrder have a subscriber, and reset unregisters.
        EventBus.getDefault().register(this);
        init();
        // getBundleData must run before the reply is handled, because resultCanLinkOrder matches
        // against selectedLinkOrders.
        getBundleData();
        initListView();
        requestOrder();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.initView(2);
        mTitleView.setTitleStr(getString(R.string.contact_company_admin_link_order));
        // The right-hand text is the save action, and its clicks go to titleListener.clickRight.
        mTitleView.setRightTextStr(getString(R.string.save));
        mTitleView.setTitleListener(titleListener);
    }

    private void init() {
        CompanyID = getCompanyID();
        userSign = getUserSign();
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedLinkOrders = bundle.getParcelableArrayList("bundle_link_orders");
            targetUserSign = bundle.getInt("bundle_link_target_user_sign");
        }
    }


    private void initListView() {
        // The adapter starts from allLinkOrderList as it stands now, and the server data is handed
        // over later through adapter.update in resultCanLinkOrder.
        adapter = new LinkedOrderAdapter(allLinkOrderList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Pull-to-refresh and load-more are both off, so only the single request made in initUI
        // fills the list.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the flag on the data item and redraws, so setView copies the new state
                // onto the checkbox.
                allLinkOrderList.get(position).isCheck = !allLinkOrderList.get(position).isCheck;
                adapter.notifyDataSetChanged();
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns true to consume long presses, so they have no effect.
                return true;
            }
        });
    }

    /**
     * Marks as checked each returned order whose LinkTarget, LinkTarget2 and LinkType all match
     * those of some already-linked order. For example, a selected link with type 1, target 5 and
     * target2 0 checks only the returned order with those same three values. Null entries on
     * either side are skipped. If either list is null, nothing is pre-checked before the adapter
     * is updated.
     */
    private void resultCanLinkOrder(List<CompanyColleagueLinkCanOrder.CanLinkOrder> result) {
        allLinkOrderList = result;
        if (allLinkOrderList != null && selectedLinkOrders != null) {
            for (CompanyColleagueLinkDetail.LinkOrder selectedLink : selectedLinkOrders) {
                if (selectedLink != null) {
                    for (CompanyColleagueLinkCanOrder.CanLinkOrder order : allLinkOrderList) {
                        if (order != null) {
                            if (selectedLink.LinkTarget == order.LinkTarget
                                    && selectedLink.LinkTarget2 == order.LinkTarget2
                                    && selectedLink.LinkType == order.LinkType) {
                                order.isCheck = true;
                            }
                        }
                    }
                }
            }
        }
        adapter.update(allLinkOrderList);
    }

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // Work happens only when isNoDouble is true, and the list is built before it is sent
            // because requestEditOrder reads postBeanList.
            if (isNoDouble) {
                shouldEditOrders();
                requestEditOrder();
            }

        }
    };

    /**
     * Creates one Request per checked item, carrying targetUserSign and that item's type and two
     * targets. A list with no checked items, or an empty or null list, leaves postBeanList empty.
     */
    public void shouldEditOrders() {
        postBeanList = new ArrayList<>();
        if (allLinkOrderList != null && allLinkOrderList.size() > 0) {
            for (CompanyColleagueLinkCanOrder.CanLinkOrder order : allLinkOrderList) {
                if (order.isCheck) {
                    CompanyColleagueLinkAdd.Request temp = new CompanyColleagueLinkAdd.Request(targetUserSign, order.LinkType, order.LinkTarget, order.LinkTarget2);
                    postBeanList.add(temp);
                }
            }
        }
    }

    private void requestOrder() {
        // The loading dialog stays up until resultOrder closes it.
        DialogUtils.get().showLoadDialog(getContext(),
                getString(R.string.dialog_waitting));
        NetCompanyControl.GET_CAN_LINK_ORDERS(CompanyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultOrder(CompanyColleagueLinkCanOrder.Response result) {
        DialogUtils.get().closeLoadDialog();
        // The dialog closes on any reply, but the list is filled only when Code is 0; otherwise it
        // keeps its current contents.
        if (result.Code == 0) {
            resultCanLinkOrder(result.Result);
        }
    }

    private void requestEditOrder() {
        // When nothing is checked, a toast is shown instead of sending a request.
        if (postBeanList.size() > 0) {
            NetCompanyControl.POST_SET_USER_LINK_COLLEAGUE(CompanyID, userSign, postBeanList);
            DialogUtils.get().showLoadDialog(getContext(),
                    getString(R.string.dialog_waitting));
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_company_link_user_with_order_not_null));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEditOrder(CompanyColleagueLinkAdd.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On Code 0 a success toast is shown and the hosting activity finishes. Any other code
        // only closes the dialog and leaves the screen open.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            getActivity().finish();
        }
    }


    //可关联单据数据适配器
    private class LinkedOrderAdapter extends CommonBaseAdapter<CompanyColleagueLinkCanOrder.CanLinkOrder> {
        public LinkedOrderAdapter(List<CompanyColleagueLinkCanOrder.CanLinkOrder> dataList) {
            super(dataList);
        }

        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused. A new row is inflated and styled once with a left checkbox, and its
            // holder is stored as the tag; a recycled row gets its holder back from that tag.
            HolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                holder.itemView.initView(9);
                holder.itemView.setLeftCheckVisible(true);
                holder.itemView.setBottomLineType(1);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position), position);
            return convertView;
        }

        private void setView(HolderView holder, CompanyColleagueLinkCanOrder.CanLinkOrder item, final int position) {
            holder.itemView.checkLeft.setOnCheckedChangeListener(null);
            if (item != null) {
                // On a recycled row, the listener from its previous position is detached before
                // this status is set.
                holder.itemView.setLeftCheckStatus(item.isCheck);
                holder.itemView.setLeftTextString(item.LinkTargetName);
            }
            // The listener captures this row's position, so checkbox changes write isCheck
            // straight to the matching item in allLinkOrderList without a redraw.
            holder.itemView.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    allLinkOrderList.get(position).isCheck = isChecked;
                }
            });

        }
    }

    /**
     * Binding happens in the constructor, so a holder must be built from a view inflated from the
     * row layout.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
