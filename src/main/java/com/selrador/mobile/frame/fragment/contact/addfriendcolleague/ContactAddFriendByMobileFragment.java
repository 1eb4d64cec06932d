/*
 * Shows the phone's contacts, marks those already in the local friend table, and lets the user
 * filter them and send friend requests. initUI registers on EventBus, builds the search header and
 * list, then asks the host activity for a permission; once granted, the contact query starts.
 * Contacts arrive as a posted List<ContactLocalMobile> on the main thread, are matched against
 * saved friends, and feed both the side letter bar and the adapter. Tapping add posts a request
 * and remembers that contact, and the response event switches its row to waiting.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.admin.control.QueryLocalContactControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the host activity's permission listener, so the contact query only starts from
 * onHavePermission.
 */
public class ContactAddFriendByMobileFragment extends BaseFragment implements BaseActivity.OnPermissionListener {
    @Bind(R.id.fragment_contact_add_friend_by_mobile_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_listview)
    ListView listView;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_tv_letter)
    TextView tvLetter;

    private ContactAddFriendByMobileAdapter adapter;
    private QueryLocalContactControl queryControl;
    private SearchView searchView;
    /**
     * Full list after friend matching; search filters it, cancel restores it, and item clicks
     * index into it.
     */
    private List<ContactLocalMobile> localContactList;
    /**
     * Contact of the latest add request, updated when the matching response event arrives.
     */
    private ContactLocalMobile shouldAddContact;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_add_friend_by_mobile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration comes before the query is started, so both subscriber methods can receive
        // their events.
        EventBus.getDefault().register(this);
        // Must run before initListView, which adds searchView as the list header.
        initSearchView();
        initListView();
        loadMobileContacts();
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register in initUI so no events reach this fragment after reset.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHavePermission() {
        // Starts the contact query only after the permission was granted.
        queryControl.query(false);
    }

    @Override
    public void onRefusePermission() {
    }

    @Override
    public void onShowPermissionRationale() {
    }

    @Override
    protected void initTitle(String title) {
        tvTitle.setTitleStr(title);
    }

    private void initListView() {
        // The search header shifts every adapter row by one list position, which both listeners
        // below subtract or add back.
        listView.addHeaderView(searchView);
        adapter = new ContactAddFriendByMobileAdapter(getActivity());
        adapter.setClickAddListener(addClick);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the one search header, a tap on position 0 gives i = -1 and is ignored,
                // while position 3 maps to contact index 2.
                int i = position - listView.getHeaderViewsCount();
                if (i >= 0) {
                    ContactLocalMobile clickBean = localContactList.get(i);
                    if (clickBean.isFriend == 1) {
                    }
                }
            }
        });
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no contact starts with that letter, so the
                // list then stays where it is.
                if (position != -1) {
                    // For example, a letter first found at adapter index 3 selects list position 1
                    // + 3 = 4.
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }

            }
        });
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                List<ContactLocalMobile> tempList = searchResult(key);
                // A null result (no contacts loaded yet) or no match both clear the list and the
                // key.
                if (tempList == null || tempList.size() <= 0) {
                    adapter.update(null, "");
                } else {
                    adapter.update(tempList, key);
                }
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                // Cancel shows the full list again with an empty key.
                adapter.update(localContactList, "");
            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    /**
     * Returns null when no contacts are loaded, otherwise every contact whose name, letter
     * spellings with spaces removed, first letter or mobile contains the key. Letter fields are
     * matched upper-case, the name lower-case, and the mobile as typed.
     */
    private List<ContactLocalMobile> searchResult(String key) {
        List<ContactLocalMobile> tempList = null;
        if (localContactList == null) return tempList;
        tempList = new ArrayList<>();
        for (ContactLocalMobile bean : localContactList) {
            if (bean.name.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                    bean.nameLetters.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE)) ||
                    bean.nameLetters.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase()) ||
                    bean.nameFirstLetter.toUpperCase(Locale.CHINESE).contains(key.toUpperCase(Locale.CHINESE)) ||
                    bean.nameFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase()) ||
                    bean.nameAllFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase()) ||
                    bean.mobile.contains(key)
                    ) {
                // Keeps a contact once even when several conditions match it.
                if (!tempList.contains(bean))
                    tempList.add(bean);
            }
        }
        return tempList;
    }

    /**
     * Marks each contact whose mobile equals a saved friend's MobilePhone as a friend, copying
     * that friend's sign and icon. The same list is changed in place and returned.
     */
    private List<ContactLocalMobile> checkFriend(List<ContactLocalMobile> result) {
        List<FriendT> friends = DbUtils.query_Friend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
        if (friends != null) {
            for (FriendT f : friends) {
                for (ContactLocalMobile contact : result) {
                    // Friends with no phone number are skipped, so an empty contact mobile never
                    // matches.
                    if (f != null && !TextUtils.isEmpty(f.MobilePhone) && f.MobilePhone.equals(contact.mobile)) {
                        contact.isFriend = 1;
                        contact.userSign = f.UserSign;
                        contact.iconUrl = f.IconUrl;
                    }
                }
            }
        }
        return result;
    }

    private void loadMobileContacts() {
        queryControl = new QueryLocalContactControl(getActivity());
        // The host must be a CommonActivity; it reports the permission result back through this
        // fragment's listener methods.
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(this);
        activity.checkPermission(false, 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ContactLocalMobile> result) {
        // Friend flags are set before the list is stored, so the rows first drawn already show the
        // right button.
        this.localContactList = checkFriend(result);

        if (localContactList != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < localContactList.size(); i++) {
                //得到首字母
                if (!list.contains(localContactList.get(i).nameFirstLetter)) {
                    list.add(localContactList.get(i).nameFirstLetter);
                }
            }
            //将List<String> 转成 String[]
            String[] array = list.toArray(new String[list.size()]);
            sideBar.setLetterList(array);

            adapter.update(localContactList, "");
        }
    }

    onClickAddListener addClick = new onClickAddListener() {
        @Override
        public void clickAdd(ContactLocalMobile contact) {
            // Stored before the request, so the response handler knows which row to switch to
            // waiting.
            shouldAddContact = contact;
            requestAddNewFriendByMobile(contact.mobile, contact.name);
        }
    };

    private void requestAddNewFriendByMobile(String MobilePhone, String UserName) {
        // The loading dialog stays up until the response event closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        IMFriendAdd.Request newFriend = new IMFriendAdd.Request();
        newFriend.MobilePhone = MobilePhone;
        newFriend.UserName = UserName;
        NetIMFriendControl.POST_USER_FRIEND_ADD_FRIEND("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", newFriend);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMFriendAdd.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Only code 0 shows the toast and marks the stored contact as waiting (2); other codes
        // just close the dialog.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.friend_requested));
            shouldAddContact.isFriend = 2;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for contact rows that groups them under first-letter headers and lets the side
     * letter bar jump to a letter.
     */
    public class ContactAddFriendByMobileAdapter extends CommonBaseAdapter<ContactLocalMobile> implements SectionIndexer {

        private onClickAddListener clickAddListener;

        public ContactAddFriendByMobileAdapter(Context context) {
            super(context);
        }

        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new view gets its ViewHolder stored as a tag, and a reused view
            // reads it back.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.fragment_contact_add_friend_by_mobile_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            ContactLocalMobile child = getItem(position);
            setGroupLine(holder, child, position);
            setView(holder, child, position);
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * Linear scan for the first row whose first letter, upper-cased, has the given character
         * code; returns -1 if none does.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            //遍历dataList中所有数据，找到首字母为sectionIndex的位置
            for (int i = 0; i < getCount(); i++) {
                String sortStr = dataList.get(i).nameFirstLetter;
                //该位置的首字母
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the first letter's character code, the value getPositionForSection compares
            // against.
            return dataList.get(position).nameFirstLetter.charAt(0);
        }

        public class ViewHolder {
            @Bind(R.id.fragment_contact_add_friend_by_mobile_listview_item_tv_group)
            TextView tvGroup;
            @Bind(R.id.fragment_contact_add_friend_by_mobile_item_view)
            CommonItemView itemView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The bottom line is type 1 where the next row starts a new letter or the row is last, and
         * type 2 inside a letter group. For letters A, A, B, rows 0, 1 and 2 get types 2, 1 and 1.
         */
        private void setGroupLine(ViewHolder holder, ContactLocalMobile child, int position) {

            if (position + 1 < dataList.size()) {
                if (!dataList.get(position).nameFirstLetter.equals(dataList.get(position + 1).nameFirstLetter)) {
                    holder.itemView.setBottomLineType(1);
                } else {
                    holder.itemView.setBottomLineType(2);
                }
            } else if (position == (getCount() - 1)) {
                holder.itemView.setBottomLineType(1);
            } else {
                holder.itemView.setBottomLineType(2);
            }

            int section = getSectionForPosition(position); //根据下标获取首字母的int ascii值
            // Only the first row of each letter shows the letter label and a top line; in A, A, B,
            // rows 0 and 2 show it and row 1 hides it.
            if (position == getPositionForSection(section)) { //判断是否有首字母开头的染数据，如果有，显示首字母，没有，不显示
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText(child.nameFirstLetter);
                holder.itemView.setTopLineType(1);
            } else {
                holder.itemView.setTopLineType(0);
                holder.tvGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the name and mobile labels through SearchViewUtils using the adapter's key, then
         * sets the button for the contact's friend state.
         */
        private void setView(ViewHolder holder, ContactLocalMobile child, final int position) {
            SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName, child.name, key);
            SearchViewUtils.changeMobileStrColor(holder.itemView.tvLeftSecondName, child.mobile, key);
            holder.itemView.setTag(position);
            holder.itemView.tvRightTextBtn.setGravity(Gravity.CENTER);
            // A state of 0 shows the add button, 1 shows added, and any other value, such as 2
            // after a request, shows the waiting text.
            if (child.isFriend == 0) {
                holder.itemView.setRightTextBtnString(context.getString(R.string.add));
                holder.itemView.tvRightTextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact is read from dataList at click time, using the position
                        // captured when the row was drawn.
                        clickAddListener.clickAdd(dataList.get(position));
                    }
                });
                holder.itemView.setIconRes(R.mipmap.user_default_icon);
                holder.itemView.setRightTextBtnBg(R.drawable.selector_account_login_blue_btn_bg);
            } else if (child.isFriend == 1) {
                holder.itemView.setRightTextBtnString(context.getString(R.string.added));
                // The listener is cleared because a recycled row may still hold the add listener
                // from an earlier contact.
                holder.itemView.tvRightTextBtn.setOnClickListener(null);
                holder.itemView.setRightTextBtnBg(R.drawable.shape_rect_gray_dark_and_corners);
                holder.itemView.setCircularIconUrl(child.iconUrl, R.mipmap.user_default_icon);
            } else {
                holder.itemView.setRightTextBtnString(context.getString(R.string.watting_agree));
                holder.itemView.tvRightTextBtn.setOnClickListener(null);
                holder.itemView.setRightTextBtnBg(R.drawable.shape_rect_gray_dark_and_corners);
                holder.itemView.setCircularIconUrl(child.iconUrl, R.mipmap.user_default_icon);
            }
        }

        public void setClickAddListener(onClickAddListener clickAddListener) {
            this.clickAddListener = clickAddListener;
        }
    }

    /**
     * Callback the adapter invokes when a contact's add button is tapped.
     */
    public interface onClickAddListener {
        void clickAdd(ContactLocalMobile contact);
    }
}
