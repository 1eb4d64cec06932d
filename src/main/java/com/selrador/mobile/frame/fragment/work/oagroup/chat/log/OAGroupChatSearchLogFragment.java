/*
 * Screen for searching the message history of one work group chat. initUI reads companyId,
 * docEntry and the title from the arguments, then wires up the list, the search box and the click
 * handlers. Each text change posts a list request with that text. A reply for the current text
 * either fills the adapter or shows an empty tip. Tapping a result starts another screen with the
 * chat keys and the message Code. Cancel closes the soft keyboard and finishes the activity.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.log;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.admin.application.SpdApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OAGroupChatSearchLogFragment extends BaseFragment {

    @Bind(R.id.fragment_oa_group_search_log_searchInputView)
    SearchInputView searchInputView;
    @Bind(R.id.fragment_oa_group_search_log_listView)
    ListView listView;
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;
    @Bind(R.id.fragment_oa_group_search_log_root_view)
    LinearLayout rootView;

    /**
     * Passed on unchanged when a result is opened.
     */
    private String chatTitle;

    /**
     * Replaced as a whole by each non-empty reply. After an empty reply it keeps the previous
     * results, but the list is hidden.
     */
    private List<MsgBean> searchMessageList;
    private Adapter adapter;
    private int companyId;
    private long docEntry;
    /**
     * Holds the latest non-empty search text. Each reply is checked against it, and rows use it
     * for highlighting.
     */
    private String searchKey;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_group_search_log;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getBundle();
        // With no arguments nothing is set up: no adapter, no listeners and no tip state.
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");
            chatTitle = bundle.getString("title");
            adapter = new Adapter();
            listView.setAdapter(adapter);
            setSearchListener();
            // The tip stays hidden until text is entered.
            llTipContainer.setVisibility(View.GONE);
            setClickListener();
        }
    }

    private void setSearchListener() {
        searchInputView.setSearchListener(new SearchInputView.onSearchListener() {
            @Override
            public void onTextChanged(String searchText) {
                // Clearing the box hides both the list and the tip and sends no request.
                if (TextUtils.isEmpty(searchText)) {
                    listView.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.GONE);
                } else {
                    // While a request is pending, the list is hidden and the tip shows the
                    // searching text.
                    listView.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.VISIBLE);
                    tvTipText.setText(getString(R.string.searching));
                    searchKey = searchText;
                    // A request is sent on every text change; search drops a reply whose query
                    // is no longer the searched text, so a slower earlier reply replaces nothing.
                    search(searchText);
                }
            }

            @Override
            public void onClickCancel() {
                closeSoftInput();
                // Cancel leaves by finishing the hosting activity, not by removing the fragment.
                getActivity().finish();
            }
        });
    }

    private void closeSoftInput() {
        if (KeyBoardUtils.isSoftInputShown(getActivity())) {
            KeyBoardUtils.inputLose(getActivity(), rootView);
        }
    }

    private void search(String searchText) {
        // This is the same list request as the chat's first load (IsGetNew 1, DataPoint 0), but
        // with the search text added.
        WorkGrpMsgList.Request requestBean = new WorkGrpMsgList.Request(1, 0, searchText);
        NetOAControl.POST_MSG_LIST(companyId, docEntry, requestBean, new Callback<WorkGrpMsgList.Response>() {
            @Override
            public void onResponse(Call<WorkGrpMsgList.Response> call, Response<WorkGrpMsgList.Response> response) {
                // Example: typing "a" and then "ab" sends two requests. If the reply for "a"
                // arrives after searchKey has become "ab", it is ignored.
                if (!searchText.equals(searchKey)) {
                    return;
                }
                // A failed reply, and onFailure, leave the searching tip in place.
                if (response != null && response.isSuccess()) {
                    WorkGrpMsgList.Response responseBean = response.body();
                    String json = GsonUtils.getInstance().toJson(responseBean);
                    LogUtils.I("dragon", json);
                    if (responseBean.Code == 0) {
                        List<MsgBean> msgBeanList = responseBean.Result;
                        // A non-empty result shows the list and refreshes the adapter from the new
                        // searchMessageList.
                        if (msgBeanList != null && !msgBeanList.isEmpty()) {
                            listView.setVisibility(View.VISIBLE);
                            llTipContainer.setVisibility(View.GONE);
                            searchMessageList = msgBeanList;
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            llTipContainer.setVisibility(View.VISIBLE);
                            tvTipText.setText(getString(R.string.empty));
                        }
                    } else {
                        // A non-zero Code shows the server's Msg as a toast and leaves the
                        // searching tip as it is.
                        ToastUtils.showToast(SpdApplication.getContext(), responseBean.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkGrpMsgList.Response> call, Throwable t) {
            }
        });
    }

    private void setClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    MsgBean bean = adapter.getItem(position);
                    // A null item, which getItem returns for an empty list, opens nothing.
                    if (bean != null) {
                        // The bundle uses the same three keys initUI reads, plus the tapped
                        // message's Code under bundle_key_code. The 266 is passed to StartUtils.Go
                        // as given.
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_company_id", companyId);
                        bundle.putLong("key_docentry", docEntry);
                        bundle.putLong("bundle_key_code", bean.Code);
                        bundle.putString("title", chatTitle);
                        StartUtils.Go(getActivity(), bundle, 266);
                    }
                }
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeSoftInput();
                // Returning true consumes the touch after the keyboard is hidden.
                return true;
            }
        });
    }

    /**
     * An inner class, so it reads the fragment's searchMessageList, searchKey and companyId
     * directly.
     */
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list, as before any result arrives, counts as empty.
            return searchMessageList == null ? 0 : searchMessageList.size();
        }

        @Override
        public MsgBean getItem(int position) {
            return searchMessageList == null || searchMessageList.isEmpty() ? null : searchMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated once and then reused. The holder is stored as the view's tag,
            // so a reused row skips the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_chat_log, null);
                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            MsgBean bean = getItem(position);
            if (bean != null) {
                // The icon comes from the local user table, looked up by the sender's UserSign in
                // this company. If no user is found, the icon view is not touched.
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyId, bean.UserSign);
                if (userT != null) {
                    GlideUtils.getInstance().loadUserCircularIcon(getActivity(), userT.getIconUrl(), holder.imgIcon);
                }

                holder.tvName.setText(bean.UserName);

                String showText = bean.ShowText;

                holder.tvMessageContent.setText(showText);

                // Highlighting uses the current searchKey, which the stale-reply check in search
                // keeps equal to the query that produced these rows.
                SearchViewUtils.changeNameStrColor(holder.tvMessageContent, showText, searchKey);
            }

            return convertView;
        }
    }

    /**
     * Holds the three row views. Its constructor binds them through ButterKnife.
     */
    public class ViewHolder {
        @Bind(R.id.item_search_chat_log_imgIcon)
        ImageView imgIcon;

        @Bind(R.id.item_search_chat_log_tvName)
        TextView tvName;

        @Bind(R.id.item_search_chat_log_tvMessageContent)
        TextView tvMessageContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
