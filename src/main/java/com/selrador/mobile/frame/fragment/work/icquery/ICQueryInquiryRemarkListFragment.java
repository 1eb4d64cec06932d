/*
 * Shows the current company's common inquiry remarks in a pull-to-refresh list. Tapping a remark
 * returns it to the calling activity, and the title bar and a long-press menu let the user add,
 * edit or delete remarks. NetIcqueryControl sends each request, and the reply comes back as an
 * EventBus event handled on the main thread by a @Subscribe method. The add, edit and delete
 * handlers rely on tempDesc and tempPosition, which are stored when the request is sent, to apply
 * the reply to remarkList. The adapter is then told to redraw.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDesc;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescAdd;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescDel;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescEdit;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryInquiryRemarkListFragment extends BaseFragment {

    /**
     * Request codes for the shared text-input screen; onActivityResult uses them to tell an add
     * result from an edit result.
     */
    private static final int CREATE_CODE = 100;
    private static final int EDIT_CODE = 101;

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private RemarkAdapter adapter;
    private List<InquiryCommonDesc.DescInfo> remarkList;

    /**
     * Company whose remarks are listed; it is sent with every request.
     */
    private int companyId;
    /**
     * Text of the pending add or edit, read back by resultAdd and resultEdit when the reply
     * arrives.
     */
    private String tempDesc;
    /**
     * List index of the pending edit or delete; resultDelete removes the entry at this index.
     */
    private int tempPosition;

    /**
     * The left button closes the activity without setting a result, and the right button opens the
     * add-remark input screen.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {

        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            shouldAddRemark();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }
    };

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
        // Order matters: getBundleData registers with EventBus before requestGetAll so the reply
        // event can be delivered, and initParams creates remarkList before initListView hands it
        // to the adapter.
        getBundleData();
        initParams();
        initListView();
        initRefreshLayout();
        // true shows the blocking load dialog for the first load; pull-to-refresh calls with
        // false, so no dialog is shown then.
        requestGetAll(true);
    }

    @Override
    protected void initTitle(String titleStr, String typeStr) {
        titleView.initView(3);
        titleView.setTitleStr(getString(R.string.ic_query_inquiry_common_remark_title));
        // typeStr is shown as the second title line.
        titleView.setSecondTitleStr(typeStr);
        titleView.setTitleListener(titleListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only whether an Intent came back is checked, not resultCode, so a screen closed without
        // data does nothing.
        switch (requestCode) {
            case CREATE_CODE:
                if(data != null) {
                    requestAdd(data.getStringExtra("result_content"));
                }
                break;
            case EDIT_CODE:
                if(data != null) {
                    // The edited list index comes back as result_event_int_code and defaults to 0,
                    // the first remark, when that extra is absent.
                    requestEdit(data.getIntExtra("result_event_int_code", 0), data.getStringExtra("result_content"));
                }
                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in getBundleData so the fragment stops receiving reply
        // events after reset.
        EventBus.getDefault().unregister(this);
    }

    private void getBundleData(){
        companyId = getCompanyID();
        EventBus.getDefault().register(this);
    }

    private void initParams() {
        remarkList = new ArrayList<>();
    }

    private void initListView() {
        adapter = new RemarkAdapter(remarkList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Only pull-down refresh is enabled; the full list arrives in one request, so nothing
        // loads more.
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shouldSendSelected(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long-press menu: item 0 edits and item 1 deletes; any other index does nothing.
                // position is final so the callback can capture it.
                DialogUtils.get().showListMenuDialog(getActivity(), true, getString(R.string.please_select),
                        getResources().getStringArray(R.array.position_dialog_item_list),
                        new DialogUtils.DialogItemBack() {
                            @Override
                            public void clickItem(int pos, String item) {
                                switch (pos) {
                                    case 0:
                                        shouldEditRemark(position);
                                        break;
                                    case 1:
                                        shouldDeleteRemark(position);
                                        break;
                                }
                            }
                        });
                // Returning true consumes the long press, so the normal item click that would
                // return the remark does not also fire.
                return true;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestGetAll(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void shouldSendSelected(int position) {
        Intent intent = new Intent();
        // The tapped remark's text goes back to the caller under bundle_content with RESULT_OK,
        // and the activity then closes.
        intent.putExtra("bundle_content", remarkList.get(position).Description);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void shouldAddRemark() {
        StartUtils.GoForCommonInputResult(getActivity(), this, CREATE_CODE,
                getString(R.string.ic_query_inquiry_remark_add),
                getString(R.string.ic_query_inquiry_please_input_remark),
                0, 2, 15, 1, true);
    }

    private void shouldEditRemark(int position) {
        // An index past the end of the list is ignored rather than throwing.
        if(remarkList == null || remarkList.size() <= position) return;

        // The fragment, not the activity, receives the result, so it arrives in this class's
        // onActivityResult with EDIT_CODE. The current text is passed in as the starting value.
        StartUtils.GoForCommonInputResult(getActivity(), this, EDIT_CODE, position, 0L, null, getString(R.string.contact_company_cash_edit), remarkList.get(position).Description, getString(R.string.contact_company_cash_add_hint),
                0, 2, 15, 1, true);
    }

    private void shouldDeleteRemark(final int position) {
        if(remarkList == null || remarkList.size() <= position) return;

        // The delete request is sent only after the user confirms the dialog.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                requestDelete(position);
            }
        });
    }

    //request
    private void requestGetAll(boolean isLoad) {
        if(isLoad){
            DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        }
        // The call returns nothing here; the list arrives later in resultGetAll.
        NetIcqueryControl.GET_ALL_INQUIRY_DESC(companyId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetAll(InquiryCommonDesc.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Ends the refresh state using the reply code, whether this load came from a pull or from
        // the first load.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);

        LogUtils.Solterel("返回数据:\n",result);
        if (result.Code == 0) {
            //设置数据
            remarkList = result.Result;
            adapter.update(remarkList);
        }

    }

    private void requestAdd(String desc) {
        tempDesc = desc;
        DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        NetIcqueryControl.POST_ADD_INQUIRY_DESC(companyId, new InquiryCommonDescAdd.Request(desc));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAdd(InquiryCommonDescAdd.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // On success, a new entry built from the returned Result and the stored text is appended
        // locally instead of reloading. An empty stored text skips the append.
        if (result.Code == 0 && !TextUtils.isEmpty(tempDesc)) {
            remarkList.add(new InquiryCommonDesc.DescInfo(result.Result, tempDesc));
            adapter.update(remarkList);
        }
    }

    private void requestEdit(int position, String desc) {
        tempDesc = desc;
        tempPosition = position;
        // The text is written into the entry before sending because the edit request carries the
        // whole entry object.
        remarkList.get(position).Description = desc;
        DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        NetIcqueryControl.POST_EDIT_INQUIRY_DESC(companyId, remarkList.get(position));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEdit(InquiryCommonDescEdit.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            for(InquiryCommonDesc.DescInfo descInfo: remarkList){
                // The entry whose LineNum equals the returned Result gets the stored text. For
                // example, if Result is 7, only the entry with LineNum 7 is updated and redrawn.
                if(descInfo.LineNum == result.Result){
                    descInfo.Description = tempDesc;
                    adapter.update(remarkList);
                }
            }
        }
    }

    private void requestDelete(int position) {
        tempPosition = position;
        DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        // The server identifies the remark by LineNum, but the reply is applied locally by the
        // stored index.
        NetIcqueryControl.DELETE_INQUIRY_DESC(companyId, remarkList.get(position).LineNum);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDelete(InquiryCommonDescDel.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            // tempPosition is an int, so this removes by index, not by object.
            remarkList.remove(tempPosition);
            adapter.update(remarkList);
        }
    }

    /**
     * 备注列表item适配器
     */
    private class RemarkAdapter extends CommonBaseAdapter<InquiryCommonDesc.DescInfo> {

        /**
         * The adapter is given the fragment's list; later changes reach it through update.
         */
        public RemarkAdapter(List<InquiryCommonDesc.DescInfo> cashList) {
            super(cashList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row is inflated only when there is no recycled view, and its HolderView is
            // kept in the view's tag so recycled rows skip the id lookups.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            return convertView;
        }

        private void setView(HolderView holder, InquiryCommonDesc.DescInfo itemData) {
            // A null item leaves the row's view unchanged.
            if (itemData == null)
                return;

            holder.itemView.setLeftTextString(itemData.Description);
        }
    }

    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        /**
         * Binds itemView through ButterKnife first, because the setup calls below use that field.
         * It then clears the right-side text so each row shows only the remark on the left.
         */
        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(6);
            itemView.setRightTextValueString("");
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }
}
