/*
 * Lets the user pick a country dialing code from a list fetched from the server, filter it by
 * search, and hands the choice back over EventBus. initUI registers on EventBus, reads the event
 * tag and list position from the arguments, wires up search, list and pull-to-refresh, then
 * requests the list. The reply arrives in resultCountry on the main thread. A tapped row's item is
 * stamped with the tag and position, posted, and the activity finishes. reset unregisters from
 * EventBus.
 */
package com.selrador.mobile.frame.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountryCodeSelectFragment extends BaseFragment
{
    /**
     * eventTag and mPosition are read only from the arguments and used only to stamp the selected
     * item.
     */
    private long eventTag;
    private int mPosition;

    @Bind(R.id.refresh_listview) PullableListView listView;
    @Bind(R.id.refresh_listview_layout) PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_country_code_select_layout_searchview) SearchView searchView;
    @Bind(R.id.fragment_country_code_select_layout_titleview) CommonTitleView titleView;


    private List<AccountCountry.CountryInfo> countryList;
    private CountryListAdapter adapter;
    /**
     * Stays null until the first pull, so the initial response takes the clear-and-refill branch
     * in resultCountry.
     */
    private RefreshEnum refreshEnum;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_country_code_select_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // Registration happens before requestCountry so the response is received. It must be
        // paired with the unregister in reset.
        EventBus.getDefault().register(this);
        // The arguments must be non-null. A missing key yields 0 from getLong and getInt.
        eventTag = getArguments().getLong("bundle_event_tag");
        mPosition = getArguments().getInt("bundle_list_position");
        initSearchView();
        initListView();
        initRefreshLayout();
        requestCountry();
    }

    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title)
    {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) { }

            @Override
            public void clickTitle(boolean isNoDouble) { }
        });

    }


    private void initSearchView()
    {
        searchView.setSearchListener(new SearchView.onSearchInputListener()
        {
            @Override
            public void onTouchSearchLayout() { }

            @Override
            public void editTextChanged()
            {
                // Each edit filters the full countryList again, not the previous result.
                List<AccountCountry.CountryInfo> list = searchResult(searchView.getInputText());
                adapter.update(list);
            }

            @Override
            public void onClickCancel()
            {
                // Cancel restores the unfiltered list.
                adapter.update(countryList);
            }
            @Override
            public void onClickSearch() { }
        });
    }

    /**
     * Matching ignores case. The name is compared lowercased and the code uppercased with its
     * spaces removed. Example: code "+ 86" becomes "+86", so the key "86" or "+8" matches it.
     * Spaces are stripped from the code only, so a key containing a space never matches by code.
     * Items with an empty name or code are never returned, and a null countryList returns null.
     */
    private List<AccountCountry.CountryInfo> searchResult(String key)
    {
        List<AccountCountry.CountryInfo> tempList;
        if(countryList == null)
        {
            tempList = null;
        }
        else
        {
            tempList = new ArrayList<AccountCountry.CountryInfo>();
            for (AccountCountry.CountryInfo bean : countryList)
            {
                if (!TextUtils.isEmpty(bean.Chinese) && !TextUtils.isEmpty(bean.Code))
                {
                    String name = bean.Chinese.toLowerCase(Locale.CHINESE);
                    String code = bean.Code.toUpperCase(Locale.CHINESE);
                    code = code.replaceAll(" ", "");
                    if ((name.contains(key.toLowerCase(Locale.CHINESE)) || code.contains((key.toUpperCase(Locale.CHINESE)))) && !tempList.contains(bean))
                    {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }


    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // Refresh and load-more both fetch the whole list again. They differ only in how
                // resultCountry stores the result.
                refreshEnum = RefreshEnum.REFRESH;
                requestCountry();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                refreshEnum = RefreshEnum.LOADMORE;
                requestCountry();
            }
        });
    }

    private void initListView()
    {
        countryList = new ArrayList<>();
        adapter = new CountryListAdapter(countryList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AccountCountry.CountryInfo countryInfo = adapter.getItem(position);
                // The tag and position are written onto the shared CountryInfo object itself
                // before it is posted.
                countryInfo.eventTag = eventTag;
                countryInfo.position = mPosition;
                EventBus.getDefault().post(countryInfo);
                getActivity().finish();
            }
        });
    }

    private void requestCountry()
    {
        // The loading dialog is shown before every request and closed when the response arrives.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetAccountLoginControl.GET_COUNTRY_CODE();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCountry(AccountCountry.Response result)
    {
        // The dialog and refresh state are restored whatever the result code, so a failed request
        // does not leave the spinner up.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if(result.Code == 0)
        {
            // REFRESH replaces countryList with the response's list object. Otherwise the existing
            // list is cleared and refilled. A non-zero code leaves the list unchanged.
            if(refreshEnum == RefreshEnum.REFRESH)
            {
                this.countryList = result.Result;
            }
            else
            {
                countryList.clear();
                countryList.addAll(result.Result);
            }
            adapter.update(countryList);
        }

    }


    private class CountryListAdapter extends CommonBaseAdapter<AccountCountry.CountryInfo>
    {
        public CountryListAdapter(List<AccountCountry.CountryInfo> cashList)
        {
            super(cashList);
        }
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent)
        {
            HolderView holder;
            // A new row is inflated only when there is no recycled view. The holder kept in the
            // tag spares recycled rows from another bind and styling.
            if (convertView == null)
            {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (HolderView) convertView.getTag();
            }

            AccountCountry.CountryInfo item = getItem(position);
            setView(holder, item);

            return convertView;
        }

        private void setView(HolderView holder , AccountCountry.CountryInfo item)
        {
            // A null item leaves the row showing whatever it displayed before.
            if(item != null)
            {
                holder.itemView.setLeftTextString(item.Chinese);
                holder.itemView.setRightTextValueString(item.Code);
            }
        }

    }

    /**
     * The constructor binds the row's item view and applies its style settings once per inflated
     * row, not on every getView.
     */
    class HolderView
    {
        @Bind(R.id.item_contact_principal_setting_itemview) CommonItemView itemView;
        public HolderView(View view)
        {
            ButterKnife.bind(this, view);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }


}
