/*
 * Shows one mail category as a pull-to-refresh list with search. onCreate reads the category from
 * the intent and loads up to 20 cached mails from the local database. It then asks the server for
 * newer ones through HttpClient, which answers through the handler. The handler merges each reply
 * into mailList or searchList, depending on the shared mode and isSearch flags, writes the mails
 * and their attachments back to the database, and refreshes the adapter. Pull-down requests send
 * the date of the first shown mail, and pull-up requests send the date of the last one.
 */
package com.selrador.mobile.activity.email;

import com.selrador.mobile.MailContentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.MailAdapter;
import com.selrador.mobile.bean.email.EmailPostParams;
import com.selrador.mobile.db.table.T_EmailAttachment;
import com.selrador.mobile.db.table.T_Mail;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Keeps two lists. mailList holds the category's mails and searchList holds search results, and
 * isSearch picks which one the adapter shows and which one server replies go into.
 */
public class EmailListActivity extends BaseActivity {
	private PullableListView listView;
	
	MailAdapter adapter;
	EmailListActivity context;
	private PullToRefreshLayout refreshLayout;
	private static final int PULL_DOWN_REFRESH = 1;
	private static final int PULL_UP_LOAD = 2;
	/**
	 * Set by the refresh listener before each request, so the handler knows whether to end a
	 * refresh or a load-more and whether to prepend or append the reply.
	 */
	private int mode = PULL_DOWN_REFRESH;
	
	private EditText searchEditText;
	ImageView delete;
	EmailPostParams postParams;
	private HttpParse.EmailReadResult result;
	List<T_Mail> mailList;
	List<T_Mail> searchList;
	
	Button search_btn;
	int categor;
	SpdTextView tv_title;
	
	private boolean isSearch = false;
	
	@SuppressWarnings("unchecked")
	Handler	handler	= new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 1 carries the mail list returned by the mailRead request in obj and a status in
			// arg1, which is passed on to end the refresh animation. what 3 only shows the "no
			// next" toast.
			switch (msg.what) {
			case 1:
				if (mode == PULL_DOWN_REFRESH) {
					ViewTool.refreshEnd(refreshLayout, msg.arg1);
				}else {
					ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
				}
				if (mailList == null) {
					mailList = new ArrayList<T_Mail>();
				}
				result = new HttpParse.EmailReadResult();
				List<T_Mail> Items = (List<T_Mail>) msg.obj;
				result.setItems(Items);
				switch (mode) {
				case PULL_DOWN_REFRESH:
					if (!isSearch) {
						if (result.getItems() != null) {
							// Walking backwards and inserting at index 0 keeps the server's order
							// at the top. For example, a reply [A,B] merged into [C] gives [B,C]
							// and then [A,B,C]. Mails that contains() already finds in the list
							// are skipped.
							for (int i = result.getItems().size()-1; i >= 0; i--) {
								if (!mailList.contains(result.getItems().get(i))) {
									mailList.add(0,result.getItems().get(i));
								}								
							}
						}
					}else {
						// Search results are prepended without the duplicate check used for
						// mailList.
						searchList.addAll(0,result.getItems());
					}
					break;
					
				case PULL_UP_LOAD:
					if (!isSearch) {
						mailList.addAll(result.getItems());
					}else {
						searchList.addAll(result.getItems());
					}
					break;
				}
				// The database and the adapter are updated only when the reply has at least one
				// mail. An empty reply just ends the animation.
				if (result.getItems().size() > 0) {
					DbUtils.replace(result.getItems());
					List<T_EmailAttachment> attachs = new ArrayList<T_EmailAttachment>();
					for (int i = 0; i < result.getItems().size(); i++) {
						T_Mail mail = result.getItems().get(i);
						for (int j = 0; j < mail.getAttachments().size(); j++) {
							 // Every attachment gets its mail's Code so that the lookups and
							 // deletes by Code in queryDataFromDb and deleteMailFromDB find it.
							 mail.getAttachments().get(j).Code = mail.Code;
						}
						attachs.addAll(result.getItems().get(i).getAttachments());
					}
					DbUtils.replace(attachs);
					if (!isSearch) {
						adapter.setMails(mailList);
					}else {
						adapter.setMails(searchList);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case 3:
				UtilTool.toastShow(context, getString(R.string.no_next));
				break;
			}
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_list);
		init();
		findViewById();
		categor = getIntent().getIntExtra("categor", 0);
		// Values 0 to 4 each pick a title; any other value keeps the title from the layout.
		switch (categor) {
		case 0:
			tv_title.setText(R.string.cao_gao_xiang);
			break;
			
		case 1:
			tv_title.setText(R.string.wei_fa);
			break;
			
		case 2:
			tv_title.setText(R.string.hand_send);
			break;
			
		case 3:
			tv_title.setText(R.string.showjian);
			break;
			
		case 4:
			tv_title.setText(R.string.rubbish);
			break;

		default:
			break;
		}
		queryDataFromDb();
	}
	
	/**
     * 	先从数据库获取邮件，有数据时再向服务器下拉刷新一次
     */
    private void queryDataFromDb() {
    	try {
			// orderBy with true sorts by SendDate descending, so index 0 is the newest cached
			// mail, which is the reference that getShowData uses for pull-down.
			mailList = DbfEngine.getInstance().selector(T_Mail.class).where("MailType", "=", String.valueOf(categor)).orderBy("SendDate", true).limit(20).findAll();
			// If the cache is empty, no request is sent here. The list stays empty until the user
			// pulls.
			if (mailList != null && mailList.size() > 0) {
				for (int i = 0; i < mailList.size(); i++) {
					T_Mail mail = mailList.get(i);
					if (mail != null) {
						List<T_EmailAttachment> attachs = DbfEngine.getInstance().selector(T_EmailAttachment.class).where("Code", "=", String.valueOf(mail.Code)).findAll();
						mail.setAttachments(attachs);
					}
				}
				adapter.setMails(mailList);
				adapter.notifyDataSetChanged();
				getShowData(PULL_DOWN_REFRESH);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    }
    
    /** 
	 * 获取展示数据
	 */
	private void getShowData(int sileDown) {
		// Only when the active list is empty is "@" sent. Otherwise pull-down sends the first
		// mail's SendDate and any other value sends the last mail's.
		String time = "@";// 无参照日期时使用 "@"
		
		if (!isSearch) {
			if (mailList != null && mailList.size() > 0) {
				if (sileDown == PULL_DOWN_REFRESH) {
					time = mailList.get(0).SendDate;
				}else {
					time = mailList.get(mailList.size() - 1).SendDate;
				}
			}
		}else {
			if (searchList != null && searchList.size() > 0) {
				if (sileDown == PULL_DOWN_REFRESH) {
					time = searchList.get(0).SendDate;
				}else {
					time = searchList.get(searchList.size() - 1).SendDate;
				}
			}
		}
		
		// The request goes out with the handler and what 1, so the reply arrives in the case 1
		// branch above.
		String params = getPostParam(time,sileDown);
		sendPost(params);
	}
	
	private void sendPost(String params) {
		HttpClient.HttpType(handler, 1, ReqParam.mailRead,params);
	}
	
	/**
	 * Fills the shared postParams and serialises it with Gson. OptType is the slide value as
	 * given: 1 for pull-down and 0 for load-more.
	 */
	private String getPostParam(String RefDate,int SlideDown) {
		postParams.RefDate = RefDate;
		postParams.MailType = String.valueOf(categor);
		postParams.OptType = SlideDown;
		if (isSearch) {
			// SearchText is set for search requests and put back to its default for the
			// normal list, so an earlier search is not sent with later non-search requests.
			postParams.SearchText = searchEditText.getText().toString();
		}else {
			postParams.SearchText = new EmailPostParams().SearchText;
		}
		return UtilTool.getGsonInstance().toJson(postParams);
	}
	
	/**
	 * Must run before findViewById and queryDataFromDb, which use the adapter, the lists and
	 * postParams.
	 */
	private void init() {
		context = this;
		postParams = new EmailPostParams();
		adapter = new MailAdapter(this);
		mailList = new ArrayList<T_Mail>();
		searchList = new ArrayList<T_Mail>();
	}

	/**
	 * 
	 * 找view
	 */
	private void findViewById() {
		delete = (ImageView) findViewById(R.id.delete);
		search_btn = (Button) findViewById(R.id.search_btn);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		// Clearing the search returns the adapter to mailList. searchList is not emptied here; it
		// is cleared on the next search.
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delete.setVisibility(View.GONE);
				searchEditText.setText("");
				isSearch = false;
				adapter.setMails(mailList);
				adapter.notifyDataSetChanged();
			}
		});
		
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String condition = searchEditText.getText().toString();
				// Empty input only hides the keyboard and shows a hint; no request is made.
				if (TextUtils.isEmpty(condition)) {
					UtilTool.hideSoftInput(searchEditText, context);
					UtilTool.toastShow(context, getString(R.string.please_insert_search_text));
				}else {
					// searchList is emptied before isSearch is set, so getShowData finds no
					// reference mail and sends "@" along with the search text.
					searchList.clear();
					adapter.setMails(searchList);
					adapter.notifyDataSetChanged();
					isSearch = true;
					getShowData(PULL_DOWN_REFRESH);
					UtilTool.hideSoftInput(searchEditText, context);
				}
			}
		});
		
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Deleting all the text leaves search mode the same way the delete icon does, so
				// the full list is shown again.
				if (!TextUtils.isEmpty(s)) {
					delete.setVisibility(View.VISIBLE);
				}else {
					delete.setVisibility(View.GONE);
					isSearch = false;
					adapter.setMails(mailList);
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		initRefreshLayout();
	}
	
	/**
	 *  加载刷新控件
	 */
	private void initRefreshLayout() {
		refreshLayout =  (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// mode is set before the request so the handler treats the reply as a prepend and
				// ends the refresh, not the load-more.
				mode = PULL_DOWN_REFRESH;
				getShowData(PULL_DOWN_REFRESH);
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				mode = PULL_UP_LOAD;
				// Load-more passes 0 as the slide value, so getShowData uses the last mail's date
				// and the request's OptType is 0, while mode still marks the reply as an append.
				getShowData(0);
			}
		});
		listView = (PullableListView) findViewById(R.id.content_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isSearch) {
					// Position 0 is ignored, and each later position maps to list index position -
					// 1.
					if (position >= 1) {
						final T_Mail mail = mailList.get(position-1);
						// In category 3, opening an unread mail marks it read locally and on the
						// server before the menu appears.
						if (categor == 3) {
							if ("N".equals(mail.IsRead)) {
								//点开后标为已读
								mail.IsRead = "Y";
								HttpClient.HttpType(ReqParam.mailMarkRead, String.valueOf(mail.Code));
								adapter.notifyDataSetChanged();
							}
						}
						String[] menuItems = {getString(R.string.check_mail), getString(R.string.delete_mail), getString(R.string.delete_no_back)};
						MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
							@Override
							public void confirm(int idx) {
								// Choice 0 opens the mail. Choice 1 sends it to the trash box on
								// the server, and choice 2 asks the server to delete it. Both of
								// these then remove it from mailList and from the local database.
								if (idx >= 0) {
									if (idx == 0) {
										Intent intent = new Intent(context,MailContentActivity.class);
										intent.putExtra("EMAIL", mail);
										startActivity(intent);
									}else if(idx == 1){
										HttpClient.HttpType(ReqParam.mailTrashBox, String.valueOf(mail.Code));
										mailList.remove(mail);
										deleteMailFromDB(mail);
										adapter.notifyDataSetChanged();
									}
									else if(idx == 2){
										HttpClient.HttpType(ReqParam.mailDeleteMail, String.valueOf(mail.Code));
										mailList.remove(mail);
										deleteMailFromDB(mail);
										adapter.notifyDataSetChanged();
									}
								}
							}
						});
					}	
				}else if (position >= 1) {
					T_Mail mail = searchList.get(position-1);
					Intent intent = new Intent(context,MailContentActivity.class);
					intent.putExtra("EMAIL", mail);
					startActivity(intent);
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setIsCanLoad(true);	//保证一开始能上拉加载
	}
	
	/**
	 * Attachments are removed by the mail's Code before the mail row itself. A DbException is only
	 * printed.
	 */
	private void deleteMailFromDB(T_Mail mail){
		try {
			DbfEngine.getInstance().delete(T_EmailAttachment.class, WhereBuilder.b("Code", "=", String.valueOf(mail.Code)));
			DbfEngine.getInstance().delete(mail);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the activity; it takes the clicked View so it can be bound as a click handler.
	 */
	public void back(View v){
		finish();
	}	
}
