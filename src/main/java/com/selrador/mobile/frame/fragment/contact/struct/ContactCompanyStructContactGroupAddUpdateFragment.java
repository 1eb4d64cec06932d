/*
 * Lets the user create a contact group, or edit the group passed in the arguments, by naming it
 * and picking members. initUI reads the company id and the optional FrequentGroupT, sets up the
 * views and registers with EventBus. loadData then fills the member list from an existing group on
 * a background thread. A selection result, a long-click removal or that background load each
 * update userList and post a private DataEvent, whose main-thread handler rebuilds the sidebar
 * letters and hands the list to the adapter. The title's right button sends the add/update
 * request, and the matching Response event saves the group locally, posts AddContactGroupEvent and
 * closes the activity.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.frame.adatper.CompanyContactGroupUserAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.AddContactGroupEvent;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupAddUpdate;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建或修改 联系人组
 */
public class ContactCompanyStructContactGroupAddUpdateFragment extends LazyLoadFragment {

    // 选择联系人
    private static final int CHOOSE_CONTACT_USER = 0;
    @Bind(R.id.fragment_contact_company_struct_contact_group_add_update_common_title_view)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_contact_company_struct_contact_group_add_update_et_group_name)
    EditText etGroupName;
    @Bind(R.id.fragment_contact_company_struct_contact_group_add_update_lv)
    ListView userListView;
    @Bind(R.id.fragment_contact_company_struct_contact_group_add_update_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_contact_company_struct_contact_group_add_update_tv_letter)
    TextView tvLetter;
    /**
     * The company the group belongs to; it is read from the arguments and sent with the selection
     * screen, the request and the local save.
     */
    private int companyId;
    /**
     * Null means create mode and non-null means edit mode; this choice decides the title, whether
     * the request carries a Code, and which success toast is shown.
     */
    private FrequentGroupT frequentGroup;
    private CompanyContactGroupUserAdapter userAdapter;
    /**
     * The working member list; the background load, the selection result and long-click removal
     * all change it, and every DataEvent pushes it into the adapter.
     */
    private List<UserT> userList;
    /**
     * Built once on the first add-member click and reused afterwards, so onActivityResult depends
     * on addGroupUser having run before it.
     */
    private CommonSelectResult commonSelectResult;
    // 组名称
    private String groupName;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_struct_contact_group_add_update;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        // With no arguments, no views are set up and no EventBus registration happens, so no
        // DataEvent or response will reach this fragment.
        if (bundle != null) {
            // 公司 id
            companyId = bundle.getInt("bundle_company_id");
            // 组 对象
            frequentGroup = (FrequentGroupT) bundle.getSerializable("bundle_contact_group_info");
            initView();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        // Only edit mode has members to preload; in create mode the list stays empty until users
        // are picked.
        if (frequentGroup != null) {
            loadContactGroupUserData();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Unregistering here stops the posted events from reaching the fragment after it has been
        // reset.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CONTACT_USER:
                    // The selection screen's choices are read back from the database into the
                    // shared commonSelectResult rather than from the Intent.
                    commonSelectResult.setEntity(DbUtils.query_CommonSelect());
                    List<UserT> checkedAllUsers = commonSelectResult.checkedAllUsers;
                    if (checkedAllUsers != null && !checkedAllUsers.isEmpty()) {
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }
                        for (UserT item : checkedAllUsers) {
                            // contains uses UserT.equals, so picking a user who is already a
                            // member does not add a duplicate; for example, members A, B plus
                            // picks B, C give A, B, C.
                            if (!userList.contains(item)) {
                                userList.add(item);
                            }
                        }
                        // Posting DataEvent instead of updating the adapter directly routes every
                        // list change through the same main-thread refresh.
                        EventBus.getDefault().post(new DataEvent());
                    }
                    break;
            }

        }
    }

    private void initView() {
        if (frequentGroup != null) {
            // A null group name is shown as empty, and the cursor is placed after the last
            // character of the name.
            String name = frequentGroup.Name == null ? "" : frequentGroup.Name;
            etGroupName.setText(name);
            etGroupName.setSelection(name.length());
            commonTitleView.setTitleStr("修改联系人组");
        } else {
            commonTitleView.setTitleStr("创建联系人组");
        }
        userAdapter = new CompanyContactGroupUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);
        setClickListener();
        setOnTouchListener();
    }

    //添加组成员
    @OnClick(R.id.fragment_contact_company_struct_contact_group_add_update_ll_add_group_user)
    public void addGroupUser() {
        // The selector parameters (company, the false flag and the single SELECT_COLLEAGUE entry)
        // are set only on the first click; later clicks reuse them.
        if (commonSelectResult == null) {
            commonSelectResult = new CommonSelectResult();
            String[][] stringArrays = new String[1][1];
            stringArrays[0][0] = "SELECT_COLLEAGUE";
            commonSelectResult.setParam(companyId, false, stringArrays);
        }
        // Previous checked results are cleared on every click so that a new selection does not
        // start from the last one's picks.
        commonSelectResult.checkedUsers = null;
        commonSelectResult.checkedDepts = null;
        commonSelectResult.checkedRoles = null;
        commonSelectResult.checkedContacts = null;
        commonSelectResult.filterUsers = null;

        if (userAdapter != null) {
            List<UserT> userList = userAdapter.getUserList();
            if (userList != null && !userList.isEmpty()) {
                // The adapter's current members are passed as filterUsers; an empty or missing
                // list leaves the filter null.
                commonSelectResult.filterUsers = userList;
            }
        }
        // Request code CHOOSE_CONTACT_USER ties the result back to the branch in onActivityResult.
        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, CHOOSE_CONTACT_USER);
    }

    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean fastClick) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean fastClick) {

            }

            @Override
            public void clickRight(boolean fastClick) {
                // The right title button is the save action for both create and edit.
                requestAddGroupUser();
            }
        });

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserT userT = userAdapter.getItem(position);
                if (userT != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", userT.UserSign);
                    bundle.putInt("bundle_company_id", companyId);
                    bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                    // 打开成员详情页
                    StartUtils.Go(getActivity(), bundle, 671);
                }
            }
        });

        userListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        // The position is resolved through the adapter when the dialog is
                        // confirmed, and that user is removed from the shared userList before the
                        // refresh event is posted.
                        if (userAdapter != null && userList != null) {
                            UserT userT = userAdapter.getItem(position);
                            userList.remove(userT);
                            EventBus.getDefault().post(new DataEvent());
                        }
                    }
                });
                // Returning true consumes the long press, so a normal item click does not also
                // fire.
                return true;
            }
        });
    }

    private void setOnTouchListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first letter touch only attaches tvLetter and swaps in the inner listener;
                // from then on each letter change is handled by the inner listener.
                sideBar.setTextView(tvLetter);
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // The touched letter is upper-cased and its first char is mapped to the
                        // adapter's first row of that section; -1 means no member has that letter,
                        // so the list does not move.
                        int position = userAdapter.getPositionForSection(s.toUpperCase(Locale.CHINESE).charAt(0));
                        if (position != -1) {
                            userListView.setSelection(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载原先 群数据
     */
    private void loadContactGroupUserData() {
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            public void run() {
                // transformat runs on the pool thread and replaces userList, and the refresh then
                // reaches the adapter through the main-thread DataEvent handler; nothing is posted
                // for an empty group.
                userList = frequentGroup.transformat();
                if (userList != null && !userList.isEmpty()) {
                    EventBus.getDefault().post(new DataEvent());
                }
            }
        });
    }

    /**
     * 请求 创建或修改 组
     */
    private void requestAddGroupUser() {
        // The name is trimmed first, so a name of only spaces counts as empty and is rejected.
        groupName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(getActivity(), "请输入联系人组名称");
            return;
        }
        // The members sent are read back from the adapter, so the request matches what is shown on
        // screen.
        userList = userAdapter.getUserList();
        if (userList == null || userList.isEmpty()) {
            ToastUtils.showToast(getActivity(), "请选择联系人");
            return;
        }

        // 提示请等待；
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        ContactGroupAddUpdate.Request request = new ContactGroupAddUpdate.Request();
        // 若非 新建 是修改，故需传递 组 code 参数
        if (frequentGroup != null) {
            // Only edit mode sends Code; a request without it creates a new group.
            request.Code = frequentGroup.Code;
        }
        request.Name = groupName;
        List<ContactGroupAddUpdate.Items> useItemsList = new ArrayList<>();
        for (UserT user : userList) {
            ContactGroupAddUpdate.Items items = new ContactGroupAddUpdate.Items();
            // Each member becomes one item of object type 1 carrying that user's UserSign.
            items.ObjType = 1;
            items.ObjValue = user.UserSign;
            useItemsList.add(items);
        }
        request.Items = useItemsList;
        NetContactGroupControl.POST_ADD_UPDATE_CONTACT_GROUP("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}", companyId, request);
    }

    /**
     * 接收 请求 返回后的 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddUpdateContactGroupResult(ContactGroupAddUpdate.Response response) {
        // The loading dialog is closed on every response, even on failure, while the screen stays
        // open only for non-zero codes or a null response.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {

            // This check reads the field, since the local frequentGroup is declared only after it.
            if (frequentGroup == null) {
                ToastUtils.showToast(getActivity(), getString(R.string.create_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            }
            // 保存 组，发消息，finsh 界面
            FrequentGroupT frequentGroup = new FrequentGroupT();
            frequentGroup.CurrentUserSign = UserConfig.getInstance().getUserSign();
            frequentGroup.CompanyID = companyId;
            // For the local copy, the group code comes from response.Result and the member count
            // from userList.size().
            frequentGroup.Code = response.Result;
            frequentGroup.Name = groupName;
            // Members are stored as a single string built from the users' UserSign values by
            // UserT.getUserSignStr.
            frequentGroup.Items = UserT.getUserSignStr(userList);
            frequentGroup.Number = userList.size();
            DbUtils.saveOne(frequentGroup);

            EventBus.getDefault().post(new AddContactGroupEvent());
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveContactGroupUserData(DataEvent dataEvent) {
        if (userAdapter != null) {
            // The letters returned by sortUserList feed the sidebar index, and the adapter then
            // gets the same list.
            String[] stringArray = UserT.sortUserList(userList);
            sideBar.setLetterList(stringArray);
            userAdapter.setData(userList);
        }
    }

    /**
     * 处理 成员 修改后的 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent event) {
        if (event != null) {
            // The changed user is reloaded from the local database by company and UserSign; a user
            // not found there is ignored.
            UserT newUser = DbUtils.query_User_By_CompanyID_UserSign(companyId, event.UserSign);
            if (newUser != null) {
                List<UserT> userList = userAdapter.getUserList();
                // Only a user already in the adapter's list is replaced, in place at the same
                // index, and the list is then redrawn.
                int userIndex = UserT.getPosition(userList, newUser);
                if (userIndex != -1) {
                    userList.set(userIndex, newUser);
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 数据 改变 事件
    private class DataEvent {
    }

}
