/*
 * Lets the user pick device contacts and upload the chosen ones to a server as an address book
 * import. When contact read permission is already held, it starts several asynchronous
 * contacts-provider queries, and their rows are merged into one bean per contact id in a shared
 * map. Phone results also schedule a message that turns the map into the sorted list shown by the
 * adapter. The search box filters that list by name or spelling, and the side bar jumps to the
 * first row of a letter. Checkbox state lives both in each bean and in a position-keyed map, and
 * the import button posts the checked beans as JSON, with reply handling done through the same
 * message handler.
 */
package com.selrador.mobile.activity.contact;

import android.Manifest;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.base.MyBaseListView;
import com.selrador.mobile.bean.others.ContactInputBean;
import com.selrador.mobile.bean.others.SortToken;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.CharacterParser;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the select-all and import buttons. The query callbacks, the
 * message handler and the adapter share this class's fields, and all of them run on the main
 * thread because they are created in onCreate or in field initialisers.
 */
public class ContactsAddActivity2 extends Activity implements View.OnClickListener {
    private MyBaseListView mListView;
    private ClearEditSearchView searchView;
    /**
     * Converts a name to its spelling, used only when a contact row has no usable sort key.
     */
    private CharacterParser characterParser = new CharacterParser();
    private ContactInputAdapter mAdapter;
    /**
     * allInfos holds every importable contact once the merge is done; search results and the
     * adapter hold the same bean objects, so a checked flag set through one list is seen through
     * the other. selectedInfos is rebuilt on each import click.
     */
    private List<ContactInputBean> allInfos, selectedInfos;
    private SideBar sideBar;
    private Context mContext;
    private TextView dialog;
    private Button bt_selectAll;
    /**
     * Keys are positions in the adapter's current list, not contact ids, so the map is rebuilt
     * whenever that list is replaced.
     */
    private Map<Integer, Boolean> cb_selectMap; // 维护CheckBox的状态
    /**
     * Keyed by contact id as a Long; every query result for the same contact merges into one bean
     * here, so ids read as int must be boxed to Long or the lookup never matches.
     */
    private Map<Long, ContactInputBean> map;
    private LinearLayout bt_input;
    /**
     * Counts checked beans during one import click; it is reset to zero after a request is sent
     * and stays zero when nothing was checked.
     */
    private int selectCount = 0;
    private MyAsyncQueryHandler myQuery;
    /**
     * Matches a run of CJK unified ideographs; parseSortKey splits sort keys on it to keep only
     * the spelled segments.
     */
    private String chReg = "[\\u4E00-\\u9FA5]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lst_adresscontacts);
        mContext = this;
        // Everything, the title included, is set up only when READ_CONTACTS is already granted;
        // otherwise a log line is the only effect. The order matters: the listeners and query
        // callbacks use the adapter and collections made in initView and the views found in
        // findViewById.
        if (ContextCompat.checkSelfPermission(ContactsAddActivity2.this,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {// 已有该权限
            LogUtils.I("dragon", "youquanxina");
            initView();
            initTitle();
            findViewById();
            setListener();
            query();
        } else {
            LogUtils.I("dragon", "notyouquanxina");
        }
    }

    private void initView() {
        mAdapter = new ContactInputAdapter();
        allInfos = new ArrayList<>();
        selectedInfos = new ArrayList<>();
        map = new HashMap<>();
        cb_selectMap = new HashMap<>(); // 维护CheckBox的状态
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        SpdTextView tvTitle = (SpdTextView) findViewById(R.id.tv_title);
        // The caller's "title" extra wins when non-empty; otherwise a default string resource is
        // shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            tvTitle.setText(mContext.getString(R.string.popupmenu_2));
        }
    }

    /**
     * 初始化控件
     */
    private void findViewById() {
        mListView = (MyBaseListView) findViewById(R.id.lv_contacts);
        searchView = (ClearEditSearchView) findViewById(R.id.searchview);
        bt_selectAll = (Button) findViewById(R.id.bt_checkall);
        bt_selectAll.setOnClickListener(this);
        bt_input = (LinearLayout) findViewById(R.id.rl_daoru);
        bt_input.setOnClickListener(this);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

    }

    /**
     * 初始化事件
     */
    private void setListener() {
        searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {

            @Override
            public void onCancel() {
                // Cancelling clears the text and restores the full list, which also resets
                // checkbox state through setList.
                searchView.setEditText("");
                mAdapter.setList(allInfos);
            }

            @Override
            public void editTextAfterTextChanged() {
                // Non-empty text swaps the adapter list for the search results and empty text
                // restores the full list; because setList clears the bean flags of any list longer
                // than one row, each keystroke drops earlier selections.
                String content = searchView.getInputText();
                if ("".equals(content) && TextUtils.isEmpty(content)) {
                    mAdapter.setList(allInfos);
                }
                if (content.length() > 0) {
                    List<ContactInputBean> editList = search(content);
                    // 对实时输入字符的监听
                    if (editList != null) {
                        mAdapter.setList(editList);
                    } else {
                        mAdapter.setList(allInfos);
                    }
                    // A single match is pre-checked, in line with the adapter rule that a one-row
                    // list always shows its box checked.
                    if (editList.size() == 1) {
                        editList.get(0).setChecked(true);
                    }
                } else {
                    mAdapter.setList(allInfos);
                }
            }
        });

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // The touched letter's char code serves as the section index; -1 means no contact
                // has that letter, so the list keeps its position.
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

    }

    /**
     * Flips on each select-all click and is kept across searches and list changes.
     */
    private boolean checkAll;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_checkall:
                // Only rows now in the adapter are affected, so after a search only the matched
                // contacts are selected; both the bean flags and the position map are set so
                // getView draws the same state.
                checkAll = !checkAll;
                if (checkAll) {
                    if (mAdapter.getList() != null && mAdapter.getList().size() >= 1) {
                        for (ContactInputBean b : mAdapter.getList()) {
                            b.setChecked(true);
                        }
                        mAdapter.selectAll();
                    }

                } else {
                    if (mAdapter.getList() != null && mAdapter.getList().size() >= 1) {
                        for (ContactInputBean b : mAdapter.getList()) {
                            b.setChecked(false);
                        }
                        mAdapter.unSelectAll();
                    }

                }
                break;
            case R.id.rl_daoru:
                // The selection is rebuilt from the bean flags on every click, and the button
                // stays disabled until the reply arrives or a dialog is shown, which blocks a
                // second submission.
                selectedInfos.clear();
                bt_input.setEnabled(false);
                if (mAdapter.getList() != null && mAdapter.getList().size() > 0) {
                    for (ContactInputBean b : mAdapter.getList()) {
                        if (b.isChecked()) { // 导入选中的
                            selectCount++;
                            selectedInfos.add(b);
                        }
                    }
                    // With nothing checked, a hint dialog is shown, the button is re-enabled and
                    // no request is made.
                    if (selectCount == 0) {
                        MyDialog.showDialog02(mContext, getResources().getString(R.string.contacts_point_title),
                                getResources().getString(R.string.contacts_point_comment), null);
                        bt_input.setEnabled(true);
                        return;
                    }
                    // Each selected bean becomes one JSON object with the field names the server
                    // expects; if a put throws, that bean is left out and the others are still
                    // sent.
                    JSONArray jsonArray = new JSONArray();
                    for (ContactInputBean b : selectedInfos) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("CardCode", b.getCardCode());
                            json.put("Name", b.getName());
                            json.put("Address", b.getAddress());
                            json.put("Position", b.getPosition());
                            json.put("Title", b.getTitle());
                            json.put("Tel1", b.getTel1());
                            json.put("Tel2", b.getTel2());
                            json.put("Cellolar", b.getCellolar());
                            json.put("Fax", b.getFax());
                            json.put("E_Mail", b.getE_Mail());
                            json.put("Profession", b.getProfession());
                            json.put("BirthDate", b.getBirthDate());
                            json.put("Notes", b.getNotes());
                            json.put("QQ", b.getQQ());
                            json.put("WeChat", b.getWeChat());
                            json.put("WebSite", b.getWebSite());
                            jsonArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The 2 passed here matches the case in mHandler that reads the reply status
                    // and re-enables the button.
                    HttpClient.HttpType(mHandler, 2, ReqParam.importAddressBook, jsonArray.toString());
                    selectCount = 0;
                } else {
                    // An empty adapter list, for example after a search with no hits, shows a
                    // no-data dialog instead of sending.
                    MyDialog.showDialog02(mContext, getResources().getString(R.string.contacts_point_title),
                            getResources().getString(R.string.contacts_data_null_tips), null);
                    bt_input.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    public void back(View view) {
        // Closes the screen without setting a result.
        finish();
    }

    /**
     * 查询
     */
    private void query() {
        // Each query is tagged with a token that picks its merge branch in onQueryComplete; only
        // the phone query (token 1) triggers building the visible list.
        myQuery = new MyAsyncQueryHandler(getContentResolver());
        // Phone rows are ordered by the primary sort key with localized collation; the projection
        // order puts CONTACT_ID at column 3, which the merge code reads by index.
        myQuery.startQuery(1, null, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
        // Email rows use the same projection layout, so CONTACT_ID is again column 3.
        myQuery.startQuery(2, null, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY}, null, null, null);
        // Postal rows only add a formatted address to contacts already in the map.
        myQuery.startQuery(3, null, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.PHOTO_ID,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredPostal.SORT_KEY_PRIMARY
        }, null, null, null);
        // Notes live in the generic Data table and are picked out by MIME type; CONTACT_ID is
        // column 0 here.
        myQuery.startQuery(4, null, ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Note.NOTE},
                ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + "'",
                null, null);
        // Event rows of type 3 are selected, and their start date is stored as the contact's birth
        // date.
        myQuery.startQuery(6, null, ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE},
                Data.MIMETYPE + "='" + CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " + CommonDataKinds.Event.TYPE
                        + "='3'",
                null, null);
        // IM rows; the first two handles for a contact fill QQ and then WeChat.
        myQuery.startQuery(7, null, ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Im.DATA},
                Data.MIMETYPE + "='" + CommonDataKinds.Im.CONTENT_ITEM_TYPE + "'", null, null);
    }

    /**
     * 线程(查询完成之后)
     */
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * Runs on the main thread because the handler was built in onCreate, so it updates the
         * shared map and posts to mHandler without locking. A null or empty cursor skips the merge
         * entirely.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            String sortKey, sortLetters = "#";
            String name = null;
            String phoneNumber = null;
            if (cursor != null && cursor.getCount() > 0) {
                switch (token) {
                    case 1: // 电话
                        ContactInputBean newbeanName = null;
                        while (cursor.moveToNext()) {
                            Set set = map.keySet();
                            // A contact with several numbers yields several rows, and all of them
                            // merge into the one bean stored under this id.
                            Long _id = cursor.getLong(3);
                            if (set.contains(_id)) {
                                newbeanName = map.get(_id);
                            } else {
                                newbeanName = new ContactInputBean();
                            }
                            newbeanName.setId(_id);
                            int position_Name = cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                            sortKey = cursor.getString(cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY));
                            newbeanName.setSortKey(sortKey);
                            name = cursor.getString(position_Name);
                            newbeanName.setName(name);

                            // The first character of the sort key gives the section letter, and
                            // characterParser is used only when the sort key is null or blank. For
                            // example "zhang san" gives "Z" and "123 abc" gives "#".
                            sortLetters = getSortLetterBySortKey(sortKey); // 取得sortKey第一个字符
                            if (sortLetters == null) {

                                sortLetters = getSortLetter(name);
                            }
                            // 添加姓名对应的首字母
                            newbeanName.sortLetters = sortLetters;
                            // 添加姓名对应的pinYin
                            newbeanName.sortToken = parseSortKey(sortKey);
                            phoneNumber = cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // formatNum turns "+86 138-0000-0000" into "13800000000"; a name that
                            // equals the number after formatting is replaced by the formatted
                            // number. Numbers fill Cellolar, then Tel1, then Tel2, and any beyond
                            // three are dropped. A row with an empty number puts nothing into the
                            // map.
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                String strPhoneNumber = formatNum(phoneNumber);
                                if (formatNum(name).equals(strPhoneNumber)) {
                                    newbeanName.setName(strPhoneNumber);
                                }
                                if (newbeanName.getCellolar() == null) {
                                    newbeanName.setCellolar(strPhoneNumber);
                                } else if (newbeanName.getTel1() == null) {
                                    newbeanName.setTel1(strPhoneNumber);
                                } else if (newbeanName.getTel2() == null) {
                                    newbeanName.setTel2(strPhoneNumber);
                                }
                                map.put(_id, newbeanName);
                            }
                        }
                        // The list is built from the map 500 ms after the phone rows are merged.
                        // Fields merged later into those same beans still show, but beans that
                        // first enter the map after that point are not added to allInfos. If the
                        // phone cursor is empty, no list is built at all.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        break;
                    case 2: // 邮箱
                        while (cursor.moveToNext()) {
                            Long _id = cursor.getLong(3);
                            int position_Name = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);

                            sortKey = cursor
                                    .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY));
                            name = cursor.getString(position_Name);
                            sortLetters = getSortLetterBySortKey(sortKey);
                            if (sortLetters == null) {

                                sortLetters = getSortLetter(name);
                            }

                            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            // An existing bean takes the email, and a later email row for the same
                            // contact overwrites it. Otherwise an email-only bean is created; when
                            // it has no display name, the email is used as the name and its first
                            // character, uppercased, as the sort key and section letter.
                            ContactInputBean newBean = map.get(_id);
                            if (newBean != null) {
                                newBean.setE_Mail(email);
                                map.put(_id, newBean);
                            } else {
                                ContactInputBean onlyemail = new ContactInputBean();
                                onlyemail.setE_Mail(email);
                                onlyemail.setId(_id);
                                if (name != null) {
                                    onlyemail.setName(name);
                                    onlyemail.setSortKey(sortKey);
                                    onlyemail.sortLetters = sortLetters; // 输入姓名不为空时，取姓名的第一位
                                    onlyemail.sortToken = parseSortKey(sortKey);
                                } else {
                                    onlyemail.setName(email); //输入姓名为空时，邮箱作为名字
                                    onlyemail.setSortKey(email.substring(0, 1).toUpperCase());
                                    onlyemail.sortLetters = email.substring(0, 1).toUpperCase(); //输入姓名为空时，取邮箱的第一位
                                    onlyemail.sortToken = parseSortKey(sortKey);
                                }
                                map.put(_id, onlyemail);
                            }

                        }
                        break;
                    case 3: // 地址匹配
                        while (cursor.moveToNext()) {
                            Long _id = cursor.getLong(3);
                            String address = cursor
                                    .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                            String formatAddress = address;
                            // Address rows for ids not yet in the map are ignored; a later row for
                            // the same contact overwrites the earlier address.
                            ContactInputBean newBean = map.get(_id);
                            if (newBean != null) {
                                newBean.setAddress(formatAddress);
                                map.put(_id, newBean);
                            }
                        }
                        break;
                    case 4:
                        while (cursor.moveToNext()) {
                            // The contact id is read as an int and boxed to Long before lookup,
                            // because map keys are Long.
                            int _id = cursor.getInt(0);
                            String noteinfo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
                            ContactInputBean newBean = map.get(Long.valueOf(_id));
                            if (newBean != null) {
                                newBean.setNotes(noteinfo);
                                map.put(Long.valueOf(_id), newBean);
                            }
                        }
                        break;
                    case 5:
                        while (cursor.moveToNext()) {
                            int _id = cursor.getInt(0);
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                            String title = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                            ContactInputBean newBean = map.get(Long.valueOf(_id));
                            if (newBean != null) {
                                newBean.setTitle(title);
                                map.put(Long.valueOf(_id), newBean);
                            }
                        }
                        break;
                    case 6:
                        while (cursor.moveToNext()) {
                            // Same int-to-Long lookup as the notes branch; the last matching event
                            // row for a contact sets its birth date.
                            int _id = cursor.getInt(0);
                            String birthday = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                            ContactInputBean newBean = map.get(Long.valueOf(_id));
                            if (newBean != null) {
                                newBean.setBirthDate(birthday);
                                map.put(Long.valueOf(_id), newBean);
                            }
                        }
                        break;
                    case 7:
                        while (cursor.moveToNext()) {
                            int _id = cursor.getInt(0);
                            String im_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
                            ContactInputBean newBean = map.get(Long.valueOf(_id));
                            if (newBean != null) {
                                // A third or later IM handle for the same contact is ignored.
                                if (newBean.getQQ() == null) {
                                    newBean.setQQ(im_name);
                                } else if (newBean.getWeChat() == null) {
                                    newBean.setWeChat(im_name);
                                }
                            }
                            map.put(Long.valueOf(_id), newBean);
                        }
                        break;
                    default:
                        break;
                }
                super.onQueryComplete(token, cookie, cursor);
            }
        }

    }

    /**
     * 处理查询与导入的回调消息
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 builds the list, message 1 completes the import, and message 2 carries the
            // import request's reply.
            switch (msg.what) {
                case 0:
                    // Only beans with at least one phone number or email are shown. HashMap
                    // iteration order is unspecified, so the sort below alone sets the display
                    // order.
                    if (map.size() > 0) {
                        Set keys = map.keySet();
                        if (keys != null) {
                            Iterator iterator = keys.iterator();
                            while (iterator.hasNext()) {
                                Long key = (Long) iterator.next();
                                ContactInputBean bean = map.get(key);
                                if (bean != null && (bean.getCellolar() != null || bean.getTel1() != null ||
                                        bean.getTel2() != null || bean.getE_Mail() != null)) {
                                    allInfos.add(bean);
                                }

                            }
                        }

                        // Sorting by sort key, ignoring case, groups entries that share a leading
                        // letter. Section headers and the side bar depend on this, since they look
                        // for the first row with a given letter.
                        Collections.sort(allInfos, new PinyinComparator());
                        mAdapter.setList(allInfos);
                        // The adapter is attached only once the data is ready, so the list view is
                        // empty until then.
                        mListView.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.contacts_data_null_tips),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // Tells the caller the import succeeded, shows a success tip, refreshes
                    // colleague data and closes the screen.
                    setResult(RESULT_OK);
                    UtilTool.showTips(mContext, R.drawable.tips_success, R.string.contacts_input_success);
                    DbUserUtils.getColleagueData(true);
                    finish();
                    break;
                case 2:
                    // A status of 200 starts a user data sync that is given this handler; any
                    // other status shows an error toast. In both cases the import button is
                    // re-enabled.
                    if (msg.arg1 == 200) {
                        new UserDataSync(mHandler);
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.contacts_input_error),
                                Toast.LENGTH_SHORT).show();
                    }
                    bt_input.setEnabled(true);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * ListView-Adapter
     *
     */
    private class ContactInputAdapter extends SpdBaseAdapter implements SectionIndexer {

        /**
         * Whatever list is passed in is used directly, either allInfos or a search result, so
         * changes to the beans show up in both.
         */
        private List<ContactInputBean> list;

        public void setList(List<ContactInputBean> list) {
            // Replacing the list resets the position map. With more than one row, every position
            // maps to false and each bean is unchecked; a single row maps position 0 to true and
            // keeps its bean flag as it was.
            this.list = list;
            cb_selectMap.clear();
            if (list != null && list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    cb_selectMap.put(i, false);
                    list.get(i).setChecked(false);
                }
            } else if (list.size() == 1) {
                cb_selectMap.put(0, true);
            }
            notifyDataSetChanged();
        }

        /**
         * Rewrites only the position map; the caller sets the bean flags first. A one-row list
         * maps to true here, and getView forces it checked in any case.
         */
        public void selectAll() {
            cb_selectMap.clear();
            if (list != null && list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    cb_selectMap.put(i, true);
                }
            } else if (list.size() == 1) {
                cb_selectMap.put(0, true);
            }
            notifyDataSetChanged();
        }

        /**
         * Same shape as selectAll but maps every position to false; a one-row list still stays
         * checked.
         */
        public void unSelectAll() {
            cb_selectMap.clear();
            if (list != null && list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    cb_selectMap.put(i, false);
                }
            } else if (list.size() == 1) {
                cb_selectMap.put(0, true);
            }
            notifyDataSetChanged();

        }

        public List<ContactInputBean> getList() {
            return list != null ? list : null;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view draws nothing before data arrives.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since beans are addressed by position
            // throughout the adapter.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.contacts_input_list_item, null);
                holder.txt_letter = (TextView) convertView.findViewById(R.id.catalog);
                holder.txt_name = (TextView) convertView.findViewById(R.id.text_contactsName);
                holder.btn_check = (CheckBox) convertView.findViewById(R.id.cb_contactsCBox);
                holder.contact_layout = (LinearLayout) convertView.findViewById(R.id.contact_layout);
                convertView.setTag(holder);
            }
            final ViewHolder holder1 = holder;
            if (list.get(position).getName() != null) {
                holder1.txt_name.setText(list.get(position).getName());
            }

            // A header shows only on the first row of each letter; with sorted letters A, A, B,
            // rows 0 and 2 show "A" and "B" and row 1 hides its header.
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类标题第一次出现的位置
            if (position == getPositionForSection(section)) {
                holder1.txt_letter.setVisibility(View.VISIBLE);
                holder1.txt_letter.setText(list.get(position).getSortLetters());

            } else {
                holder1.txt_letter.setVisibility(View.GONE);
            }
            // The listener is set before setChecked below. A recycled row still carries the
            // listener for its old position, and setting the box first would write the new row's
            // state into that stale position in the map.
            holder1.btn_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cb_selectMap.put(position, true);

                    } else {
                        cb_selectMap.put(position, false);
                    }
                }
            });
            // A one-row list always shows its box checked and marks its bean, whatever the map
            // holds.
            if (list.size() == 1) {
                holder1.btn_check.setChecked(true);
                list.get(0).setChecked(true);
            } else {
                // The map value for this position drives both the box and the bean flag; it is
                // unboxed, so each position needs an entry, which setList, selectAll and
                // unSelectAll provide for lists longer than one row.
                holder1.btn_check.setChecked(cb_selectMap.get(position));
                list.get(position).setChecked(cb_selectMap.get(position));
            }

            holder1.contact_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row toggles the box and the bean together, and the box's
                    // listener then updates the map for this position.
                    if (!holder1.btn_check.isChecked()) {
                        holder1.btn_check.setChecked(true);
                        list.get(position).setChecked(true);
                    } else {
                        holder1.btn_check.setChecked(false);
                        list.get(position).setChecked(false);
                    }
                }
            });

            return convertView;
        }

        @Override
        public Object[] getSections() {
            // No section array is provided; section indexes are raw char codes of the sort
            // letters, as the two methods below use them.
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Scans from the top and returns the first row whose sort letter, uppercased in the
            // Chinese locale, equals the char code; -1 when none matches. Each call is linear in
            // list size, and getView calls it once per row.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the char code of the first sort letter. Sort letters are always an uppercase
            // A–Z or "#", so this matches the uppercased comparison above.
            return list.get(position).sortLetters.charAt(0);
        }

    }

    private class ViewHolder {
        TextView txt_letter;
        TextView txt_name;
        CheckBox btn_check;
        LinearLayout contact_layout;
    }

    private class PinyinComparator implements Comparator<ContactInputBean> {

        @Override
        public int compare(ContactInputBean lhs, ContactInputBean rhs) {
            // Same-spelling entries sort together because comparison uses the whole sort key,
            // ignoring case.
            return lhs.getSortKey().compareToIgnoreCase(rhs.getSortKey());//按sortKey排序，拼音相同的数据排在一起
        }
    }

    /**
     * 取sortKey的首字母，不是英文字母时返回#
     */
    private String getSortLetterBySortKey(String sortKey) {
        // Returns null for a null or blank key so the caller falls back to spelling the name.
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String letter = "#";

        // 正则表达式，判断首字母是否是英文字母
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);

        // Only an A–Z first character is kept; a digit, symbol or CJK first character gives "#".
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    private String getSortLetter(String name) {
        String letter = "#";
        if (name == null) {
            return letter;
        }
        // 正则表达式，判断首字母是否是英文字母
        String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase(Locale.CHINESE);

        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            // Spaces are removed and the key is split on CJK runs, keeping the spelled parts; for
            // "LI 李 MING 明" the parts are "LI" and "MING". The first letters "LM" are appended to
            // simpleSpell and "LIMING" to wholeSpell.
            String[] enStrs = sortKey.replace(" ", "").split(chReg);
            for (String s : enStrs) {
                if (s.length() > 0) {

                    // 取每段拼音的首字母
                    token.simpleSpell += s.charAt(0);
                    // 取每段拼音的完整拼写
                    token.wholeSpell += s;
                }
            }

        }
        return token;
    }

    private String formatNum(String num) {
        // Strips spaces, the +86 prefix and dashes so that the same number written differently
        // compares equal, for example "+86 138-0000-0000" becomes "13800000000".
        return num.replaceAll(" ", "").replace("+86", "").replaceAll("-", "");
    }

    /**
     * 搜索
     */
    private List<ContactInputBean> search(String str) {
        // Matches case-insensitively on the name, the sort key without spaces, the short spelling
        // or the full spelling; for example "lm" matches a contact whose short spelling is "LM".
        // Results keep the order of allInfos, and the contains check stops a contact from being
        // added twice.
        List<ContactInputBean> list = new ArrayList<>();
        for (ContactInputBean contact : allInfos) {
            if (contact.getName() != null) {
                if (contact.getName().toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE)) //名字
                        || contact.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "")
                        .contains(str.toLowerCase(Locale.CHINESE))  // sortKey 拼音
                        || contact.sortToken.simpleSpell.toLowerCase(Locale.CHINESE) // 名字的拼音简拼
                        .contains(str.toLowerCase(Locale.CHINESE))
                        || contact.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                        .contains(str.toLowerCase(Locale.CHINESE))) {
                    if (!list.contains(contact)) {
                        list.add(contact);
                    }

                }
            }
        }
        return list;
    }
}
