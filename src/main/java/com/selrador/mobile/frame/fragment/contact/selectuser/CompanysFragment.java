/*
 * Shows the first screen of a user picker: rows that open friend, group and per-company pickers,
 * plus a collapsible list of frequent contacts from recent IM conversations that can be ticked in
 * place. Shared picker state lives in the SelectUserControl singleton. Its UIControl decides which
 * sections appear, and its dataControl supplies companies, filters contacts, syncs their checks
 * and records each tick. initUI wires the views and registers with EventBus, loadData fills both
 * lists, onResume resyncs the frequent list's checks, and reset unregisters and hands the activity
 * back to the controller. Navigation goes through StartUtils.Go with numeric codes.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.ContactSelectCommonAdapter;
import com.selrador.mobile.frame.adatper.ContactSelectCompanyAdapter;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.ui.group.SapMyGroupFragment;
import com.selrador.mobile.zoo.im.utils.SapYMContactManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanysFragment extends SelectUserBaseFragment
{
    /**
     * The bound fields must not be private, because the generated binder in this package assigns
     * them directly. They are null before bind and after unbind.
     */
    @Bind(R.id.frag_contact_create_companygroup_selectcompany_title)
    public CommonTitleView
            titleView;
    
    @Bind(R.id.frag_contact_create_companygroup_selectcompany_friend)
    public CommonItemView
            friendView;
    
    @Bind(R.id.frag_contact_create_companygroup_selectcompany_group)
    public CommonItemView
            groupView;

    @Bind(R.id.frag_contact_create_companygroup_selectcompany_triangle_img)
    public ImageView
            triangle_img;

    /**
     * loadData sets this to true. frequentLayoutOnClick flips it and swaps the arrow icon and the
     * list's visibility to match.
     */
    private boolean isExpand;  // 常用联系人列表是否展开
    
    @Bind(R.id.frag_contact_create_companygroup_selectcompany_companylist)
    public MeasureListView
            companylistView;

    @Bind(R.id.frag_contact_create_companygroup_selectcompany_commonlist)
    public MeasureListView
            commonlistView;

    /**
     * This list is handed to the company adapter, and click positions in companylistView index
     * straight into it, so its order must match the rows shown.
     */
    List<CompanyT> companys;

    /**
     * refreshData replaces this with the list returned from syncContactData, and setChecked
     * indexes it by row position.
     */
    List<ContactModel> contacts;

    /**
     * This stays null until loadData runs, which is why refreshData checks it before updating.
     */
    private ContactSelectCommonAdapter adapter;


    @Override
    protected Fragment getFragment() {
        return this;
    }
    
    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_companys;
    }
    
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // The hosting activity is registered with the shared controller here, and reset later
        // passes the same activity to finishActivity.
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState,rootView);
        // Registering lets updateText receive SelectUserEvent on the main thread; reset undoes it.
        EventBus.getDefault().register(this);
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // The title's left button and the activity's key-down callback both go through
                // keyBackPress.
                keyBackPress();
            }
            
            @Override
            public void clickRight(boolean isNoDouble) {
            }
            
            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
        
        // The friend and group rows are hidden when their UIControl flag is off or when isICUI is
        // true. In the isICUI case, loadData also appends an extra company entry.
        if (!SelectUserControl.getInstance().UIControl.isFirendPartShow() || SelectUserControl.getInstance().isICUI()) {
            friendView.setVisibility(View.GONE);
        }
        if (!SelectUserControl.getInstance().UIControl.isGroupPartShow() || SelectUserControl.getInstance().isICUI()) {
            groupView.setVisibility(View.GONE);
            friendView.setBottomLineType(1);
        }
        if (!SelectUserControl.getInstance().UIControl.isConmpanyPartShow()) {
            companylistView.setVisibility(View.GONE);
        }
        if (!SelectUserControl.getInstance().UIControl.isCommonContactPartShow()) {
            commonlistView.setVisibility(View.GONE);
        }
        friendView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.Go(getActivity(), 663);
            }
        });
        groupView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // For great group chats, a bundle asks the group screen to hide its title's
                // right-side control, and the context is passed rather than the activity.
                if (SelectUserControl.getInstance().isGreatGroupChat()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(SapMyGroupFragment.HIDE_TITLE_RIGHT, true);
                    StartUtils.Go(getContext(), bundle, 243);
                } else {
                    StartUtils.Go(getActivity(), 664);
                }
            }
        });
        companylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry flagged extra, like the one loadData appends for the IC UI, opens its
                // own screen. Any other entry is first stored as currentCompany on the shared
                // controller, then navigation happens.
                if(companys.get(position).extra){
                    StartUtils.Go(getActivity(), 696);
                } else {
                    SelectUserControl.getInstance().currentCompany = companys.get(position);
                    StartUtils.Go(getActivity(), 665);
                }
            }
        });
        commonlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the controller is locked, taps on frequent contacts do nothing. Otherwise
                // the row's left checkbox, reached through its view holder, is flipped, and the
                // new state goes to setChecked for the same position. Rows without a holder tag
                // are ignored.
                if(!SelectUserControl.getInstance().isLock()){
                    ContactSelectCommonAdapter.CommonViewHolder viewHolder = (ContactSelectCommonAdapter.CommonViewHolder)view.getTag();
                    if(viewHolder != null){
                        boolean isChecked = !viewHolder.item.checkLeft.isChecked();
                        viewHolder.item.checkLeft.setChecked(isChecked);
                        setChecked(position,isChecked);
                    }
                }
            }
        });
        
        // This cast assumes the host is a CommonActivity; any other host throws ClassCastException
        // here.
        CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                keyBackPress();
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example back from a sub-picker, resyncs the frequent
        // list's checks with the controller, guarded by the inherited isInitData flag.
        if(isInitData){
            refreshData();
        }
    }
    
    @Override
    protected void loadData() {
        isExpand = true;
        // Starting from empty lists keeps both fields non-null even when the database or IM give
        // nothing back.
        companys = new ArrayList<>();
        contacts = new ArrayList<>();
        List<CompanyT> temps = SelectUserControl.getInstance().dataControl.getAllCompanyFromDb();
        // A null from the database leaves the empty list in place; otherwise the returned list
        // object is used as is.
        if(temps != null){
            companys = temps;
        }
        if(SelectUserControl.getInstance().isICUI()){
            // In the IC UI one entry flagged extra is appended, and the company click handler
            // sends it to a separate screen.
            companys.add(new CompanyT("\u5546\u52a1\u597d\u53cb",true));
        }
        companylistView.setAdapter(new ContactSelectCompanyAdapter(getActivity(), companys));
        adapter = new ContactSelectCommonAdapter(getActivity());
        commonlistView.setAdapter(adapter);
        // Frequent contacts load after the adapter is created, because refreshData inside needs it
        // to show the result.
        loadFrequentUser();
    }
    
    // 从最近的 IM 会话中加载常用联系人
    private void loadFrequentUser() {
        List<String> ImUserSigns = SapYMContactManager.getInstance().getRecentContactsReturn();
        // Null or empty recent contacts leave contacts empty, so the frequent list stays blank.
        if (ImUserSigns != null && ImUserSigns.size() > 0) {
            contacts = ContactModel.transformByIM(ImUserSigns);
            // Nulls left by the IM transform are removed back to front, so each removal never
            // shifts an index still to be checked. For example, with nulls at 1 and 3 in five
            // items, 3 is removed first, then 1.
            for(int i=contacts.size()-1;i>=0;i--){
                if(contacts.get(i) == null){
                    contacts.remove(i);
                }
            }
            // The controller's filter runs on the list before refreshData syncs check states.
            SelectUserControl.getInstance().dataControl.filterContactData(contacts);
            refreshData();
        }
    }

    @OnClick(R.id.frag_contact_create_companygroup_selectcompany_frequent_layout)
    public void frequentLayoutOnClick() {
        if (isExpand) {
            isExpand = false;
            triangle_img.setImageResource(R.mipmap.arrow_triangle_right);
            commonlistView.setVisibility(View.GONE);
        } else {
            isExpand = true;
            triangle_img.setImageResource(R.mipmap.arrow_triangle_down);
            commonlistView.setVisibility(View.VISIBLE);
        }
    }
    
    public void refreshData(){
        if(contacts != null){
            // The list to show comes back through the callback and replaces contacts, so later
            // setChecked positions refer to the synced list. Only searchList is used here; the
            // other selection lists are ignored.
            SelectUserControl.getInstance().dataControl.syncContactData(contacts,new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll,List<ContactModel> searchList, List<FriendT> selectFriends, List<UserT> selectContacts, List<DeptT> selectDepts, List<RoleT> selectRoles, List<FrequentGroupT> selectFrequentGroups, List<GroupChatT> selectGroups) {
                    contacts = searchList;
                    if (adapter != null) {
                        adapter.update(contacts);
                    }
                }
            });
        }
    }
    
    public void setChecked(int position,boolean isChecked){
        // Sets the flag on the model at the tapped position, then passes that same model to the
        // controller's setCheckedContact.
        contacts.get(position).checked = isChecked;
        SelectUserControl.getInstance().dataControl.setCheckedContact(contacts.get(position));
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        // Other event types are ignored. refreshLeftTv comes from the base class.
        if (event.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft(){
        StartUtils.Go(getActivity(), 668);
    }
    
    private void keyBackPress() {
        // When isDataBack is true, the activity stays open; otherwise back closes it.
        if (!SelectUserControl.getInstance().isDataBack()) {
            getActivity().finish();
        }
    }
    
    @Override
    protected void reset() {
        // After the base reset, the fragment stops receiving events. Its activity then goes to
        // finishActivity, which pairs with the addActivity call in initUI.
        super.reset();
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }
}
