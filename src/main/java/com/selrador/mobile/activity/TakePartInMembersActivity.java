/*
 * Shows a searchable list of people grouped by the first letter of their pinyin name, and opens a
 * chat with whichever person is tapped. onCreate runs the setup in a fixed order: getBundleData
 * fills and sorts membersData from the local database, then the title, search box, letter sidebar
 * and list are wired. The search listener swaps the adapter's list between membersData and a
 * filtered copy. The sidebar lookup and item clicks read whichever list the adapter holds at that
 * moment, so they keep working while a filter is active.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TakePartInMembersActivity extends BaseActivity {
    private Context mContext;

    /**
     * Names that match no stored user are dropped, so membersData can be shorter than this list.
     */
    private List<String> members; // 传入的人员登录名
    /**
     * Full, pinyin-sorted list, shown whenever no filter applies; every search filters this list
     * and never a previous search result.
     */
    private List<T_OUSI> membersData;

    private TakePartInAdapter mAdapter;
    private SideBar slideBar;// 点击的sideBar字母
    private TextView dialog;// 显示的字母
    private ListView mListView;
    private ClearEditSearchView search;
    private TextView tv_title;
    private String mTitleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takepartin);

        this.mContext = this;

        // Must run before initListView, which hands membersData to the adapter.
        getBundleData();

        initTitle();

        initSearchView();

        initSlideBar();

        initListView();

    }

    /**
     * With extras, only the listed users are loaded, one database lookup per name; with no extras
     * at all, every stored user is loaded. Extras that carry no members list leave the list empty.
     */
    private void getBundleData() {
        membersData = new ArrayList<T_OUSI>();

        Bundle bundler = getIntent().getExtras();
        if (bundler != null) { // 传入匹配数据
            members = bundler.getStringArrayList("members");
            mTitleStr = bundler.getString("title");

            if (members != null && members.size() > 0) {
                for (int i = 0; i < members.size(); i++) {
                    T_OUSI t_ousi = DbUtils
                            .queryT_OUSI_GetUserByUserName(members.get(i));
                    if (t_ousi != null) {
                        membersData.add(t_ousi);
                    }
                }
            }
        } else {
            membersData = DbUtils.queryT_OUSI_GetAll();
        }

        if (membersData != null && membersData.size() > 0) {
            // Sorting by PinYinName puts names with the same initial next to each other. Both the
            // group headings in getView and the first-match lookup in getPositionForSection depend
            // on that order.
            Collections.sort(membersData, new Comparator<T_OUSI>() {
                Collator cmp = Collator.getInstance(java.util.Locale.ENGLISH);

                @Override
                public int compare(T_OUSI lhs, T_OUSI rhs) {
                    // The collator result is reduced to -1, 0 or 1.
                    return cmp.compare(lhs.PinYinName, rhs.PinYinName) > 0 ? 1
                            : cmp.compare(lhs.PinYinName, rhs.PinYinName) < 0 ? -1
                            : 0;
                }
            });
        }
    }

    private void initTitle() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        // Falls back to a fixed default heading when the caller passed no title.
        tv_title.setText(mTitleStr == null ? "参与人" : mTitleStr);
    }

    private void initSearchView() {
        this.search = (ClearEditSearchView) findViewById(R.id.searchView);

        this.search.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                String content = search.getInputText();
                List<T_OUSI> searchData = null;
                //如果输入框没有输入内容重置所有人员显示列表 如果有则在所有人中进行过滤
                if ("".equals(content) && TextUtils.isEmpty(content)) {
                    mAdapter.setDataList(membersData);
                }
                if (content.length() > 0) {//输入框输入有内容时进行过滤查询
                    // A filter that matches nobody shows the full list again rather than an empty
                    // one.
                    searchData = search(content);
                    if (searchData != null && searchData.size() > 0) {
                        mAdapter.setDataList(searchData);
                    } else {//如果过滤后人员列表为0则重置所有人员列表
                        mAdapter.setDataList(membersData);
                    }
                } else {//否则重置所有人员
                    mAdapter.setDataList(membersData);
                }

            }

            @Override
            public void onCancel() {
                search.setEditText("");
            }
        });
    }

    /**
     * Matches against PinYinName with its spaces removed, ignoring case; the query keeps its
     * spaces. For a PinYinName of "Zhang San", the query "zhangs" matches because "zhangsan"
     * contains it, but "zhang s" does not. Rows with an empty pinyin name never match, and results
     * keep the sorted order of membersData.
     */
    private List<T_OUSI> search(String str) {
        List<T_OUSI> tempData = new ArrayList<T_OUSI>();
        for (T_OUSI bean : membersData) {
            if (bean == null) {
                continue;
            }
            if (!TextUtils.isEmpty(bean.PinYinName)) {
                if (bean.PinYinName.toLowerCase(Locale.CHINESE)
                        .replace(" ", "")
                        .contains(str.toLowerCase(Locale.CHINESE))) {

                    // A row is added once, judged by T_OUSI equality.
                    if (!tempData.contains(bean)) {
                        tempData.add(bean);
                    }
                }
            }
        }
        return tempData;
    }

    /**
     * @Description :初始化侧边栏
     */
    private void initSlideBar() {
        dialog = (TextView) findViewById(R.id.dialog);
        slideBar = (SideBar) findViewById(R.id.sideBar);
        // The sidebar shows the touched letter in this TextView.
        slideBar.setTextView(dialog);
        slideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first character is passed as the section code; -1 means no
                // row starts with it, so the list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.listview);
        mAdapter = new TakePartInAdapter(membersData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表可能已被搜索过滤，按适配器当前数据取人员
                T_OUSI clicked = (T_OUSI) mAdapter.getItem(position);
                // Tapping your own entry does nothing; any other user opens a chat keyed by their
                // UserSign.
                if (clicked.UserSign != Company.getInstance().userSign) {
                    ImSkipPageUtils
                            .goToChattingActivity(mContext,
                                       clicked.UserSign);
                }
            }
        });
    }

    /**
     * Resets the search widget; back calls it before finishing the activity.
     */
    public void searchCancel() {
        search.initSearchView(); // 初始化搜索界面
    }

    public void back(View v) {
        searchCancel();
        finish();
    }

    /**
     * Adapter over whichever list setDataList last supplied. It implements SectionIndexer so the
     * sidebar can find the first row for a letter.
     */
    class TakePartInAdapter extends BaseAdapter implements SectionIndexer {
        private List<T_OUSI> dataList;

        public TakePartInAdapter(List<T_OUSI> dataList) {
            this.dataList = dataList;
        }

        public void setDataList(List<T_OUSI> dataList) {
            this.dataList = dataList;
            // Invalidated rather than merely changed, so the list rebuilds its rows from the new
            // data.
            notifyDataSetInvalidated();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            HolderView holderView;
            final T_OUSI bean = dataList.get(position);
            // Rows are recycled through the HolderView kept in the tag, so every field, including
            // the heading's visibility, is set again on each call.
            if (view == null) {
                holderView = new HolderView();
                view = View.inflate(mContext,
                        R.layout.view_takepartin_item, null);
                holderView.icon = (ImageView) view
                        .findViewById(R.id.iv_img);
                holderView.company = (SpdTextView) view
                        .findViewById(R.id.tv_path);
                holderView.name = (SpdTextView) view
                        .findViewById(R.id.tv_name);
                holderView.groupName = (SpdTextView) view
                        .findViewById(R.id.groupName);
                holderView.line = (LinearLayout) view.findViewById(R.id.line);

                view.setTag(holderView);
            } else {
                holderView = (HolderView) view.getTag();
            }

            // 设置头像
            UserImage.setUserImage(holderView.icon, bean.UserSign);
            // Tapping the avatar opens the user's details page, which is separate from the row
            // click that opens a chat.
            holderView.icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userSign", bean.UserSign);
                    UtilTool.startActivity(mContext,
                            PersonalInformationDetailsActivity.class, bundle);
                }
            });

            // A heading is shown when this row's first pinyin character differs from the previous
            // row's. The raw characters are compared before upper-casing, so "li" after "Liu" gets
            // a new heading. A row with an empty pinyin name gets an empty heading.
            String name_pyhead = "";
            if (!TextUtils.isEmpty(bean.PinYinName)) {
                name_pyhead = bean.PinYinName
                        .substring(0, 1);
            }
            if (position == 0) { // 第一项固定
                holderView.groupName.setVisibility(View.VISIBLE);
                name_pyhead = name_pyhead.toUpperCase();
                holderView.groupName.setText(name_pyhead);
            } else {

                String pinyinHead = "";
                if (!TextUtils.isEmpty(dataList.get(position - 1).PinYinName)) {
                    pinyinHead = dataList.get(position - 1).PinYinName
                            .substring(0, 1);
                }

                if (name_pyhead.equals(pinyinHead)) {
                    holderView.groupName.setVisibility(View.GONE);

                } else {
                    holderView.groupName.setVisibility(View.VISIBLE);
                    name_pyhead = name_pyhead.toUpperCase();
                    holderView.groupName.setText(name_pyhead);
                }

            }

            holderView.name.setText(bean.UserName);
            holderView.company.setText(bean.DeptPath);
            return view;
        }

        /**
         * No section labels are reported and every position maps to section 0; the sidebar uses
         * only getPositionForSection.
         */
        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        /**
         * Linear scan for the first row whose upper-cased pinyin initial equals the code i.
         * Because the list is sorted, that row is the top of the letter's group. For rows "li",
         * "liu", "ma", touching "M" returns 2.
         */
        @Override
        public int getPositionForSection(int i) {
            for (int j = 0; j < getCount(); j++) {
                if (TextUtils.isEmpty(dataList.get(j).PinYinName)) {
                    continue;
                }
                String sortStr = dataList.get(j).PinYinName.substring(0, 1);
                char firstChar = sortStr.toUpperCase(Locale.CHINESE)
                        .charAt(0);
                if (firstChar == i) {
                    return j;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int i) {
            return 0;
        }
    }

    /**
     * Per-row view cache stored in each row's tag, so the view lookups run once per inflated row.
     */
    class HolderView {
        SpdTextView groupName;
        ImageView icon;
        SpdTextView company;
        SpdTextView name;
        LinearLayout line;
    }
}
