/*
 * Shows a searchable single-choice list of carriage or plate numbers passed in through the
 * arguments, and submits the chosen one for a logistics form. onCreate reads the form number,
 * document entry, record type, operating user and the list; initUI then wraps that list in
 * CashAdapter under a SearchView header. Search narrows the adapter to matching entries, while
 * taps set one entry's isCheck flag and remember it as the adapter's current item. The right title
 * button sends that entry through one of two network calls picked by the record type, and the
 * callbacks close the loading dialog and finish with RESULT_OK when the server reports success.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * --------------------------------------------------
 * 类描述 : 选择车厢号/车牌号界面，提交所选车号
 * -------------------------------------------------
 */
public class LogisticsPlateNumberFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;                     //自定义标题

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;              //刷新控件

    @Bind(R.id.refresh_listview)
    PullableListView mListView;                     //可拉动ListView

    private String VNNum; //单号
    /**
     * Only the value 1 is tested: it routes the submit to the recorder call, which also sends
     * optUser.
     */
    private int isRecordType; //是否是申请人权限进入
    /**
     * Sent as an int, so only its low 32 bits reach the call.
     */
    private long docEntry;
    private long optUser;
    private SearchView searchView;

    /**
     * Holds the shared entry objects; search results reuse the same objects, so isCheck set
     * through a filtered list also shows in the full list.
     */
    private List<GetLogisticsDetail.LogisticDetail.PackingesBean> cashList; //车号列表
    private CashAdapter adapter;

    /**
     * One item of the submit payload, pairing the form number with the picked PackingNum;
     * ItemComplete sends a list holding exactly one of these.
     */
    public static class PostPlateNumberModel {
        public PostPlateNumberModel(String VNNum, String packingNum) {
            this.VNNum = VNNum;
            PackingNum = packingNum;
        }
        public String VNNum; //单号
        public String PackingNum; //车厢号/车牌号
    }

    /**
     * Keys missing from the bundle leave a null string and zero numbers. The list is cast
     * unchecked from the Serializable extra and falls back to an empty list, so the adapter and
     * the search never see null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            VNNum = bundle.getString("bundle_form_id");
            docEntry = bundle.getLong("bundle_doc_entry");
            isRecordType = bundle.getInt("bundle_is_record_type");
            optUser = bundle.getLong("bundle_opt_user");
            cashList = (List<GetLogisticsDetail.LogisticDetail.PackingesBean>) bundle.getSerializable("bundle_data_list");
        }
        if (cashList == null) {
            cashList = new ArrayList<>();
        }
    }

    /**
     * The left button closes the activity without setting a result, a title tap does nothing, and
     * the right button submits.
     */
    @Override
    protected void initTitle(String activity_Name) {
        super.initTitle(activity_Name);
        mTitleView.initView(2);
        mTitleView.setTitleStr("选择车厢号/车牌号");
        mTitleView.setRightTextStr("确定");
        mTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean noDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean noDoubleClick) {

            }

            @Override
            public void clickRight(boolean noDoubleClick) {
                //提交
                ItemComplete();
            }
        });
    }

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
        initListView();
    }

     /**
      * The search box is added as a header before setAdapter, which older ListView versions
      * require; loading and refreshing are switched off, so the list stays fixed.
      */
     private void initListView() {
        adapter = new CashAdapter(cashList);
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
            }

            // Typing and pressing search both filter from the full cashList, not from the last
            // result, so deleting characters widens the list again.
            @Override
            public void editTextChanged() {
                List<GetLogisticsDetail.LogisticDetail.PackingesBean> searchResult = getSearchResult(searchView.getInputText());
                adapter.update(searchResult);
            }

            // Restores the full list; isCheck flags and the adapter's current item are kept.
            @Override
            public void onClickCancel() {
                adapter.update(cashList);
            }

            @Override
            public void onClickSearch() {
                List<GetLogisticsDetail.LogisticDetail.PackingesBean> searchResult = getSearchResult(searchView.getInputText());
                adapter.update(searchResult);
            }
        });
        mListView.addHeaderView(searchView);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);
    }

    /**
     * Case-insensitive substring match on PackingNum, lowercased with the Chinese locale, keeping
     * cashList order. An empty query matches every entry; for example, "a1" keeps "A12" and "XA1"
     * but not "A2". The contains check drops repeats, judged by equals.
     */
    private List<GetLogisticsDetail.LogisticDetail.PackingesBean> getSearchResult(String s) {
        List<GetLogisticsDetail.LogisticDetail.PackingesBean> temp = new ArrayList<>();
        for (int i = 0; i < cashList.size(); i++) {
            if ((cashList.get(i).PackingNum.toLowerCase(Locale.CHINESE)).contains(s.toLowerCase(Locale.CHINESE))) {
                if (!temp.contains(cashList.get(i))) {
                    temp.add(cashList.get(i));
                }
            }
        }
        return temp;
    }

    /**
     * 提交车号
     */
    private void ItemComplete() {
        // Submits only when the adapter's current item is checked. The picked entry is kept
        // itself, so it stays the same across filtered lists.
        if (adapter == null || adapter.getCurrentItem() == null || !adapter.getCurrentItem().isCheck) {
            ToastUtils.showToast(getActivity(), "还未选择");
            return;
        }
        // Both callbacks close the loading dialog opened here.
        DialogUtils.get().showLoadDialog(getActivity(),"加载中");
        List<PostPlateNumberModel> postLogisticsModels = new ArrayList<>();
        postLogisticsModels.add(new PostPlateNumberModel(VNNum, adapter.getCurrentItem().PackingNum));
        // Record type 1 uses the recorder variant with optUser added; any other value sends the
        // same payload through the plain call.
        if (isRecordType == 1) {
            //申请人权限
            NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(UserConfig.getInstance().getCompanyConfig().CompanyID, (int) docEntry,
                    optUser, postLogisticsModels, new Callback<PostLogisticsItemComplete.Response>() {
                        @Override
                        public void onResponse(Call<PostLogisticsItemComplete.Response> call, Response<PostLogisticsItemComplete.Response> response) {
                            handlerCompleteSuccess(response);
                        }

                        @Override
                        public void onFailure(Call<PostLogisticsItemComplete.Response> call, Throwable t) {
                            handlerCompleteFailed();
                        }
                    });
        } else {
            NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE(UserConfig.getInstance().getCompanyConfig().CompanyID, (int) docEntry, postLogisticsModels,
                    new Callback<PostLogisticsItemComplete.Response>() {
                        @Override
                        public void onResponse(Call<PostLogisticsItemComplete.Response> call, Response<PostLogisticsItemComplete.Response> response) {
                            handlerCompleteSuccess(response);
                        }

                        @Override
                        public void onFailure(Call<PostLogisticsItemComplete.Response> call, Throwable t) {
                            handlerCompleteFailed();
                        }
                    });
        }
    }

    /**
     * 提交车号成功处理
     *
     * @param response 接口返回
     */
    private void handlerCompleteSuccess(Response<PostLogisticsItemComplete.Response> response) {
        // When isDestroy is set, returns before closing the dialog or using the activity.
        if (isDestroy) {
            return ;
        }
        DialogUtils.get().closeLoadDialog();
        // Only HTTP 200 with a body is acted on: Code 0 finishes with RESULT_OK, and any other
        // Code shows the server's Msg. Other statuses or an empty body only close the dialog, with
        // no message.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            PostLogisticsItemComplete.Response body = response.body();
            if (body != null) {
                if (body.Code == 0) {
                    //任务完成，返回刷新
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }else{
                    ToastUtils.showToast(getActivity(), body.Msg);
                }
            }
        }
    }

    /**
     * 提交车号失败处理
     */
    private void handlerCompleteFailed() {
        // Reached through onFailure, for network errors and other call failures; it closes the
        // dialog and shows a generic failure toast.
        if (isDestroy) {
            return ;
        }
        DialogUtils.get().closeLoadDialog();
        ToastUtils.showToast(getActivity(), "操作失败");
    }

    /***********************************************内部Adapter*****************************************/
    private class CashAdapter extends CommonBaseAdapter<GetLogisticsDetail.LogisticDetail.PackingesBean> {
        /**
         * update() later swaps in filtered or full lists, and every position in this adapter
         * indexes whichever list is current.
         */
        public CashAdapter(List<GetLogisticsDetail.LogisticDetail.PackingesBean> listOfStatus) {
            super(listOfStatus);
        }

        /**
         * currentItem is the entry last picked and currentPosition its index in the list shown at
         * that moment. Before any pick, currentItem is null and position 0 is used.
         */
        private int currentPosition = 0;
        private GetLogisticsDetail.LogisticDetail.PackingesBean currentItem;

        /**
         * With no pick yet, this falls back to the entry at position 0 of the current list, so a
         * first entry that arrived with isCheck already true counts as chosen.
         */
        public GetLogisticsDetail.LogisticDetail.PackingesBean getCurrentItem() {
            if (currentItem != null) {
                return currentItem;
            }
            return getItem(currentPosition);
        }

        /**
         * A recycled convertView keeps its HolderView as the tag; a new row is inflated only when
         * convertView is null.
         */
        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(LogisticsPlateNumberFragment.this.getActivity(), R.layout.item_contact_principal_setting,null);  //初始化
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            }else{
                holder = (HolderView) convertView.getTag();
            }
            setView(position, holder, getItem(position));
            return convertView;
        }

        /**
         * Listeners are set again on every bind, so a recycled row always reports its current
         * position. A row tap and the check box turning on both select the entry; turning the box
         * off is ignored, so a selection is cleared only by picking another entry.
         */
        private void setView(final int position, HolderView holder, GetLogisticsDetail.LogisticDetail.PackingesBean packingNum1) {
            if (packingNum1 != null) {
                holder.itemView.setLeftTextString(packingNum1.PackingNum);
                holder.itemView.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handlerItemClick(position);
                    }
                });
                holder.itemView.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                        if (check) {
                            handlerItemClick(position);
                        }
                    }
                });
                holder.itemView.setLeftCheckStatus(packingNum1.isCheck);
            }
        }

        /**
         * Picking row 2 after row 0 leaves only row 2 checked. Picking the same row again clears
         * and then resets its flag, so it stays checked.
         */
        private void handlerItemClick(int position) {
            //单选：先取消上一个选中项，再选中当前项
            GetLogisticsDetail.LogisticDetail.PackingesBean previous = getCurrentItem();
            if (previous != null) {
                previous.isCheck = false;
            }
            if (getItem(position) != null) {
                getItem(position).isCheck = true;
            }
            currentPosition = position;
            currentItem = getItem(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Stored as the row view's tag; it binds the item widget and turns on its left check box.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;
        public HolderView(View convertView) {
            ButterKnife.bind(this, convertView);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
            itemView.setLeftCheckVisible(true);
        }
    }
}
