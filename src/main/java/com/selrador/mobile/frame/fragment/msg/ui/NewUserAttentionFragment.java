/*
 * Lists incoming attention requests with paging and search, and lets the user agree to each one.
 * The fragment registers with EventBus in initUI and sends the first page in loadData. One shared
 * request object carries the page number and search text for every list call, and
 * receiveAttentionList handles each reply on the main thread. The isLoad flag tells that handler
 * whether to append a page or replace the list, and which gesture end to call. Agreeing stores the
 * row in modifyPosition and sets that item's Status to 1 when the server reports success.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.attention.AttentionRequestList;
import com.selrador.mobile.module.internet.attention.ModifyRequestStatus;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserAttentionFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_new_user_attention_searchView)
    SearchView searchView;
    @Bind(R.id.fragment_new_user_attention_pullToRefreshLayout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_new_user_attention_pullableListView)
    PullableListView listView;

    private NewUserAttentionAdapter adapter;
    /**
     * Backing list read directly by the inner adapter. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the same list.
     */
    private List<AttentionRequestList.Result> attentionList = new ArrayList<>();
    /**
     * Reused for every list call: startSearch resets CurrentPage to 1 and onLoadMore increments
     * it.
     */
    private AttentionRequestList.Request request;
    /**
     * Updated on each text change and cleared on cancel, but only copied into the request when
     * search is tapped; the adapter also uses it to highlight matches.
     */
    private String searchKey;
    /**
     * True while a load-more reply is expected. It decides append or replace in
     * executeResponseResult, and which end call is made on the refresh layout.
     */
    private boolean isLoad = false;
    /**
     * Row index of the last agree tap, read back by receiveModifyStatus.
     */
    private int modifyPosition;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_user_attention;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        request = new AttentionRequestList.Request();
        // Pages start at 1, and loadData sends this first page.
        request.CurrentPage = 1;

        listView.setIsCanRefresh(false);
        // Load-more stays off until a reply in executeResponseResult reports more pages.
        listView.setIsCanLoad(false);
        adapter = new NewUserAttentionAdapter();
        listView.setAdapter(adapter);
        setRefreshListener();
        setSearchListener();
    }

    @Override
    protected void loadData() {
        // Only this first load shows the blocking dialog; paging and search calls skip it, while
        // receiveAttentionList closes the dialog on every reply.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        requestAttentionList();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-to-refresh only resets the flag here and sends no request.
                isLoad = false;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // The page number is raised before the call, for example from 1 to 2 on the first
                // load-more.
                request.CurrentPage++;
                requestAttentionList();
            }
        });
    }

    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                searchKey = searchView.getInputText();
            }

            @Override
            public void onClickCancel() {
                // Cancel clears the key but does not resend the list; the next search tap sends an
                // empty SearchText.
                searchKey = "";
            }

            @Override
            public void onClickSearch() {
                startSearch();
            }
        });
    }

    private void startSearch() {
        // A new search starts again at page 1 and replaces the list, because isLoad false makes
        // executeResponseResult clear it first.
        request.SearchText = searchKey;
        request.CurrentPage = 1;
        isLoad = false;
        requestAttentionList();
    }

    private void requestAttentionList() {
        NetAttentionControl.POST_ATTENTION_REQUEST_LIST(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAttentionList(AttentionRequestList.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response == null) {
            return;
        }
        // A nonzero Code skips the list update but still ends the gesture below, and the code is
        // passed on to RefreshLayoutUtils.
        if (response.Code == 0) {
            //request success
            executeResponseResult(response);
        }
        if (isLoad) {
            RefreshLayoutUtils.loadEnd(refreshLayout, response.Code);
        } else {
            RefreshLayoutUtils.refreshEnd(refreshLayout, response.Code);
        }
    }

    private void executeResponseResult(AttentionRequestList.Response response) {
        if (response.ReadOver == 1) { //1 means no more pages
            listView.setIsCanLoad(false);
        } else {
            listView.setIsCanLoad(true);
        }

        List<AttentionRequestList.Result> resultList = response.Result;
        // For example, after a 20-row first page, a load-more reply with 20 more rows gives 40
        // rows. A search or first-page reply clears the list first and shows only its own rows.
        if (!isLoad) {
            attentionList.clear();
        }
        if (resultList != null && !resultList.isEmpty()) {
            attentionList.addAll(resultList);
        }
        adapter.notifyDataSetChanged();
    }

    private void requestModifyStatus(int position) {
        modifyPosition = position;
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        ModifyRequestStatus.Request body = new ModifyRequestStatus.Request();
        // The tapped row's UserSign names the request to modify, and Status 1 is the value written
        // back on success.
        body.RequestUser = attentionList.get(position).UserSign;
        body.Status = 1;
        NetAttentionControl.POST_MODIFY_REQUEST_STATUS(body);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyStatus(ModifyRequestStatus.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.operate_success));
            // The item is fetched by the stored index, so modifyPosition must still match its row
            // when the reply arrives.
            AttentionRequestList.Result result = attentionList.get(modifyPosition);
            result.Status = 1;
            attentionList.set(modifyPosition, result);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.operate_fail));
        }
    }

    /**
     * Holds the row's CommonItemView; ButterKnife binds it in the constructor, and the holder is
     * kept as the row view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.item_new_user_attention_itemView)
        public CommonItemView itemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class NewUserAttentionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return attentionList == null ? 0 : attentionList.size();
        }

        @Override
        public AttentionRequestList.Result getItem(int position) {
            return attentionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_new_user_attention, null);
                viewHolder = new ViewHolder(convertView);
                // Storing the holder as the tag lets recycled rows skip inflating and binding
                // again.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.itemView.tvRightTextBtn.setGravity(Gravity.CENTER);
            // The line type is set again on every bind, because a recycled view may have been the
            // last row before.
            if (position == getCount() - 1) {
                viewHolder.itemView.setBottomLineType(0);
            } else {
                viewHolder.itemView.setBottomLineType(2);
            }

            AttentionRequestList.Result result = getItem(position);
            if (result != null) {
                viewHolder.itemView.setCircularIconUrl(result.IconUrl, R.mipmap.user_default_icon);
                viewHolder.itemView.setLeftTextString(result.UserName);
                viewHolder.itemView.setLeftSecondTextString(result.MobilePhone);

                // Status 1 shows the agreed label on a gray background. Any other status shows the
                // agree button, whose click sends requestModifyStatus for this row.
                if (result.Status == 1) {
                    viewHolder.itemView.setRightTextBtnString(getString(R.string.agreed));
                    viewHolder.itemView.setOnRightTextBtnClickListener(null);
                    viewHolder.itemView.setRightTextBtnBg(R.drawable.shape_rect_gray_dark_and_corners);
                } else {
                    viewHolder.itemView.setRightTextBtnString(getString(R.string.agree));
                    // The listener captures this bind's position, so a recycled view gets a new
                    // listener each time it shows a row not yet agreed.
                    viewHolder.itemView.tvRightTextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestModifyStatus(position);
                        }
                    });
                    viewHolder.itemView.setRightTextBtnBg(R.drawable.selector_account_login_blue_btn_bg);
                }

                // Name and phone are both highlighted with the current searchKey. That key may
                // differ from the text last sent if the user has typed since.
                SearchViewUtils.changeNameStrColor(viewHolder.itemView.tvLeftName, result.UserName, searchKey);
                SearchViewUtils.changeNameStrColor(viewHolder.itemView.tvLeftSecondName, result.MobilePhone, searchKey);
            }
            return convertView;
        }
    }
}
