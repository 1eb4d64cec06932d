/*
 * Full-screen search popup over the current activity for finding companies, friends and company
 * members by name, pinyin, remark or phone. The constructor inflates the content, configures the
 * PopupWindow and wires the search box, list and click handlers; showPopView then shows the
 * window, clears the query and reloads the searchable records from the local database. Each text
 * change filters OriginData into listData, which the adapter shows and the item click handler
 * indexes by position. Dismissal reports to the caller's listener and resets window alpha.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.ContactHomeSeachAdapter;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactHomePopView {

    /**
     * An Activity is needed because its window supplies the anchor view and attributes, and it
     * provides getCurrentFocus and runOnUiThread.
     */
    private Activity context;
    private ListView listView;
    private ContactHomeSeachAdapter adapter;
    /**
     * listData is the current filter result, read by position on item click; OriginData holds
     * every loaded record and is what each search scans.
     */
    private List<Model> listData;
    private List<Model> OriginData;
    /**
     * Type tags stored in Model.Type and compared by the click handlers to choose which screen to
     * open.
     */
    public static int TYPE_COMPANY = 1001;
    public static int TYPE_FRIEND = 1002;
    public static int TYPE_USER = 1003;
    private SearchView searchView;
    private PopupWindow popupWindow;
    /**
     * When set before showPopView, friends are left out of the loaded records.
     */
    private boolean inVisibleFriend;


    public ContactHomePopView(Activity context, View.OnClickListener listener) {
        this.context = context;

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_popview_contact_home, null);
        listView = (ListView) inflate.findViewById(R.id.view_popview_contact_home_lv);
        searchView = (SearchView) inflate.findViewById(R.id.view_popview_contact_home_search);

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(inflate);
        // Full-screen size lets the list fill the window; being focusable lets the popup take key
        // input for the search field.
        popupWindow.setWidth(ScreenUtils.screenWidth(context));
        popupWindow.setHeight(ScreenUtils.screenHeight(context));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置弹窗适应键盘弹出
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘弹出时调整窗口大小
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener gets the search view as the clicked View, so the caller learns of
                // dismissal through its own click handler; alpha goes back to 1, fully opaque.
                if (listener != null)
                    listener.onClick(searchView);
                backgroundAlpha(1f);
            }
        });
        initView();
    }

    /**
     * A one-way switch; nothing in this class turns friends back on for this instance.
     */
    public void inVisibleFriend(){
        inVisibleFriend = true;
    }

    /**
     * The query is cleared and records reloaded on every show, so database changes since the last
     * show appear.
     */
    public void showPopView() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        searchView.showKeyBoard();
        searchView.editText.getText().clear();
        processData();
    }

    private void processData() {

        // Loads into a new list on a background thread; the shared lists are only replaced on
        // the main thread, so lists read while typing or held by the adapter are never mutated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Model> loaded = new ArrayList<>();
                // Records are added as companies, then friends, then each company's members tagged
                // with that company's short name; a person in two companies yields one record per
                // company.
                List<CompanyT> companyTList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
                if (companyTList != null) {
                    for (CompanyT companyT : companyTList) {
                        Model model = new Model(companyT, TYPE_COMPANY);
                        loaded.add(model);
                    }
                }
                if(!inVisibleFriend) {
                    List<FriendT> friendTList = DbUtils.query_Friend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
                    if (friendTList != null) {
                        for (FriendT friendT : friendTList) {
                            Model model = new Model(friendT, TYPE_FRIEND);
                            loaded.add(model);
                        }
                    }
                }

                if (companyTList != null) {
                    for (CompanyT companyT : companyTList) {
                        // One query per company, so loading time grows with the number of
                        // companies.
                        List<UserT> userTList = DbUtils.query_UserAll_By_CompanyID(companyT.CompanyID);
                        if (userTList != null) {
                            for (UserT userT : userTList) {
                                Model model = new Model(userT, TYPE_USER,companyT.ShortName);
                                loaded.add(model);
                            }
                        }
                    }
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user typed before loading finished, the current text is applied
                        // to the fresh data at once; otherwise the list stays as the search
                        // callback left it.
                        OriginData = loaded;
                        listData = new ArrayList<>(loaded);
                        String text = searchView.getInputText();
                        if (!TextUtils.isEmpty(text)) {
                            listData = searchResult(text);
                            adapter.update(listData, text);
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    private void initView() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String Str = searchView.getInputText();
                if (TextUtils.isEmpty(Str)) {
                    adapter.update(null, "");
                    return;
                }
                if (Str.equals("")) {
                    adapter.update(null, "");
                } else {
                    // Each change rescans OriginData; listData is replaced before the adapter
                    // update so clicks index the list being shown.
                    listData = searchResult(Str);
                    adapter.update(listData, Str);
                }
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                // Dismissing also runs the OnDismissListener, which notifies the caller.
                popupWindow.dismiss();
            }

            @Override
            public void onTouchSearchLayout() {

            }
        });

        listData = new ArrayList<>();
        OriginData = new ArrayList<>();
        adapter = new ContactHomeSeachAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When a finger scroll starts, focus is taken off the current view, such as the
                // search field, while results scroll.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View currentFocus = context.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position comes from the list view and is used directly as an index into
                // listData.
                Model model = listData.get(position);
                // Friends and company members both go to StartUtils.Go with code 671 and the
                // person's UserSign; a friend fails the later type tests, so only one screen
                // opens.
                if (model.Type == TYPE_FRIEND) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", model.friend.UserSign);
                    bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                    StartUtils.Go(context, bundle, 671);
                }

                if(model.Type==TYPE_USER){
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", model.user.UserSign);
                    bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                    StartUtils.Go(context, bundle, 671);
                } else if (model.Type == TYPE_COMPANY) {
                    ContactCompanyStructActivity.startActivity(context, listData.get(position).companyT.CompanyID);
                }

            }
        });

        // Tapping the right-hand text of a company row passes the whole CompanyT as a serializable
        // extra and its name as title to StartUtils.Go with code 503; other types do nothing.
        adapter.addOnRightTextClick(new ContactHomeSeachAdapter.OnRightTextOnClick() {
            @Override
            public void rightTextClick(Model model) {
                if (model.Type == TYPE_COMPANY) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_company_info", model.companyT);
                    bundle.putString("title", model.companyT.getName());
                    StartUtils.Go(context, bundle, 503);
                }
            }
        });

    }

    /**
     * Returns null only when OriginData is null, otherwise a new list in OriginData order. A
     * record matches when the lower-cased query is inside its name, remark name or phone, or the
     * upper-cased query is inside its space-stripped pinyin, remark pinyin or first pinyin letter.
     * For PinYin "zhang san", "zhangs" matches through "ZHANGSAN" and "z" through the first
     * letter, but "zs" matches neither. name and PinYin must be non-null, and PinYin non-empty for
     * substring.
     */
    private List<Model> searchResult(String name) {
        if (OriginData == null) {
            return null;
        }

        List<Model> tempList = new ArrayList<>();
        for (Model bean : OriginData) {
            if (bean.name.toLowerCase(Locale.CHINESE).contains(name.toLowerCase(Locale.CHINESE)) ||
                    bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ","").contains(name.toUpperCase(Locale.CHINESE))
                    ||(!TextUtils.isEmpty(bean.RemarkName)&&bean.RemarkName.toLowerCase(Locale.CHINESE).contains(name.toLowerCase(Locale.CHINESE)))
                    ||(!TextUtils.isEmpty(bean.MobilePhone)&&bean.MobilePhone.toLowerCase(Locale.CHINESE).contains(name.toLowerCase(Locale.CHINESE)))
                    || (!TextUtils.isEmpty(bean.RemarkNamePinyin)&&bean.RemarkNamePinyin.toUpperCase(Locale.CHINESE).replaceAll(" ","").contains(name.toUpperCase(Locale.CHINESE)))
                    || bean.PinYin.substring( 0, 1).toUpperCase().replaceAll(" ","").contains(name.toUpperCase())) {
                // Model does not override equals, so this skips only the very same object; two
                // records for one person both stay.
                if (!tempList.contains(bean)) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    /**
     * Flattens a company, friend or company member into the fields search and the adapter read;
     * only the source object its constructor takes is set, and the other two stay null.
     */
    public class Model {
        public int Type;
        public CompanyT companyT;
        public FriendT friend;
        public int IsAdmin;
        public String IconUrl;
        public String PinYin;
        public String name;
        public String MobilePhone;
        public String RemarkName;
        public String RemarkNamePinyin;
        public UserT user;
        public String CompanyName;

        public Model(FriendT friend, int type) {
            this.friend = friend;
            this.Type = type;
            this.name = friend.UserName;
            this.MobilePhone=friend.MobilePhone;
            this.RemarkName = friend.RemarkName;
            // Remark pinyin is computed only for a non-empty remark and stays null otherwise,
            // which searchResult checks before use.
            if(!TextUtils.isEmpty(RemarkName))
                this.RemarkNamePinyin = ChineseParserUtils.getInstance().getSelling(RemarkName);
            this.PinYin = friend.PinYin;
            this.IconUrl = friend.IconUrl;
        }

        public Model(CompanyT companyT, int type) {
            this.companyT = companyT;
            this.name = companyT.ShortName;
            // Company pinyin is derived from the short name, while friends and members take their
            // stored PinYin.
            this.PinYin = ChineseParserUtils.getInstance().getSelling(companyT.ShortName);
            this.IsAdmin = companyT.IsAdmin;
            this.IconUrl = companyT.IconUrl;
            this.Type = type;
        }
        /**
         * companyName is the short name of the company whose member list produced this record.
         */
        public Model(UserT user,int Type,String companyName) {
            this.user = user;
            this.CompanyName=companyName;
            this.Type=Type;
            this.name = user.UserName;
            this.MobilePhone=user.MobilePhone;
            this.PinYin = user.PinYin;
            this.IconUrl = user.IconUrl;
        }

    }

}
