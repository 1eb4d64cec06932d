/*
 * Shows companies grouped by the first pinyin letter in a sticky expandable list, with a side bar
 * of letters that jumps to a group. `loadData` posts a request with `companyID`, `IsDirect` and
 * `SearchText`. On a good response, `parseResult` rebuilds `groupList` and `childMap`, sorts the
 * groups, gives them to the adapter and expands every group. `updateUI` then syncs each company's
 * check mark with the static `OABroadcaseSelectCompanyFragment.selectCompanyList`; it runs after
 * each load and on every visibility change. Single taps and `isAll` change the check marks and
 * post `SelectCompanyEvent`s for other code to collect.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.SelectCompanyEvent;
import com.selrador.mobile.module.internet.company.CompanyChild;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公司列表
 */


public class OACompanyListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key whose int value is read into `IsDirect`, defaulting to 0.
     */
    public static final String KEY_COMPANY_LIST = "key_company_list";
    public OASelectCompanyAdapter adapter;
    /**
     * Group keys in display order. After each load they are sorted, and side-bar letters are
     * matched against them by index.
     */
    private List<String> groupList;
    /**
     * Maps each group key to the companies that have that first pinyin letter.
     */
    private Map<String, List<CompanyChild.CompanyChildBean>> childMap;
    @Bind(R.id.refresh_sticky_swipe_expand_listview_layout)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.refresh_sticky_swipe_expand_listview)
    PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;
    @Bind(R.id.frg_company_list_dialog)
    TextView txtDialog;
    @Bind(R.id.frg_company_list_bar)
    SideBar mSideBar;


    private int companyID;
    /**
     * Sent with every request, and `isAll` posts its event only when this is 0.
     */
    private int IsDirect;
    private String SearchText;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before `onCreate` has created `childMap`, which is why `updateUI` checks it
        // for null.
        updateUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupList = new ArrayList<String>();
        childMap = new HashMap<String, List<CompanyChild.CompanyChildBean>>();
        // Without arguments, both fields stay 0. Without the company key, the ID falls back to the
        // signed-in user's company.
        Bundle bundle = getArguments();
        if (bundle != null) {
            IsDirect = bundle.getInt(KEY_COMPANY_LIST, 0);
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_company_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initListView();
        initSideBar();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_select_company_layout:
                // The adapter item's view tags give the group and child position, which locate the
                // tapped company.
                int groupPostion = (int) v.getTag(R.id.group_position);
                int childPostion = (int) v.getTag(R.id.position);
                CompanyChild.CompanyChildBean childBean = adapter.getChild(groupPostion, childPostion);
                // Flips the tapped company's check mark, redraws the list, and posts that single
                // company for the listener to add or remove.
                childBean.isCheck = !childBean.isCheck;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SelectCompanyEvent(childBean));
                break;
        }
    }

    /**
     * Sets `isCheck` on every loaded company to whether its ID is in the shared selection list, so
     * the marks match selections made elsewhere.
     */
    public void updateUI() {
        if (childMap != null) {
            for (Map.Entry<String, List<CompanyChild.CompanyChildBean>> beanEntry : childMap.entrySet()) {
                List<CompanyChild.CompanyChildBean> childBeens = beanEntry.getValue();
                for (CompanyChild.CompanyChildBean bean : childBeens) {
                    if (OABroadcaseSelectCompanyFragment.selectCompanyList.contains(bean.CompanyID)) {
                        bean.isCheck = true;
                    } else {
                        bean.isCheck = false;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets every company in a non-empty group to `check`. When `check` is false the collected list
     * is cleared, so the posted event carries an empty list. `adapter` must already exist, so this
     * depends on `initUI` having run.
     */
    public void isAll(boolean check) {
        List<CompanyChild.CompanyChildBean> companyChildBeen = new ArrayList<>();
        for (String key : groupList) {
            if (!TextUtils.isEmpty(key)) {
                List<CompanyChild.CompanyChildBean> childBeans = childMap.get(key);
                if (childBeans != null) {
                    for (CompanyChild.CompanyChildBean bean : childBeans) {
                        bean.isCheck = check;
                        companyChildBeen.add(bean);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        if (!check) {
            companyChildBeen.clear();
        }
        if (IsDirect == 0) {
            EventBus.getDefault().post(new SelectCompanyEvent(companyChildBeen));
        }
    }

    /**
     * Case-insensitive ordering of group keys. "#" sorts before any letter, since '#' (35) is less
     * than 'A' (65).
     */
    public static class PinyinComparator implements Comparator<String> {

        public int compare(String a, String b) {
            return a.compareToIgnoreCase(b);
        }
    }

    private void initListView() {


        adapter = new OASelectCompanyAdapter(getActivity());
        mPullableStickySwipeExpandableListView.setAdapter(adapter);
        adapter.setListener(this);

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initSideBar() {

        mSideBar.setTextView(txtDialog);
        // 27 entries: "#" followed by A to Z.
        mSideBar.setLetterList(new String[]{"#", "A", "B", "C", "D",
                "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",});
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no matching group gives -1 and is ignored.
                int index = groupList.indexOf(s);
                if (index != -1) {
                    mPullableStickySwipeExpandableListView.setSelectedGroup(index);
                }
            }
        });
    }

    private void loadData() {
        CompanyChild.Request request = new CompanyChild.Request();
        request.CompanyID = companyID;
        request.IsDirect = IsDirect;
        request.SearchText = SearchText;
        NetCompanyControl.POST_CHILD_COMPANYS(request, new Callback<CompanyChild.Response>() {
            @Override
            public void onResponse(Call<CompanyChild.Response> call, Response<CompanyChild.Response> response) {
                // The refresh indicator ends with 0 here and with 1 in `onFailure`, including when
                // the response is unsuccessful.
                RefreshLayoutUtils.refreshEnd(mPullToRefreshLayout, 0);
                if (response.isSuccess()) {

                    parseResult(response.body());
                    updateUI();
                }
            }

            @Override
            public void onFailure(Call<CompanyChild.Response> call, Throwable t) {
                RefreshLayoutUtils.refreshEnd(mPullToRefreshLayout, 1);
            }
        });
    }

    private void parseResult(CompanyChild.Response response) {
        // Skips parsing once the views are unbound, which avoids touching a destroyed list.
        if (mPullableStickySwipeExpandableListView != null) {
            // With code 0, the groups are rebuilt from scratch. For example, companies keyed "B",
            // "A", "B" give `groupList` [A, B] after sorting, with B mapped to two companies. Any
            // other code shows the response's `Msg` as a toast.
            if (response.Code == 0) {
                groupList.clear();
                childMap.clear();
                for (CompanyChild.CompanyChildBean bean : response.Result) {
                    if (!groupList.contains(bean.FirstPinYinName)) {
                        groupList.add(bean.FirstPinYinName);
                    }
                    List<CompanyChild.CompanyChildBean> childs = childMap.get(bean.FirstPinYinName);
                    if (childs != null) {
                        childs.add(bean);
                    } else {
                        childs = new ArrayList<>();
                        childs.add(bean);
                        childMap.put(bean.FirstPinYinName, childs);
                    }
                }
                Collections.sort(groupList, new PinyinComparator());
                adapter.setData(groupList, childMap);

                int groupCount = groupList == null ? 0 : groupList.size();
                // Every group is expanded so all companies are visible without tapping headers.
                for (int i = 0; i < groupCount; i++) {
                    mPullableStickySwipeExpandableListView.expandGroup(i);
                }
            } else {
                ToastUtils.showToast(getActivity(), response.Msg);
            }
        }
    }
}
