/*
 * Lets the user pick which items appear on the workbench and saves that choice to the server. The
 * "numbers" extra seeds two lists: showIntegers tells the adapter what starts checked, and numbers
 * is edited as the user toggles rows. One handler routes three message kinds: what 0 carries the
 * item list from the initial request, what -1 carries per-row toggles posted by the adapter, and
 * what 1 carries the save reply. A save reply with code 200 hands numbers back to the caller as
 * the result.
 */
package com.selrador.mobile.activity.selectthings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.adapter.AllWorkConsoleActivityAdapter;
import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.WorkBenchData;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工作台全部
 * 
 */
public class AllWorkConsoleActivity extends HeadActivity {

	private Context context;
	private ListView listView;
	private AllWorkConsoleActivityAdapter adapter;
	/**
	 * Initial selection as passed in by the caller; only read after startup, to mark rows and to
	 * decide whether the empty-selection toast applies.
	 */
	private List<Integer> showIntegers = new ArrayList<Integer>();
	/**
	 * Live selection sent on confirm and returned as the result; an ArrayList so it can be put
	 * straight into the result Intent.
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
		// Request with what 0 so the reply lands in the case that builds the list adapter.
		HttpClient.HttpType(mHandler, 0, ReqParam.work_console_all);
	}

	private void getValues() {
		Intent intent = getIntent();
		if (intent != null) {
			List<Integer> numbersTemp = intent.getIntegerArrayListExtra("numbers");
			if (numbersTemp != null && !numbersTemp.isEmpty()) {
				showIntegers.addAll(numbersTemp);
				// Both lists get their own copy, so later toggles change numbers but leave
				// showIntegers as the original selection.
				numbers.addAll(numbersTemp);
			}
		}
	}

	private void init(View view) {
		listView = (ListView) view.findViewById(R.id.lv_shortcut_activity);
	}

	@Override
	public void doConfirm(View view) {
		// Builds a comma-separated string with no trailing comma, e.g. [3, 7, 9] becomes "3,7,9",
		// and sends it with what 1. If both lists are empty the tap does nothing at all.
		if (numbers != null && !numbers.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < numbers.size(); i++) {
				if(i == numbers.size()-1){
					buffer.append(numbers.get(i));
				}else {
					buffer.append(String.valueOf(numbers.get(i))+",");
				}
			}
			String.valueOf(1);
			String items = buffer.toString();
			HttpClient.HttpType(mHandler, 1, ReqParam.work_console_set_item, items);
		} else if (!showIntegers.isEmpty())
			UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_select_a_reminder_of_the_content_on_the_workbench));
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg != null) {
				try {
					switch (msg.what) {
					case 0:
						BenchData benchData = (BenchData) msg.obj;
						if (benchData != null) {
							List<WorkBenchData> workBenchDatas = benchData.Items;
							if (workBenchDatas == null || workBenchDatas.isEmpty())// 申请请求回来为空或者请求失败时
								break;
							// The adapter gets this handler so that row toggles come back as what
							// -1 messages.
							adapter = new AllWorkConsoleActivityAdapter(context, workBenchDatas, showIntegers,mHandler);
							listView.setAdapter(adapter);
						}
						break;

					case 1:
						// Only a 200 result code closes the screen; any other code leaves it open
						// with the selection intact.
						if (msg.arg1 == 200) {
							UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.the_workbench_set_successfully));
							Intent data = new Intent();
							data.putExtra("numbers", numbers);
							setResult(Activity.RESULT_OK, data);
							finish();
						}
						break;
					case -1:
						// arg1 of 1 means the row was checked and the number is added once; any
						// other value removes it. Because number is an Integer, remove(Object) is
						// used and the value is removed, not an index.
						Integer number = (Integer) msg.obj;
						int arg1 = msg.arg1;
						if(1 == arg1){
							if(!numbers.contains(number))
								numbers.add(number);
						}else {
							if(numbers.contains(number))
								numbers.remove(number);
						}
						
						break;

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};

}
