/*
 * Shows a list of partner records (card type "C") for a sidebar fragment, sorted by pinyin name,
 * with a letter header on the first row of each letter group. Data arrives asynchronously:
 * PartnersListView.getShowData is given mHandler and WHAT_HANDLER, and MyBaseHandler passes the
 * MasterDataPartners result to showMasterDataPartners, which copies, sorts and shows the items.
 * Typing in the search box schedules sRunnable after 1000 ms, and searchByEditText filters the
 * loaded items in memory and hands the result to MySearchHandler, which swaps the list. The
 * constructor casts the fragment to SidebarFragment and its activity to WorkbenSearchActivity, so
 * it must be built from such a fragment.
 */
package com.selrador.mobile.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.SectionIndexer;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.WorkbenSearchActivity;
import com.selrador.mobile.base.BasePresenterAdapter;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.fragment.SidebarFragment;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.AdapterClientListVu;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ClientListAdapter extends BasePresenterAdapter<AdapterClientListVu> implements
        SectionIndexer {

    /**
     * Message code for loaded page results; MyBaseHandler only acts on this value.
     */
    public static final int WHAT_HANDLER = 1;
    /**
     * Message code for in-memory search results; MySearchHandler only acts on this value.
     */
    public static final int WHAT_SEARCHHANDLER = 999;
    // 当前页
    private int currentPage;
    // 数据加载方式
    private String dataType;
    // 卡类型
    private String cardType = "C";
    // 搜索框数据缓存
    private String searTextContent;
    /**
     * Both handlers hold the fragment weakly and reach the adapter through frag.adapter rather
     * than through this instance.
     */
    private MyBaseHandler mHandler;
    private MySearchHandler mSearchHandler;
    // 实体类
    private List<MasterDataPartnersItems> entitys;
    Fragment mSidebarFragment;
    /**
     * Sorted copy of the last loaded page, used as the unfiltered source for searching and to
     * restore the list when the search box is emptied; it is cleared and refilled on each load
     * rather than replaced.
     */
    private List<MasterDataPartnersItems> mDataPartnersItems;
    MasterDataPartners mMasterDataPartners;
    // 搜索
    private ClearEditSearchView mSearchView;

    public ClientListAdapter(Fragment frag) {
        this.mSidebarFragment = frag;
        if (mHandler == null) {
            // The fragment is cast to SidebarFragment here without a check, so any other fragment
            // type throws ClassCastException.
            mHandler = new MyBaseHandler((SidebarFragment) mSidebarFragment);
        }
        if (mSearchHandler == null) {
            mSearchHandler = new MySearchHandler((SidebarFragment) mSidebarFragment);
        }
        // 搜索点击条目接口链接
        WorkbenSearchActivity workbenSearchActivity = (WorkbenSearchActivity) frag.getActivity();
        // The popup callback only sets the sub-name text on the sidebar view it is given.
        workbenSearchActivity.setPopmenuItemClickListener(mPopItemClickCallBack);
        // 设置回调监听
        if (frag instanceof SidebarFragment) {
            ((SidebarFragment) frag).setClientAdapterCallBack(mAdapterCallBack);
            ((SidebarFragment) frag).setSearchTextChangedCallBack(mSearchTextChangedCallBack);
            // The activity fills its title list through mTitleCountsCallBack, which appends the
            // names from R.array.c_arr.
            WorkbenSearchActivity activity = (WorkbenSearchActivity) frag.getActivity();
            activity.setTitleCountsCallBack(mTitleCountsCallBack);
        }

        mSearchView = ((SidebarFragment) mSidebarFragment).getSearchView();
        // The search button is wired only when the view exists and is enabled; otherwise searching
        // works only through the text-changed callback.
        if (mSearchView != null && mSearchView.isEnabled()) {
            mSearchView.setSearchButtonColor(R.drawable.bg_top_text);
            mSearchView.setOnSearchApiClickListener(new ClearEditSearchView.OnSearchClickListener() {

                @Override
                public void onSearchClicked() {
                    searTextContent = mSearchView.getInputText();
                    // Empty input shows a toast and sends no request.
                    if (TextUtils.isEmpty(searTextContent)) {
                        UtilTool.toastShow(mSidebarFragment.getActivity(),
                                mSidebarFragment.getActivity().getString(R.string.please_insert_search_text));
                        return;
                    } else {
                        // The server search replies to mHandler with WHAT_HANDLER, so its result
                        // replaces the whole list through showMasterDataPartners, just like a
                        // normal load.
                        PartnersListView.getShowData(mHandler, WHAT_HANDLER, dataType, searTextContent, 0, currentPage, 0, cardType,ReqParam.master_data_Partners);
                    }

                }

            });
        }
    }

    @Override
    public void setList(List list) {
        // The reference is stored without copying, so after showMasterDataPartners entitys and
        // mDataPartnersItems are the same list object.
        this.entitys = list;
    }

    @Override
    protected Class<AdapterClientListVu> getVuClass() {
        return AdapterClientListVu.class;
    }

    @Override
    protected void onBindListItemVu(int position) {
        // A header is shown only on the first row of its letter group. With rows "Bai", "Bo",
        // "Chen", row 1 has section 'B' (66), getPositionForSection(66) returns 0, so row 1 shows
        // no header, while row 2 is the first 'C' and shows "C".
        MasterDataPartnersItems m = entitys.get(position);
        vu.setTextViewContent(m.getShortName(), m.getUserName(), m.getAddress(), m.getGroupName());
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            vu.setLetterVisibility(true);
            vu.setLetterContent(getSortLetterBySortKey(m.getPinYinName()));
        } else {
            vu.setLetterVisibility(false);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0.
        return entitys != null && entitys.size() > 0 ? entitys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public Object[] getSections() {
        // No section array is exposed; section numbers used in this class are character codes ('A'
        // to 'Z', or '#') rather than indexes into an array.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose letter equals the character code, or -1
        // if none does. It runs once per bound row, so binding costs grow with list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getSortLetterBySortKey(entitys.get(i).getPinYinName());
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's letter ('A' to 'Z', or '#', which is 35), or 0
        // when the item or its pinyin name is missing or blank.
        return entitys != null && entitys.get(position) != null
                && entitys.get(position).getPinYinName() != null
                && !TextUtils.isEmpty(getSortLetterBySortKey(entitys.get(position).getPinYinName())) ? (int)getSortLetterBySortKey(entitys.get(position).getPinYinName())
                .charAt(0) : 0;
    }

    /**
     * Fills the list the activity passes in with the names from R.array.c_arr; a null list is
     * ignored.
     */
    VuCallBack<List> mTitleCountsCallBack = new VuCallBack<List>() {

        @Override
        public void execute(List types) {
            if (types != null) {
                String[] arr = UtilTool.getStringArrValue(mSidebarFragment.getActivity(),
                        R.array.c_arr);
                List<String> typeNames = Arrays.asList(arr);
                if (typeNames != null && !typeNames.isEmpty()) {
                    types.addAll(typeNames);
                }
            }
        }
    };
    VuCallBack<FragSidebarVu> mPopItemClickCallBack = new VuCallBack<FragSidebarVu>() {

        @Override
        public void execute(FragSidebarVu vu) {

            vu.setSubName(R.string.all_the_customers_subordinates);
        }
    };

    /**
     * Keys 1, 2 and 3 all reset to page 1; any other key keeps the current page. Every key then
     * reloads with empty search text and dataType taken from WorkbenSearchActivity.WHAT.
     */
    VuCallBack<Integer> mAdapterCallBack = new VuCallBack<Integer>() {

        @Override
        public void execute(Integer key) {
            switch (key) {
                case 1:
                    currentPage = 1;
                    break;
                case 2:
                    currentPage = 1;
                    break;
                case 3:
                    currentPage = 1;
                    break;
            }

            dataType = WorkbenSearchActivity.WHAT + "";
            PartnersListView.getShowData(mHandler, WHAT_HANDLER, dataType,"", 0,
                    currentPage, 0, cardType,ReqParam.master_data_Partners);
        }
    };
    VuCallBack<Integer> mSearchTextChangedCallBack = new VuCallBack<Integer>() {

        @Override
        public void execute(Integer key) {
            // Key 4 means the search text changed; key 5 means the search was cleared.
            switch (key) {
                case 4:
                    searTextContent = ((SidebarFragment) mSidebarFragment).getSearchView().getInputText();
                    // 如果输入框为空，则重新刷新列表
                    if ("".equals(searTextContent) && TextUtils.isEmpty(searTextContent)) {
                        if (mDataPartnersItems != null && mDataPartnersItems.size() > 0) {
                            setList(mDataPartnersItems);
                            ClientListAdapter.this.notifyDataSetChanged();
                        }
                    }

                    // 如果输入框长度大于0，则刷新列表数据
                    if (searTextContent.length() > 0) {
                        mSearchHandler.postDelayed(sRunnable, 1000);
                    }
                    break;
                case 5:
                    ((SidebarFragment) mSidebarFragment).getSearchView().setEditText("");
                    PartnersListView.getShowData(mHandler, WHAT_HANDLER, dataType,"", 0,
                            currentPage, 0, cardType,ReqParam.master_data_Partners);
                    break;
            }

        }
    };

    /**
     * Reads searTextContent when it runs, not when it was posted.
     */
    private final Runnable sRunnable = new Runnable() {

        @Override
        public void run() {
            searchByEditText(searTextContent);
        }
    };

    private void showMasterDataPartners(MasterDataPartners masterDataPartners) {
        // A null result, or one with no items, empties the adapter through setList(null), which
        // makes getCount return 0.
        if (masterDataPartners != null) {
            this.mMasterDataPartners = masterDataPartners;
            List<MasterDataPartnersItems> list = masterDataPartners.getItems();
            masterDataPartners.getCurrentPage();
            masterDataPartners.getTotalPage();

            if (mDataPartnersItems != null) {
                mDataPartnersItems.clear();
            } else {
                mDataPartnersItems = new ArrayList<MasterDataPartnersItems>();
            }

            if (list != null && list.size() > 0) {
                mDataPartnersItems.addAll(list);
                // Sorting is case-insensitive by pinyin name and missing names sort first; the
                // header logic in onBindListItemVu relies on rows with the same letter being next
                // to each other.
                Collections.sort(mDataPartnersItems, new Comparator<MasterDataPartnersItems>() {

                    @Override
                    public int compare(MasterDataPartnersItems lhs, MasterDataPartnersItems rhs) {
                        // A missing pinyin name sorts as an empty one.
                        String l = lhs.getPinYinName() == null ? "" : lhs.getPinYinName();
                        String r = rhs.getPinYinName() == null ? "" : rhs.getPinYinName();
                        return l.compareToIgnoreCase(r);
                    }
                });

                this.setList(mDataPartnersItems);
                this.notifyDataSetChanged();
            } else {
                this.setList(null);
                this.notifyDataSetChanged();
            }
        } else {

            this.setList(null);
            this.notifyDataSetChanged();
        }

    }

    /**
     * 搜索
     * 
     * @param search
     */
    private void searchByEditText(String search) {
        // Matches are case-insensitive substrings of the short name, user name, address or group
        // name, checked in that order; continue after the first match keeps each item from being
        // added twice. The loaded copy is searched first, falling back to entitys.
        List<MasterDataPartnersItems> list = new ArrayList<MasterDataPartnersItems>();
        List<MasterDataPartnersItems> source = mDataPartnersItems != null ? mDataPartnersItems : entitys;
        if (source != null && source.size() > 0) {
            for (MasterDataPartnersItems s : source) {
                String cardName = s.getShortName();
                String name = s.getUserName();
                String address = s.getAddress();
                String groupName = s.getGroupName();
                try {
                    String search_temp = search == null ? search : search.toLowerCase();
                    if (cardName != null || name != null || address != null || groupName != null) {
                        if (cardName != null && !TextUtils.isEmpty(cardName)) {
                            if (cardName.toLowerCase().contains(search_temp)) {
                                list.add(s);
                                continue;
                            }
                        }
                        if (name != null && !TextUtils.isEmpty(name)) {
                            if (name.toLowerCase().contains(search_temp)) {
                                list.add(s);
                                continue;
                            }
                        }
                        if (address != null && !TextUtils.isEmpty(address)) {
                            if (address.toLowerCase().contains(search_temp)) {
                                list.add(s);
                                continue;
                            }
                        }
                        if (groupName != null && !TextUtils.isEmpty(groupName)) {
                            if (groupName.toLowerCase().contains(search_temp)) {
                                list.add(s);
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mSearchHandler != null) {
                Message msg = mSearchHandler.obtainMessage();
                msg.what = WHAT_SEARCHHANDLER;
                // With no matches the current entitys is sent back, so the list shown does not
                // change; with an empty source no message is sent at all.
                if (list.size() == 0) {
                    msg.obj = entitys;
                } else {
                    msg.obj = list;
                }
                mSearchHandler.sendMessage(msg);
            }
        }

    }

    /**
     * 提取中文首字母
     * @param sortKey
     * @return
     */
    private String getSortLetterBySortKey(String sortKey) {
        // Null or blank keys give null, so callers must check before using the result.
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        // Only the first trimmed character counts: "zhang" gives "Z", while "1abc" or a non-Latin
        // first character gives "#".
        String key = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        String sortLetter = "#";
        if (key.matches("[A-Z]")) {
            sortLetter = key.toUpperCase(Locale.CHINESE);
            return sortLetter;
        }
        return sortLetter;
    }

    /**
     * The weak reference keeps a queued message from holding on to the fragment; once the fragment
     * is collected, the message is dropped.
     */
    private static class MyBaseHandler extends Handler {

        private final WeakReference<SidebarFragment> mFragment;

        private MyBaseHandler(SidebarFragment frag) {
            mFragment = new WeakReference<SidebarFragment>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = mFragment.get();
            if (frag == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_HANDLER:
                    try {
                        if (msg != null) {
                            // A wrong type in msg.obj throws ClassCastException, which the catch
                            // below prints and ignores.
                            MasterDataPartners result = (MasterDataPartners)msg.obj;
                            ((ClientListAdapter)frag.adapter).showMasterDataPartners(result);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    private static class MySearchHandler extends Handler {

        private final WeakReference<SidebarFragment> mFragment;

        private MySearchHandler(SidebarFragment frag) {
            mFragment = new WeakReference<SidebarFragment>(frag);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = mFragment.get();
            if (frag == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_SEARCHHANDLER:
                    try {
                        // Only a non-empty list replaces the adapter's data, so an empty list
                        // leaves the current rows in place.
                        List<MasterDataContactsItems> dataTemp = (List<MasterDataContactsItems>)msg.obj;
                        if (dataTemp != null && dataTemp.size() > 0) {
                            frag.adapter.setList(dataTemp);
                            frag.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                default:
                    break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to the base class; the list the adapter reads is whatever setList stored
        // last.
        super.notifyDataSetChanged();
    }

}
