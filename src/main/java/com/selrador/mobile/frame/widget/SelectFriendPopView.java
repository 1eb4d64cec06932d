/*
 * Shows a full-screen friend search over the fragment's activity, where tapping a row toggles its
 * checkbox and passes the friend to SelectUserControl. showPopView copies the candidates into
 * allFriends, the unfiltered search source, and into friends, the list that clicks index by
 * position. Each edit of the search text filters allFriends by name, remark and pinyin and hands
 * the matches to the adapter. Any dismissal notifies the fragment and restores the window alpha.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.adatper.ContacSelectSearchFriendAdapter;
import com.selrador.mobile.frame.fragment.contact.selectuser.FriendsFragment2;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectFriendPopView {
    private PopupWindow popupWindow;
    private Activity context;
    private SearchView searchView;
    private ListView listView;
    private ContacSelectSearchFriendAdapter adapter;
    /**
     * Rows that click positions index; replaced by each non-empty search result.
     */
    private List<FriendT> friends;
    //搜索的数据源
    private List<FriendT> allFriends = new ArrayList<>();

    public SelectFriendPopView(final FriendsFragment2 fragment) {
        context=fragment.getActivity();
        View layout = LayoutInflater.from(context).inflate(R.layout.view_popview_select_friend, null);

        listView= (ListView) layout.findViewById(R.id.view_popview_select_friend_lv);
        searchView= (SearchView) layout.findViewById(R.id.view_popview_select_friend_search);

        popupWindow=new PopupWindow(context);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(ScreenUtils.screenWidth(context));
        popupWindow.setHeight(ScreenUtils.screenHeight(context));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With INPUT_METHOD_NEEDED and ADJUST_RESIZE the soft keyboard resizes the full-screen
        // popup instead of covering it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal, including cancel and outside touches; alpha 1 makes the
        // activity window fully opaque again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fragment.popViewDimiss();
                backgroundAlpha(1f);
            }
        });
        initView(fragment);
    }
    /**
     * Both lists are cleared before the new data is copied in, so null leaves them empty; the
     * adapter is not handed the list here and only gets rows from search edits.
     */
    public void showPopView(List<FriendT> friendTs){
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        searchView.showKeyBoard();
        searchView.editText.getText().clear();
        friends.clear();
        allFriends.clear();
        if (friendTs!=null){
            friends.addAll(friendTs);
            allFriends.addAll(friendTs);
        }
    }


    private void initView(final FriendsFragment2 fragment) {

        // Empty input hands the adapter null and an empty key; otherwise friends is replaced by
        // the matches, so click positions refer to the filtered list.
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    adapter.update(null, "");
                } else if(key.equals("")){
                    adapter.update(null, "");
                } else {
                    friends=searchResult(key);
                    adapter.update(friends, key);
                }
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onTouchSearchLayout() {
            }
        });
        friends = new ArrayList<>();
        adapter = new ContacSelectSearchFriendAdapter(context);
        listView.setAdapter(adapter);
        //开始拖动列表时清除焦点
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL.
                if (1 == scrollState) {
                    View view = context.getCurrentFocus();
                    if (null != view) {
                        view.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The checkbox is flipped first, then the same value is stored on the FriendT at
                // that position in friends.
                ContacSelectSearchFriendAdapter.ViewHolder holder = (ContacSelectSearchFriendAdapter.ViewHolder) view.getTag();
                if (null != holder) {
                    boolean checked = !holder.item.checkLeft.isChecked();
                    holder.item.checkLeft.setChecked(checked);
                    setChecked(position, checked);
                }
            }
        });

    }

    /**
     * Requires friends to line up with the adapter's rows; the changed FriendT itself is passed to
     * SelectUserControl's data control.
     */
    private void setChecked(int position, boolean checked) {
        friends.get(position).checked=checked;
        SelectUserControl.getInstance().dataControl.setCheckedFriends(friends.get(position));
    }


    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha：透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Returns null only when friends is null; otherwise scans allFriends in order, adding each
     * match once. Checks are case-insensitive substring tests: UserName or space-free PinYin, then
     * RemarkName or space-free RemarkNamePinyin when non-empty, then the first letter of PinYin.
     * For PinYin "zhang san" the compared text is "ZHANGSAN", so key "gsa" matches across the
     * space while "zs" matches neither pinyin check.
     */
    private List<FriendT> searchResult(String key) {
        if (friends == null) {
            return null;
        } else {
            List<FriendT> tempList = new ArrayList<FriendT>();
            for (FriendT bean : allFriends) {
                //用户名、拼音
                if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                        bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))) {
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                    continue;
                }

                //备注名、拼音
                if (!TextUtils.isEmpty(bean.RemarkName) && bean.RemarkName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                        !TextUtils.isEmpty(bean.RemarkNamePinyin) && bean.RemarkNamePinyin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))) {
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                    continue;
                }

                //拼音首字母
                if (bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                    continue;
                }

            }
            return tempList;
        }
    }
}
