/*
 * Shows one mail category as a pull-to-refresh list, filled first from the local database and then
 * from the server. onCreate reads the category from the intent, sets the title, loads cached mails
 * with their attachments, then asks for newer mail. Every request goes through getShowData, which
 * picks a reference date from the list in use, writes it into the shared postParams, turns them
 * into JSON and posts them. The handler merges the reply into that list according to the refresh
 * direction, caches the mails and attachments, and updates the adapter. The isSearch flag, set by
 * the search button and cleared by the delete icon or by emptying the text, decides whether each
 * step reads and writes mailList or searchList.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.MailAdapter;
import com.selrador.mobile.db.table.T_EmailAttachment;
import com.selrador.mobile.db.table.T_Mail;
import com.selrador.mobile.custom.EmailPostParams;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class EmailListActivity extends BaseActivity {
	private PullToRefreshListView lv_data_view = null;
	MailAdapter adapter;
	EmailListActivity context;
	ImageView delete;
	Button search_btn;
	EmailPostParams postParams;
	int categor;
	List<T_Mail> mailList;
	List<T_Mail> searchList;
	private EditText searchEditText;
	private boolean isSearch;
	private HttpParse.EmailReadResult result;
	SpdTextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_list);
		init();
		findViewById();
		// The category defaults to 0 when the extra is missing. A value outside 0 to 4 keeps the
		// layout's title but is still used as MailType in queries and requests.
		categor = getIntent().getIntExtra("categor", 0);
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
		}
		queryDataFromDb();
	}

	private void queryDataFromDb() {
		// Newest first, so index 0 holds the latest SendDate and the last index the oldest, which
		// getShowData relies on. Grouping by Code keeps one row per mail code, and at most 20 are
		// loaded.
		mailList = DbfEngine.getInstance().query(T_Mail.class,
				"select * from Mail where MailType = ? group by Code order by SendDate desc limit 20 ", new
				String[]{String.valueOf(categor)});
		for (int i = 0; i < mailList.size(); i++) {
			T_Mail mail = mailList.get(i);
			// Attachments are stored in their own table, keyed by the mail's Code, so each cached
			// mail needs a separate query.
			List<T_EmailAttachment> attachs = DbfEngine.getInstance().query(T_EmailAttachment.class,
					"select * from EmailAttachment where Code = ? ", new String[]{String.valueOf(mail.Code)});
			mail.setAttachments(attachs);
		}
		if (mailList.size() > 0) {
			adapter.setMails(mailList);
			adapter.notifyDataSetChanged();
		}
		// The server is always asked for newer mail, even when the cache held nothing.
		getShowData(1);
	}

	/**
	 * sileDown 1 asks for mail newer than the first item, and any other value asks for mail older
	 * than the last. For a list ordered A (newest) to Z, pulling down sends A with OptType 1 and
	 * pulling up sends Z with OptType 0. "@" is sent when the list in use is empty.
	 */
	private void getShowData(int sileDown) {
		String time = "@";
		if (!this.isSearch) {
			if (mailList != null && mailList.size() > 0) {
				if (sileDown == 1) {
					time = mailList.get(0).SendDate;
				} else {
					time = mailList.get(mailList.size() - 1).SendDate;

				}
			}
		} else {
			if (this.searchList != null && this.searchList.size() > 0) {
				if (sileDown == 1) {
					time = this.searchList.get(0).SendDate;
				} else {
					time = this.searchList.get(this.searchList.size() - 1).SendDate;
				}
			}
		}

		String params = getPostParam(time, sileDown);
		sendPost(params);
	}

	private void sendPost(String params) {
		// The reply arrives on handler, which merges a mail list for what 1 and shows a toast for
		// what 3.
		HttpClient.HttpType(handler, 1, ReqParam.mailRead, params);
	}

	/**
	 * One postParams object is reused for every request, so each field is rewritten on every call
	 * to avoid carrying stale values.
	 */
	private String getPostParam(String RefDate, int SlideDown) {
		postParams.RefDate = RefDate;
		postParams.MailType = String.valueOf(categor);
		postParams.OptType = SlideDown;
		// SearchText is set only while searching and is cleared for normal requests.
		if (isSearch) {
			postParams.SearchText = searchEditText.getText().toString();
		} else {
			postParams.SearchText = null;
		}
		Gson gson = new Gson();
		return gson.toJson(postParams);
	}

	/**
	 * Must run before findViewById, because the listeners and setAdapter there use the adapter and
	 * both lists.
	 */
	private void init() {
		context = this;
		postParams = new EmailPostParams();
		adapter = new MailAdapter(this);
		mailList = new ArrayList<T_Mail>();
		searchList = new ArrayList<T_Mail>();
	}

	private void findViewById() {
		delete = (ImageView) findViewById(R.id.delete);
		search_btn = (Button) findViewById(R.id.search_btn);
		lv_data_view = (PullToRefreshListView) findViewById(R.id.lv_data_view);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete.setVisibility(View.GONE);
				// Clearing the text also fires the text watcher's empty branch, which does the
				// same reset.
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
				if (TextUtils.isEmpty(condition)) {
					UtilTool.hideSoftInput(searchEditText, context);
					UtilTool.toastShow(context, getString(R.string.please_insert_search_text));
				} else {
					// The old results are cleared first, so getShowData finds an empty searchList
					// and sends "@", starting a fresh search.
					searchList.clear();
					adapter.setMails(searchList);
					adapter.notifyDataSetChanged();
					isSearch = true;
					getShowData(1);
					UtilTool.hideSoftInput(searchEditText, context);
				}
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Emptying the text leaves search mode and shows mailList again without making a
			// request.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					delete.setVisibility(View.VISIBLE);
				} else {
					delete.setVisibility(View.GONE);
					isSearch = false;
					adapter.setMails(mailList);
					adapter.notifyDataSetChanged();
				}
			}
		});


		//下拉刷新、上拉加载
		lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
				Message msg = new Message();
				switch (mCurrentMode) {
					case PULL_FROM_START: { // 下拉刷新
						getShowData(1);
						break;
					}
					case PULL_FROM_END: {// 上拉加载
						getShowData(0);
						break;
					}
				}
			}
		});

		lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isSearch) {
					// The list position is one ahead of the data index, hence the subtraction. The
					// index is taken from mailList, which matches what the adapter shows while not
					// searching.
					final T_Mail mail = mailList.get(position - 1);
					//标为已读
					if (categor == 3 && "N".equals(mail.IsRead)) {
						mail.IsRead = "Y";
						HttpClient.HttpType(ReqParam.mailMarkRead, String.valueOf(mail.Code));
						adapter.notifyDataSetChanged();
					}
					String[] menuItems = {getString(R.string.check_mail), getString(R.string.delete_mail), getString(R.string.delete_no_back)};
					MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							if (idx >= 0) {
								// Option 0 opens the mail, option 1 moves it to the server's trash
								// and option 2 deletes it on the server. Options 1 and 2 both drop
								// the mail from the list and from the local database.
								if (idx == 0) {
									Intent intent = new Intent(context, MailContentActivity.class);
									intent.putExtra("EMAIL", mail);
									startActivity(intent);
								} else if (idx == 1) {
									HttpClient.HttpType(ReqParam.mailTrashBox, String.valueOf(mail.Code));
									mailList.remove(mail);
									deleteMailFromDB(mail);
									adapter.notifyDataSetChanged();
								} else if (idx == 2) {
									HttpClient.HttpType(ReqParam.mailDeleteMail, String.valueOf(mail.Code));
									mailList.remove(mail);
									deleteMailFromDB(mail);
									adapter.notifyDataSetChanged();
								}
							}
						}
					});
				} else {
					T_Mail mail = searchList.get(position - 1);
					Intent intent = new Intent(context, MailContentActivity.class);
					intent.putExtra("EMAIL", mail);
					startActivity(intent);
				}
			}
		});
		lv_data_view.setAdapter(adapter);
	}

	private void deleteMailFromDB(T_Mail mail) {
		// Attachment rows are matched by the mail's Code, the same key used when they were saved.
		DbfEngine.getInstance().delete("EmailAttachment", " Code = ? ", new String[]{String.valueOf(mail.Code)});
		DbfEngine.getInstance().delete(mail);
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Runs before the switch, so the refresh indicator stops for every message, including
			// the no-more-data case.
			lv_data_view.onRefreshComplete();
			switch (msg.what) {
				case 1:
					//邮件列表
					result = new HttpParse.EmailReadResult();
					List<T_Mail> Items = (List<T_Mail>) msg.obj;
					result.setItems(Items);
					// The direction is read from the list's mode when the reply arrives, not from
					// the request that was sent.
					PullToRefreshBase.Mode mCurrentMode = lv_data_view.getCurrentMode();
					switch (mCurrentMode) {
						case PULL_FROM_START: { // 下拉刷新
							if (!isSearch) {
								if (result.getItems() != null) {
									// Walking backwards and inserting at 0 keeps the server's
									// order at the top and skips mails the list already contains.
									// For example, reply [C,B] into [B,A]: B is skipped, C goes in
									// front, giving [C,B,A].
									for (int i = result.getItems().size() - 1; i >= 0; i--) {
										if (!mailList.contains(result.getItems().get(i))) {
											mailList.add(0, result.getItems().get(i));
										}
									}
								}
							} else {
								// Search results are prepended without the duplicate check used
								// for mailList.
								searchList.addAll(0, result.getItems());
							}
							break;
						}
						case PULL_FROM_END: {// 上拉加载
							if (!isSearch) {
								mailList.addAll(result.getItems());
							} else {
								searchList.addAll(result.getItems());
							}
							break;
						}
					}
					if (result.getItems().size() > 0) {

						// Every mail in the reply is cached, including any that were skipped as
						// duplicates above.
						DbfEngine.getInstance().replace(result.getItems(), false);

						List<T_EmailAttachment> attachs = new ArrayList<T_EmailAttachment>();
						for (int i = 0; i < result.getItems().size(); i++) {
							T_Mail mail = result.getItems().get(i);
							for (int j = 0; j < mail.getAttachments().size(); j++) {
								// Each attachment is given its parent's Code before saving, so
								// queryDataFromDb and deleteMailFromDB can find it later.
								mail.getAttachments().get(j).Code = mail.Code;
							}
							attachs.addAll(result.getItems().get(i).getAttachments());
						}

						DbfEngine.getInstance().replace(attachs, false);

						// The adapter is pointed back at the list in use only when the reply was
						// not empty.
						if (!isSearch) {
							adapter.setMails(mailList);
						} else {
							adapter.setMails(searchList);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				case 3:
					UtilTool.toastShow(context, getString(R.string.no_next));
					break;
				default:
					break;
			}
			return true;
		}
	});

	public void back(View v) {
		finish();
	}
}
