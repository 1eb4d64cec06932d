/*
 * Loads the device's contacts through six asynchronous content-provider queries, merges their rows
 * into one bean per contact id, and lets the user check contacts in a searchable, letter-indexed
 * list and post them to the server as a JSON array. The queries fill the shared map in whatever
 * order they complete. Handler message 0 turns map into the sorted allInfos list and hands it to
 * the adapter: once after a 500 ms delay and again when pendingQueries counts down to zero. The
 * adapter keeps check state per row position in cb_selectMap and copies it into each bean's
 * checked flag, which the import click reads. The server reply comes back to the same handler as
 * message 1.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.base.MyBaseListView;
import com.selrador.mobile.bean.others.ContactInputBean;
import com.selrador.mobile.bean.others.SortToken;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CharacterParser;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.widget.MyDialog;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.TipsToast;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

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
 * 通讯录导入页面
 * 通过此页面导入通讯录中选中的联系人
 */
@SuppressWarnings("deprecation")
public class ContactsActivity2 extends Activity implements View.OnClickListener
{
  private MyBaseListView mListView;
  private ClearEditSearchView searchView;
  private Button bt_selectAll;          // 全选按钮
  private LinearLayout bt_input;      // 导入按钮
  private SideBar sideBar;              // 字母列表
  /**
   * Passed to the side bar through setTextView once the views are found.
   */
  private TextView dialog;
  
  private Context mContext;                                      // 上下文对象
  private ContactInputAdapter mAdapter;                          // 自定义适配器
  /**
   * Used only by getSortLetter, when a contact has no usable sort key.
   */
  private CharacterParser characterParser = new CharacterParser();                    // 汉字转换成拼音的类
  private MyAsyncQueryHandler myQuery;                           // 联系人信息查询异步类
  /**
   * Holds the adapter's current list at the moment the import button is clicked, which may be a
   * search result rather than allInfos.
   */
  private List<ContactInputBean> temp;
  /**
   * Rebuilt from map by handler message 0; search filters this list, and cancelling or clearing
   * the search shows it again.
   */
  private List<ContactInputBean> allInfos;                       // 全部数据
  /**
   * Refilled on each import click and read again when the server reply is logged.
   */
  private List<ContactInputBean> selectedInfos;                  // 选中的联系人
  /**
   * Keyed by contact id: phone and email rows create beans, while address, note, birthday and IM
   * rows only fill beans already present.
   */
  private Map<Long, ContactInputBean> map;                       // id-联系人键值对集合
  /**
   * Keyed by row position in the adapter's current list, not by contact id, so every setList
   * resets it.
   */
  private Map<Integer, Boolean> cb_selectMap;                    // 复选框状态存储map
  /**
   * Counted up during an import click and set back to 0 once the request has been sent.
   */
  private int selectCount = 0;                                   // 选中的联系人数量
  /**
   * One or more CJK ideographs; parseSortKey splits on runs of these to keep only the Latin parts
   * of a sort key.
   */
  private String chReg = "[\\u4E00-\\u9FA5]+";                   // 中文正则表达式
  /**
   * Static, so one toast instance is shared by every instance of this activity and reused by later
   * calls.
   */
  private static TipsToast tipsToast;                            // 自定义消息提示框
  /**
   * Flipped on each click of the select-all button, so clicks alternate between checking and
   * unchecking every row.
   */
  private boolean checkAll = false;                                    // 是否是全选
  /**
   * Set to the number of started queries; the final rebuild of the list fires when it reaches
   * zero.
   */
  private int pendingQueries = 0;                                // 尚未完成的查询数量
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lst_adresscontacts);
    mContext = this;
    // Must run first: the search callbacks, the side bar callback and the query handler all use
    // the adapter and collections it creates.
    initView();
    findViewById();
    setListener();
    query();
  }

  /**
   * 初始化各种变量
   */
  private void initView()
  {
    // Created here but attached to the list view only in handler message 0, once map has data.
    this.mAdapter = new ContactInputAdapter();
    this.temp = new ArrayList<ContactInputBean>();
    this.allInfos = new ArrayList<ContactInputBean>();
    this.selectedInfos = new ArrayList<ContactInputBean>();
    this.map = new HashMap<Long, ContactInputBean>();
    this.cb_selectMap = new HashMap<Integer, Boolean>();
  }

  private void findViewById()
  {
    this.mListView = (MyBaseListView) this.findViewById(R.id.lv_contacts);
    this.searchView = (ClearEditSearchView) this.findViewById(R.id.searchview);
    this.bt_selectAll = (Button) this.findViewById(R.id.bt_checkall);
    this.bt_selectAll.setOnClickListener(this);
    this.bt_input = (LinearLayout) this.findViewById(R.id.rl_daoru);
    this.bt_input.setOnClickListener(this);
    this.sideBar = (SideBar) this.findViewById(R.id.sideBar);
    this.dialog = (TextView) this.findViewById(R.id.dialog);
    this.sideBar.setTextView(dialog);
  }

  private void setListener()
  {
     // Cancelling clears the text and restores the full list; each text change filters allInfos
     // through search.
     this.searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener()
     {
      @Override
      public void onCancel()
      {
        searchView.setEditText("");
        mAdapter.setList(allInfos);
      }
      
      @Override
      public void editTextAfterTextChanged()
      {
        // Empty input shows allInfos again; otherwise the matches from search replace the
        // adapter's list.
        String content = searchView.getInputText();
        if ("".equals(content) && TextUtils.isEmpty(content))
        {
          mAdapter.setList(allInfos);
        }
        if (content.length() > 0)
        {
          List<ContactInputBean> editList = search(content);
          if (editList != null)
          {
            mAdapter.setList(editList);
          }
          else
          {
            mAdapter.setList(allInfos);
          }
          // A single match is pre-checked, in line with setList and getView, which also treat a
          // one-item list as checked.
          if (editList.size() == 1)
          {
            editList.get(0).setChecked(true);
          }
        }
        else
        {
          mAdapter.setList(allInfos);
        }
      }
    });
    this.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
    {
      @Override
      public void onTouchingLetterChanged(String s)
      {
        // The touched letter's char code is the section index; for example "B" passes 66 and finds
        // the first row whose sortLetters starts with B. On -1 the list is not moved.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1)
        {
          mListView.setSelection(position);
        }
      }
    });
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.bt_checkall:
        checkAll = !checkAll;
        if (checkAll)
        {
          // With nothing in the adapter the click still flips checkAll but changes no rows.
          if (mAdapter.getList()==null || mAdapter.getList().size()<1)
          {
            return;
          }
          else
          {
            // Both the bean flags and cb_selectMap are set, because getView reads cb_selectMap and
            // copies it back into the beans.
            for (ContactInputBean bean : mAdapter.getList())
            {
              bean.setChecked(true);
            }
            mAdapter.selectAll();
          }
        }
        else
        {
          if (mAdapter.getList()==null || mAdapter.getList().size()<1)
          {
            return;
          }
          else
          {
            for (ContactInputBean bean : mAdapter.getList())
            {
              bean.setChecked(false);
            }
            mAdapter.unSelectAll();
          }
        }
        break;
      case R.id.rl_daoru:
        // Only the rows currently in the adapter are considered, so after a search only checked
        // rows of the filtered list are imported.
        temp = mAdapter.getList();
        selectedInfos.clear();
        if ((temp!=null) && (!temp.isEmpty()))
        {
          for (ContactInputBean b : temp)
          {
            if (b.isChecked())
            {
              selectCount++;
              selectedInfos.add(b);
            }
          }
        }
        // With nothing checked a dialog is shown and no request is sent.
        if (selectCount == 0)
        {
          MyDialog.showDialog02(mContext, getResources().getString(R.string.contacts_point_title), 
                getResources().getString(R.string.contacts_point_comment), null);
        }
        else
        {
          // Each checked bean becomes one JSON object with the server's field names. A
          // JSONException while filling it skips that bean, because the object is added to the
          // array inside the same try.
          JSONArray jsonArray = new JSONArray();
          for (ContactInputBean b : selectedInfos)
          {
            LogUtils.I("Kestrel", "提交的数据有" + b.toString());
            JSONObject json = new JSONObject();
            try
            {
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
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
          // mHandler and the code 1 are passed along; case 1 of mHandler is the branch that reads
          // a status from arg1 and a count from obj.
          HttpClient.HttpType(mHandler, 1, ReqParam.importAddressBook, jsonArray.toString());
          LogUtils.I("Kestrel", "提交的联系人有" + selectCount + "个");
          selectCount = 0;
        }
        break;
    }
  }
  
  /**
   * Leaves the page without importing anything.
   */
  public void back(View view)
  {
    finish();
  }
  
  /**
   * 查询数据库中的联系人数据，并存到map中
   */
  private void query()
  {
    // pendingQueries must equal the number of startQuery calls below, or the final rebuild in
    // onQueryComplete never fires or fires early.
    myQuery = new MyAsyncQueryHandler(getContentResolver());
    pendingQueries = 6;
    // The projection order matters: onQueryComplete reads the contact id by column index 3 for
    // tokens 1 to 3. Phone rows come sorted by sort key, so beans are first created in that order.
    myQuery.startQuery(1, null, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                      new String[] {
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,  // 联系人显示名
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,        // 电话号码
                                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,      // 联系人头像ID
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,    // 联系人ID
                                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                      }, null, null, "sort_key COLLATE LOCALIZED asc");
    // Same column layout as the phone query, so the contact id is again at index 3 and the sort
    // key is the fifth column.
    myQuery.startQuery(2, null, ContactsContract.CommonDataKinds.Email.CONTENT_URI, 
        new String[] {
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,  // 联系人显示名
            ContactsContract.CommonDataKinds.Email.DATA,          // 电子邮件
            ContactsContract.CommonDataKinds.Email.PHOTO_ID,      // 联系人头像ID
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,    // 联系人ID
            ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY
        }, null, null, null);
    myQuery.startQuery(3, null, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, 
        new String[] {
            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,  // 联系人显示名
            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
            ContactsContract.CommonDataKinds.StructuredPostal.PHOTO_ID,      // 联系人头像ID
            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,    // 联系人ID
            ContactsContract.CommonDataKinds.StructuredPostal.SORT_KEY_PRIMARY
        }, null, null, null);
    // Note rows come from the generic data table, filtered by MIME type; here the contact id is
    // column 0.
    myQuery.startQuery(4, null, ContactsContract.Data.CONTENT_URI, 
        new String[] {
            ContactsContract.CommonDataKinds.Note.CONTACT_ID,    // 联系人ID
            ContactsContract.CommonDataKinds.Note.NOTE,          // 备注信息
        }, ContactsContract.Data.MIMETYPE + "='vnd.android.cursor.item/note'", null, null);
    // Only event rows of type 3, which the platform defines as Event.TYPE_BIRTHDAY, are read, so
    // the start date stored is the birthday.
    myQuery.startQuery(6, null, ContactsContract.Data.CONTENT_URI, 
        new String[] {
            ContactsContract.CommonDataKinds.Event.CONTACT_ID,
            ContactsContract.CommonDataKinds.Event.START_DATE,
        }, ContactsContract.CommonDataKinds.Event.MIMETYPE + 
        "='vnd.android.cursor.item/contact_event' and " + ContactsContract.CommonDataKinds.Event.TYPE + "='3'", null, null);
    // The MIMETYPE constant on Event names the same data-table column as on Im, so this selects IM
    // rows; the contact id is column 0.
    myQuery.startQuery(7, null, ContactsContract.Data.CONTENT_URI, 
        new String[] {
            ContactsContract.CommonDataKinds.Im.CONTACT_ID,
            ContactsContract.CommonDataKinds.Im.DATA,
        }, ContactsContract.CommonDataKinds.Event.MIMETYPE +" ='vnd.android.cursor.item/im'", null, null);        // 查询即时通讯账号
    // The list is first built 500 ms after the queries start, and built again from map once every
    // query has completed.
    mHandler.sendEmptyMessageDelayed(0, 500);  // 延迟500ms刷新导入的联系人信息集合
  }
  
  /**
   * 异步查询数据库联系人信息的类
   */
  private class MyAsyncQueryHandler extends AsyncQueryHandler
  {
    public MyAsyncQueryHandler(ContentResolver cr)
    {
      super(cr);
    }
    
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor)
    {
      // A null or empty cursor skips parsing but still falls through to the countdown below, so a
      // query with no rows does not hold back the final rebuild.
      if (cursor != null && cursor.getCount() > 0)
      {
        ContactInputBean bean;
        Set<Long> mKeySet;
        int contactId;
        Long contactLongId;                 // 联系人ID
        String phoneNum;                    // 联系人电话、邮箱等数据
        String strPhoneNumber;              // 联系人名字
        String strSortKey;                  // 名字简拼
        String strSortLetters;              // 首字母
        switch (token)
        {
          // Phone rows are sorted by sort key; the bean stored for an id already in map is reused,
          // filling cellolar, then tel1, then tel2, and any fourth number is dropped.
          case 1:
            bean = null;
            while (cursor.moveToNext())
            {
              mKeySet = map.keySet();
              contactLongId = cursor.getLong(3);
              // A new bean is made only for an id not yet in map; otherwise the bean already
              // stored under this id is updated.
              if (!mKeySet.contains(contactLongId))
              {
                bean = new ContactInputBean();
              }
              else
              {
                bean = map.get(contactLongId);
              }
              // Name, sort key and letters are rewritten by every phone row of the same contact,
              // so the values from its last row remain.
              bean.setId(contactLongId);
              // 得到联系人名称
              int nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
              // 简拼多音字的处理
              strSortKey = cursor.getString(cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY));
              bean.setSortKey(strSortKey);
              // 联系人名称
              strPhoneNumber = cursor.getString(nameIndex);
              bean.setName(strPhoneNumber);
              // 处理联系人姓名首字母
              strSortLetters = getSortLetterBySortKey(strSortKey);
              // The section letter comes from the sort key; only a null or blank key falls back to
              // the pinyin of the display name.
              if (strSortLetters == null)
              {
                strSortLetters = getSortLetter(strPhoneNumber);
              }
              
              bean.sortLetters = strSortLetters;
              // Initials and full spelling parsed from the sort key, used by search.
              bean.sortToken = parseSortKey(strSortKey);
              
              // formatNum removes spaces, "+86" and hyphens; for example "+86 10-1234" becomes
              // "101234".
              phoneNum = formatNum(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
              // When the display name is itself the number once formatted, as for a contact saved
              // without a name, the formatted number becomes the name.
              if (formatNum(strPhoneNumber).equals(phoneNum))
              {
                bean.setName(phoneNum);
              }
              if (bean.getCellolar() == null)
              {
                bean.setCellolar(phoneNum);
              }
              else if (bean.getTel1() == null)
              {
                bean.setTel1(phoneNum);
              }
              else if (bean.getTel2() == null)
              {
                bean.setTel2(phoneNum);
              }
              // Needed for new beans; for an existing id it stores the same object again.
              map.put(contactLongId, bean);
            }
            break;
          case 2:
            while (cursor.moveToNext())
            {
              contactLongId = cursor.getLong(3);
              // 得到联系人名称
              int nameIndex = cursor.getColumnIndex(Email.DISPLAY_NAME);
              // 简拼多音字的处理
              strSortKey = cursor.getString(cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY));
              strPhoneNumber = cursor.getString(nameIndex);
              // 处理联系人姓名首字母
              strSortLetters = getSortLetterBySortKey(strSortKey);
              if (strSortLetters == null)
              {
                strSortLetters = getSortLetter(strPhoneNumber);
              }
              
              phoneNum = cursor.getString(cursor.getColumnIndex(Email.DATA));
              // An existing bean takes the email; a later email row for the same contact
              // overwrites it, so the last one read is kept. An id with no phone row gets a new
              // bean here, so email-only contacts still appear.
              ContactInputBean onlyemail = map.get(contactLongId);
              if (onlyemail != null)
              {
                onlyemail.setE_Mail(phoneNum);
                map.put(contactLongId, onlyemail);
              }
              else
              {
                onlyemail = new ContactInputBean();
                onlyemail.setE_Mail(phoneNum);
                onlyemail.setId(contactLongId);
                // 联系人没有名字时，取联系人的邮箱作为联系人的名字
                if (strPhoneNumber != null)
                {
                  onlyemail.setName(strPhoneNumber); 
                  onlyemail.setSortKey(strSortKey);
                  onlyemail.sortLetters = strSortLetters;
                  onlyemail.sortToken = parseSortKey(strSortKey);
                }
                else
                {
                  // With no display name the email serves as the name, and its first character,
                  // upper-cased, serves as both sort key and letter: "abc@x" gives "A". Unlike
                  // getSortLetterBySortKey, a non-letter is kept as is, so "9x@y" gives "9".
                  // parseSortKey gets a null key here and returns a token with nothing appended.
                  onlyemail.setName(phoneNum); 
                  onlyemail.setSortKey(phoneNum.substring(0, 1).toUpperCase());
                  onlyemail.sortLetters = phoneNum.substring(0, 1).toUpperCase();
                  onlyemail.sortToken = parseSortKey(strSortKey);
                }
                
                map.put(contactLongId, onlyemail);
              }
            }
            break;
          case 3:
            while (cursor.moveToNext())
            {
              contactLongId = cursor.getLong(3);
              phoneNum = cursor.getString(cursor.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS));
              // Addresses are attached only to contacts already created by a phone or email row;
              // with several addresses the last one read wins.
              bean = map.get(contactLongId);
              if (bean != null)
              {
                bean.setAddress(phoneNum);
                map.put(contactLongId, bean);
              }
            }
            break;
          case 4:
            while (cursor.moveToNext())
            {
              contactId = cursor.getInt(0);
              phoneNum = cursor.getString(cursor.getColumnIndex(Note.NOTE));
              // The int id is widened to Long, because map is keyed by Long and an Integer key
              // would never match.
              bean = map.get(Long.valueOf(contactId));
              if (bean != null)
              {
                bean.setNotes(phoneNum);
                map.put(Long.valueOf(contactId), bean);
              }
            }
            break;
          case 5:
            while (cursor.moveToNext())
            {
              contactId = cursor.getInt(0);
              strSortKey = cursor.getString(cursor.getColumnIndex(Organization.COMPANY));
              strSortKey = cursor.getString(cursor.getColumnIndex(Organization.TITLE));
              bean = map.get(Long.valueOf(contactId));
              if (bean != null)
              {
                bean.setTitle(strSortKey);
                map.put(Long.valueOf(contactId), bean);
              }
            }
            break;
          case 6:
            while (cursor.moveToNext())
            {
              contactId = cursor.getInt(0);
              // The date string is stored exactly as the provider returns it.
              phoneNum = cursor.getString(cursor.getColumnIndex(Event.START_DATE));
              bean = map.get(Long.valueOf(contactId));
              if (bean != null)
              {
                bean.setBirthDate(phoneNum);
                map.put(Long.valueOf(contactId), bean);
              }
            }
            break;
          case 7:
            while (cursor.moveToNext())
            {
              contactId = cursor.getInt(0);
              phoneNum = cursor.getString(cursor.getColumnIndex(Im.DATA));
              bean = map.get(Long.valueOf(contactId));
              if (bean != null)
              {
                // Assignment depends only on row order: the first IM value goes to QQ, the second
                // to WeChat, and any further ones are ignored.
                if (bean.getQQ() == null)
                {
                  bean.setQQ(phoneNum);
                }
                else if (bean.getWeChat() == null)
                {
                  bean.setWeChat(phoneNum);
                }
              }
              // This put runs only when bean exists, so an IM-only id is not stored.
              if (bean != null)
              {
                map.put(Long.valueOf(contactId), bean);
              }
            }
            break;
        }
        super.onQueryComplete(token, cookie, cursor);
      }
      // onQueryComplete runs on the thread that created the handler, the UI thread here, so the
      // counter is only touched from that thread. The last query to finish triggers the rebuild.
      if (--pendingQueries == 0)
      {
        mHandler.sendEmptyMessage(0);
      }
    }
  }
  
  /**
   * Message 0 rebuilds the contact list from map; message 1 handles the import reply.
   */
  Handler mHandler = new Handler(new Handler.Callback()
  {
    @Override
    public boolean handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 0:
          // While map is empty nothing happens, and the adapter is not yet attached to the list
          // view.
          if (map.size() > 0)
          {
            // Cleared first, because the list is built at least twice (after the delay and after
            // the last query) and would otherwise hold duplicate beans.
            allInfos.clear();
            Set<Long> keyset = map.keySet();
            if (keyset != null)
            {
              Iterator<Long> iterator = keyset.iterator();
              while (iterator.hasNext())
              {
                Long key = iterator.next();
                ContactInputBean value = map.get(key);
                // Contacts with no phone number and no email are left out of the list.
                if (value.getCellolar() == null && value.getTel1() == null && 
                    value.getTel2() == null && value.getE_Mail() == null)
                {
                  continue;
                }
                allInfos.add(value);
              }
            }
            // Ordered by the whole sort key ignoring case, not by sortLetters, so rows whose
            // letter is "#" sit wherever their keys fall.
            Collections.sort(allInfos, new PinyinComparator()); // 集合根据首字母来排序
            // setList resets every check mark, so a rebuild that arrives after the user has begun
            // checking clears those choices.
            mAdapter.setList(allInfos);
            mListView.setAdapter(mAdapter);                       // 设置适配器
          }
          break;
        case 1:
          // obj is parsed as an integer count, and the log reports selected minus that count as
          // updated existing contacts; 10 selected with obj "7" logs 3.
          if (msg.arg1 == 200)
          {
            LogUtils.I("Kestrel", "成功导入" + selectedInfos.size() + "个联系人, " +
            		"其中包括更新" + (selectedInfos.size()-Integer.valueOf((String)msg.obj)) + 
            		"个已有联系人");
            // The tip is built from the application context rather than this activity, and is
            // shown after finish has been called.
            ContactsActivity2.this.finish();
            showTips(R.drawable.tips_success, R.string.contacts_input_success);
          }
          else
          {
            Toast.makeText(mContext, getResources().getString(R.string.contacts_input_error), 
                                            Toast.LENGTH_SHORT).show();
          }
          break;
      }
      // Returning false lets the Handler go on to its own handleMessage, which does nothing for a
      // plain Handler.
      return false;
    }
  });
  
  /**
   * 根据sortKey得到首字母，sortKey为空时返回null
   */
  private String getSortLetterBySortKey(String sortKey)
  {
    // Null or blank gives null so the caller can fall back to getSortLetter. Otherwise the first
    // character of the trimmed key is upper-cased: "li si" gives "L", "3M" gives "#".
    if (sortKey == null || "".equals(sortKey.trim()))
    {
      return null;
    }
    String firstLetter = "#";
    String firstLetterTmp = sortKey
        .trim().substring(0, 1).toUpperCase(Locale.CHINESE);
    if (firstLetterTmp.matches("[A-Z]"))
    {
      firstLetter = firstLetterTmp.toUpperCase(Locale.CHINESE);
    }
    return firstLetter;
  }
  
  /**
   *  得到首字母判断的拼音
   */
  private String getSortLetter(String name)
  {
    // A null name, or one whose pinyin does not start with A-Z, gives "#".
    String sortLetters = "#";
    if (name != null)
    {
      // Only the first character of getSelling's result is tested; it is upper-cased and kept only
      // if it is A to Z.
      String pinyin = characterParser.getSelling(name);
      String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
      // 正则表达式，判断首字母是否是英文字母
      if (sortString.matches("[A-Z]"))
      {
        sortLetters = sortString.toUpperCase(Locale.CHINESE);
      }
    }
    return sortLetters;
  }
  
  /**
   * 姓名首字母排序
   * 简拼以及多音字的处理
   */
  public SortToken parseSortKey(String sortKey)
  {
    // Spaces are removed, the key is split on runs of CJK characters, and the first letter and
    // whole text of each non-empty piece are appended. For example "LI 李 SI 四" becomes "LI李SI四",
    // splits into "LI" and "SI", and appends "LS" to simpleSpell and "LISI" to wholeSpell. A null
    // or empty key returns the token untouched.
    SortToken token = new SortToken();
    if (null != sortKey && sortKey.length() > 0)
    {
      String[] enStrs = sortKey.replace(" ", "").split(chReg); // 过滤空格和中文，只留下英文字母 
      for (int i = 0, Length = enStrs.length; i < Length; i++)
      {
        if (enStrs[i].length() > 0)
        {
          token.simpleSpell += enStrs[i].charAt(0);
          token.wholeSpell += enStrs[i];
        }
      }
    }
    return token;
  }
  
  private class PinyinComparator implements Comparator<ContactInputBean>
  {
    /**
     * Sorts by the full sort key, case-insensitively, so "li si" and "LI SI" compare equal.
     */
    @Override
    public int compare(ContactInputBean o1, ContactInputBean o2)
    {
      // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
      return o1.getSortKey().compareToIgnoreCase(o2.getSortKey());
    }
  }
  
  /**
   * 格式化输入的手机号码
   */
  private String formatNum(String num)
  {
    // The spaces and hyphens are matched as regex patterns and "+86" as a literal, and "+86" is
    // removed wherever it appears, not only at the start.
    num = num.replaceAll(" ", "").replace("+86", "").replaceAll("-", "");
    return num;
  }
  
  /**
   * 输入框搜索联系人
   */
  private List<ContactInputBean> search(String str)
  {
    // Case-insensitive substring match against the name, the sort key with spaces removed, the
    // initials and the full spelling. For example "ls" matches a contact whose simpleSpell is
    // "LS". Contacts without a name are never matched, and the result is empty rather than null
    // when nothing matches.
    List<ContactInputBean> list = new ArrayList<ContactInputBean>();
    for (ContactInputBean contact : allInfos)
    {
      if (contact.getName() != null)
      {
        if (contact.getName().toLowerCase(Locale.CHINESE).
            contains(str.toLowerCase(Locale.CHINESE)) ||
            contact.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", ""). // 汉字拼音过滤空格
            contains(str.toLowerCase(Locale.CHINESE)) ||
            contact.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).
            contains(str.toLowerCase(Locale.CHINESE)) ||
            contact.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).
            contains(str.toLowerCase(Locale.CHINESE)))
        {
          if (!list.contains(contact))
          {
            list.add(contact);
          }
        }
      }
    }
    return list;
  }
  
  /**
   * Cached on each inflated row through setTag, so recycled rows skip the findViewById lookups.
   */
  private class ViewHolder
  {
    TextView txt_letter;            // 首字母
    TextView txt_name;              // 联系人名字
    CheckBox btn_check;             // 复选框
    LinearLayout contact_layout;    // 联系人布局
  }
  
  /**
   * 显示自定义Toast提示消息
   * @param icon : 提示图标资源
   * @param msg : 提示文字资源
   */
  private void showTips(int icon, int msg)
  {
      // An existing toast is reused; on SDK versions below 14 it is cancelled before being shown
      // again. The text passed on first creation is set again through setText, along with the
      // icon, after show.
      if (tipsToast != null)
      {
          if (Build.VERSION.SDK_INT < 14)
          {
              tipsToast.cancel();
          }
      }
      else
      {
          tipsToast = TipsToast.makeText_3(getApplication()
                  .getBaseContext(), msg, Toast.LENGTH_SHORT);
      }
      tipsToast.show();
      tipsToast.setIcon(icon);
      tipsToast.setText(msg);
  }
  
  /**
   * Holds a reference to whatever list was set (allInfos or a search result) rather than a copy,
   * so setting check flags changes the shared beans.
   */
  private class ContactInputAdapter extends SpdBaseAdapter implements SectionIndexer
  {
    private List<ContactInputBean> list;
    
    public void setList(List<ContactInputBean> list)
    {
      this.list = list;
      cb_selectMap.clear();
      // Two or more rows start unchecked, both in cb_selectMap and in the beans; a single row is
      // marked checked, and an empty list leaves cb_selectMap empty.
      if (list != null && list.size() > 1)
      {
        for (int i=0; i<list.size(); i++)
        {
          cb_selectMap.put(i, false);
          list.get(i).setChecked(false);
        }
      }
      else if (list.size() == 1)
      {
        cb_selectMap.put(0, true);
      }
      this.notifyDataSetChanged();
    }
    
    public void selectAll()
    {
      // Only cb_selectMap is filled here; the caller sets the bean flags, and getView copies the
      // map back into the beans when rows are drawn.
      cb_selectMap.clear();
      if (list != null && list.size() > 1)
      {
        for (int i=0; i<list.size(); i++)
        {
          cb_selectMap.put(i, true);
        }
      }
      else if (list.size() == 1)
      {
        cb_selectMap.put(0, true);
      }
      this.notifyDataSetChanged();
    }
    
    public void unSelectAll()
    {
      cb_selectMap.clear();
      if (list != null && list.size() > 1)
      {
        for (int i=0; i<list.size(); i++)
        {
          cb_selectMap.put(i, false);
        }
      }
      else if (list.size() == 1)
      {
        // A single row stays checked even on unselect-all, in line with getView forcing a one-row
        // list to checked.
        cb_selectMap.put(0, true);
      }
      this.notifyDataSetChanged();
    }
    
    public List<ContactInputBean> getList()
    {
      // Returns the shared list itself, or null before any list has been set.
      return (list != null) ? list : null;
    }
    
    public int getCount()
    {
      return list == null ? 0 : list.size();
    }
    
    public Object getItem(int position)
    {
      return list.get(position);
    }
    
    public long getItemId(int position)
    {
      // The row position doubles as the id, since the beans carry no id used here.
      return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      // A recycled row reuses the holder stored in its tag; a new row is inflated and its holder
      // cached.
      if (convertView != null)
      {
        holder = (ViewHolder) convertView.getTag();
      }
      else
      {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.contacts_input_list_item, null);
        holder.txt_letter = (TextView) convertView.findViewById(R.id.catalog);
        holder.txt_name = (TextView) convertView.findViewById(R.id.text_contactsName);
        holder.btn_check = (CheckBox) convertView.findViewById(R.id.cb_contactsCBox);
        holder.contact_layout = (LinearLayout) convertView.findViewById(R.id.contact_layout);
        convertView.setTag(holder);
      }
      if (list.get(position).getName() != null)
      {
        holder.txt_name.setText(list.get(position).getName());
      }
      
      // 根据position获取分类的首字母的Char ascii值
      int section = getSectionForPosition(position);
      // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
      if (position == getPositionForSection(section))
      {
        // The letter header is shown only on the first row of its letter. With rows lettered A, A,
        // B, position 2 is the first row for section 66, so only positions 0 and 2 show a header.
        holder.txt_letter.setVisibility(View.VISIBLE);
        holder.txt_letter.setText(list.get(
            position).getSortLetters());
      }
      else
      {
        holder.txt_letter.setVisibility(View.GONE);
      }
      
      // The listener is replaced before setChecked is called below, so a recycled box cannot write
      // this row's state into the slot of the row it showed before. setChecked then fires this
      // listener and writes the same value back.
      holder.btn_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          if (isChecked)
          {
            cb_selectMap.put(position, true);
          }
          else
          {
            cb_selectMap.put(position, false);
          }
        }
      });
      
      final ViewHolder holder1 = holder;
      // A one-row list is always drawn checked, whatever cb_selectMap holds.
      if (list.size() == 1)
      {
        holder.btn_check.setChecked(true);
        list.get(0).setChecked(true);
      }
      else
      {
        // The box and the bean both take their state from cb_selectMap, which keeps the bean flags
        // read by the import click in step with what is drawn.
        holder.btn_check.setChecked(cb_selectMap.get(position));
        list.get(position).setChecked(cb_selectMap.get(position));
      }
      
      // 点击联系人布局时切换复选框的选中状态
      holder.contact_layout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Tapping anywhere on the row toggles the box and the bean; the box change also updates
          // cb_selectMap through the listener above.
          if (!holder1.btn_check.isChecked())
          {
            holder1.btn_check.setChecked(true);
            list.get(position).setChecked(true);
          }
          else
          {
            holder1.btn_check.setChecked(false);
            list.get(position).setChecked(false);
          }
        }
      });
      return convertView;
    }
    
    @Override
    public Object[] getSections()
    {
      return null;
    }
    
    @Override
    public int getPositionForSection(int sectionIndex)
    {
      // Linear scan on each call, and getView calls it for every row drawn; the section index is
      // compared with the upper-cased first character of each row's sortLetters.
      for (int j = 0; j < getCount(); j++)
      {
        String sortStr = list.get(j).sortLetters;
        char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
        if (firstChar == sectionIndex)
        {
          return j;
        }
      }
      return -1;
    }
    
    @Override
    public int getSectionForPosition(int position)
    {
      // The section is the char code of the row's first sort letter; "B" gives 66.
      return list.get(position).sortLetters.charAt(0);
    }
    
  }
  
}
