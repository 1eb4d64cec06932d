/*
 * Shows a partner's contact-record notes in a sticky expandable list, with one group per date and
 * that date's entries beneath it. Users can add a note, or edit an entry whose OptType is 0.
 * Network replies arrive through EventBus: initUI registers the fragment, loadData sends the first
 * page request, and handleResult fills the shared groups and childs lists that the adapter reads.
 * Load-more sends the last group's date as the next page cursor. Adding or editing opens a common
 * input page tagged with a timestamp; resultMultiInput matches that tag, requestAdd saves, and
 * handleResult2 reloads from the first page.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.adatper.CrmConnectRecordAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordSaveRemark;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRMConnectRecordFragment extends BaseFragment {

    /**
     * Argument key for the partner record id stored in pRid. initUI stops without loading when
     * that id is absent or 0.
     */
    public static final String KEY_CODE = "key_code";

    @Bind(R.id.frag_oa_icquery_connect_record_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_oa_icquery_connect_record_avatar)
    ImageView imgAvatar;
    @Bind(R.id.frag_oa_icquery_connect_record_name)
    TextView tvName;
    @Bind(R.id.frag_oa_icquery_connect_record_phone)
    TextView tvPhone;

    @Bind(R.id.refresh_sticky_expand_listview_layout)
    protected PullToRefreshLayout refreshLayout;
    @Bind(R.id.frag_oa_icquery_connect_record_list)
    PullableStickyExpandableListView listView;

    /**
     * companyID and pRid are both read from the arguments in initUI, and both must be non-zero for
     * any request to be sent.
     */
    private int companyID;
    private int pRid;
    private String userName = "";
    private String mobilePhone = "";

    private List<BPartnerRecordList.GroupBean> groups;                              // 父布局数据
    private List<List<BPartnerRecordList.ItemBean>> childs;                         // 子布局数据
    private boolean isLoadMore;                                                               // 是否加载更多
    private int ReadOver;                                                                       // 是否加载完毕
    private CrmConnectRecordAdapter adapter;

    /**
     * currentGroup and currentChild hold the position of the entry being edited. Both are -1 for a
     * new note, and resultMultiInput uses that -1 to choose between adding and editing.
     */
    private int currentGroup;
    private int currentChild;
    /**
     * Timestamp tag of the input page that is currently open. 0 means no input is pending, and any
     * input reply carrying a different tag is ignored.
     */
    private long eventTag;

    /**
     * Built on the first save and reused for later saves.
     */
    private MaterialDialog progressDialog;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_connect_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View currentView) {

        // Paired with the unregister call in reset; the @Subscribe handlers below receive replies
        // only while the fragment is registered.
        EventBus.getDefault().register(this);
        imgAvatar.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
            userName = bundle.getString("bundle_company_name");
            mobilePhone = bundle.getString("bundle_add_colleague_temp_mobile");
            pRid = bundle.getInt(KEY_CODE);
        }

        // Without a partner id or a company id there is nothing to request, so the header and the
        // list stay empty.
        if (pRid == 0 || companyID == 0) {
            return;
        }

        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyID));

        tvName.setText(userName);
        tvPhone.setText(mobilePhone);

        loadData();
    }

    @Override
    protected void initTitle(String titleName) {
        super.initTitle(titleName);

        // The left button closes the hosting activity. The right button opens the input page with
        // positions -1 and -1, which marks the input as a new note.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                openInputPage(null, -1, -1);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The adapter is given these list objects themselves. Later clear and add calls on groups
        // and childs, followed by notifyDataSetChanged, therefore update what the list shows.
        groups = new ArrayList<>();
        childs = new ArrayList<>();
        adapter = new CrmConnectRecordAdapter(getActivity(), groups, childs);
        listView.setAdapter(adapter);

        // Only pull-up paging is enabled; pull-down refresh is turned off.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(false);
        // Returning true consumes group clicks, so the user cannot collapse the groups that
        // handleResult expands.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // The last group's date is the paging cursor for the next page; with no groups yet
                // there is no cursor, so the load just ends.
                if (ReadOver == 0 && !groups.isEmpty()) {
                    // isLoadMore makes handleResult append this page rather than replace the data.
                    // A non-zero ReadOver from the previous reply stops paging.
                    isLoadMore = true;
                    request(groups.get(groups.size() - 1).GroupDate, false);
                } else {
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                }
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Only entries with OptType 0 open the editor. Taps on any other type are consumed
                // and do nothing.
                int opType = childs.get(groupPosition).get(childPosition).OptType;
                String Content = childs.get(groupPosition).get(childPosition).Content;
                switch (opType) {

                    // 编辑
                    case 0:
                        openInputPage(Content, groupPosition, childPosition);
                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        // The first page is requested without a date cursor, and isReset clears the paging state
        // before it is sent.
        request(null, true);
    }

    /**
     * Sends one page request, whose reply arrives in handleResult. A null PageDate asks for the
     * first page; otherwise PageDate is the GroupDate of the last loaded group. isReset is true
     * only for first-page loads; it sets isLoadMore to false so the reply replaces the lists, and
     * sets ReadOver to 0 so paging can resume.
     */
    private void request(String PageDate, boolean isReset) {

        if (isReset) {
            isLoadMore = false;
            ReadOver = 0;
        }

        NetCrmControl.POST_BPARTNERRECORDLIST(companyID, new BPartnerRecordList.Request(pRid, PageDate));
    }

    /**
     * Saves Content for this partner. Code is 0 for a new note, or the edited entry's Code.
     * handleResult2 closes the progress dialog that is shown here.
     */
    private void requestAdd(String Content, int Code) {

        showProgressDiaLog();
        NetCrmControl.POST_BPARTNERRECORDSAVEREMARK(companyID, new BPartnerRecordSaveRemark.Request(pRid, Code, Content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult2(BPartnerRecordSaveRemark.Response response) {

        // The dialog closes whatever code the reply carries. Only Code 0 reloads from the first
        // page and shows the success toast.
        closeProgressDiaLog();

        if (response.Code == 0) {

            request(null, true);
            ToastUtils.showToast(getActivity(), "保存成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(BPartnerRecordList.Response response) {

        // A failed reply, or one with no Result, leaves the lists untouched, but the loadEnd call
        // below still ends the load gesture with the reply's code.
        if (response.Code == 0 && response.Result != null) {

            // Read by onLoadMore: any non-zero value stops further page requests.
            ReadOver = response.ReadOver;

            // A first-page or post-save load replaces all data, while a load-more reply appends
            // its groups after the existing ones.
            if (!isLoadMore) {
                groups.clear();
                childs.clear();
            }

            // Each result entry becomes a group header, and its Items list goes to the same index
            // in childs. This keeps the two lists aligned for the adapter and for child-click
            // lookups. For example, two entries on a second page land at indices 3 and 4 if three
            // groups were already loaded.
            for (BPartnerRecordList.ResultBean bean : response.Result) {

                groups.add(new BPartnerRecordList.GroupBean(bean.GroupDate));
                childs.add(bean.Items);
            }

            adapter.notifyDataSetChanged();
            // 设置组默认展开
            if (groups.size() > 0) {
                // Expands every group, including those already expanded from earlier pages.
                for (int i = 0; i < groups.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
        RefreshLayoutUtils.loadEnd(refreshLayout, response.Code);
    }

    /**
     * str is the existing note text, or null for a new note, and it also chooses the page title.
     * The positions are stored for resultMultiInput, and a fresh timestamp becomes the page's
     * event tag.
     */
    protected void openInputPage(String str, int groupPosition, int childPosition) {

        currentGroup = groupPosition;
        currentChild = childPosition;
        eventTag = DateFormatUtils.getSysTimeStamp();
        StartUtils.GoForCommonInputEvent(getContext(),
                TextUtils.isEmpty(str) ? "记事" : "编辑记事"
                , getContext().getString(R.string.save)
                , str
                , getContext().getString(R.string.please_input) + "记事"
                , "" + eventTag, 1, android.R.attr.inputType, 200, 0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMultiInput(CommonInputEvent result) {

        // Only the reply for the page this fragment opened is handled. eventTag returns to 0 on
        // every path, so a repeated event with the same tag is ignored.
        if (result.eventTag.equals("" + eventTag)) {

            if (TextUtils.isEmpty(result.resultStr.trim())) {
                ToastUtils.showToast(getActivity(), "记事内容不能为空");
                eventTag = 0;
                return;
            }

            // 新增
            if (currentGroup == -1) {
                requestAdd(result.resultStr, 0);
            }
            // 编辑
            else {
                // An edit is saved only when judgeChange reports a difference. Unchanged text
                // sends nothing and shows no dialog.
                String oldContent = childs.get(currentGroup).get(currentChild).Content;
                if (judgeChange(result.resultStr, oldContent)) {
                    requestAdd(result.resultStr, childs.get(currentGroup).get(currentChild).Code);
                }
            }
        }
        eventTag = 0;
    }

    /**
     * @return true 数据改变     false 数据未改变
     */
    private boolean judgeChange(String newStr, String oldStr) {

        // Empty new text never counts as a change. Examples: old null and new "a" gives true; old
        // "a" and new "a" gives false; old "a" and new "b" gives true.
        if (TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr)) {
            return true;
        } else if (!TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr) && !newStr.equals(oldStr)) {
            return true;
        }
        return false;
    }

    // 打开 “提交中” 加载框
    private void showProgressDiaLog() {

        // The dialog cannot be cancelled by the user and stays open until closeProgressDiaLog runs
        // when the save reply arrives.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("请稍等...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    // 关闭 “提交中” 加载框
    private void closeProgressDiaLog() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        // Balances the register call in initUI, so no further network replies reach this fragment
        // after reset.
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
