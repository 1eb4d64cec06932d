/*
 * Builds the device's contact list with mobile numbers and posts it on the default EventBus. query
 * starts an asynchronous Contacts query with token 1. onQueryComplete merges the rows into map by
 * contact id, then setContactResult flattens map into localContactList on a new thread. Handler
 * message 0 then triggers querySim, which appends SIM entries, and sendQueryResult sorts and posts
 * the list. map, localContactList and isMergeMobiles are shared by these steps and reset by each
 * call to query.
 */
package com.selrador.mobile.admin.control;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class QueryLocalContactControl {

    private Context context;

    private MyAsyncQueryHandler myQuery;
    /**
     * 按联系人id归并的联系人数据
     */
    private Map<Long, ContactLocalMobile> map;
    private List<ContactLocalMobile> localContactList;
    /**
     * When true, each contact gives one entry carrying all its numbers in mobiles. When false,
     * each number gives its own copy with mobile set.
     */
    private boolean isMergeMobiles;

    /**
     * Built without a Looper argument, so this Handler uses the looper of the thread that
     * constructs the object. querySim and the EventBus post therefore run there, not on the worker
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    querySim();
                    break;
            }
            return false;
        }
    });

    public QueryLocalContactControl(Context context) {
        this.context = context;
    }

    public void query(boolean isMergeMobiles) {
        this.isMergeMobiles = isMergeMobiles;
        map = new HashMap<>();
        localContactList = new ArrayList<>();
        myQuery = new MyAsyncQueryHandler(context.getContentResolver());
        // Token 1 selects the matching case in onQueryComplete. With no selection every phone row
        // is returned, ordered by sort_key under localized collation. contact_id is fourth in the
        // projection, which is why the id is read with getLong(3).
        myQuery.startQuery(1, null,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name", "data1", "photo_id",
                        "contact_id", "sort_key"}, // "sort_key"特定供排序使用
                null, // 不用设置过滤条件
                null, // 不用设置过滤条件项
                "sort_key COLLATE LOCALIZED asc");
    }

    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);

        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor still goes through setContactResult, so the SIM is read and a
            // list is posted.
            if (cursor != null && cursor.getCount() > 0) {
                switch (token) {
                    case 1:
                        ContactLocalMobile bean = null;
                        // map and localContactList are replaced at the start of each query, so
                        // calling query again does not add to the earlier results.
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        // Rows with the same contact id merge into one bean. Each new valid number
                        // is added once, while name and letter fields are overwritten by the
                        // latest such row.
                        while (cursor.moveToNext()) {
                            Set<Long> keys = map.keySet();

                            Long id = cursor.getLong(3); // 获取id
                            if (!keys.contains(id)) {
                                bean = new ContactLocalMobile();
                            } else {
                                bean = map.get(id);
                            }
                            bean.id = id;
                            String phoneNum = cursor.getString(cursor
                                    .getColumnIndex("data1"));
                            phoneNum = JudgeUtils.getFormatMobileNumber(phoneNum);
                            // Rows whose formatted number is not a mobile number are skipped
                            // entirely, so a contact with none never enters map.
                            if (JudgeUtils.isMobileNumber(phoneNum)) {
                                if (bean.mobiles == null) bean.mobiles = new ArrayList<>();
                                if (!bean.mobiles.contains(phoneNum)) bean.mobiles.add(phoneNum);
                                int nameIndex = cursor.getColumnIndex("display_name");
                                String sortKey = cursor.getString(cursor.getColumnIndex("sort_key"));
                                // For example, a sort key of "li ming-2" becomes "liming2".
                                bean.nameLetters = getStringFilter(sortKey);
                                String name = cursor.getString(nameIndex);
                                // An empty display name falls back to the number.
                                bean.name = TextUtils.isEmpty(name) ? phoneNum : name;
                                if (!JudgeUtils.isMobileNumber2(bean.name)) {
                                    StringBuilder nameLettersBuilder = new StringBuilder("");
                                    // Keeps the first character of each character's conversion and
                                    // drops characters that convert to empty. If two characters
                                    // convert to "li" and "ming", the result is "LM". When nothing
                                    // is kept, the value is "#".
                                    for (int k = 0; k < name.length(); k++) {
                                        String nameLetter = ChineseParserUtils.getInstance().convert(name.substring(k, k + 1));
                                        if (!TextUtils.isEmpty(nameLetter)) {
                                            nameLettersBuilder.append(nameLetter.substring(0, 1));
                                        }
                                    }
                                    bean.nameAllFirstLetter = !TextUtils.isEmpty(nameLettersBuilder.toString().toUpperCase()) ? nameLettersBuilder.toString().toUpperCase() : "#";
                                } else {
                                    bean.nameAllFirstLetter = "#";
                                }
                                // nameAllFirstLetter always has at least one character because of
                                // the "#" fallback.
                                bean.nameFirstLetter = bean.nameAllFirstLetter.substring(0, 1);
                                // If the filtered sort key is empty, the initials are used
                                // instead.
                                if (TextUtils.isEmpty(bean.nameLetters)) bean.nameLetters = bean.nameAllFirstLetter;
                                map.put(id, bean);
                            }
                        }
                        setContactResult();
                        break;
                }
                super.onQueryComplete(token, cookie, cursor);
            } else {
                setContactResult();
            }

        }

    }

    // 取排序键的首字母，不是字母时返回"#"
    private String getFirstLetter(String sortKey) {
        String letter = "#";
        if (sortKey == null || "".equals(sortKey.trim())) {
            return letter;
        }
        sortKey = sortKey.trim();
        String c = sortKey.substring(0, 1).toUpperCase(Locale.CHINESE);

        // For example, " wang" trims to "wang" and gives "W". "3abc" gives "3", which fails the
        // match and leaves "#".
        if (c.matches("[A-Z]")) {
            letter = c.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    /**
     * Removes every character except ASCII letters and digits; null or blank input returns "".
     */
    public String getStringFilter(String str) throws PatternSyntaxException {
        if (str == null || "".equals(str.trim())) return "";
        String regEx = "[^a-zA-Z0-9]";
        return str.replaceAll(regEx, "");
    }

    /**
     * Flattens the map on a worker thread, then hands off through handler message 0 to read the
     * SIM and publish. The SIM is read and a result is sent even if map is empty.
     */
    private void setContactResult() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Contacts whose mobiles are null or empty are left out of the flattened list.
                if (map.size() > 0) {
                    Set<Long> keys = map.keySet();
                    if (keys != null) {
                        Iterator iterator = keys.iterator();
                        if (localContactList == null) {
                            localContactList = new ArrayList<>();
                        }
                        while (iterator.hasNext()) {
                            Long key = (Long) iterator.next();
                            ContactLocalMobile value = map.get(key);
                            if (value != null && value.mobiles != null && value.mobiles.size() > 0) {
                                // A contact with numbers A and B yields two clones, one with
                                // mobile A and one with mobile B. If a clone fails, only that
                                // number is skipped.
                                if (!isMergeMobiles) {
                                    for (int i = 0; i < value.mobiles.size(); i++) {
                                        try {
                                            ContactLocalMobile localMobile = (ContactLocalMobile) value.clone();
                                            if (localMobile != null) {
                                                localMobile.mobile = value.mobiles.get(i);
                                                localContactList.add(localMobile);
                                            }
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    localContactList.add(value);
                                }
                            }
                        }
                    }
                }
                // Sent whether or not map held anything, so the SIM step and the post always
                // follow.
                handler.sendEmptyMessage(0);

            }
        }).start();
    }

    /**
     * Sorts in place by pinyin before posting. Subscribers receive the list instance built by
     * the current query.
     */
    private void sendQueryResult() {
        Collections.sort(localContactList, new ContactLocalMobile.PinyinComparator());
        EventBus.getDefault().post(localContactList);
    }

    public void querySim() {
        Cursor cursor = null;
        boolean isCanSearchSim = false;
        try {
            Intent intent = new Intent();
            // icc/adn is tried first, and sim/adn only when AndroidUtils.isExterProgramResponse
            // rejects it. The intent keeps whichever URI was set last, which is then queried.
            intent.setData(Uri.parse("content://icc/adn"));
            if (AndroidUtils.isExterProgramResponse(intent, context)) {
                isCanSearchSim = true;
            }
            if (!isCanSearchSim) {
                intent.setData(Uri.parse("content://sim/adn"));
                if (AndroidUtils.isExterProgramResponse(intent, context)) {
                    isCanSearchSim = true;
                }
            }
            if (isCanSearchSim) {
                Uri simUri = intent.getData();
                // A synchronous query on the handler's thread, unlike the asynchronous phone
                // query.
                cursor = context.getContentResolver().query(simUri, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) { // 循环遍历
                        int phoneFieldColumnIndex = cursor.getColumnIndex("number");
                        String mobile = cursor.getString(phoneFieldColumnIndex);
                        mobile = JudgeUtils.getFormatMobileNumber(mobile);
                        if (!JudgeUtils.isMobileNumber(mobile)) {
                            continue;
                        }
                        int nameFieldColumnIndex = cursor.getColumnIndex("name");
                        String name = cursor.getString(nameFieldColumnIndex);
                        name = TextUtils.isEmpty(name) ? mobile : name;
                        ContactLocalMobile contactLocalBean = new ContactLocalMobile();
                        contactLocalBean.name = name;
                        contactLocalBean.mobile = mobile;
                        // SIM entries take nameLetters from getSelling on the name, whereas phone
                        // entries use the filtered sort_key.
                        contactLocalBean.nameLetters = ChineseParserUtils.getInstance().getSelling(name);
                        if (!JudgeUtils.isMobileNumber2(name)) {
                            StringBuilder nameLettersBuilder = new StringBuilder("");
                            for (int k = 0; k < name.length(); k++) {
                                String nameLetter = ChineseParserUtils.getInstance().convert(name.substring(k, k + 1));
                                if (!TextUtils.isEmpty(nameLetter)) {
                                    nameLettersBuilder.append(nameLetter.substring(0, 1));
                                }
                            }
                            contactLocalBean.nameAllFirstLetter = !TextUtils.isEmpty(nameLettersBuilder.toString().toUpperCase()) ? nameLettersBuilder.toString().toUpperCase() : "#";
                        } else {
                            contactLocalBean.nameAllFirstLetter = "#";
                        }
                        contactLocalBean.nameFirstLetter = contactLocalBean.nameAllFirstLetter.substring(0, 1);
                        if (TextUtils.isEmpty(contactLocalBean.nameLetters)) contactLocalBean.nameLetters = contactLocalBean.nameAllFirstLetter;
                        if (localContactList == null) localContactList = new ArrayList<>();
                        // contains depends on ContactLocalMobile's equals to skip entries already
                        // in the list.
                        if (!localContactList.contains(contactLocalBean)) localContactList.add(contactLocalBean);
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the SIM is swallowed after the cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even after an exception while reading the SIM, so the phone contacts are still
        // posted. If there were no phone contacts and no SIM rows, an empty list is posted.
        sendQueryResult();
    }
}
