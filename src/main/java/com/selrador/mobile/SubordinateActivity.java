/*
 * Shows the list of immediate subordinates fetched by one request made in onCreate, with a search
 * box that filters them by user name. mHandler receives the result, appends it to myUnderlingItems
 * and binds or refreshes SubordinateAdapter. Each text change schedules a filter one second later,
 * which runs on ThreadPoolUtil's pool and posts its result to SerachHandler, which swaps the
 * adapter's list. myUnderlingItems keeps the full list, while the adapter may show a filtered
 * copy.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.SubordinateAdapter;
import com.selrador.mobile.bean.others.MyUnderling;
import com.selrador.mobile.bean.others.MyUnderlingItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class SubordinateActivity extends HeadActivity {

	public SubordinateActivity mContext = null;

	private TextView textViewTitle;

	private ListView listView;

	private PullToRefreshListView pullToRefreshListView;

	private SubordinateAdapter adapter;

	/**
	 * Full list gathered from server responses; searches read from it and never replace it.
	 */
	private List<MyUnderlingItems> myUnderlingItems = new ArrayList<MyUnderlingItems>();

	private EditText et_search_view;

	private Handler delayedHandler = new Handler();
	/**
	 * Receives filter results from the pool thread so adapter changes happen on the thread that
	 * created the activity.
	 */
	private Handler serachHandler = new SerachHandler();

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;

			View view = super.doHeadView(mContext, R.layout.crm_contacts_activity);

			UtilTool.hideView(buttonConfirm);

			// Must run before setText, because init assigns both textViewTitle and title.
			init(view);

			textViewTitle.setText(title);

			setContentView(view);

			String dataType = String.valueOf(1);

			// The reply is handled by mHandler, which reads a List<MyUnderlingItems> from msg.obj.
			HttpClient.HttpType(mHandler, 1, ReqParam.my_underling, dataType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Assigned in init; if onCreate threw earlier it stays null and no watcher is attached.
		if (et_search_view != null) {
			et_search_view.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Captured now, so each delayed run searches the text as it was at this
					// change: typing "ab" runs a search for "a" and then one for "ab", one second
					// after each keystroke.
					final String search = s.toString();
					if (delayedHandler != null) {
						delayedHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								searchByEditText(search);
							}
						}, 1000);
					}
				}
			});
		}
	}

	private void searchByEditText(final String search) {
		// Nothing to filter before the first response has filled the list.
		if (myUnderlingItems != null && !myUnderlingItems.isEmpty()) {
			ThreadPoolUtil.getInstance().execute(new Runnable() {

				@Override
				@SuppressLint("DefaultLocale")
				public void run() {
					List<MyUnderlingItems> temp = new ArrayList<MyUnderlingItems>();
					for (MyUnderlingItems s : myUnderlingItems) {
						String name = s.getUserName();

						try {
							// Both sides are lowercased, so the name "Abc" matches the search
							// "bc".
							name = name.toLowerCase();
							if (name.contains(search == null ? search : search.toLowerCase())) {
								temp.add(s);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (serachHandler != null) {
						Message msg = serachHandler.obtainMessage();
						msg.what = 1;
						// No match: show the full list again
						if (temp.size() == 0) {
							msg.obj = myUnderlingItems;
						} else {
							msg.obj = temp;
						}
						serachHandler.sendMessage(msg);
					}
				}
			});
		}
	}

	private void init(View view) {
		textViewTitle = super.textViewTitle;

		et_search_view = (EditText) view.findViewById(R.id.et_search_view);

		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
		listView = pullToRefreshListView.getRefreshableView();
		// Pull-to-refresh is turned off; the inner ListView is what receives the adapter.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		title = UtilTool.getStringValue(mContext, R.string.immediate_subordinate);
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				try {
					if (pullToRefreshListView != null) {
						pullToRefreshListView.onRefreshComplete();
					}
					MyUnderling myUnderling = new MyUnderling();
					// Anything that isn't a List throws here and is only logged by the catch.
					List<MyUnderlingItems> Item = (List<MyUnderlingItems>) msg.obj;

					myUnderling.setItems(Item);
					showMyUnderling(myUnderling);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}

	};

	private void showMyUnderling(MyUnderling myUnderling) {

		if (myUnderling != null) {
			List<MyUnderlingItems> list = myUnderling.getItems();
			// Appends, so another response adds its items after the existing ones. A null list
			// makes addAll throw, which mHandler logs.
			myUnderlingItems.addAll(list);

			// The first response builds the adapter over myUnderlingItems itself; later calls hand
			// that full list back, which also undoes an earlier filter.
			if (adapter == null) {
				adapter = new SubordinateAdapter(mContext, myUnderlingItems);
				listView.setAdapter(adapter);
			} else {
				adapter.setList(myUnderlingItems);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private final class SerachHandler extends Handler {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			if (msg != null) {
				try {
					switch (msg.what) {
					case 1:
						List<MyUnderlingItems> dataTemp = (List<MyUnderlingItems>) msg.obj;
						// searchByEditText never sends an empty list, since on no match it sends
						// the full list.
						if (dataTemp != null && !dataTemp.isEmpty()) {
							// adapter is set here, because searches only run once myUnderlingItems
							// is non-empty, and that happens only after showMyUnderling has built
							// the adapter.
							adapter.setList(dataTemp);
							adapter.notifyDataSetChanged();
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	}
}
