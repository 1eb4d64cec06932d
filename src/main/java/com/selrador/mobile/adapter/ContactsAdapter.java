/*
 * Presents the partner contact list with alphabetical section letters, live text search and phone
 * dialing. The constructor hooks callbacks into the SidebarFragment and WorkbenSearchActivity, and
 * registers a receiver that can trigger a call. mAdapterCallBack requests data through
 * PartnersListView with mHandler, and MyBaseHandler passes the result to showMasterDataContacts,
 * which deduplicates it, sorts it by pinyin, keeps it as the full list and shows it. Search text
 * changes post sRunnable after a delay, and searchByEditText filters the full list and sends the
 * matches to MySearchHandler, which swaps the shown list. entitys is always the list on screen,
 * whereas mMasterDataContactsItemses is the last complete load.
 */
package com.selrador.mobile.adapter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.WorkbenSearchActivity;
import com.selrador.mobile.base.BasePresenterAdapter;
import com.selrador.mobile.bean.others.MasterDataContacts;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.fragment.SidebarFragment;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.AdapterContactsVu;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 合作伙伴--联系人
 */
public class ContactsAdapter extends BasePresenterAdapter<AdapterContactsVu> implements SectionIndexer{
    /**
     * Message id for loaded contact data, handled by MyBaseHandler; WHAT_SEARCHHANDLER below is
     * the id for filtered results, handled by MySearchHandler.
     */
    public static final int WHAT_HANDLER = 1;
    public static final int WHAT_SEARCHHANDLER = 999;
    Fragment mSidebarFragment;
    private final FragmentActivity activity;

    /**
     * The list currently displayed, which is either the full sorted load or a search subset, and
     * null when nothing is loaded.
     */
    private List<MasterDataContactsItems> entitys;

    private MyBaseHandler mHandler;
    private MySearchHandler mSearchHandler;
    private String dataType;
    /**
     * Request code for CALL_PHONE permission requests made from either phone-call path.
     */
    public static int Call_Phone_RequestCode = 100;
    private MasterDataContacts mMasterDataContacts;
    /**
     * The complete sorted result of the last load, used as the search source and restored when the
     * search box is emptied.
     */
    private List<MasterDataContactsItems> mMasterDataContactsItemses;
    /**
     * Sent as the card type on every contact data request made here.
     */
    private String cardType ="C";

    /**
     * The fragment must be a SidebarFragment, because both handlers cast it before the instanceof
     * check, and its activity must be a WorkbenSearchActivity.
     */
    public ContactsAdapter(Fragment frag) {
        this.activity = frag.getActivity();
        mSidebarFragment = frag;
        if(mHandler == null){
            mHandler = new MyBaseHandler((SidebarFragment) mSidebarFragment);
        }

        if(mSearchHandler == null){
            mSearchHandler = new MySearchHandler((SidebarFragment) mSidebarFragment);
        }
        ((WorkbenSearchActivity) frag.getActivity()).setPopmenuItemClickListener(mPopItemClickCallBack);

        if(frag instanceof  SidebarFragment){
            ((SidebarFragment) frag).setContactAdapterCallBack(mAdapterCallBack);
            ((SidebarFragment) frag).setSearchTextChangedCallBack(mSearchTextChangedCallBack);
            ((WorkbenSearchActivity)frag.getActivity()).setTitleCountsCallBack(mTitleCountsCallBack);
        }
        // A broadcast with the action "callPhoneBroadcaseReceiver" makes this adapter dial
        // whatever number is then held in phoneNum.
        CallPhoneBroadcaseReceiver callPhoneBroadcaseReceiver=new CallPhoneBroadcaseReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("callPhoneBroadcaseReceiver");
        activity.registerReceiver(callPhoneBroadcaseReceiver,intentFilter);

    }

    /**
     * When a popup menu item is clicked, the sidebar subtitle is set to the all-contacts string.
     */
    VuCallBack<FragSidebarVu> mPopItemClickCallBack = new VuCallBack<FragSidebarVu>() {
        public void execute(FragSidebarVu fragSidebarVu) {
            fragSidebarVu.setSubName(R.string.of_all_contacts);
        }
    };

    /**
     * The Vu passes the tapped row position as a boxed Integer, which indexes entitys, the list
     * currently shown.
     */
    VuCallBack<Object> mPhoneCallBack = new VuCallBack<Object>() {
        public void execute(Object param) {
            int position=(int)param;
            MasterDataContactsItems m = entitys.get(position);
            final List<String> items = new ArrayList<String>();
            if(m.getTel1() != null){
                items.add(m.getTel1());
            }
            if(m.getTel2() != null){
                items.add(m.getTel2());
            }

            if(items != null && !items.isEmpty()){
                // Two numbers open a choice menu; a single number is dialed directly, or after the
                // permission request.
                if(items.size() >= 2){
                    MyDialog.showMenu(mSidebarFragment.getActivity(), "请选择要拨打的电话号码", items, new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int which) {
                            if(which == -1){
                            }
                            else if(which == -2){
                            }
                            else{
                                // Stored before the permission request so the later callPhone,
                                // possibly triggered by the broadcast, dials the chosen number.
                                phoneNum = items.get(which);
                                if (ContextCompat.checkSelfPermission(activity,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.CALL_PHONE},
                                            Call_Phone_RequestCode);

                                } else {
                                    callPhone();
                                }
                            }
                        }
                    });
                }else{
                    phoneNum = items.get(0);
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CALL_PHONE},
                                Call_Phone_RequestCode);

                    } else {
                        callPhone();
                    }
                }
            }else{
                // The contact has neither tel1 nor tel2.
                UtilTool.toastShow(mSidebarFragment.getActivity(), mSidebarFragment.getString(R.string.nophone));
            }
        }
    };

    /**
     * Appends the order_type_items string array to the list supplied by the activity; a null list
     * is left alone.
     */
    VuCallBack<List> mTitleCountsCallBack = new VuCallBack<List>() {
        @Override
        public void execute(List titlltemTypes) {
            if(titlltemTypes!=null){
                titlltemTypes.addAll(Arrays.asList(UtilTool.getStringArrValue(mSidebarFragment.getActivity(), R.array.order_type_items)));
            }
        }
    };
    private int currentPage;

    /**
     * Cases 1, 2 and 3 all reset currentPage to 1, while any other value keeps the previous page;
     * the request's result comes back to mHandler as WHAT_HANDLER.
     */
    VuCallBack<Integer> mAdapterCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer position) {
            switch (position){
                case 1:
                    currentPage = 1;
                case 2:
                    currentPage = 1;
                case 3:
                    currentPage = 1;
            }
            dataType = WorkbenSearchActivity.WHAT+"";
            PartnersListView.getShowData(mHandler, WHAT_HANDLER, dataType, "", 0, currentPage, 0,cardType,ReqParam.master_data_contacts);
        }
    };


    @Override
    public void setList(List list) {
        this.entitys = list;
    }


    @Override
    protected Class<AdapterContactsVu> getVuClass() {
        return AdapterContactsVu.class;
    }

    @Override
    protected void onBindListItemVu(int position) {
        MasterDataContactsItems m = entitys.get(position);

        ImageView mPhoneView = vu.getPhoneView();
        // The position is tagged only on an enabled phone view, so a disabled one carries no
        // position.
        if (mPhoneView != null && mPhoneView.isEnabled()) {
            mPhoneView.setTag(Integer.valueOf(position));
        }
        vu.setTextViewContent(m.getName(), m.getPosition(), m.getCardCode());
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Only the first row of each letter shows the header: for sorted pinyin "an", "ao",
            // "ba", rows 0 and 2 show A and B, while row 1 is hidden because the first position
            // for 'A' is 0.
            vu.setLetterVisibility(true);
            vu.setLetterContent(getSortLetterBySortKey(m.getPinYinName()));
        } else {
            vu.setLetterVisibility(false);
        }
        vu.setVuCallBack(mPhoneCallBack);
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return entitys != null && entitys.size() > 0 ? entitys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; section numbers here are the character codes of the
        // sort letters.
        return new Object[0];
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose sort letter equals the given character
        // code, or -1 when no row has it.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getSortLetterBySortKey(entitys.get(i).getPinYinName());
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's sort letter, so "zhang" gives 'Z', which is 90;
        // a null list or null pinyin gives 0, which getPositionForSection never matches, so such
        // rows show no letter.
        return entitys == null ? 0 : (entitys.get(position) != null) && (entitys.size() >= position) ? (entitys.get(position).getPinYinName() == null ? 0 : (int) getSortLetterBySortKey(entitys.get(position).getPinYinName()).charAt(0)) : 0;
    }


    /**
     * Shared by both selection paths, the permission flow and the broadcast receiver; it holds the
     * last number picked.
     */
    private String phoneNum;
    private void callPhone() {
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
        if (UtilTool.isExterProgramResponse(intent,mSidebarFragment.getActivity())){
            mSidebarFragment.getActivity().startActivity(intent);
        }
    }

    private String searTextContent;
    /**
     * Code 4 reacts to live typing in the search box; code 5 clears the box and reloads the
     * current page from the server.
     */
    VuCallBack<Integer> mSearchTextChangedCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer param) {
            switch (param) {
                case 4:
                    //模糊查询的实时监听
                        searTextContent = ((SidebarFragment)mSidebarFragment).getSearchView().getInputText();
                        // An empty box restores the full loaded list at once, without waiting for
                        // the delayed search.
                        if("".equals(searTextContent)&&TextUtils.isEmpty(searTextContent)){
                            if(mMasterDataContactsItemses!=null&&mMasterDataContactsItemses.size()>0){
                                setList(mMasterDataContactsItemses);
                                notifyDataSetChanged();
                            }
                        }
                        if(searTextContent.length()>0){
                            // Each keystroke posts another run 1000 ms later, and each run reads
                            // searTextContent when it fires, so it searches the latest text.
                            mSearchHandler.postDelayed(sRunnable, 1000);
                        }
                    break;
                case 5:
                    ((SidebarFragment)mSidebarFragment).getSearchView().setEditText("");
                    PartnersListView.getShowData(mHandler, WHAT_HANDLER, dataType, "", 0, currentPage, 0,cardType,ReqParam.master_data_contacts);
                    break;
            }
        }
    };

    /**
     * Reads the field at run time rather than capturing the text at posting time.
     */
    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            searchByEditText(searTextContent);
        }
    };


    private void searchByEditText(String search){
        String name;
        String position;
        String cardName;
        String search_temp;
        List<MasterDataContactsItems> list = new ArrayList<MasterDataContactsItems>();
        // Searching the full list, when there is one, lets a shorter query widen results again
        // instead of filtering an already filtered subset.
        List<MasterDataContactsItems> source = mMasterDataContactsItemses != null ? mMasterDataContactsItemses : entitys;
        if(source != null && source.size()>0){
            for(MasterDataContactsItems s : source){
                name = s.getName();
                position = s.getPosition();
                cardName = s.getCardName();
                try{
                    // Matching ignores case on both sides: the query "Li" matches the name
                    // "Oliver" because "oliver" contains "li".
                    search_temp = search == null ? search : search.toLowerCase();

                    // Entries with no name, position or company can never match, so they are
                    // skipped.
                    if (name == null && position == null && cardName == null) {
                        continue;
                    }

                    // 名称、职位、公司名称任一包含搜索内容即匹配
                    if ((name != null && name.toLowerCase().contains(search_temp))
                            || (position != null && position.toLowerCase().contains(search_temp))
                            || (cardName != null && cardName.toLowerCase().contains(search_temp))) {
                        list.add(s);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(mSearchHandler != null){

                Message msg = mSearchHandler.obtainMessage();
                msg.what = WHAT_SEARCHHANDLER;
                // When nothing matches, the list already on screen is sent back, so the display
                // stays unchanged.
                if(list.size() == 0){
                    msg.obj = entitys;
                }else{
                    msg.obj = list;
                }

                mSearchHandler.sendMessage(msg);
            }
        }
    }
    /**
     * Holds the fragment weakly so queued messages do not keep it alive, and drops messages once
     * it is gone; frag.adapter is assumed to be a ContactsAdapter.
     */
    private static class MyBaseHandler extends Handler {
        private final WeakReference<SidebarFragment> mFragment;

        private MyBaseHandler(SidebarFragment frag) {
            this.mFragment = new WeakReference(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = this.mFragment.get();
            if (frag == null)
                return;
            switch (msg.what) {
                case WHAT_HANDLER:
                    if(msg != null){
                        try {
                            MasterDataContacts result = (MasterDataContacts) msg.obj;
                            ((ContactsAdapter) frag.adapter).showMasterDataContacts(result, msg.what);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Swaps in search results; null or empty lists are ignored, so the current rows remain.
     */
    private static class MySearchHandler extends Handler {
        private final WeakReference<SidebarFragment> mFragment;

        private MySearchHandler(SidebarFragment frag) {
            this.mFragment = new WeakReference(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = this.mFragment.get();
            if (frag == null)
                return;
            switch (msg.what) {
                case WHAT_SEARCHHANDLER:
                    try {
                        List<MasterDataContactsItems> dataTemp = (List<MasterDataContactsItems>) msg.obj;
                        if(dataTemp != null && dataTemp.size() > 0 ){
                            frag.adapter.setList(dataTemp);
                            frag.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * The same list instance is reused and cleared, and after a successful load entitys and
     * mMasterDataContactsItemses refer to that one object; duplicates are dropped through
     * contains, and an empty or null result shows zero rows.
     */
    private void showMasterDataContacts(MasterDataContacts masterDataContacts,int what) {
        if(masterDataContacts != null){
            mMasterDataContacts = masterDataContacts;
            List<MasterDataContactsItems> temp_list = masterDataContacts.getItems();
            if(mMasterDataContactsItemses == null){
                mMasterDataContactsItemses = new ArrayList<MasterDataContactsItems>();
            }else{
                mMasterDataContactsItemses.clear();
            }
            if(temp_list != null && temp_list.size() >0){
                for (MasterDataContactsItems m : temp_list) {
                    if(!mMasterDataContactsItemses.contains(m)){
                        mMasterDataContactsItemses.add(m);
                    }
                }
                // Sorting groups rows by initial, which the section headers need, since
                // getPositionForSection takes the first row with a letter; a null pinyin sorts as
                // "" and so comes first.
                Collections.sort(mMasterDataContactsItemses, new Comparator<MasterDataContactsItems>() {
                    @Override
                    public int compare(MasterDataContactsItems lhs, MasterDataContactsItems rhs) {
                        String l = lhs.getPinYinName() == null ? "" : lhs.getPinYinName();
                        String r = rhs.getPinYinName() == null ? "" : rhs.getPinYinName();
                        return l.compareToIgnoreCase(r);
                    }
                });
                setList(mMasterDataContactsItemses);
                notifyDataSetChanged();
            }else{
                setList(null);
                notifyDataSetChanged();
            }

        }else{
            setList(null);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the uppercased first character of the trimmed key when it is A to Z, and "#"
     * otherwise: " wang" gives "W", "3d" gives "#", and null or blank gives "#".
     */
    private String getSortLetterBySortKey(String sortKey) {
        String letter = "#";
        if (sortKey == null) {
            return letter;
        }
        if ("".equals(sortKey.trim())) {
            return letter;
        }
        // 正则表达式，判断首字母是否是英文字母
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Dials the number last stored in phoneNum whenever the registered broadcast arrives.
     */
    private class CallPhoneBroadcaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            callPhone();
        }
    }
}
