/*
 * Shows a company's staff as a letter-grouped, searchable list for an administrator. On every
 * resume, loadUserData reads the company's users from the local database and shows them at once,
 * then starts a sync. When the sync succeeds, a message to the handler re-reads the database and
 * refreshes the list. showUser sorts the users, passes them and the current search key to the
 * adapter, and gives the sidebar its letters. Typing filters the last loaded userList, and the
 * sidebar jumps to the first row for a letter.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 公司通讯录 管理员 > 员工列表
 */
public class ContactStaffManagerFragment extends BaseFragment {


    /**
     * The bound view fields stay package-visible because the ViewBinder assigns them directly.
     */
    @Bind(R.id.fragment_contact_staff_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    @Bind(R.id.fragment_contact_staff_ll_staff_edit)
    LinearLayout llAddStaff;
    @Bind(R.id.fragment_contact_staff_sidebar)
    SideBar mSideBar;
    @Bind(R.id.fragment_contact_staff_tv_letter)
    TextView tvLetter;

    /**
     * userList holds the full list from the last database read, and search always filters this
     * list. key is the current search text, used to highlight names. CompanyID is set from
     * getCompanyID in loadUserData.
     */
    private ContactStaffManagerAdapter adapter;
    private List<UserT> userList;
    private String key;
    private int CompanyID;
    private SearchView mSearchView;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_staff;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initSearchView();
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserData();
    }

    @Override
    protected void reset() {
        super.reset();
        //清除 handler 队列
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void initTitle(String titleName) {
        // Reads the CompanyID field, which is filled in by loadUserData, to look up the company
        // short name.
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(CompanyID));
    }

    /**
     * The Handler has no explicit Looper, so it uses the looper of the thread that constructs the
     * fragment. This lets a sync callback move showData onto that thread. Only what == 0 is
     * handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showData();
                    break;
            }
            return false;
        }
    });

    /**
     * Also called when search is cancelled, so cancelling reloads from the database as well as
     * resyncing. Showing database data first keeps the list filled while the network sync runs.
     */
    private void loadUserData() {
        CompanyID = getCompanyID();
        //先加载数据库中的用户数据
        showData();
        //更新数据库
        new SynAddressListManager().start(CompanyID, new SynAddressListManager.UpdateListener() {
            @Override
            public void updateSuccess() {
                //同步成功后，再次从数据库里面加载数据
                if (!isDestroy) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void updateFailure(String errorMsg) {

            }
        });
    }

    private void initSearchView() {
        mSearchView = new SearchView(getActivity());
        mSearchView.setSearchListener(new SearchView.onSearchInputListener() {

            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void editTextChanged() {
                // Each keystroke filters the full userList again, not the previous result, so
                // deleting characters widens the matches again.
                key = mSearchView.getInputText();
                //过滤搜索
                List<UserT> searchList = searchResult(key);
                //显示搜索结果
                showUser(searchList);
            }

            @Override
            public void onClickCancel() {
                loadUserData();
            }

            @Override
            public void onClickSearch() {
            }
        });
    }

    /**
     * Returns null when userList is null; otherwise returns a new list. Users with an empty
     * UserName or PinYin are never included. Example: PinYin "zhang san" becomes "ZHANGSAN" once
     * spaces are removed, so the key "san" matches. An empty key is contained in every string, so
     * it matches everyone who has both a name and a PinYin.
     */
    private List<UserT> searchResult(String key) {
        List<UserT> tempList;
        if (userList == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (UserT bean : userList) {
                if (!TextUtils.isEmpty(bean.UserName) && !TextUtils.isEmpty(bean.PinYin)) {
                    if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||//匹配 中文
                            bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE)) ||//匹配 字符串拼音
                            bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase()) //匹配首字母
                            ) {
                        // Skips users already added, judged by UserT equality.
                        if (!tempList.contains(bean))
                            tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * 初始化 ListView
     */
    private void initListView() {

        //初始化 Adapter
        userList = new ArrayList<UserT>();
        adapter = new ContactStaffManagerAdapter(userList);
        // The search view is a list header, so adapter positions sit after getHeaderViewsCount()
        // header rows.
        mListView.addHeaderView(mSearchView);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanRefresh(false);
        mListView.setIsCanLoad(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Returning true consumes the long press, so nothing further happens for it.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        mSideBar.setTextView(tvLetter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds the header count to the adapter index. Example: one header and the
                    // first 'W' user at index 3 selects list row 4.
                    mListView.setSelection(mListView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    /**
     * Row layout depends on neighbouring rows. A row shows its group letter only when it is the
     * first whose PinYin starts with its character, and its bottom line marks the end of a letter
     * group.
     */
    private class ContactStaffManagerAdapter extends CommonBaseAdapter<UserT> implements SectionIndexer {

        public ContactStaffManagerAdapter(List<UserT> mDataList) {
            super(mDataList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            if (convertView == null) {
                // Each new row gets a HolderView stored as its tag, so recycled rows skip the view
                // lookups.
                convertView = View.inflate(getActivity(), R.layout.item_staff_manager_view, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            setGroupLine(holderView, getItem(position), position);
            setView(holderView, getItem(position), position);
            return convertView;
        }

        private void setGroupLine(HolderView holderView, UserT child, int position) {
            // Compares upper-cased first letters with the next row. Example: "an", "ao", "bei"
            // gives type 2 under row 0 and type 1 under row 1, because A differs from B. The last
            // row always gets type 1.
            if (position + 1 < dataList.size()) {
                if (!TextUtils.isEmpty(dataList.get(position).PinYin) && !TextUtils.isEmpty(dataList.get(position + 1).PinYin)) {
                    if (!dataList.get(position).PinYin.toUpperCase().substring(0, 1).equals(dataList.get(position + 1).PinYin.toUpperCase().substring(0, 1))) {
                        holderView.itemView.setBottomLineType(1);
                    } else {
                        holderView.itemView.setBottomLineType(2);
                    }
                }
            } else if (position == getCount() - 1) {
                holderView.itemView.setBottomLineType(1);
            } else {
                holderView.itemView.setBottomLineType(2);
            }
            int section = getSectionForPosition(position);
            // getPositionForSection matches the exact first character, while the bottom-line check
            // above upper-cases it. The header text comes from sortLetter, not from the section
            // character.
            if (position == getPositionForSection(section)) {
                holderView.tvGroup.setVisibility(View.VISIBLE);
                holderView.itemView.setTopLineType(1);
                if (!TextUtils.isEmpty(child.PinYin)) {
                    holderView.tvGroup.setText(child.sortLetter);
                } else {
                    holderView.tvGroup.setVisibility(View.GONE);
                    holderView.itemView.setTopLineType(0);
                }

            } else {
                holderView.itemView.setTopLineType(0);
                holderView.tvGroup.setVisibility(View.GONE);
            }
        }

        private void setView(HolderView holderView, final UserT child, int position) {
            if (position == getCount()) {
                holderView.itemView.setBottomLineType(1);
            } else if (position == 0) {
                // This runs after setGroupLine, so for the first row it replaces the top line type
                // set there with 0 while the group letter stays visible.
                holderView.itemView.setTopLineType(0);
            }

            //设置用户姓名，关键词判断是否有匹配部分高亮显示
            SearchViewUtils.changeNameStrColor(holderView.itemView.tvLeftName,
                    child.UserName, key);

            //设置用户首标示
            if (child.Manager == 1) {
                holderView.itemView.setLeftTextMarkVisible(true);
                holderView.itemView.setLeftTextMarkBg(R.drawable.shape_rect_orange_and_corners);
                holderView.itemView.setleftTextMarkString(getString(R.string.principal));
            } else {
                holderView.itemView.setLeftTextMarkVisible(false);
            }
            //设置用户次标示
            if (child.SuperUser == 1) {
                holderView.itemView.setLeftTextMarkVisible2(true);
                holderView.itemView.setLeftTextMarkBg2(R.drawable.shape_rect_blue_and_corners);
                holderView.itemView.setleftTextMarkString2(getString(R.string.administrator));
            } else {
                holderView.itemView.setLeftTextMarkVisible2(false);
            }

            //设置部门和角色
            if (!TextUtils.isEmpty(child.RoleName) && !child.RoleName.equals("null")
                    && !TextUtils.isEmpty(child.DeptName) && !child.DeptName.equals("null")) {
                holderView.itemView.setLeftSecondTextVisible(true);
                holderView.itemView.setLeftSecondTextString(child.RoleName + "  " + child.DeptName);
            } else if (!TextUtils.isEmpty(child.RoleName) && !child.RoleName.equals("null")
                    && (TextUtils.isEmpty(child.DeptName) || child.DeptName.equals("null"))) {
                holderView.itemView.setLeftSecondTextVisible(true);
                holderView.itemView.setLeftSecondTextString(child.RoleName);
            } else if (!TextUtils.isEmpty(child.DeptName) && !child.DeptName.equals("null")
                    && (TextUtils.isEmpty(child.RoleName) || child.RoleName.equals("null"))) {
                holderView.itemView.setLeftSecondTextVisible(true);
                holderView.itemView.setLeftSecondTextString(child.DeptName);
            } else {
                holderView.itemView.setLeftSecondTextVisible(false);
                holderView.itemView.setLeftSecondTextString("");
            }

            //设置用户头像
            holderView.itemView.setCircularIconUrl(child.IconUrl, R.mipmap.user_default_icon);

            //设置更多点击事件
            holderView.itemView.imgRightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", child.UserSign);
                    bundle.putInt("bundle_company_id", CompanyID);
                    bundle.putInt("bundle_window_type", 32);
                    StartUtils.Go(getActivity(), bundle, 119);
                }
            });
            // Called last, once both badge visibilities are decided.
            holderView.itemView.setLeftTextMaxText_ByMarkShowStatus();
        }

        @Override
        public Object[] getSections() {
            // Sections are the raw first characters of PinYin, so no section array is supplied.
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // Linear scan: returns the first index whose PinYin starts with exactly this
            // character, or -1 if none does, including for an empty list.
            for (int i = 0; i < getCount(); i++) {
                if (!TextUtils.isEmpty(dataList.get(i).PinYin) && dataList.get(i).PinYin.charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The empty-list check guards the get call. A user with an empty PinYin gets section
            // 0, which getPositionForSection never finds, so no group letter is shown for that
            // user.
            if (dataList != null && !dataList.isEmpty() && !TextUtils.isEmpty(dataList.get(position).PinYin)) {
                // A user with an empty PinYin falls through to section 0.
                return dataList.get(position).PinYin.charAt(0);
            }
            return 0;
        }
    }

    class HolderView {

        @Bind(R.id.item_staff_manager_view_listview_item_tv_group)
        TextView tvGroup;
        @Bind(R.id.item_staff_manager_view_item)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @OnClick(R.id.fragment_contact_staff_ll_staff_edit)
    public void clickAddStaff() {
        String[] items = {getString(R.string.contact_company_admin_staff_add_by_input),
                getString(R.string.contact_company_admin_staff_add_by_friend),
                getString(R.string.contact_company_admin_staff_add_by_mobile)};
        // The tapped menu index, 0 to 2, follows the order of items and is passed straight to
        // shouldAddNewUser.
        MenuDialog.showMenu(getActivity(), getString(R.string.contact_company_admin_staff_add_type),
                items, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int position) {
                        // The currently shown title string is passed along as the company name.
                        shouldAddNewUser(position, titleView.getTitleStr(), CompanyID);
                    }
                });
    }

    private void shouldAddNewUser(int position, String companyName, int companyID) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.contact_add_colleague));
        bundle.putString("bundle_second_title", companyName);
        bundle.putInt("bundle_company_id", companyID);
        // Case 1 ignores the bundle and reads the CompanyID field instead of the companyID
        // parameter; the only caller passes the same value. Any index other than 0 to 2 does
        // nothing.
        switch (position) {
            case 0:
                bundle.putInt("bundle_window_type", 32);
                StartUtils.Go(getActivity(), bundle, 114);
                break;
            case 1:
                CommonSelectResult commonSelectResult = new CommonSelectResult(CompanyID, "从好友中添加", true);
                StartUtils.GoForCommonSelectResult(getActivity(), this, commonSelectResult, 102);
                break;
            case 2:
                StartUtils.Go(getActivity(), bundle, 115);
                break;
        }
    }

    private void showData() {
        //从数据库查询数据
        userList = DbUtils.query_UserAll_By_CompanyID(CompanyID);
        //加载到adapter
        showUser(userList);
    }

    /**
     * The parameter shadows the userList field, so a filtered result is shown without replacing
     * the full list. The null adapter check covers calls made before initListView.
     */
    private void showUser(List<UserT> userList) {
        if (adapter != null) {
            String sortArr[] = UserT.sortUserList(userList);
            adapter.update(userList, key);
            mSideBar.setLetterList(sortArr);
        }
    }
}
