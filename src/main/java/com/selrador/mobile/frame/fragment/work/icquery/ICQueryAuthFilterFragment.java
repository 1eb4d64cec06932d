/*
 * Shows a list of companies and returns the row the user taps to the host activity. The current
 * company comes first, followed by the authorized import companies fetched over the network.
 * initUI adds the search view as the list header, sets up the list, registers on the EventBus and
 * sends the request; handleResult fills datas and the adapter when the response arrives. Searching
 * swaps datas between the full list saved in temporarDatas and filtered lists, so a tapped
 * position indexes the list last shown. Tapping a row marks it checked, puts it in the result
 * intent and finishes the activity.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.ICQueryAuthFilterAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryAuthFilterFragment extends BaseFragment {
    @Bind(R.id.frag_icquery_auth_company_select_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_icquery_auth_company_select_list)
    public ListView listView;
    ICQueryAuthFilterAdapter adapter;
    List<AllAuthorizedImportCompany.ResultBean> datas;
    /**
     * Holds the datas list saved when the user touches the search layout; searches filter against
     * it and cancel restores it.
     */
    List<AllAuthorizedImportCompany.ResultBean> temporarDatas;
    int companyID;
    SearchView searchView;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_auth_company_select;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with the unregister in onDestroy, so handleResult can receive the response to the
        // request sent at the end of this method.
        EventBus.getDefault().register(this);
        companyID = getCompanyID();
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyID));
        datas = new ArrayList<>();
        initSearchView();
        adapter = new ICQueryAuthFilterAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the search view occupies the list header slot
                position = position - 1;
                ICQueryAuthFilterAdapter.ViewHolder holder = (ICQueryAuthFilterAdapter.ViewHolder) view.getTag();
                if (holder == null) return;
                // The new state is the inverse of the row's checkbox, so an unchecked row becomes
                // checked and is then passed to checkedModel.
                boolean isChecked = !holder.item.checkLeft.isChecked();
                holder.item.checkLeft.setChecked(isChecked);
                checkedModel(isChecked, position);

            }
        });
        // Sent after the adapter is attached, so the response can be shown as soon as it arrives.
        requstData();
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        listView.addHeaderView(searchView);
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                // Cancel puts the saved full list back into datas before showing it, so later taps
                // index the unfiltered list.
                startOrCancel(true);
                updateSearch(null);
            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                updateSearch(key);
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the search box saves the current list as the base for filtering;
                // without this snapshot searchResult returns null.
                startOrCancel(false);
            }

        });
    }

    protected void requstData() {
        NetIcqueryControl.GET_ALLAUTHORIZED_IMPORTCOMPANY(companyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(AllAuthorizedImportCompany.Response response) {
        // Only a zero Code is handled; any other response leaves the list as it was.
        if (response.Code == 0) {
            datas.clear();
            // The current company, wrapped as a ResultBean, sits at index 0 ahead of any returned
            // companies.
            datas.add(new AllAuthorizedImportCompany.ResultBean(DbUtils.query_Company_By_CompanyID(companyID)));
            if (response.Result != null) {
                datas.addAll(response.Result);
                for (AllAuthorizedImportCompany.ResultBean bean : datas) {
                    // When results are present, every bean gets PinYin derived from its ShortName,
                    // the first bean included, so searchResult can match romanized input.
                    bean.PinYin = ChineseParserUtils.getInstance().getSelling(bean.ShortName);
                }
            }
            adapter.update(datas, null);
        }
    }

    /**
     * Clears every checked flag so at most one row is marked. It then marks the bean at position
     * in the datas currently shown and returns that bean as the activity result under
     * bundle_result_data before closing.
     */
    private void checkedModel(boolean ischecked, int position) {
        for (AllAuthorizedImportCompany.ResultBean bean : datas) {
            bean.checked = false;
        }
        datas.get(position).checked = ischecked;
        adapter.update(datas, null);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_result_data", datas.get(position));
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void updateSearch(String key) {
        // A null key means cancel: the saved full list is shown again with an empty highlight key.
        if (key == null) {
            adapter.update(temporarDatas, "");
        } else {
            List<AllAuthorizedImportCompany.ResultBean> tempList = searchResult(key);
            // tempList is null only when no snapshot was taken, and then datas is emptied.
            if (tempList == null) {
                datas.clear();
            } else {
                // The filtered list becomes datas so that row n maps to the nth match; for
                // example, with two matches, tapping the second row selects datas.get(1).
                datas = tempList;
            }
            adapter.update(tempList, key);
        }
    }

    /**
     * true restores the saved list into datas and false saves datas into temporarDatas; both
     * assign the reference only, so neither side is a separate list.
     */
    private void startOrCancel(boolean judge) {
        if (judge) {
            datas = temporarDatas;
        } else {
            temporarDatas = datas;
        }
    }

    /**
     * A bean matches when its ShortName contains the key ignoring case, or its PinYin without
     * spaces contains the upper-cased key, or the key is found in the first PinYin character. For
     * example, key "b" matches any bean whose PinYin starts with b. A bean already in tempList is
     * not added twice.
     */
    private List<AllAuthorizedImportCompany.ResultBean> searchResult(String key) {
        List<AllAuthorizedImportCompany.ResultBean> tempList = null;
        if (temporarDatas == null) {
            return null;
        } else {
            tempList = new ArrayList<>();
            for (AllAuthorizedImportCompany.ResultBean bean : temporarDatas) {
                if (bean.ShortName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                        || bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                    if (!tempList.contains(bean)) tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initUI.
        EventBus.getDefault().unregister(this);
    }
}
