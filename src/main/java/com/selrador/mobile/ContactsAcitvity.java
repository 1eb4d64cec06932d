/*
 * Lets the user pick phone contacts and import them as users. Contacts are read from the Phone
 * data table, merged per contact id, filtered against existing phone numbers and user names,
 * sorted, and shown in a checkable list. Loading runs on two paths: a pool thread fetches
 * departments, roles and existing numbers and names, while an AsyncQueryHandler query posts
 * message 100 to mHandler when it completes, and that message builds the list once both paths are
 * ready. Each row lets the user tick the contact, pick one of up to three numbers, and choose
 * departments and roles through ContactsDialog, whose result comes back through receive. The
 * import click turns the checked contacts into a JSON array and sends it with mHandler, whose case
 * 1 reports the outcome.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.base.MyBaseListView;
import com.selrador.mobile.bean.Contacts;
import com.selrador.mobile.bean.SortToken;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CharacterParser;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ContactsDialog;
import com.selrador.mobile.widget.LoadingDialog;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ContactsAcitvity extends BaseActivity implements View.OnClickListener,DialogInterface.OnCancelListener{
	/**
	 * Tags passed to ContactsDialog and handed back to receive, so it knows whether the returned
	 * selection is for departments or for roles.
	 */
	public static final String TAG_DEPARTMENT = "1";//部门
	public static final String TAG_ROLENAME = "2";//角色名称
	private MyBaseListView mListView;
	Context mContext = null;
	private LoadingDialog loadingDialog;
	public static final String TAG = "ActivityManager";
	private TextView dialog;
	private SideBar sideBar;
	/**
	 * Recounted from zero at each import click; zero means nothing was checked, and the hint
	 * dialog is shown instead of sending.
	 */
	private int selectCount = 0;//记录选择的个数
	private ClearEditSearchView searchView;
	private List<String> deptList,roleList,queryMobilePhoneAll,userNameAll;//部门，角色，解析后的手机号
	/**
	 * Keyed by position in the sorted allContactsInfos. Each value holds one flag per entry of
	 * deptList or roleList, all false at first, and is replaced by the flags ContactsDialog
	 * returns.
	 */
	private HashMap<Integer,List<Boolean>> deptListBoolean,roleListBoolean;//boolean值集合
	/**
	 * temp collects contacts whose number or name already exists, so they can be removed from
	 * allContactsInfos and never offered.
	 */
	private List<Contacts> allContactsInfos,selectedContactsInfos,temp;//页面遍历的item
	private CharacterParser characterParser = new CharacterParser();
	private LinearLayout rl_daoru;
	/**
	 * Contact id to merged bean; several Phone rows with the same CONTACT_ID fill the number slots
	 * of one bean.
	 */
	private Map<Long, Contacts> map;
	private MyAsyncQueryHandler myQuery;
	private Cursor phoneCursor, phone;

	private Button bt_checkall;//全选按钮
	/**
	 * Flips on each select-all click, so the next click applies the opposite state.
	 */
	private boolean checkall = false;
	
	/**
	 * One or more characters in the U+4E00 to U+9FA5 ideograph range; parseSortKey splits sort
	 * keys on these runs so only the Latin spelling is kept.
	 */
	String chReg = "[\\u4E00-\\u9FA5]+";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lst_adresscontacts);
		Log.i(TAG, "ContactsActivity");
		// init must run first because it creates the collections that the handler and listeners
		// fill; the views must be found before listeners are attached to them.
		init();
		findViewById();
		initOnClickListener();
		// Loads departments, roles, existing phone numbers and existing user names on a pool
		// thread. The 100 message waits for queryMobilePhoneAll and userNameAll, reposting itself
		// until both are set.
		ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
			@Override
			public void run() {
				deptList = CommonQuery.queryDept();
				roleList = CommonQuery.queryRole();
				queryMobilePhoneAll = CommonQuery.queryMobilePhoneAll();
				userNameAll = CommonQuery.queryUserNameAll();
			}
		});
		query();
	}
	/**
	 * 页面初始化操作
	 */
	private void findViewById() {
		bt_checkall = (Button) findViewById(R.id.bt_checkall);
		mListView = (MyBaseListView) findViewById(R.id.lv_contacts);
		searchView = (ClearEditSearchView) findViewById(R.id.searchview);
		rl_daoru = (LinearLayout) findViewById(R.id.rl_daoru);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
	}
	
	/**
	 * Asks the contacts provider for every phone row with name, number, photo id, contact id and
	 * primary sort key, in locale-aware sort key order; rows arrive in
	 * MyAsyncQueryHandler.onQueryComplete under token 1.
	 */
	private void query() {
		myQuery = new MyAsyncQueryHandler(getContentResolver());

		myQuery.startQuery(1, null, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] {
						CommonDataKinds.Phone.DISPLAY_NAME,
						CommonDataKinds.Phone.NUMBER,
						CommonDataKinds.Phone.PHOTO_ID,
						CommonDataKinds.Phone.CONTACT_ID,
						CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null,
				CommonDataKinds.Phone.SORT_KEY_PRIMARY+" COLLATE LOCALIZED asc");
		// The list is built 500 ms after the query has completed (see onQueryComplete), so it
		// holds every row; the delay still leaves the pool task above its time.
	}
	
	
	@SuppressLint("UseSparseArrays")
	private void init() {
		mContext = this;
		mListView = new MyBaseListView(mContext);
		//初始化部门list集合
		deptListBoolean = new HashMap<>();//部门选中集合
		roleListBoolean = new HashMap<>();//职务选中集合
		allContactsInfos = new ArrayList<Contacts>();//页面展示的所有item
		selectedContactsInfos = new ArrayList<Contacts>();//选中的item
		map = new HashMap<Long, Contacts>();
		temp = new ArrayList<Contacts>();
	}
	
	/**
	 * 设置监听
	 */
	private void initOnClickListener() {
		if (bt_checkall != null) {
			bt_checkall.setOnClickListener(this);
		}
		rl_daoru.setOnClickListener(this);
		// Both search callbacks do nothing until the adapter exists, that is, until message 100
		// has built the list.
		searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
			@Override
			public void onCancel() {
				//取消
				searchView.setEditText("");
				if (adapter == null) return;
				adapter.updateListView(allContactsInfos);
			}
			@Override
			public void editTextAfterTextChanged() {
				//觉查输入框改变了，查询编辑后的文本，进行搜索
				if (adapter == null) return;
				String content = searchView.getInputText();
				// An empty box and a search with no hits both fall back to the full list, so the
				// list is never shown empty.
				if(content.length()>0){
					List<Contacts> editList = search(content);
					if(editList!=null && editList.size()>0){
						adapter.updateListView(editList);
					}else {
						adapter.updateListView(allContactsInfos);
					}
				}else {
					adapter.updateListView(allContactsInfos);
				}
			}
		});
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String word) {
				int index = -1;
				if (adapter != null && word != null
						&& !TextUtils.isEmpty(word)) {
					// The letter's char is mapped to the first row whose sort letter starts with
					// it; -1 means there is no such row, and the list stays where it is.
					char sideChar = word.charAt(0);
					if (sideChar != -1)
						index = adapter.getPositionForSection(sideChar);
				}
				if (index != -1) {
					mListView.setSelection(index);
				}
			}
		});
	}
	
	/**
	 * Filters allContactsInfos for the search text. Only contacts with both a number and a name
	 * can match, and each match is added once.
	 */
	private List<Contacts> search(String content) {
		List<Contacts> filterList = new ArrayList<Contacts>();
		// Text starting with a digit, '+' or '/' is treated as a number: hyphens and whitespace
		// are stripped before numbers are compared, so '12-34' finds '5551234'. The name is still
		// matched against the raw text.
		if(content.matches("^([0-9]|[/+]).*")){
			String simpleStr = content.replaceAll("\\-|\\s", "");
			for(Contacts item:allContactsInfos){
				if((item.getCellphoneNum()!=null && item.getContactsName()!=null) && 
						(item.getCellphoneNum().contains(simpleStr)||item.getContactsName().contains(content))){
					if(!filterList.contains(item)){
						filterList.add(item);
					}
				}
			}
			return filterList;
		}
		// Any other text matches, ignoring case, against the name, the sort key without spaces, or
		// either spelling from parseSortKey, so both 'ab' and the full spelling find a contact
		// whose simpleSpell is 'AB'.
		for(Contacts item:allContactsInfos){
			if((item.getCellphoneNum()!=null && item.getContactsName()!=null) && 
					(item.getContactsName().toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE))
					||item.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "").contains(content.toLowerCase(Locale.CHINESE))
					||item.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE))
					||item.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(content.toLowerCase(Locale.CHINESE)))){
				if(!filterList.contains(item)){
					filterList.add(item);
				}
			}
		}
		return filterList;
	}

	/**
	 * Orders contacts by sort key ignoring case, which groups them by the letter used for section
	 * headers and the side bar.
	 */
	private class PinyinComparator implements Comparator<Contacts> {
		@Override
		public int compare(Contacts o1, Contacts o2) {
			return o1.getSortKey().compareToIgnoreCase(o2.getSortKey());
		}
	}
	
	/**
	 * 查询联系人的handler
	 *
	 */
	private class MyAsyncQueryHandler extends AsyncQueryHandler {
		@SuppressLint("HandlerLeak")
		public MyAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// Only a non-empty cursor is read, but message 100 is posted in every case; with no
			// rows the map stays empty and the list step does nothing.
			if (cursor != null && cursor.getCount() > 0) {
				switch (token) {
					case 1:
						Contacts bean = null;
						while (cursor.moveToNext()) {
							Set<Long> set = map.keySet();
							// Column 3 is CONTACT_ID in the projection built by query.
							Long key = cursor.getLong(3);
							// A new bean is made only for an unseen id. Otherwise the bean already
							// stored under that id is updated, wherever its rows stand in the
							// cursor.
							if(!set.contains(key)) {
								bean = new Contacts();
							} else {
								bean = map.get(key);
							}
							// Id, name, sort key, sort letter and sort token are rewritten from
							// every row of the contact, so the last row read decides them.
							bean.setId(key);
							int nameFieldColumnIndex = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME);
							String sort = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.SORT_KEY_PRIMARY));
							bean.setSortKey(sort);
							String name = cursor.getString(nameFieldColumnIndex);
							bean.setContactsName(name);
							// A blank or missing sort key falls back to the letter derived from
							// the display name.
							String sortLetters = getSortLetterBySortKey(sort);
							if(sortLetters == null) {
								sortLetters = getSortLetter(name);
							}
							bean.sortLetters = sortLetters;
							bean.sortToken = parseSortKey(sort);
							String num = formatNum(cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)));
							// Numbers fill the slots in row order: the first goes to cellphone,
							// the second to family, the third to company, and any fourth or later
							// number is dropped.
							if(bean.getCellphoneNum()==null) {
								bean.setCellphoneNum(num);
							}else if(bean.getFamilyNum()==null) {
								bean.setFamilyNum(num);
							}else if(bean.getCompanyNum()==null) {
								bean.setCompanyNum(num);
							}
							map.put(key, bean);
						}
						break;
					default:
						break;
				}
				super.onQueryComplete(token, cookie, cursor);
			}
			mHandler.sendEmptyMessageDelayed(100, 500);
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages run there.
	 * Case 1 answers the import request; case 100 builds the list.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		@SuppressLint("DefaultLocale")
		public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            	if(loadingDialog!=null && loadingDialog.isShowing()) {
            		loadingDialog.dismiss();
            	}
            	rl_daoru.setEnabled(true);
            	// An arg1 of 200 counts as success, so the activity closes and a success tip is
            	// shown; any other value keeps the screen open with an error toast.
            	if(msg.arg1==200) {
            		finish();
            		showTips(R.drawable.tips_success,R.string.contacts_input_success);
            	}else {
            		showToast(getResources().getString(R.string.contacts_input_error));
            	}
                break;
            case 100:
            	// Waits in 500 ms steps until the pool thread has set both lists. deptList and
            	// roleList are assigned earlier in the same task; if either is null, each row gets
            	// an empty flag list.
            	if (queryMobilePhoneAll == null || userNameAll == null) {
            		mHandler.sendEmptyMessageDelayed(100, 500);
            		break;
            	}
            	// All contacts are added first and those in temp are then removed, so a contact
            	// matching an existing number or user name (as is, lower-cased or upper-cased)
            	// never reaches the list.
            	if(map.size()>0) {
            		Set<Long> set = map.keySet();
            		if(set!=null) {
            			Iterator<Long> iterator = set.iterator();
            			while(iterator.hasNext()) {
            				Long key = iterator.next();
            				Contacts bean = map.get(key);
            				if(bean.getCellphoneNum()!=null ||  bean.getContactsName()!=null) {
            					allContactsInfos.add(bean);
            				}
            				if(queryMobilePhoneAll.contains(bean.getCellphoneNum())
									|| userNameAll.contains(bean.getContactsName().toLowerCase())
									|| userNameAll.contains(bean.getContactsName().toUpperCase())
									|| userNameAll.contains(bean.getContactsName())) {
            					temp.add(bean);
            				}
            			}
            			allContactsInfos.removeAll(temp);
            		}
            		
                    // Sorting happens before the flag lists are built, so flag key i belongs to
                    // the i-th contact in sorted order.
                    Collections.sort(allContactsInfos, new PinyinComparator());
                    for(int i=0;i<allContactsInfos.size();i++) {
                    	List<Boolean> dept = new ArrayList<Boolean>();
                    	for(int j=0;deptList!=null && j<deptList.size();j++) {
                    		dept.add(false);
                    	}
                    	deptListBoolean.put(i, dept);
                    	List<Boolean> role = new ArrayList<Boolean>();
                    	for(int j=0;roleList!=null && j<roleList.size();j++) {
                    		role.add(false);
                    	}
                    	roleListBoolean.put(i, role);
                    }
                    // The first pass creates the adapter; any later pass reuses it with the
                    // rebuilt list.
                    if (adapter == null) {
                        adapter = new ContactsAdapter(mContext, allContactsInfos);
                        mListView.setAdapter(adapter);
                    } else
                        adapter.updateListView(allContactsInfos);
            	}
                
                break;
            default:
                break;
            }
		      return true;
		  	}
	  });
	
	private ContactsAdapter adapter;
	
	/**
	 * Removes every space and every '+86', so '+86 123 4567' becomes '1234567'.
	 */
	private String formatNum(String num) {
		return num.replaceAll(" ", "").replace("+86", "");
	}
	/**
	 * 联系人选择器
	 *
	 */
	private class ContactsAdapter extends MyBaseAdapter<Contacts> implements SectionIndexer{
		
		public ContactsAdapter(Context context, List<Contacts> list) {
			super(context, list);
		}
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Contacts cons = list.get(position);
			// Rows are cached by position in cacheView and built once. The recycled convertView is
			// ignored, and cached views are returned unchanged until notifyDataSetChanged empties
			// the cache.
			convertView = cacheView.get(position);
			if (convertView == null) {
				final ViewHolder holder = new ViewHolder();
				/* 载入布局为一个View组件 */
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_adresscontacts, null);
				/*复选框*/
				holder.cb_contactsCBox = (CheckBox) convertView.findViewById(R.id.cb_contactsCBox);
				// The checkbox state comes from the bean, so a rebuilt row shows the last choice.
				holder.cb_contactsCBox.setChecked(cons.isChecked());
				/*用户姓名*/
				holder.tv_contactsName = (TextView) convertView.findViewById(R.id.tv_contactsName);
				/*手机号*/
				holder.tv_cellphoneNum = (TextView)convertView.findViewById(R.id.tv_cellphoneNum);
				//单位电话
				holder.tv_companyNum = (TextView) convertView.findViewById(R.id.tv_companyNum);
				//家庭电话
				holder.tv_familyNum = (TextView) convertView.findViewById(R.id.tv_familyNum);
				//手机号码选中框
				holder.rl_click_cellphone = (RelativeLayout) convertView.findViewById(R.id.rl_click_cellphone);
				//单位电话选中框
				holder.rl_click_company = (RelativeLayout) convertView.findViewById(R.id.rl_click_company);
				//家庭电话选中框
				holder.rl_click_family = (RelativeLayout) convertView.findViewById(R.id.rl_click_family);
				// 部门
				holder.rl_click_department = (RelativeLayout) convertView.findViewById(R.id.rl_click_department);
				holder.rl_click_role = (RelativeLayout) convertView.findViewById(R.id.rl_click_role);
				//选择的号码
				holder.cb_family = (CheckBox) convertView.findViewById(R.id.cb_family);
				holder.cb_company = (CheckBox) convertView.findViewById(R.id.cb_company);
				holder.cb_cellphone = (CheckBox) convertView.findViewById(R.id.cb_cellphone);
				
				//样式整体
				holder.rl_contacts = (LinearLayout)convertView.findViewById(R.id.rl_contacts);
				// 分类首字母标题
				holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
				// Name and numbers are filled only when the contact has a name; a missing family
				// or company number hides its area.
				if(list.get(position).getContactsName()!=null) {
					holder.tv_contactsName.setText(list.get(position).getContactsName());
					holder.tv_cellphoneNum.setText(list.get(position).getCellphoneNum().toString().trim());
					if(list.get(position).getFamilyNum()!=null) {
						holder.rl_click_family.setVisibility(View.VISIBLE);
						holder.tv_familyNum.setText(list.get(position).getFamilyNum().toString().trim());
					}else {
						holder.rl_click_family.setVisibility(View.GONE);
					}
					if(list.get(position).getCompanyNum()!=null) {
						holder.rl_click_company.setVisibility(View.VISIBLE);
						holder.tv_companyNum.setText(list.get(position).getCompanyNum().toString().trim());
					}else {
						holder.rl_click_company.setVisibility(View.GONE);
					}
				}
				
				// 根据position获取分类的首字母的Char ascii值
				int section = getSectionForPosition(position);
				if (position == getPositionForSection(section)) {
					holder.catalog.setVisibility(View.VISIBLE);
					holder.catalog.setText(cons.sortLetters);
				} else {
					holder.catalog.setVisibility(View.GONE);
				}
				
				// Tapping the row toggles both the checkbox and the bean's checked flag, which the
				// import click reads.
				holder.rl_contacts.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!holder.cb_contactsCBox.isChecked()) {
							holder.cb_contactsCBox.setChecked(true);
							list.get(position).setChecked(true);
						}else {
							holder.cb_contactsCBox.setChecked(false);
							list.get(position).setChecked(false);
						}
					}
				});
				//手机号码
				holder.rl_click_cellphone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// sNumber records which number to import: 1 is cellphone, 2 is family, 3
						// is company. Choosing one shows only its checkbox and also checks the
						// whole row.
						list.get(position).setsNumber(1);
						if(list.get(position).getsNumber()==1) {
							holder.cb_company.setVisibility(View.INVISIBLE);
							holder.cb_family.setVisibility(View.INVISIBLE);
							holder.cb_cellphone.setVisibility(View.VISIBLE);
							holder.cb_contactsCBox.setChecked(true);
							holder.cb_cellphone.setChecked(true);
							list.get(position).setChecked(true);
						}
					}
				});
				//家庭电话
				holder.rl_click_family.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same as the cellphone area but with slot 2; it can only be tapped when a
						// family number exists, because the area is otherwise gone.
						list.get(position).setsNumber(2);
						if(list.get(position).getsNumber()==2) {
							holder.cb_company.setVisibility(View.INVISIBLE);
							holder.cb_family.setVisibility(View.VISIBLE);
							holder.cb_cellphone.setVisibility(View.INVISIBLE);
							holder.cb_family.setChecked(true);
							holder.cb_contactsCBox.setChecked(true);
							list.get(position).setChecked(true);
						}
					}
				});
				//单位电话
				holder.rl_click_company.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Slot 3, the company number, reachable only when the contact has one.
						list.get(position).setsNumber(3);
						if(list.get(position).getsNumber()==3) {
							holder.cb_company.setVisibility(View.VISIBLE);
							holder.cb_family.setVisibility(View.INVISIBLE);
							holder.cb_cellphone.setVisibility(View.INVISIBLE);
							holder.cb_contactsCBox.setChecked(true);
							holder.cb_company.setChecked(true);
							list.get(position).setChecked(true);
						}
					}
				});
				holder.rl_click_department.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeKeyboard();
						// The dialog receives this position's flag list and reports back through
						// receive with the same position, which indexes the list the adapter shows.
						ContactsDialog dialogActivity = new ContactsDialog(mContext, deptList, position, receive, TAG_DEPARTMENT, deptListBoolean.get(position),list.get(position));
						dialogActivity.showSheet(ContactsAcitvity.this,ContactsAcitvity.this);
					}
				});
				// The department and role dialogs share receive; the tag tells it which list the
				// returned selection belongs to.
				holder.rl_click_role.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeKeyboard();
						ContactsDialog dialogActivity = new ContactsDialog(mContext, roleList, position, receive, TAG_ROLENAME, roleListBoolean.get(position),list.get(position));
						dialogActivity.showSheet(ContactsAcitvity.this,ContactsAcitvity.this);
					}
				});
				// selectedContactsInfos gains every contact whose row has been built, once, not only
				// checked ones. Import and select-all work only on rows that have been displayed
				// at least once.
				if (!selectedContactsInfos.contains(list.get(position))) {
					selectedContactsInfos.add(list.get(position));
				}
				cacheView.put(position, convertView);
			}
			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan for the first row whose upper-cased sort letter equals the section char,
			// returning -1 when none does. This is paid for each row built and each side bar
			// touch.
			for (int i = 0; i < getCount(); i++) {
	            String sortStr = list.get(i).sortLetters;
	            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
	            if (firstChar == section) {
	                return i;
	            }
	        }
	        return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// The section is the char value of the first sort letter, e.g. 'B' gives 66; '#'
			// covers rows without a Latin initial.
			return list.get(position).sortLetters.charAt(0);
		}

		@Override
		public Object[] getSections() {
			return null;
		}
		
		@Override
		public void notifyDataSetChanged() {
			// Emptying the cache first makes every row rebuild from the current list, so filtered
			// data is not shown through views cached for other contacts.
			cacheView.clear();
			super.notifyDataSetChanged();
		}
	}
	/**
	 * Holds one row's widgets; its fields are set once in getView and captured by that row's
	 * listeners.
	 */
	class ViewHolder {
		public TextView tv_contactsName,tv_cellphoneNum,tv_companyNum,tv_familyNum,tv_selectDepartment,tv_selectContactsRole;
		public RelativeLayout rl_click_cellphone,rl_click_company,rl_click_family,rl_click_department,rl_click_role;
		public CheckBox cb_contactsCBox,cb_family,cb_company,cb_cellphone;
		public ImageButton ib_role,ib_department;
		LinearLayout rl_contacts;
		TextView catalog;
	}
	
	/** 
	 * <b>Function:</b> 得到sort key的hanzi的pinyin值 
	 * @param sortKey
	 */  
	public SortToken parseSortKey(String sortKey)  
	{  
	    SortToken token = new SortToken();  
	    if (sortKey != null && sortKey.length() > 0)  
	    {  
	        // Spaces are removed and the key is split on ideograph runs. Each non-empty piece adds
	        // its first letter to simpleSpell and the whole piece to wholeSpell, e.g. 'ABC一DE二'
	        // appends 'A' and 'D', then 'ABC' and 'DE'.
	        String[] enStrs = sortKey.replace(" ", "").split(chReg);  
	        for (int i = 0, length = enStrs.length; i < length; i++)  
	        {  
	            // 有拼音  
	            if (enStrs[i].length() > 0)  
	            {  
	                token.simpleSpell += enStrs[i].charAt(0);  
	                token.wholeSpell += enStrs[i];  
	            }  
	        }    
	    }  
	    return token;  
	}   
	
	/**
	 * 获取sort_key的首字母
	 * @param sortKey
	 * @return
	 */
	private String getSortLetterBySortKey(String sortKey){
		String letter = null;
		// A null or blank key returns null, which onQueryComplete treats as the signal to use the
		// name instead.
		if(sortKey==null || "".equals(sortKey.trim())) {
			return letter;
		}
		letter = "#";
		// Only the first character counts: 'b...' gives 'B', while a digit or ideograph gives '#'.
		String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			letter = sortString.toUpperCase(Locale.CHINESE);
		}
		return letter;
	}
	
	/**
	 * 获取name的拼音首字母
	 * 
	 * @param name
	 * @return
	 */
	private String getSortLetter(String name) {
		String letter = "#";
		if(name==null) {
			return letter;
		}
		// 汉字转换成拼音
		String pinyin = characterParser.getSelling(name);
		String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			letter = sortString.toUpperCase(Locale.CHINESE);
		}
		return letter;
	}

	@Override
	protected void onDestroy() {
		// Stops a pending or re-posting list build once the activity is gone.
		mHandler.removeMessages(100);
		if(phoneCursor!=null)
			phoneCursor.close();
		if (phone!=null)
			phone.close();
		super.onDestroy();
	}
	
	//点击返回
	public void back(View v){
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {//全选
			case R.id.bt_checkall://页面点击该按钮
				checkall = !checkall;
				// Works only once at least one row has been built. Each cached row's checkbox is
				// set, and every bean in selectedContactsInfos gets the same checked state, so
				// beans of rows never built keep their state.
				if(adapter!=null && adapter.cacheView!=null &&adapter.cacheView.entrySet().size() >= 1) {
					for(Map.Entry<Integer, View> mEntry : adapter.cacheView.entrySet()) {
						if(mEntry!=null) {
							CheckBox ch = (CheckBox) mEntry.getValue().findViewById(R.id.cb_contactsCBox);
							if(!checkall) {//标记
								ch.setChecked(false);
								for(Contacts cons :selectedContactsInfos) {//已加载的items
									cons.setChecked(false);
								}
							}else {
								ch.setChecked(true);
								for(Contacts cons :selectedContactsInfos) {//已加载的items
									cons.setChecked(true);
								}
							}
						}
					}
				}
				break;
			case R.id.rl_daoru://打开导入操作
				try {
					JSONArray jsonArray = new JSONArray();//创建Json数组
					boolean toNext = false;
					selectCount = 0;
					// Each checked contact becomes one JSON object with UserName, Tel, Depts and
					// Roles. Tel is the number chosen by sNumber, or the cellphone number when
					// none was chosen.
					if (selectedContactsInfos!=null && selectedContactsInfos.size()>0) {//用户
						for(Contacts cons :selectedContactsInfos) {//已经处于选择状态的items
							if (cons.isChecked()) {
								selectCount++;
								JSONObject json = new JSONObject();
								json.put("UserName", cons.getContactsName());
								json.put("Tel", cons.getsNumber()==1?cons.getCellphoneNum().replaceAll(" ", "")
										:cons.getsNumber()==2?cons.getFamilyNum().replaceAll(" ", "")
												:cons.getsNumber()==3?cons.getCompanyNum().replaceAll(" ", "")
														:cons.getCellphoneNum().replaceAll(" ", ""));
								String strDep = "";
								String strRole = "";
								if(cons.getDepartmentList()!=null) {
									String str = cons.getDepartmentList().toString();
									// Brackets are cut from the list text and single-character
									// entries are quoted, so '[a, b]' becomes "'a', 'b'".
									str = str.substring(1, str.length() - 1);
									strDep = Pattern.compile("\\b([\\w\\W])\\b").matcher(str).replaceAll("'$1'");
								}
								if(cons.getRoleList()!=null) {
									String arrStr = cons.getRoleList().toString();
									String roleStr = arrStr.substring(1, arrStr.length() - 1);
									strRole = Pattern.compile("\\b([\\w\\W])\\b").matcher(roleStr).replaceAll("'$1'");
								}
								json.put("Depts", strDep);
								json.put("Roles", strRole);
								jsonArray.put(json);
								// 有任何一条不合格则提示并中止导入
								if(userNameAll.contains(cons.getContactsName())) {
									showToast(cons.getContactsName()+getResources().getString(R.string.contacts_toast_userhad));
									return;
								}else if(queryMobilePhoneAll.contains(cons.getFamilyNum())) {
									showToast(cons.getFamilyNum()+getResources().getString(R.string.contacts_toast_phonehad));
									return;
								}else if(queryMobilePhoneAll.contains(cons.getCompanyNum())) {
									showToast(cons.getCompanyNum()+getResources().getString(R.string.contacts_toast_phonehad));
									return;
								}else if(queryMobilePhoneAll.contains(cons.getCellphoneNum())) {
									showToast(cons.getCellphoneNum()+getResources().getString(R.string.contacts_toast_phonehad));
									return;
								}else if(json.get("Tel").equals("") || json.get("Tel")==null) {
									showToast(getResources().getString(R.string.contacts_toast_phonenull));
									return;
								}else if(json.get("UserName").equals("") || json.get("UserName")==null) {
									showToast(getResources().getString(R.string.contacts_toast_namenull));
									return;
								}else {
									toNext = true;
								}
							}
						}
					}
					if(selectCount==0) {
						MyDialog.showDialog02(mContext,
								getResources().getString(R.string.contacts_point_title),
								getResources().getString(R.string.contacts_point_comment), null);
					}else {
						// mHandler and 1 are handed to HttpClient, matching the handler case that
						// dismisses the dialog and re-enables the import row.
						loadingDialog = new LoadingDialog(this,getResources().getString(R.string.contacts_input_dialog_comment));
						loadingDialog.show();
						loadingDialog.setCancelable(false);
						rl_daoru.setEnabled(false);
						HttpClient.HttpType(mHandler, 1, ReqParam.add_user,UtilTool.base64String(Configuration.getConfig().companyCode),jsonArray.toString());
						selectCount=0;
						if(loadingDialog!=null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						if(!toNext) {//如果没有选择信息
							MyDialog.showDialog02(mContext,
									getResources().getString(R.string.contacts_point_title),
									getResources().getString(R.string.contacts_point_comment), null);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		default:
			break;
		}
	}
	private void showToast(CharSequence txt) {
		Toast.makeText(ContactsAcitvity.this, txt, Toast.LENGTH_SHORT).show();
	}

	void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.isActive();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
	private static TipsToast tipsToast;
	/**
	 * 显示提示消息
	 * @param iconResId
	 * @param msgResId
	 */
	private void showTips(int iconResId,int msgResId){
	    // One TipsToast is kept in a static field and reused. On API levels below 14 the previous
	    // one is cancelled before showing again, and the icon and text are set on every call.
	    if(tipsToast != null){
	        if(Build.VERSION.SDK_INT < 14){
	            tipsToast.cancel();
	        }
	    }else{
	        tipsToast = TipsToast.makeText_3(getApplication().getBaseContext(),msgResId, Toast.LENGTH_SHORT);
	    }
	    tipsToast.show();
	    tipsToast.setIcon(iconResId);
	    tipsToast.setText(msgResId);
	}
	public ReceiveDetermin receive = new ReceiveDetermin() {
		@Override
		public void receiver(int position,List<String> receiverData,String tag,List<Boolean> receiverDataBoolean) {
			// Updates the cached row at position: the chosen names are shown as quoted text, or a
			// placeholder when nothing is chosen. The flags are stored so the dialog reopens with
			// them ticked, and the bean's list is replaced for import. Nothing happens while no
			// row is cached.
			if(adapter.cacheView.size()>0) {
				View view = adapter.cacheView.get(position);
				TextView tv_department = (TextView) view.findViewById(R.id.tv_selectDepartment);
				TextView tv_Role = (TextView) view.findViewById(R.id.tv_selectContactsRole);
				
				String strArr = receiverData.toString();
				String newArr = strArr.substring(1, strArr.length() - 1);
				newArr = Pattern.compile("\\b([\\w\\W])\\b").matcher(newArr).replaceAll("'$1'");
				
				if(tag == TAG_DEPARTMENT) {
					deptListBoolean.put(position, receiverDataBoolean);
					if(TextUtils.isEmpty(newArr)) {
						newArr = getResources().getString(R.string.contacts_department_null);
					}
					tv_department.setText(newArr);
					((Contacts) adapter.getItem(position)).setDepartmentList(receiverData);
				}else if(tag == TAG_ROLENAME) {
					roleListBoolean.put(position, receiverDataBoolean);
					if(TextUtils.isEmpty(newArr)) {
						newArr = getResources().getString(R.string.contacts_role_null);
					}
					tv_Role.setText(newArr);
					((Contacts) adapter.getItem(position)).setRoleList(receiverData);
				}
			}
		}
	};
	public interface ReceiveDetermin{
		void receiver(int position, List<String> receiverData, String tag, List<Boolean> receiverDataBoolean);
	}
}
