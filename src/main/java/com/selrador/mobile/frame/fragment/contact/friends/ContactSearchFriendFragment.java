/*
 * Searches a friend list passed in through the bundle and shows the matches under a search header,
 * with the typed text highlighted in each name. Tapping a result opens that friend's info screen.
 * initUI sets up the header and listeners, and loadData later reads the friends, adds pinyin for
 * remark names and attaches the adapter. Each keystroke recomputes tempList, which holds both the
 * shown rows and the list that item clicks index into. Cancel closes the whole activity.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactSearchFriendFragment extends LazyLoadFragment {
    @Bind(R.id.frag_contact_searchfriend_lv)
    public ListView listView;
    /**
     * Read from the "bundle_friends" extra; it is null if that extra is absent.
     */
    public List<FriendT> friends;
    /**
     * Latest search results. Row n + 1 shows entry n, because the header is row 0.
     */
    public List<FriendT> tempList;
    private MyAdapter adapter;
    private SearchView searchView;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_search_friend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        searchView = new SearchView(getActivity());
        searchView.showKeyBoard();
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                if (!TextUtils.isEmpty(key)) {
                    adapter.update(null,"");
                }
                if (key.equals("")) {
                    adapter.update(null,"");
                }
                // Replaced on every keystroke, so a click always resolves against the rows
                // currently shown.
                tempList = searchResult(key);
                if (tempList != null && tempList.size() > 0 ) {
                    adapter.update(tempList, key);
                }else{
                    adapter.update(null, "");
                }
            }

            @Override
            public void onClickCancel() {
                // Cancel closes the host activity, not just the search.
                getActivity().finish();
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
        listView.addHeaderView(searchView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the search header
                int pos = i-1;
                // A tap on the header gives pos = -1 and is ignored. For example, i = 3 opens the
                // third result, tempList.get(2).
                if (pos < 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign", tempList.get(pos).UserSign);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.FRIEND_TYPE);
                // Opens the friend info screen with the user sign and FRIEND_TYPE.
                StartUtils.Go(getActivity(), bundle, 671);
            }
        });
    }

    @Override
    protected void loadData() {
        friends = new ArrayList<>();
        tempList = new ArrayList<>();
        // The bundle list replaces the empty one. The cast requires the stored value to be an
        // ArrayList.
        friends = (ArrayList<FriendT>) getBundle().getSerializable("bundle_friends");
        addRemarkNamePinyin();
        // The adapter starts with no data, so only the search header shows until a key is typed.
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Only friends with a remark name get a computed RemarkNamePinyin.
     */
    private void addRemarkNamePinyin(){
        if(friends!=null){
            for(FriendT friend : friends){
                if(!TextUtils.isEmpty(friend.RemarkName)){
                    friend.RemarkNamePinyin = ChineseParserUtils.getInstance().getSelling(friend.RemarkName);
                }
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
    }

    /**
     * A friend matches if any of five tests holds: UserName, RemarkName, the space-free PinYin,
     * the space-free RemarkNamePinyin, or the first letter of PinYin contains the key, ignoring
     * case. For example, PinYin "zhang san" becomes "ZHANGSAN" and matches the key "san". Every
     * friend needs a non-null UserName and a non-empty PinYin, because both are used without
     * checks.
     */
    private List<FriendT> searchResult(String key) {
        List<FriendT> tempList = null;
        if (friends == null) return null;
        tempList = new ArrayList<>();
        for (FriendT bean : friends) {
            if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                    || bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ","").contains(key.toUpperCase(Locale.CHINESE))
                    || !TextUtils.isEmpty(bean.RemarkName)&& bean.RemarkName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                    || !TextUtils.isEmpty(bean.RemarkNamePinyin)&& bean.RemarkNamePinyin.toUpperCase(Locale.CHINESE).replaceAll(" ","").contains(key.toUpperCase(Locale.CHINESE))
                    || bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ","").contains(key.toUpperCase())) {
                if (!tempList.contains(bean))
                    tempList.add(bean);
            }
        }
        return tempList;
    }

    /**
     * Holds the current result list and the key to highlight. getItem returns null, so clicks read
     * from tempList instead.
     */
    private class MyAdapter extends BaseAdapter {
        private List<FriendT> dataList;
        private String key;

        public void update(List<FriendT> datas,String key) {
            this.dataList = datas;
            this.key = key;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, set by update(null, ""), shows no rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when none is recycled; the holder is kept in the view's
            // tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.fragment_contact_home_item, null);
                convertView.setTag(holder);
                holder.item = (CommonItemView) convertView;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FriendT friend = dataList.get(i);
            String name = friend.UserName;
            // A remark name, when set, is shown in place of the user name.
            if(!TextUtils.isEmpty(friend.RemarkName)){
                name = friend.RemarkName;
            }
            holder.item.setCircularIconUrl(friend.IconUrl,R.mipmap.user_default_icon);
            changeNameStrColor(holder.item,name,key);
            return convertView;
        }

        private void changeNameStrColor(CommonItemView itemView,String fromStr,String key){
            if(!TextUtils.isEmpty(key)){
                // Highlights the first case-insensitive occurrence of key. For example, "Alice"
                // with key "li" gives start 1 and end 3, so "li" is colored. A match found only
                // through pinyin gives start -1, and the name is shown plain.
                int start = fromStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
                int end = start + key.length();
                if(start==-1 || (start >=fromStr.length()||end>fromStr.length())){
                    itemView.tvLeftName.setText(fromStr);
                }else{
                    SpannableStringBuilder span = new SpannableStringBuilder(fromStr);
                    // The matched range gets a fixed blue foreground color.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    itemView.tvLeftName.setText(span);
                }
            }else{
                itemView.tvLeftName.setText(fromStr);
            }
        }

    }

    /**
     * Keeps the inflated row so recycled views skip the cast.
     */
    public class ViewHolder {
        CommonItemView item;
    }

}
