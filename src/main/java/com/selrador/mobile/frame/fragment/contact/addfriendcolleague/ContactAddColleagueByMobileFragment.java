/*
 * Lets a user pick phone contacts and add them as members of a company. On start it registers for
 * EventBus events, reads the company id from the arguments, and builds the search header and the
 * letter-indexed list. It then asks the hosting activity for a permission; once that is granted
 * the contact query runs. The resulting list is filtered against users already stored for the
 * company and then shown. Each row can be checked, renamed, and given a country code, departments
 * and roles. The country and department pickers reply through events, matched by eventTag or
 * itemPosition, while roles come back through onActivityResult. Import turns the checked rows into
 * request objects and posts them, and on a successful response it saves the created users to the
 * local database.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.QueryLocalContactControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机导入同事
 */

public class ContactAddColleagueByMobileFragment extends BaseFragment implements BaseActivity.OnPermissionListener {
    @Bind(R.id.fragment_contact_add_colleague_by_mobile_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_contact_add_colleague_by_mobile_listview)
    ListView listView;
    @Bind(R.id.fragment_contact_add_colleague_by_mobile_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_contact_add_colleague_by_mobile_tv_letter)
    TextView tvLetter;
    @Bind(R.id.fragment_contact_add_colleague_by_mobile_import)
    LinearLayout llImport;

    /**
     * Created in loadMobileContacts and used only after the permission grant, in onHavePermission.
     */
    private QueryLocalContactControl queryControl;
    private boolean isSelectAll;
    /**
     * Full contact list after users already in the company are removed. Search, select-all and
     * import read from it, while the adapter may show only a filtered subset.
     */
    private List<ContactLocalMobile> localContactList;
    private SearchView searchView;
    private ContactAddColleagueByMobileAdapter adapter;
    /**
     * Kept after posting so that each response entry's IndexID can be mapped back to the name,
     * phone, departments and roles that were sent.
     */
    private List<CompanyAddUser.Request> shouldPostContactList;

    /**
     * Stays 0 unless the arguments carry "bundle_company_id".
     */
    private int CompanyID;
    /**
     * Adapter position of the row whose department or role picker was opened last; both result
     * handlers write to that row.
     */
    public int itemPosition;
    /**
     * Timestamp of the pending country pick. A value of 0 means no pick is pending.
     */
    private long eventTag;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_add_colleague_by_mobile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registering first means results posted during the loading started below can be received.
        // reset unregisters again.
        EventBus.getDefault().register(this);
        getBundleData();
        initSearchView();
        initListView();
        // Loading runs after the adapter exists, because resultLoadMobileContacts passes its list
        // straight to the adapter.
        loadMobileContacts();
    }

    @Override
    protected void initTitle(String firstTitle, String secondTitle) {
        titleView.setTitleStr(firstTitle);
        titleView.setSecondTitleStr(secondTitle);
        titleView.setTitleListener(titleListener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowPermissionRationale() {

    }

    @Override
    public void onHavePermission() {
        // Runs only after the permission is granted. When the user refuses or a rationale is due,
        // nothing is queried and the list stays empty.
        queryControl.query(false);
    }

    @Override
    public void onRefusePermission() {

    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // getArguments must not be null here. If the key is absent, CompanyID keeps its current
        // value.
        CompanyID = bundle.getInt("bundle_company_id", CompanyID);
    }

    private void initListView() {
        // The search view is a list header, so every adapter position is shifted by the header
        // count in ListView positions.
        listView.addHeaderView(searchView);
        adapter = new ContactAddColleagueByMobileAdapter(getActivity(), CompanyID);
        listView.setAdapter(adapter);
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char is compared with the uppercased first char of each
                // row's nameFirstLetter, and -1 means no contact starts with it, so the list stays
                // put. For example, if "M" first matches adapter row 4 and there is one header,
                // setSelection(5) is called.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * 查找按钮事件监听
     */
    private void initSearchView() {
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {

            @Override
            public void onClickCancel() {
                // Cancel restores the full list and clears the highlight key.
                adapter.update(localContactList, "");
            }

            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickSearch() {
                String key = searchView.getInputText();
                List<ContactLocalMobile> tempList = searchResult(key);
                // A null or empty result shows an empty list with no highlight, rather than
                // leaving the previous rows visible.
                if (tempList != null && tempList.size() > 0) {
                    adapter.update(tempList, key);
                } else {
                    adapter.update(null, "");
                }
            }
        });
    }

    /**
     * 查找通讯录
     */
    private List<ContactLocalMobile> searchResult(String key) {
        // Contacts not loaded yet, so a search shows an empty list.
        if (localContactList == null) {
            return null;
        }
        List<ContactLocalMobile> tempList = new ArrayList<>();
        for (ContactLocalMobile bean : localContactList) {
            // A contact matches if the key occurs in its lowercased name, its full letters or
            // initials with spaces removed, or its mobile. For example, if nameAllFirstLetter were
            // "Z S", removing spaces gives "ZS", which contains the key "zs" after it is
            // uppercased.
            if (bean.name.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                    || bean.nameLetters.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                    || bean.nameLetters.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                    || bean.nameFirstLetter.toUpperCase(Locale.CHINESE).contains(key.toUpperCase(Locale.CHINESE))
                    || bean.nameFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                    || bean.nameAllFirstLetter.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())
                    || bean.mobile.contains(key)) {
                if (!tempList.contains(bean)) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // Each tap on the right title toggles between select all and unselect all and swaps
            // the button text to match.
            isSelectAll = ! isSelectAll;
            // 全选
            if (isSelectAll) {
                titleView.setRightTextStr(getActivity().getString(R.string.unselect_all));
            } else {
                titleView.setRightTextStr(getActivity().getString(R.string.select_all));
            }
            // Only the rows the adapter currently holds are toggled, so during a search only the
            // matching contacts change. Passing "" below also drops the search highlight.
            List<ContactLocalMobile> tempList = adapter.getLocalContactList();
            if (tempList != null) {
                for (ContactLocalMobile bean : tempList) {
                    bean.isCheck = isSelectAll;
                }
            }
            adapter.update(tempList, "");
        }
    };


    /**
     * Groups rows by the first char of nameFirstLetter. That char serves as the section value for
     * both the group headers and the sidebar jumps.
     */
    class ContactAddColleagueByMobileAdapter extends CommonBaseAdapter<ContactLocalMobile> implements SectionIndexer {

        public ContactAddColleagueByMobileAdapter(Context context, int companyID) {
            super(context, companyID);
        }

        @Override
        protected void updateResult() {
            super.updateResult();
            // After each update a list with exactly one row has that row checked, for example
            // after a search that matches a single contact.
            if (dataList != null && dataList.size() == 1) {
                dataList.get(0).isCheck = true;
            }
        }

        public List<ContactLocalMobile> getLocalContactList() {
            return dataList;
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Inflates a row and its holder only when there is no recycled view; otherwise it
            // reuses the holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.fragment_contact_add_colleague_by_mobile_item, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            ContactLocalMobile child = getItem(position);
            setGroupLine(holder, child, position);
            setView(holder, child, position);
            return convertView;
        }

        private void setGroupLine(HolderView holder, ContactLocalMobile child, int position) {
            int section = getSectionForPosition(position);
            // A row shows the group header only when it is the first row with its letter. For
            // example, with letters A, A, B, rows 0 and 2 show the header and row 1 hides it.
            if (position == getPositionForSection(section)) {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText(child.nameFirstLetter);
                holder.imgTopLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvGroup.setVisibility(View.GONE);
                holder.imgTopLine.setVisibility(View.GONE);
            }
        }


        private void setView(final HolderView holder, final ContactLocalMobile child, final int position) {
            // Each row view stores its current position in a tag, because recycled views move
            // between positions.
            holder.edtName.setTag(position);
            SearchViewUtils.changeNameStrColor(holder.edtName, child.name, key);
            // A contact with no country yet is given the default code, so the mobile label always
            // shows a code and import has a value to compare.
            if (child.countryInfo == null) {
                child.countryInfo = new AccountCountry.CountryInfo(getString(R.string.account_country_chinacode));
            }
            // The label reads as the mobile string followed by " [code]". Its first two characters
            // are colored blue and the rest gray.
            String mobileStr = getString(R.string.mobile) + " [" + child.countryInfo.Code + "]";
            SpannableStringBuilder builder = new SpannableStringBuilder(mobileStr);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_style_blue));
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_style_gray_hint_9));
            builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(whiteSpan, 2, mobileStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.itemViewMobile.setTag(position);
            holder.itemViewMobile.getTvLeftName().setText(builder);
            // Tapping the label opens the country picker for this row's adapter position.
            holder.itemViewMobile.getTvLeftName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSelectCountry(position);
                }
            });
            SearchViewUtils.changeMobileStrColor(holder.itemViewMobile.tvRightValue, child.mobile, key);
            // 部门
            String deptNames = child.selectDept != null ? child.selectDept.getDeptNames() : "";
            if (!TextUtils.isEmpty(deptNames)) {
                holder.itemViewDept.setRightTextValueString(deptNames);
                holder.itemViewDept.setRightTextValueColor(context.getResources().getColor(R.color.common_style_black));
            } else {
                holder.itemViewDept.setRightTextValueString(context.getString(R.string.please_select));
                holder.itemViewDept.setRightTextValueColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            }
            holder.itemViewDept.setTag(position);
            holder.itemViewDept.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                @Override
                public void clickItem(int ViewId) {
                    // The department selection is created on the first tap with this company's id
                    // and picker settings. It is then kept on the contact, so a later tap passes
                    // the previous choice back to the picker.
                    if (getItem(position).selectDept == null) {
                        getItem(position).selectDept = new ChooseDeptBean();
                        getItem(position).selectDept.companyID = CompanyID;
                        getItem(position).selectDept.isChooseAllCompany = false;
                        getItem(position).selectDept.isShowCompany = false;
                        getItem(position).selectDept.isCanToDeptNext = true;
                        getItem(position).selectDept.title = "部门";
                    }
                    shouldSelectDept(position, getItem(position).selectDept);
                }
            });
            // 角色
            String roleNames = child.selectRole != null ? child.selectRole.getAllRoleNames() : "";
            if (!TextUtils.isEmpty(roleNames)) {
                holder.itemViewPosition.setRightTextValueString(roleNames);
                holder.itemViewPosition.setRightTextValueColor(context.getResources().getColor(R.color.common_style_black));
            } else {
                holder.itemViewPosition.setRightTextValueString(context.getString(R.string.please_select));
                holder.itemViewPosition.setRightTextValueColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            }
            holder.itemViewPosition.setTag(position);
            holder.itemViewPosition.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                @Override
                public void clickItem(int ViewId) {
                    // Like the department selection, the role selection is created once per
                    // contact and reused on later taps.
                    if (getItem(position).selectRole == null) {
                        getItem(position).selectRole = new CommonSelectResult(CompanyID, true);
                        getItem(position).selectRole.setTitle(getString(R.string.please_select_role));
                    }
                    shouldSelectRole(position, getItem(position).selectRole);
                }
            });

            holder.tvChangeName.setOnClickListener(null);
            // Only a row in edit mode gets an enabled name field, focus, the cursor at the end,
            // and the keyboard requested after 500 ms.
            if (child.isEdit) {
                holder.edtName.setEnabled(true);
                holder.edtName.requestFocus();
                holder.edtName.setSelection(holder.edtName.getText().length());
                KeyBoardUtils.inputShow(context, holder.edtName, 500);
                holder.tvChangeName.setText(context.getString(R.string.click_save));
                holder.tvChangeName.setTextColor(context.getResources().getColor(R.color.common_style_blue));
            } else {
                holder.edtName.setEnabled(false);
                holder.tvChangeName.setText(context.getString(R.string.edit_bracket));
                holder.tvChangeName.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            }
            holder.tvChangeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (child.isEdit) {
                        // Save refuses a name that is blank after trimming. Otherwise the
                        // untrimmed text replaces child.name and the row leaves edit mode.
                        if (TextUtils.isEmpty(holder.edtName.getText().toString().trim())) {
                            ToastUtils.showToast(context, context.getString(R.string.toast_username_null_error));
                        } else {
                            child.isEdit = false;
                            child.name = holder.edtName.getText().toString();
                            KeyBoardUtils.inputLose(context, holder.edtName);
                            // Rebinding every row redraws the edit and save state from the
                            // contact's isEdit flag.
                            notifyDataSetChanged();
                        }
                    } else {
                        child.isEdit = true;
                        notifyDataSetChanged();
                    }
                }
            });
            // The listener is detached before setChecked, so restoring a recycled row's state does
            // not fire checkListener with the tag from its old position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(child.isCheck);
            holder.checkBox.setTag(position);
            holder.checkBox.setOnCheckedChangeListener(checkListener);
        }

        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag holds the position set in setView, so the change is written to the
                // contact the row now shows.
                dataList.get((Integer) buttonView.getTag()).isCheck = isChecked;
                notifyDataSetChanged();
            }
        };

        class HolderView {
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_ll)
            LinearLayout llItem;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_tv_group)
            TextView tvGroup;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_check)
            CheckBox checkBox;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_edit_name)
            EditText edtName;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_tv_change)
            TextView tvChangeName;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_mobile)
            CommonItemView itemViewMobile;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_dept)
            CommonItemView itemViewDept;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_position)
            CommonItemView itemViewPosition;
            @Bind(R.id.fragment_contact_add_colleague_by_mobile_item_top_line)
            ImageView imgTopLine;

            public HolderView(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Sections here are plain characters rather than array indexes, and only the two position
         * methods below are called in this file.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // A linear scan that returns the first row whose uppercased first letter equals the
            // section char, or -1 when none does.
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
            // The section is the char code of the first letter; for example, "B" gives 66.
            return dataList.get(position).nameFirstLetter.charAt(0);
        }
    }

    /**
     * 选择国家列表
     */
    private void clickSelectCountry(int position) {
        Bundle bundle = new Bundle();
        // A fresh timestamp tags this request, so resultSelectCountryCode accepts only the reply
        // that carries it.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        bundle.putInt("bundle_list_position", position);
        // The bundle carries the tag and this row's position, and the reply uses that position to
        // find the row.
        StartUtils.Go(getActivity(), bundle, 149);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // An event is applied only while a pick is pending and its tag matches. Resetting to 0
        // afterwards makes any later event with the same tag ignored.
        if (eventTag != 0) {
            if (result.eventTag == eventTag) {
                LogUtils.Solterel("返回数据:\n", result);
                // position 是列表中的位置，搜索时与完整通讯录不同
                adapter.getItem(result.position).countryInfo = result;
                adapter.notifyDataSetChanged();
                eventTag = 0;
            }
        }
    }

    /**
     * 选择部门的返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectDept(ChooseDeptBean result) {
        // Applies the returned department selection to the row at itemPosition, which
        // shouldSelectDept set. No tag is checked here.
        ContactLocalMobile item = adapter.getItem(itemPosition);
        item.selectDept = result;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择职位的返回值
     *
     */
    private void resultSelectRole() {
        ContactLocalMobile item = adapter.getItem(itemPosition);
        // The role result is read back from the database through query_CommonSelect rather than
        // from the Intent.
        item.selectRole.setEntity(DbUtils.query_CommonSelect());
        adapter.notifyDataSetChanged();
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled, so a cancelled role pick leaves the
        // row's roles unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102: // 职位
                    resultSelectRole();
                    break;
            }
        }
    }

    /**
     * 选择部门
     */
    private void shouldSelectDept(int position, ChooseDeptBean selectDept) {
        Bundle bundle = new Bundle();
        itemPosition = position;
        // The bean is stamped with a new eventTag, and a clone of it is passed in the bundle.
        selectDept.eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putSerializable("bundle_chouse_dept", selectDept.clone());
        StartUtils.Go(getActivity(), bundle, 232);
    }

    /**
     * 选择角色
     */
    private void shouldSelectRole(int position, CommonSelectResult selectRole) {
        itemPosition = position;
        // Opens the role picker for a result with code 102, which onActivityResult matches.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectRole, 102);
    }

    /**
     * 获取提交数据列表
     */
    private List<CompanyAddUser.Request> getPostContactList() {
        // indexId counts checked contacts only, so each IndexID equals the request's index in
        // shouldPostContactList. For example, checked contacts at full-list positions 1 and 4 get
        // IndexIDs 0 and 1, which resultEditedChangeDB relies on.
        int indexId = 0;
        shouldPostContactList = new ArrayList<>();
        if (localContactList != null) {
            // Reads the full list rather than the adapter, so checked contacts hidden by a search
            // are still imported.
            for (ContactLocalMobile contact : localContactList) {
                if (contact.isCheck) {
                    contact.postIndex = indexId;
                    CompanyAddUser.Request postColleague = new CompanyAddUser.Request();
                    postColleague.IndexID = contact.postIndex;  // 索引位置
                    postColleague.UserName = contact.name;      // 名字
                    postColleague.MobilePhone = contact.mobile; // 手机
                    // Any code other than "+86" is prefixed to the number. For example, code "+44"
                    // and mobile "7000000" are sent as "+447000000".
                    if (contact.countryInfo != null && !"+86".equals(contact.countryInfo.Code)) { // 海外手机号
                        postColleague.MobilePhone = contact.countryInfo.Code + contact.mobile;
                    }
                    // Depts is null rather than an empty list when no department was chosen; Roles
                    // below follows the same rule.
                    if (contact.selectDept != null && contact.selectDept.checkedDeptList != null && contact.selectDept.checkedDeptList.size() > 0) { // 部门
                        postColleague.Depts = new ArrayList<>();
                        for (DeptT deptT : contact.selectDept.checkedDeptList) {
                            postColleague.Depts.add(deptT.DeptCode);
                        }
                    } else {
                        postColleague.Depts = null;
                    }
                    if (contact.selectRole != null && contact.selectRole.checkedRoles != null
                            && contact.selectRole.checkedRoles.size() > 0) {             // 角色
                        postColleague.Roles = new ArrayList<>();
                        for (RoleT roleT : contact.selectRole.checkedRoles) {
                            postColleague.Roles.add(roleT.RoleID);
                        }
                    } else {
                        postColleague.Roles = null;
                    }
                    shouldPostContactList.add(postColleague);
                    indexId++;
                }
            }
        }
        // When nothing is checked the user gets a toast and an empty list is returned, so
        // requestAddColleague sends nothing.
        if (shouldPostContactList.size() <= 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.contact_import_error_contact_null));
        }
        return shouldPostContactList;
    }

    /**
     * 导入操作
     */
    @OnClick(R.id.fragment_contact_add_colleague_by_mobile_import)
    public void clickImport() {
        requestAddColleague(getPostContactList());
    }

    /**
     * 开始加载
     */
    private void loadMobileContacts() {
        // The control is created before the permission check because onHavePermission uses it.
        queryControl = new QueryLocalContactControl(getActivity());
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(this);
        activity.checkPermission(false, 6);
    }

    /**
     * 获取的本地通讯录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoadMobileContacts(List<ContactLocalMobile> result) {
        // The list is stored even when it is null, but only a non-null list updates the sidebar
        // and adapter.
        this.localContactList = result;
        if (localContactList != null) {
            // 检查是否已存在
            List<UserT> userTs = DbUtils.query_UserAll_By_CompanyID(CompanyID);
            if (userTs != null && userTs.size() > 0) {
                for (int i = 0; i < userTs.size(); i++) {
                    for (int j = 0; j < localContactList.size(); j++) {
                        if (!TextUtils.isEmpty(userTs.get(i).MobilePhone) && userTs.get(i).MobilePhone.equals(localContactList.get(j).mobile)) {
                            localContactList.remove(j);
                            j--;
                        }
                    }
                }
            }
            // Sidebar letters are unique and kept in the order they first appear in the list.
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
     * 请求接口
     */
    private void requestAddColleague(List<CompanyAddUser.Request> list) {
        // An empty list sends no request and shows no dialog.
        if (list.size() == 0) {
            return;
        }
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The loading dialog stays up until resultAddColleague closes it.
        NetCompanyControl.POST_ADD_USER(CompanyID, list);
    }

    /**
     * 返回添加成员集合
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddColleague(CompanyAddUser.Response result) {
        // The dialog closes whatever the response; a non-zero Code does nothing further.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            resultEditedChangeDB(result);
        }
    }

    /**
     * 改变本地数据库
     */
    private void resultEditedChangeDB(CompanyAddUser.Response result) {
        boolean isValid = true;
        StringBuilder errorStr = new StringBuilder();
        if (result != null && result.Result != null) {
            for (CompanyAddUser.ResultBean temp : result.Result) {
                // A UserSign of 0 marks an entry that failed to create. Its message is collected,
                // with each one followed by "、".
                if (temp.UserSign == 0) {      // 创建失败
                    isValid = false;
                    errorStr.append(temp.ErrorMsg + "、");
                } else {
                    UserT userT = new UserT();
                    userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    userT.UserSign = temp.UserSign;
                    userT.IconUrl = temp.IconUrl;
                    userT.CompanyID = CompanyID;
                    userT.PinYin = temp.PinYin;
                    // IndexID maps each result back to the request that was sent, so
                    // shouldPostContactList must be unchanged since the post.
                    userT.UserName = shouldPostContactList.get(temp.IndexID).UserName;
                    userT.MobilePhone = shouldPostContactList.get(temp.IndexID).MobilePhone;
                    DbUtils.saveOne(userT);
                    // 部门添加
                    List<String> depts = shouldPostContactList.get(temp.IndexID).Depts;
                    // A department link is stored locally only when exactly one department was
                    // sent; the role link below follows the same rule.
                    if (depts != null && depts.size() == 1) {
                        DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(CompanyID, temp.UserSign, depts.get(0));
                    }
                    // 角色添加
                    List<Integer> roles = shouldPostContactList.get(temp.IndexID).Roles;
                    if (roles != null && roles.size() == 1) {
                        DbUtils.add_UserRole_By_CompanyID_UserSign_RoleID(CompanyID, temp.UserSign, roles.get(0));
                    }
                }
            }
        }
        // Any failed entry shows the collected messages and keeps the screen open. Otherwise,
        // including when Result is null, success is shown and the activity closes.
        if (!isValid) {
            ToastUtils.showToast(getActivity(), errorStr.toString());
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            getActivity().finish();
        }
    }
}
