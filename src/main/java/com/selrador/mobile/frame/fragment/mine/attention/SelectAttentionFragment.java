/*
 * Shows the user's followed accounts as a paged, searchable list with a letter sidebar, and lets
 * the user tick any of them plus a fixed myself header row, then posts the selection on EventBus
 * and closes the activity. initUI reads a SelectAttentionBean from the arguments and writes
 * choices straight into it, because chooseAttentionList is the bean's own list. loadData and every
 * search start again from page 1 with a cleared adapter, while load-more reuses the current
 * request. Each reply goes through executeResult, which appends rows, sorts them by FirstPinYin,
 * rebuilds the sidebar letters and advances the page. isLoad decides which spinner of the pull
 * layout is ended.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.frame.adatper.SelectAttentionAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.SelectAttentionBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 选择关注用户
 */
public class SelectAttentionFragment extends LazyLoadFragment {

    /**
     * Argument key under which initUI expects a serializable SelectAttentionBean.
     */
    public static final String KEY_SELECT_ATTENTION = "key_select_attention";

    @Bind(R.id.fragment_attention_select_commonTitleView)   CommonTitleView  commonTitleView;
    @Bind(R.id.fragment_attention_select_searchView)        SearchView       searchView;
    @Bind(R.id.fragment_attention_select_pullToRefreshLayout) public PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.fragment_attention_select_list_view)         public PullableListView      listView;
    @Bind(R.id.fragment_attention_select_sidebar)           public SideBar               sideBar;
    @Bind(R.id.fragment_attention_select_tv_letter)         public TextView tvLetter;
    @Bind(R.id.fragment_attention_select_chouse_text)       public TextView tvChooseTextDesc;
    @Bind(R.id.fragment_attention_select_ok)                public TextView tvOk;

    /**
     * Check row for the user themself, added as the list header, so it sits at list position 0.
     */
    private                         CommonItemView    civMySelf;
    private                         SelectAttentionBean selectAttentionBean;
    private                         AttentionList.Request request;
    private                         List<AttentionList.Result> attentionList;
    /**
     * After initUI this is the same list object as selectAttentionBean.chooseAttentionList, so
     * adding or removing here changes the bean that ok() posts.
     */
    private                         List<AttentionList.Result> chooseAttentionList;
    private SelectAttentionAdapter adapter;

    /**
     * Set by reset() and never cleared in this class; once true, every later successful reply with
     * a body is handled as a failure, with a toast.
     */
    private boolean isReset;
    /**
     * True while a load-more page is in flight; chooses between loadEnd and refreshEnd when a
     * reply or failure arrives.
     */
    private boolean isLoad;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_attention_select;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // All setup, including creating the adapter, happens only when arguments are present.
        Bundle bundle = getBundle();
        if (bundle != null){
            // Keeps the keyboard closed when the screen opens, and pans the window instead of
            // resizing it when the search field takes focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            selectAttentionBean = (SelectAttentionBean) bundle.getSerializable(KEY_SELECT_ATTENTION);

            View vHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_fragment_attention_select, null);
            civMySelf = (CommonItemView) vHeader.findViewById(R.id.header_view_fragment_attention_select_civ_myself);
            // The header is added before setAdapter, the order that older ListView releases
            // require.
            listView.addHeaderView(vHeader);
            adapter = new SelectAttentionAdapter(getActivity());
            listView.setAdapter(adapter);
            // Only paging is enabled; pull-down refresh is off, which is why onRefresh is empty.
            listView.setIsCanLoad(true);
            listView.setIsCanRefresh(false);

            if (selectAttentionBean.isSelectMySelf) {
                civMySelf.checkLeft.setChecked(true);
            }

            GlideUtils.getInstance().loadUserCircularIcon(getActivity(),
                    UserConfig.getInstance().getIconUrl(), civMySelf.imgIcon);

            // The checkbox does not take taps itself, so a tap reaches the row's item click, which
            // flips isSelectMySelf.
            civMySelf.checkLeft.setClickable(false);

            chooseAttentionList = selectAttentionBean.chooseAttentionList;

            // A new list is stored back on the bean so that the bean and this field keep sharing
            // one list.
            if (chooseAttentionList == null) {
                chooseAttentionList = new ArrayList<>();
                selectAttentionBean.chooseAttentionList = chooseAttentionList;
            }

            setRefreshListener();
            // Shows the summary for any choices the bean arrived with.
            setChooseTextDesc();
            setSearchViewListener();
            setClickListener();
            setTitleListener();
            setOnTouchListener();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Marks that reset ran; see isReset.
        isReset = true;
    }

    @Override
    protected void loadData() {
        // A fresh request per load drops any earlier SearchText.
        request = new AttentionList.Request();
        setRequest();
    }

    private void setRequest() {
        // Sets page 1 and refresh mode before the request, so the reply ends the refresh spinner
        // and not the load one.
        request.CurrentPage = 1;
        isLoad = false;
        adapter.clear();
        requestNetwork();
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps CurrentPage, which executeResult already advanced after the
                // previous page.
                isLoad = true;
                requestNetwork();
            }
        });
    }

    private void setSearchViewListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void editTextChanged() {
            }

            @Override
            public void onClickCancel() {
                // Cancel clears the filter and reloads from page 1; search does the same with the
                // typed text.
                request.SearchText = "";
                setRequest();
            }

            @Override
            public void onClickSearch() {
                request.SearchText = searchView.getInputText();
                setRequest();
            }
        });
    }

    private void setClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the myself header; tapping it is the only way to flip
                // isSelectMySelf.
                if (position == 0){
                    selectAttentionBean.isSelectMySelf = !selectAttentionBean.isSelectMySelf;
                    civMySelf.checkLeft.setChecked(selectAttentionBean.isSelectMySelf);
                } else {
                    // The row's checkbox is flipped on its holder, and the item's checked flag is
                    // kept in step so the row shows the same state when it is bound again.
                    SelectAttentionAdapter.ViewHolder viewHolder = (SelectAttentionAdapter.ViewHolder) view.getTag();
                    boolean check = ! viewHolder.commonItemView.checkLeft.isChecked();
                    viewHolder.commonItemView.checkLeft.setChecked(check);

                    // Subtracting the header count maps a list position to an adapter index, e.g.
                    // position 3 with one header reads item 2.
                    AttentionList.Result result = adapter.getItem(position - listView.getHeaderViewsCount());
                    if (check){
                        // add, remove and the later contains check all match by Result.equals.
                        chooseAttentionList.add(result);
                        result.checked = true;
                    } else {
                        chooseAttentionList.remove(result);
                        result.checked = false;
                    }
                }

                // Runs after either kind of toggle so the summary always matches the current
                // choices.
                setChooseTextDesc();
            }
        });
    }

    private void setTitleListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Navigates only when isNoDouble is true, so repeated taps in quick succession do
                // nothing.
                if (isNoDouble) {
                    StartUtils.Go(getActivity(), 256);
                }
            }
        });
    }

    private void setOnTouchListener() {
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no row starts
                // with it and the list stays where it is. The header count is added because
                // adapter positions exclude the myself row.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    private void requestNetwork() {
        // Any HTTP reply goes to executeResult and transport errors go to executeFailure.
        NetAttentionControl.POST_CONCERN_LIST(request, new Callback<AttentionList.Response>() {
            @Override
            public void onResponse(Call<AttentionList.Response> call, final Response<AttentionList.Response> response) {
                executeResult(response);
            }

            @Override
            public void onFailure(Call<AttentionList.Response> call, Throwable t) {
                executeFailure();
            }
        });
    }

    private void executeResult(Response<AttentionList.Response> response) {
        // A missing response, an unsuccessful status, a null body, a nonzero Code or isReset each
        // end the active spinner with 1 through executeFailure.
        if (response != null && response.isSuccess()) {
            AttentionList.Response body = response.body();
            if (body != null) {
                LogUtils.I("dragon", body.toString());
                if (body.Code != 0 || isReset){
                    ToastUtils.showToast(getContext(), body.Msg);
                    executeFailure();
                    return;
                }

                List<AttentionList.Result> result = body.Result;
                // When Result is null the spinner is ended, and nothing is added.
                if (result != null){
                    // Pages are added onto the adapter's current list; when it has none, a new
                    // list is started.
                    attentionList = adapter.getList();
                    if (attentionList == null){
                        attentionList = new ArrayList<>();
                    }

                    attentionList.addAll(result);
                    showAttentionList();

                    // ReadOver 1 marks the last page: load-more is turned off and CurrentPage
                    // stays as it is. Otherwise the page moves on, e.g. after page 1 the next
                    // load-more sends 2.
                    if (body.ReadOver == 1) {
                        listView.setIsCanLoad(false);
                    } else {
                        listView.setIsCanLoad(true);
                        request.CurrentPage++;
                    }

                    // Passes 0 here on success, while executeFailure passes 1.
                    if (isLoad) {
                        RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                    } else {
                        RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                    }
                } else if (isLoad) {
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                } else {
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                }
            } else {
                executeFailure();
            }
        } else {
            executeFailure();
        }
    }

    private void executeFailure() {
        // Ends whichever spinner the current request started.
        if (isLoad) {
            RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
        } else {
            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
        }
    }

    /**
     * Orders by FirstPinYin with @ first, # last and everything else in String order, e.g. @, A,
     * B, #. Equal letters compare as 0, and since Collections.sort is stable, rows with the same
     * letter keep their arrival order.
     */
    private class SortChineseName implements Comparator<AttentionList.Result> {
        @Override
        public int compare(AttentionList.Result lhs, AttentionList.Result rhs) {
            if (lhs.FirstPinYin.equals(rhs.FirstPinYin)) {
                return 0;
            }
            if (lhs.FirstPinYin.equals("@")
                    || rhs.FirstPinYin.equals("#")) {
                return -1;
            } else if (lhs.FirstPinYin.equals("#")
                    || rhs.FirstPinYin.equals("@")) {
                return 1;
            } else {
                return lhs.FirstPinYin.compareTo(rhs.FirstPinYin);
            }
        }
    }

    /**
     * Sorts li in place and returns its distinct FirstPinYin values in that sorted order, one per
     * letter, for the sidebar; null or empty input gives an empty array.
     */
    private String[] sortList(List<AttentionList.Result> li) {
        List<String> sortArr = new ArrayList<>();

        if (li == null || li.isEmpty()){
            return sortArr.toArray(new String[sortArr.size()]);
        }

        Collections.sort(li, new SortChineseName());

        for (AttentionList.Result result : li) {
            if (result != null && !sortArr.contains(result.FirstPinYin)) {
                sortArr.add(result.FirstPinYin);
            }
        }

        return sortArr.toArray(new String[sortArr.size()]);
    }

    private void showAttentionList(){
        // The sort also reorders attentionList itself before it goes to the adapter, so the rows
        // and the sidebar letters share one order.
        String[] letterArray = sortList(attentionList);
        sideBar.setLetterList(letterArray);

        // The current search text goes to the adapter along with the rows.
        adapter.setKey(request.SearchText);

        // Ticks items on newly loaded pages that are already in the choice list; this only sets
        // flags to true and never clears them.
        if (chooseAttentionList != null && !chooseAttentionList.isEmpty()
                && attentionList != null && !attentionList.isEmpty()){
            for (AttentionList.Result user : attentionList) {
                if (chooseAttentionList.contains(user)) {
                    user.checked = true;
                }
            }
        }

        adapter.setData(attentionList);
    }

    private void setChooseTextDesc(){
        // With myself alone it shows 我自己; with myself plus others the count adds one, e.g. two
        // users gives 3人. Without myself, one user shows that UserName, several show the count,
        // and none leaves just the prefix.
        tvChooseTextDesc.setText("已选: ");
        if (selectAttentionBean.isSelectMySelf){
            if (chooseAttentionList.isEmpty()){
                tvChooseTextDesc.setText("已选: 我自己");
            } else {
                tvChooseTextDesc.setText(String.format(Locale.CHINESE, "已选: %d人", chooseAttentionList.size() + 1));
            }
        } else {
            if (chooseAttentionList.size() > 0){
                if (chooseAttentionList.size() == 1){
                    tvChooseTextDesc.setText(String.format(Locale.CHINESE, "已选: %s", chooseAttentionList.get(0).UserName));
                } else {
                    tvChooseTextDesc.setText(String.format(Locale.CHINESE, "已选: %d人", chooseAttentionList.size()));
                }
            }
        }
    }

    @OnClick(R.id.fragment_attention_select_ok)
    public void ok(){
        // Myself or at least one user must be chosen, otherwise a toast is shown and the screen
        // stays open. The event posted is the bean from the arguments, now holding the edited
        // choices.
        if (!selectAttentionBean.isSelectMySelf && chooseAttentionList.isEmpty()){
            ToastUtils.showToast(getActivity(), getString(R.string.please_select));
        } else {
            EventBus.getDefault().post(selectAttentionBean);
            getActivity().finish();
        }
    }
}
