/*
 * Shows one contact's dated record list for a company and lets the user add or edit text notes.
 * initUI reads the ids from the arguments and fills the header from a local partner row or from a
 * background user sync; loadData then sets up the expandable list and asks for the first page.
 * Requests go out through the control class, and answers come back as EventBus events on the main
 * thread to handleResult and handleResult2, so the fragment registers in initUI and unregisters in
 * reset. Notes are typed on a separate input screen: openInputPage records the target position and
 * a timestamp tag, resultMultiInput acts only on the event carrying that tag, and a successful
 * save reloads the list from its first page.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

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
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.updateData.SynIgnoreUserInfo;
import com.selrador.mobile.frame.adatper.ICQueryConnectRecordAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.internet.icquery.RecordList;
import com.selrador.mobile.module.internet.icquery.SaveRemark;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.module.table.RelatUserT;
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

public class ICQueryConnectRecordFragment extends BaseFragment {

    @Bind(R.id.frag_oa_icquery_connect_record_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_oa_icquery_connect_record_avatar)
    ImageView avatarImg;
    @Bind(R.id.frag_oa_icquery_connect_record_name)
    TextView nameView;
    @Bind(R.id.frag_oa_icquery_connect_record_phone)
    TextView phoneView;

    /**
     * Filled from the arguments; if any of the three is zero, initUI stops before the header or
     * list is set up.
     */
    int companyID;
    int currentComanyID;
    long userSign;


    @Bind(R.id.refresh_sticky_expand_listview_layout)
    protected PullToRefreshLayout refreshLayout;

    @Bind(R.id.frag_oa_icquery_connect_record_list)
    PullableStickyExpandableListView listView;

    ICQueryConnectRecordAdapter adapter;
    /**
     * Parallel lists: childs.get(i) holds the items under groups.get(i). The lists are made once
     * in loadData, handed to the adapter and then changed in place before each
     * notifyDataSetChanged.
     */
    List<RecordList.GroupBean> groups;
    List<List<RecordList.ItemBean>> childs;

    /**
     * isLoadMore picks appending over replacing in handleResult. ReadOver is copied from each
     * successful response and set back to 0 by a reset request.
     */
    boolean isLoadMore;
    int ReadOver;

    /**
     * currentGroup and currentChild give the note being edited, or -1 for a new note; eventTag
     * identifies the pending input request and is 0 when none is pending.
     */
    int currentGroup, currentChild;
    long eventTag;


    public ICQueryConnectRecordFragment() {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_connect_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration happens before the argument check, so events are received even when the
        // early return skips loading; reset undoes it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
            currentComanyID = bundle.getInt("bundle_current_company_id");
            userSign = bundle.getLong("bundle_user_sign");
        }

        if (userSign == 0 || companyID == 0 || currentComanyID == 0) {
            return;
        }

        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(currentComanyID));

        // When a partner row exists, name, phone and avatar come from local data and no sync is
        // started.
        PartnerT t = DbUtils.query_Partner_By_CompanyIDUserSign(userSign, companyID, currentComanyID);
        if (t != null) {
            nameView.setText(t.TargetUserName);
            phoneView.setText(t.TargetMobilePhone);
            WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), avatarImg, userSign);
        } else {
            // Not a known partner: fetch the user's info and fill in avatar and name once synced
            new SynIgnoreUserInfo().start(userSign, new SynIgnoreUserInfo.UpdateListener() {
                @Override
                public void updateSuccess(List<ListUserCompanyInfo.ResultBean> Result) {

                }

                @Override
                public void updateSuccess(String iconUrl) {
                    // After the sync, the user row is read back from the database, and its IconUrl
                    // is used rather than the callback's iconUrl argument.
                    RelatUserT temp = DbUtils.query_RelatUserT_By_UserSign2(userSign);
                    if (temp != null) {
                        WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), avatarImg, temp.IconUrl, R.mipmap.user_default_icon);
                        nameView.setText(temp.UserName);
                    }
                }

                @Override
                public void updateFailure() {

                }
            });

        }

        loadData();
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right title button starts a new note; the -1 positions later make
                // resultMultiInput send OptID 0.
                openInputPage(null, -1, -1);
            }
        });
    }

    /**
     * Called only from initUI, so the lists and adapter are created once per setup.
     */
    private void loadData() {

        groups = new ArrayList<>();
        childs = new ArrayList<>();

        adapter = new ICQueryConnectRecordAdapter(getActivity(), groups, childs);
        listView.setAdapter(adapter);

        // Only pull-up loading is active; pull-down refresh is off and onRefresh does nothing.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(false);

        // Consume group clicks so groups stay expanded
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
                // ReadOver == 0 means the server has more pages. The next page is keyed by the
                // last group's date, or asks for the first page again when groups is empty.
                if (ReadOver == 0) {
                    isLoadMore = true;
                    // With three groups loaded, the request carries groups.get(2).GroupDate.
                    // isLoadMore is set here because request(…, false) does not set it.
                    request(groups.isEmpty() ? null : groups.get(groups.size() - 1).GroupDate, false);
                } else {
                    // Passes 0, the code handleResult passes for a successful response, to end the
                    // loading state when nothing more remains.
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                }
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // OptType values other than those handled below do nothing, but the click is still
                // consumed by returning true.
                int opType = childs.get(groupPosition).get(childPosition).OptType;
                String Content = childs.get(groupPosition).get(childPosition).Content;
                // 0: editable note, 2 and 3: linked document
                switch (opType) {
                    case 0:
                        openInputPage(Content, groupPosition, childPosition);
                        break;
                    case 2:
                        openDetailPage(groupPosition, childPosition);
                        break;
                    case 3:
                        openDetailPage(groupPosition, childPosition);
                        break;
                }
                return true;
            }
        });

        request(null, true);
    }

    /**
     * Opens a detail screen keyed by the clicked item's BaseFormID and BaseEntry.
     */
    private void openDetailPage(int groupPosition, int childPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 573);
        bundle.putString("title", "IC询价");
        bundle.putString("bundle_form_id", childs.get(groupPosition).get(childPosition).BaseFormID);
        bundle.putLong("key_docentry", childs.get(groupPosition).get(childPosition).BaseEntry);
        StartUtils.Go(getActivity(), bundle, 573);
    }

    /**
     * A null PageDate asks for the first page; reset clears isLoadMore so the matching response
     * replaces the list instead of extending it.
     */
    private void request(String PageDate, boolean reset) {
        if (reset) {
            isLoadMore = false;
            ReadOver = 0;
        }
        NetIcqueryControl.POST_RECORDLIST(currentComanyID, new RecordList.Request(companyID, userSign, PageDate));
    }

    /**
     * OptID is 0 for a new note or the edited item's Code; the progress dialog shown here is
     * closed in handleResult2.
     */
    private void requestAdd(String Content, int OptID) {
        showProgressDiaLog();
        NetIcqueryControl.POST_SAVERE_MARK(currentComanyID, new SaveRemark.Request(companyID, userSign, OptID, Content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult2(SaveRemark.Response response) {
        // The dialog closes on every response, but only Code 0 reloads from the first page so the
        // saved note shows up.
        closeProgressDiaLog();
        if (response.Code == 0) {
            request(null, true);
            ToastUtils.showToast(getActivity(), "保存成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(RecordList.Response response) {
        // On a non-zero code or a null Result, the lists stay as they were, but loadEnd still
        // receives the code.
        if (response.Code == 0 && response.Result != null) {
            ReadOver = response.ReadOver;
            // A first-page response clears both lists, while a load-more response appends its
            // groups after the existing ones.
            if (!isLoadMore) {
                groups.clear();
                childs.clear();
            }
            for (RecordList.ResultBean temp : response.Result) {
                groups.add(new RecordList.GroupBean(temp.GroupDate));
                childs.add(temp.Items);
            }
            adapter.notifyDataSetChanged();
            // Every group is expanded again, including earlier pages; since group clicks are
            // consumed, the user cannot collapse them.
            if (groups.size() > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
        RefreshLayoutUtils.loadEnd(refreshLayout, response.Code);
    }

    protected void openInputPage(String content, int group, int child) {
        currentGroup = group;
        currentChild = child;
        // The timestamp is passed as a string tag and must come back unchanged in the input event
        // for it to be handled.
        eventTag = DateFormatUtils.getSysTimeStamp();
        StartUtils.GoForCommonInputEvent(getContext(), TextUtils.isEmpty(content) ? "记事" : "编辑记事", getContext().getString(R.string.save), content, getContext().getString(R.string.please_input) + "记事", eventTag + "", 1, android.R.attr.inputType, 200, 0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMultiInput(CommonInputEvent result) {
        // Events with a different tag are ignored, but eventTag is still cleared at the end, so a
        // later event for the earlier request no longer matches.
        if (result.eventTag.equals(eventTag + "")) {
            if (TextUtils.isEmpty(result.resultStr.trim())) {
                ToastUtils.showToast(getActivity(), "记事内容不能为空");
                eventTag = 0;
                return;
            }
            // -1 means the right title button opened the input, so a new note is saved.
            if (currentGroup == -1) {
                requestAdd(result.resultStr, 0);
            } else {
                String temp = childs.get(currentGroup).get(currentChild).Content;
                // An edit is sent only when judgeChange reports a difference; unchanged text sends
                // no request and shows no dialog.
                if (judgeChange(result.resultStr, temp)) {
                    requestAdd(result.resultStr, childs.get(currentGroup).get(currentChild).Code);
                }
            }
        }
        eventTag = 0;
    }

    /**
     * True only when the new text is non-empty and the old is empty or different. Old "a" and new
     * "a" gives false, old "" and new "b" gives true, and any empty new text gives false.
     */
    private boolean judgeChange(String newStr, String oldStr) {
        if (TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr)) {
            return true;
        } else if (!TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr) && !newStr.equals(oldStr)) {
            return true;
        }
        return false;
    }


    /**
     * Built once on first use and reused after that; it is not cancelable, so it stays until
     * closeProgressDiaLog runs.
     */
    MaterialDialog progressDialog;

    private void showProgressDiaLog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity()).content("请稍等...").progress(true, 0).cancelable(false).build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unregisters from EventBus, matching the registration in initUI, so no more results are
     * delivered after reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
