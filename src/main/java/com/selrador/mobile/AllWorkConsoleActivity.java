/*
 * Lets the user choose which workbench items to show. It loads every item from the server and
 * hands them to the list adapter along with the IDs already chosen, then collects changes in
 * numbers through handler messages. Code 0 fills the list, code -1 adds or removes one ID, and
 * code 1 confirms that saving worked. Confirming sends the IDs as one comma-separated string.
 * After a 200 reply, the chosen IDs go back to the caller as the "numbers" extra and the screen
 * closes.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.adapter.AllWorkConsoleActivityAdapter;
import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.WorkBenchData;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：所有工作台Activity
 */
public class AllWorkConsoleActivity extends HeadActivity {

	private Context context;
	private ListView listView;
	/**
	 * IDs chosen when the screen opened, given to the adapter and not changed afterwards.
	 */
	private List<Integer> showIntegers = new ArrayList<Integer>();
	private AllWorkConsoleActivityAdapter adapter;
	/**
	 * Current selection, seeded from the same extra and edited by code -1 messages; this is what
	 * gets saved and returned.
	 */
	private ArrayList<Integer> numbers = new ArrayList<Integer>();
	
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View view = doHeadView(context, R.layout.shortcut_activity);
		
		buttonConfirm.setText(UtilTool.getStringValue(context, R.string.complete));
		UtilTool.showView(buttonConfirm);
		
		init(view);
		getValues();
		
		textViewTitle.setText(UtilTool.getStringValue(context, R.string.workbench));
		setContentView(view);
		
		HttpClient.HttpType(mHandler, 0, ReqParam.work_console_all);
	}

	/**
	 * 描述：获取数据
	 */
	private void getValues() {
		final Intent i = getIntent();
		if(i != null) {
			final List<Integer> list = i.getIntegerArrayListExtra("numbers");
			
			// 判空
			if(list != null && !list.isEmpty()) {
				// Both lists start from the caller's IDs, so the adapter can show the earlier
				// choice.
				showIntegers.addAll(list);
				numbers.addAll(list);
			}
		}
	}
	
	/**
	 * 描述：查找控件
	 */
	private void init(View view) {
		listView = (ListView) view.findViewById(R.id.lv_shortcut_activity);
	}
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg != null) {
				try {
					switch (msg.what) {
					case 0 :
						BenchData data = (BenchData) msg.obj;
						if(data != null) {
							List<WorkBenchData> datas = data.Items;
							if(datas != null && !datas.isEmpty()) {
								// mHandler is passed in, giving the adapter a way to post messages
								// back to this screen.
								adapter = new AllWorkConsoleActivityAdapter(context, datas, showIntegers, mHandler);
								listView.setAdapter(adapter);
							}
						}
						break;
					case 1 :
						if(msg.arg1 == 200) {
							UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.the_workbench_set_successfully));
							
							Intent intent = new Intent();
							intent.putExtra("numbers", numbers);
							setResult(RESULT_OK, intent);
							finish();
						}
						break;
					case -1:
						// obj holds the item ID, and arg1 1 means selected while any other arg1
						// deselects; an ID already present is not added twice.
						Integer i = (Integer) msg.obj;
						if(1 == msg.arg1) {
							if(!numbers.contains(i)) {
								numbers.add(i);
							}
						}else {
							if(numbers.contains(i)) {
								// i is an Integer, so this removes that value rather than the
								// element at index i.
								numbers.remove(i);
							}
						}
						
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void doConfirm(View view) {
		if(numbers != null && !numbers.isEmpty()) {
			StringBuffer data = new StringBuffer();
			// Joins the IDs with commas and no trailing comma, e.g. [3, 7, 12] becomes "3,7,12".
			for(int i=0; i<numbers.size(); i++ ) {
				if(i == numbers.size() - 1) {
					data.append(numbers.get(i));
				}else {
					data.append(String.valueOf(numbers.get(i)) + ",");
				}
			}
			
			String.valueOf(1);
			String itemIDs = data.toString();
			HttpClient.HttpType(mHandler, 1, ReqParam.work_console_set_item, itemIDs);
		}else {
			// With no selection, a prompt appears only if the screen opened with chosen items;
			// otherwise tapping confirm does nothing.
			if(!showIntegers.isEmpty()) {
				UtilTool.toastShow(context,
						UtilTool.getStringValue(context, R.string.please_select_a_reminder_of_the_content_on_the_workbench));
			}
		}
	}
}
