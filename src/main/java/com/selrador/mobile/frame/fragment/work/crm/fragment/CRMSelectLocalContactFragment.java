/*
 * Shows the phone's contacts in a searchable list with a letter index and returns the picked
 * contact to the calling activity. initUI registers on EventBus, builds the search header and the
 * list, then asks the host CommonActivity for permission; on grant the query control runs. A
 * List<ContactLocalMobile> event received on the main thread fills the side bar letters and the
 * adapter. Typing filters the cached full list by name, pinyin, initials or number and passes the
 * matches and the key to the adapter for highlighting. A row tap returns RESULT_OK with
 * "bundle_name" and "bundle_mobile" extras; the back button returns RESULT_CANCELED.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.selrador.mobile.admin.control.QueryLocalContactControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择手机通讯录联系人界面
 */
public class CRMSelectLocalContactFragment extends BaseFragment implements BaseActivity.OnPermissionListener {

    @Bind(R.id.fragment_contact_add_friend_by_mobile_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_listview)
    ListView listView;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_contact_add_friend_by_mobile_tv_letter)
    TextView tvLetter;

    /**
     * Created in loadMobileContacts; onHavePermission uses it, so the permission callback must not
     * arrive before initUI has run.
     */
    private QueryLocalContactControl queryControl;
    /**
     * Keeps the full unfiltered result for search and cancel; it stays null until the first result
     * event.
     */
    private List<ContactLocalMobile> localContactList; // 通讯录中的联系人列表
    private ContactAddFriendByMobileAdapter adapter;
    /**
     * Must exist before initListView runs, because it is added there as the list header.
     */
    private SearchView searchView;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_add_friend_by_mobile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // Registering before the permission request starts the query keeps the result event from
        // being missed; reset unregisters.
        EventBus.getDefault().register(this);
        initSearchView();

        // The adapter and side bar must be ready before loading, since a result may arrive as soon
        // as permission is granted.
        initListView();
        loadMobileContacts();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle(String code) {
        tvTitle.setTitleStr(getString(R.string.contact_add_friend_by_mobile));
        tvTitle.setTitleListener(new CommonTitleView.OnTitleListener() {

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickLeft(boolean isNoDouble) {
                // Back leaves without a selection, so the caller gets RESULT_CANCELED and no
                // extras.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

    }

    @Override
    public void onHavePermission() {
        queryControl.query(false);
    }

    /**
     * No query runs, so localContactList stays null and search finds nothing.
     */
    @Override
    public void onRefusePermission() {
    }

    @Override
    public void onShowPermissionRationale() {
    }

    /**
     * 初始化 listview
     */
    private void initListView() {
        listView.addHeaderView(searchView);
        adapter = new ContactAddFriendByMobileAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 手机通讯录列表
                int index = position - listView.getHeaderViewsCount();
                // Position 0 is the search header, so index becomes -1 and the tap is ignored;
                // position 3 with one header maps to item 2.
                if (index >= 0) {
                    // getItem reads the adapter's current list, which is the filtered one after a
                    // search, so the index matches the visible row.
                    ContactLocalMobile clickBean = adapter.getItem(index);
                    Intent intent = new Intent();
                    intent.putExtra("bundle_name", clickBean.name);
                    intent.putExtra("bundle_mobile", clickBean.mobile);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The letter's char is passed as an int, so "B" becomes 66 and matches the first
                // row whose upper-cased first letter is B. The result is -1 when the current list
                // has no such row. Adding the header count skips the search view.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    /**
     * 初始化搜索控件
     */
    private void initSearchView() {
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                List<ContactLocalMobile> tempList = searchResult(key);
                // A null or empty result clears the list and the highlight key.
                if (tempList != null && tempList.size() > 0) {
                    adapter.update(tempList, key);
                } else {
                    adapter.update(null, "");
                }
            }

            @Override
            public void onClickCancel() {
                // Cancel restores the full list with no highlighting.
                adapter.update(localContactList, "");

            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    /**
     * 搜索通讯录联系人
     * 搜索条件 名字 / 号码
     * 可以按姓名 / 姓名拼音 / 号码 搜索
     */
    private List<ContactLocalMobile> searchResult(String key) {
        // A contact matches if its name contains the key ignoring case, or if its pinyin, first
        // letter or initials, upper-cased with spaces removed, contain the upper-cased key, or if
        // its mobile contains the key exactly. For example, nameLetters "ZHANG SAN" becomes
        // "ZHANGSAN", so the key "zhangs" matches. Every field read here must be non-null. The
        // contains check skips duplicates as judged by equals. The method returns null only when
        // no contacts are loaded yet.
        List<ContactLocalMobile> tempList;
        if (localContactList == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (ContactLocalMobile bean : localContactList) {
                if ((bean.name.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) // 名字
                        || bean.nameLetters.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))  // 名字拼音
                        || bean.nameLetters.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.nameFirstLetter.toUpperCase(Locale.CHINESE).contains(key.toUpperCase(Locale.CHINESE)) // 名字首字母
                        || bean.nameFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.nameAllFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                        || bean.mobile.contains(key))
                        && !tempList.contains(bean)) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    /**
     * 加载手机通讯录联系人
     */
    private void loadMobileContacts() {
        queryControl = new QueryLocalContactControl(getActivity());
        // The host must be a CommonActivity, or this cast throws.
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(this);
        // The permission result comes back through onHavePermission and the other listener methods
        // set just above.
        activity.checkPermission(false, 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQueryLocalMobile(List<ContactLocalMobile> result) {
        // A null result is stored, but the side bar and the list are left as they were.
        localContactList = result;
        if (localContactList != null) {
            // Collects each distinct first letter in the order it first appears, so A, A, B, A
            // gives [A, B].
            List<String> list = new ArrayList<>();
            for (int i = 0; i < localContactList.size(); i++) {
                if (!list.contains(localContactList.get(i).nameFirstLetter)) {
                    list.add(localContactList.get(i).nameFirstLetter);
                }
            }
            String[] array = list.toArray(new String[list.size()]);
            sideBar.setLetterList(array);
            adapter.update(localContactList, "");
        }
    }

    /**
     * Rows are grouped by nameFirstLetter, so a group header only marks a whole group when
     * contacts sharing a letter are adjacent in dataList.
     */
    public class ContactAddFriendByMobileAdapter extends CommonBaseAdapter<ContactLocalMobile> implements SectionIndexer {

        public ContactAddFriendByMobileAdapter(Context context) {
            super(context);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each new row view gets one ViewHolder stored as its tag, and recycled views reuse
            // it.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_common_item_view_with_group, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ContactLocalMobile child = getItem(position);
            setGroupLine(holder, child, position);
            setView(holder, child, position);
            return convertView;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan that returns the first row whose upper-cased first letter equals
            // sectionIndex as a char code, or -1 when there is none.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = dataList.get(i).nameFirstLetter;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the raw char code of the first letter, so 'C' gives 67.
            return dataList.get(position).nameFirstLetter.charAt(0);
        }

        private void setGroupLine(ViewHolder holder, ContactLocalMobile child, int position) {
            // 设置底部分割线
            if (position + 1 < dataList.size()) {
                if (!dataList.get(position).nameFirstLetter.equals(dataList.get(position + 1).nameFirstLetter)) {
                    holder.itemView.setBottomLineType(1);
                } else {
                    holder.itemView.setBottomLineType(2);
                }
            } else {
                if (position == getCount() - 1) {
                    holder.itemView.setBottomLineType(1);
                } else {
                    holder.itemView.setBottomLineType(2);
                }
            }

            // 设置分组标题和顶部分割线
            int section = getSectionForPosition(position);
            // A row shows the group header only if it is the first row of its letter. For rows A,
            // A, B, position 2 has section 66, and the scan returns 2, so header "B" is shown.
            if (position == getPositionForSection(section)) {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText(child.nameFirstLetter);
                holder.itemView.setTopLineType(1);
            } else {
                holder.itemView.setTopLineType(0);
                holder.tvGroup.setVisibility(View.GONE);
            }
        }

        private void setView(ViewHolder holder, ContactLocalMobile child, int position) {
            // key is whatever the last update passed, so the search text is highlighted in both
            // the name and the number.
            SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName, child.name, key);
            SearchViewUtils.changeMobileStrColor(holder.itemView.tvLeftSecondName, child.mobile, key);

        }

        /**
         * One holder per inflated row, holding the group label and the item view.
         */
        public class ViewHolder {
            @Bind(R.id.item_common_item_view_with_group_tv_group)
            TextView tvGroup;
            @Bind(R.id.item_common_item_view_with_group_itemview)
            CommonItemView itemView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
