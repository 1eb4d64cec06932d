/*
 * Shows one company's contact groups, read from the local database, and lets the user filter them
 * with a search key, open a group for editing, add a new one, or delete one after confirming. A
 * database query runs on a pool thread and stores its result in contactGroupList, then posts a
 * private DataEvent through EventBus. The main-thread subscriber gives the adapter either the full
 * list or the search result, depending on whether the event's key is empty, and records that list
 * as shownContactGroupList. Deleting sends a network request whose response comes back as an
 * EventBus event. The fragment registers with EventBus in initUI only when a company argument is
 * present, and reset unregisters it.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.frame.adatper.CompanyContactGroupAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.AddContactGroupEvent;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupDelete;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactCompanyStructShowContactGroupFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_contact_company_struct_show_contact_group_common_title_view)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_contact_company_struct_show_contact_group_sv)
    PullableScrollView scrollView;
    @Bind(R.id.fragment_contact_company_struct_show_contact_group_search_view)
    SearchView searchView;
    @Bind(R.id.fragment_contact_company_struct_show_contact_group_listview)
    ListView contactGroupListView;

    /**
     * Read from the "bundle_company_info" argument; if it is missing, initUI stops before
     * registering for events or building the view.
     */
    private CompanyT company;

    private List<FrequentGroupT> contactGroupList;//群组集合数据
    private CompanyContactGroupAdapter contactGroupAdapter;
    private List<FrequentGroupT> searchContactGroupList;//查询的群组集合数据
    /**
     * The group most recently clicked or long-clicked; the edit bundle, the delete request and the
     * delete response handler all use it.
     */
    private FrequentGroupT frequentGroup;
    /**
     * Item listeners index into this list, so it must always be the same list the adapter was last
     * given.
     */
    private List<FrequentGroupT> shownContactGroupList;//当前显示的群组集合数据


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_struct_show_contact_group;
    }

    /**
     * If there are no arguments or no company, the method returns early and the adapter is never
     * created, which makes receiveContactGroupData do nothing.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        company = (CompanyT) bundle.getSerializable("bundle_company_info");
        if (company == null)
            return;
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void loadData() {
        loadContactGroupData();
    }

    /**
     * Unregisters so that database, search and delete events no longer reach this fragment once it
     * is reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Pull-to-refresh and load-more are both turned off, so the scroll view only scrolls.
        scrollView.setIsCanRefresh(false);
        scrollView.setIsCanLoad(false);
        contactGroupAdapter = new CompanyContactGroupAdapter(getActivity());
        contactGroupListView.setAdapter(contactGroupAdapter);
        setClickListener();
        setSearchListener();
    }

    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean b) {
                // 1: add a new group
                toAddUpdateActivity(1);
            }

            @Override
            public void clickTitle(boolean b) {

            }
        });
        contactGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing shownContactGroupList rather than contactGroupList makes the tapped row
                // match the filtered results while a search is active.
                frequentGroup = shownContactGroupList.get(position);
                // 0: update the selected group
                toAddUpdateActivity(0);
            }
        });
        contactGroupListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                frequentGroup = shownContactGroupList.get(position);
                DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        requestDeleteContactGroup();
                    }
                });
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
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
                // With the key "ab", the in-memory list is filtered and DataEvent("ab") makes the
                // subscriber show searchContactGroupList. With an empty key, the full list is
                // queried from the database again.
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    loadContactGroupData();
                } else {
                    searchContactGroupList = FrequentGroupT.searchContactGroup(key, contactGroupList);
                    EventBus.getDefault().post(new DataEvent(key));
                }
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                // Cancelling the search shows the full list again by reloading it from the
                // database.
                loadContactGroupData();
            }
        });
    }

    /**
     * Posted when a group is added or updated, and also by the delete handler below; each time,
     * the list is reloaded from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddUpdateContactGroupData(AddContactGroupEvent addContactGroupEvent) {
        loadContactGroupData();
    }

    private void requestDeleteContactGroup() {
        if (company != null) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            // The group is identified by the company's CompanyID and the selected group's Code.
            // The result arrives later as a ContactGroupDelete.Response event.
            NetContactGroupControl.DELETE_CONTACT_GROUP("api/usercompany/v1/ContactGroup/{sessionKey}/{companyID}/{groupCode}/{timeStamp}/{token}", company.CompanyID, frequentGroup.Code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteContactGroupData(ContactGroupDelete.Response response) {
        // The wait dialog closes for every response. Only a non-null response with Code 0 counts
        // as success; otherwise nothing else changes.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            // The group is removed from the database and from the in-memory list. DataEvent("")
            // then shows the full list at once, and AddContactGroupEvent triggers a fresh database
            // load.
            DbUtils.deleteOne(frequentGroup);
            contactGroupList.remove(frequentGroup);
            EventBus.getDefault().post(new DataEvent(""));
            EventBus.getDefault().post(new AddContactGroupEvent());
        }
    }

    /**
     * A control of 0 opens the screen to edit the selected group by adding it to the bundle. Any
     * other value, such as 1 from the title's right button, sends only the company id.
     */
    private void toAddUpdateActivity(int control) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company.CompanyID);
        if (control == 0) {
            bundle.putSerializable("bundle_contact_group_info", frequentGroup);
        }
        StartUtils.Go(getActivity(), bundle, 217);
    }

    private void loadContactGroupData() {
        // The query runs off the main thread. The DataEvent hands the result to the MAIN-mode
        // subscriber, which updates the adapter on the UI thread.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            @Override
            public void run() {
                if (company != null) {
                    contactGroupList = DbUtils.query_FrequentGroupAll_By_CompanyID(company.CompanyID); //在数据库中获取数据
                    EventBus.getDefault().post(new DataEvent(""));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveContactGroupData(DataEvent de) {
        // The adapter is null when initUI returned early, and in that case the event is ignored.
        if (contactGroupAdapter != null) {
            if (TextUtils.isEmpty(de.key)) {
                shownContactGroupList = contactGroupList;
                contactGroupAdapter.setData(contactGroupList);
            } else {
                shownContactGroupList = searchContactGroupList;
                contactGroupAdapter.setData(searchContactGroupList);
            }
        }
    }

    /**
     * The key tells the subscriber which list to show: an empty key shows contactGroupList, and
     * any other key shows searchContactGroupList.
     */
    private class DataEvent {
        public String key;

        DataEvent(String key) {
            this.key = key;
        }
    }
}
