/*
 * Lets the user pick phone contacts to add, after the server reports which of their numbers are
 * already followed. initUI registers on EventBus, builds the search header and the list, then asks
 * the host activity for permission. The loaded contacts arrive in resultLoadMobileContacts, which
 * fills the side bar and the list and sends the numbers in batches of maxSize, one batch per
 * reply, through request and requestCheckResult. filterList marks the matches as isTransient. The
 * right title button returns the checked, unmarked contacts to the caller, and reset unregisters
 * from EventBus.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.control.QueryLocalContactControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.ICQueryAddPartnerByContactAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.icquery.ConcernCheckPhone;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加搭档-通过通讯录导入
 */
public class ICQueryImportContactSelectFragment extends BaseFragment implements BaseActivity.OnPermissionListener {
    /**
     * Upper bound on phone numbers sent in one check request. Longer lists are cut by splitList
     * into batches of this size.
     */
    private int maxSize = 50;//每次请求的大小
    @Bind(R.id.fragment_icquery_addpartner_by_contact_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_icquery_addpartner_by_contact_listview)
    ListView listView;
    @Bind(R.id.fragment_icquery_addpartner_by_contact_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_icquery_addpartner_by_contact_tv_letter)
    TextView tvLetter;
    private QueryLocalContactControl queryControl;
    private ICQueryAddPartnerByContactAdapter adapter;
    /**
     * The full loaded contact list. Search, server filtering, country selection and the final
     * result all read or change these same objects.
     */
    private List<ContactLocalMobile> localContactList;
    private SearchView searchView;
    /**
     * Company shown in the title and sent with every check request. It stays 0 when there are no
     * arguments or no company config.
     */
    private int CompanyID;
    /**
     * Tag of the pending country pick. A value of 0 means none is pending, so stray CountryInfo
     * events are ignored.
     */
    private long eventTag;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_addpartner_by_contact;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration happens before loading starts, so results posted on EventBus reach the
        // subscriber methods. reset undoes it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null && UserConfig.getInstance().getCompanyConfig() != null) {
            // The argument is used when present; otherwise the current company's ID is used.
            CompanyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(CompanyID));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                processCheckedList();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        initSearchView();
        initListView();
        loadMobileContacts();
    }

    private void initListView() {
        // The search view goes in as a list header, which shifts every row by the header count.
        // The side bar handler adds that count back.
        listView.addHeaderView(searchView);
        adapter = new ICQueryAddPartnerByContactAdapter(getActivity());
        adapter.setThis(this);
        listView.setAdapter(adapter);
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is looked up. A result of -1
                // means no section exists for it, and the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickSearch() {
                String key = searchView.getInputText();
                // The search runs locally over the loaded contacts. A null or empty result clears
                // the list instead of leaving the previous rows.
                List<ContactLocalMobile> tempList = searchResult(key);
                if (tempList != null && tempList.size() > 0)
                    adapter.update(tempList, key);
                else
                    adapter.update(null, "");
            }

            @Override
            public void onClickCancel() {
                // Cancel restores the full list with no highlight key.
                adapter.update(localContactList, "");
            }
        });
    }

    /**
     * 加载手机本地通讯录
     */
    private void loadMobileContacts() {
        queryControl = new QueryLocalContactControl(getActivity());
        // The host must be a CommonActivity or this cast throws. Its permission callbacks come
        // back to this fragment's listener methods.
        CommonActivity ca = (CommonActivity) getActivity();
        ca.setOnPermissionListener(this);
        ca.checkPermission(false, 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoadMobileContacts(List<ContactLocalMobile> result) {
        localContactList = result;
        if (localContactList != null) {
            // Letters are kept in order of first appearance with duplicates dropped. For example,
            // contacts starting with B, A, B give the side bar [B, A].
            List<String> list = new ArrayList<>(); // 侧边栏List
            for (int i = 0; i < localContactList.size(); i++) {
                if (!list.contains(localContactList.get(i).nameFirstLetter)) {
                    list.add(localContactList.get(i).nameFirstLetter);
                }
            }
            String[] array = list.toArray(new String[list.size()]);
            sideBar.setLetterList(array);
            adapter.update(localContactList, "");
            requestCheck(localContactList);
        }
    }

    private void requestCheck(List<ContactLocalMobile> list) {
        // The loading dialog stays open until the last batch is answered or a reply fails.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        List<String> request = new ArrayList<>();
        for (ContactLocalMobile bean : list) {
            request.add(bean.mobile);
        }
        // For example, 30 numbers go out in one request with requestDone already set. 120 numbers
        // become three batches of 50, 50 and 20, sent one after another.
        if (request.size() <= maxSize) {
            requestDone = true;
            request(request);
        } else {
            requestList = splitList(request, maxSize);
            requestRound();
        }
    }

    private boolean requestDone;
    private List<List<String>> requestList;

    // 每次只请求一批, 最后一批时标记完成
    private void requestRound() {
        // Only the first batch is taken. It is sent, then removed so the next call sees the rest,
        // and break leaves the loop right after the removal. requestDone is set before the last
        // batch is sent, so that batch's reply closes the dialog.
        for (List<String> request : requestList) {
            if (requestList.size() == 1) {
                requestDone = true;
            }
            request(request);
            requestList.remove(0);
            break;
        }
    }

    private void request(List<String> request) {
        // count only feeds the log line and is never reset, so it counts requests across every
        // load.
        count++;
        LogUtils.D("Tester", "请求了 == " + count);
        NetIcqueryControl.POST_CONCERNCHECKPHONE(CompanyID, request);
    }

    int count;

    /**
     * 返回检测后的手机列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestCheckResult(ConcernCheckPhone.Response result) {
        // A successful reply applies its matches and, if batches remain, sends the next one. A
        // failed reply closes the dialog and leaves any remaining batches unsent.
        if (result.Code == 0) {
            if (result.Result != null) {
                filterList(result.Result);
            }
            if (!requestDone) {
                requestRound();
            }
        } else {
            DialogUtils.get().closeLoadDialog();
        }
        // True for the reply to the single request or to the final batch, which closes the dialog.
        if (requestDone) {
            DialogUtils.get().closeLoadDialog();
        }
    }

    public void clickSelectCountry(int position) {
        Bundle bundle = new Bundle();
        // A fresh timestamp tags this pick, so resultSelectCountryCode accepts only the
        // CountryInfo carrying the same tag.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        bundle.putInt("bundle_list_position", position);
        StartUtils.Go(getActivity(), bundle, 149);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // result.position indexes localContactList. eventTag is reset after use, so a second event
        // with the same tag does nothing.
        if (eventTag != 0 && result.eventTag == eventTag) {
            LogUtils.Solterel("返回数据:\n", result);
            localContactList.get(result.position).countryInfo = result;
            adapter.notifyDataSetChanged();
            eventTag = 0;
        }
    }

    /**
     * 处理被选中的List
     */
    private void processCheckedList() {
        if (localContactList != null) {
            ArrayList<ContactLocalMobile> list = new ArrayList<>();
            for (ContactLocalMobile bean : localContactList) {
                // Contacts that filterList marked isTransient are left out even when checked.
                if (bean.isCheck && !bean.isTransient)
                    list.add(bean);
            }
            if (list.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The picked contacts go back to the caller as a Serializable ArrayList extra with
                // RESULT_OK. With none picked the screen stays open and a toast asks for a choice.
                bundle.putSerializable("bundle_result_data", list);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                ToastUtils.showToast(getActivity(), "请选择");
            }
        } else {
            ToastUtils.showToast(getActivity(), "请选择");
        }
    }

    /**
     * 过滤已关注的
     */
    private void filterList(List<ConcernCheckPhone.ResultBean> list) {
        if (localContactList != null) {
            for (ContactLocalMobile mobile : localContactList) {
                // Every call clears all check marks, so each batch reply resets selections made
                // before it. A contact whose mobile equals a returned MobilePhone is marked
                // isTransient, and nothing in this class clears that mark.
                mobile.isCheck = false;
                for (ConcernCheckPhone.ResultBean bean : list) {
                    if (bean.MobilePhone.equals(mobile.mobile)) {
                        mobile.isTransient = true;
                    }
                }
            }
            adapter.update(localContactList, "");
        }
    }


    /**
     * 本地搜索
     */
    private List<ContactLocalMobile> searchResult(String key) {
        List<ContactLocalMobile> tempList;
        if (localContactList == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (ContactLocalMobile bean : localContactList) {
                // A contact matches if the key appears in its name ignoring case, in nameLetters
                // or nameFirstLetter upper-cased with spaces removed, in nameAllFirstLetter, or in
                // its mobile. An empty key matches every contact.
                if (bean.name.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || bean.nameLetters.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                        || bean.nameLetters.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.nameFirstLetter.toUpperCase(Locale.CHINESE).contains(key.toUpperCase(Locale.CHINESE))
                        || bean.nameFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.nameAllFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.mobile.contains(key)) {
                    // Guards against adding an entry equal to one already collected.
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * 分割集合
     */
    public List<List<String>> splitList(List<String> list, int pageSize) {
        List<List<String>> listArray = new ArrayList<>();
        if (list.size() != 0) {
            int len = list.size();
            int size = pageSize;
            // This is ceiling division. For example, 120 items with pageSize 50 give 2 + 1 = 3
            // pages, sliced [0,50), [50,100) and [100,120), with the last slice cut at len. An
            // empty list gives no pages.
            int pages = (len % size) == 0 ? len / size : len / size + 1;
            for (int i = 0; i < pages; i++) {
                int curMax = (i + 1) * size;
                int curMin = i * size;
                if (curMax > len) {
                    // subList returns a view backed by the input list, so that list must not
                    // change structurally while the batches are in use.
                    List<String> sub = list.subList(curMin, len);
                    listArray.add(sub);
                } else {
                    List<String> sub = list.subList(curMin, curMax);
                    listArray.add(sub);
                }
            }
        }
        return listArray;
    }

    @Override
    public void onHavePermission() {
        // Loading starts only once permission is granted. On refusal nothing is loaded and the
        // list stays empty.
        queryControl.query(false);
    }

    @Override
    public void onRefusePermission() {
    }

    @Override
    public void onShowPermissionRationale() {
    }

    @Override
    protected void reset() {
        super.reset();
        // Unregistering after the base reset stops further EventBus results from reaching this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
