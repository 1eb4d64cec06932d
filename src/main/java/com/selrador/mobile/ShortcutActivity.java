/*
 * Shows workbench modules the user can add as shortcuts and saves the new choice to the server.
 * getValues reads the modules already on the workbench from the "numbers" extra into hasSelected
 * and numbers. onCreate lists the UserModuleData modules flagged for the console, minus those
 * already present. Row taps add or remove module ids in numbers. doConfirm sends the stored list
 * plus the new items, and when the server answers 200, mHandler caches them in BenchData and
 * returns the new ids.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrador.mobile.adapter.ShortcutAdapter;
import com.selrador.mobile.bean.BenchData;
import com.selrador.mobile.custom.UserModule;
import com.selrador.mobile.custom.UserModuleData;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class ShortcutActivity extends HeadActivity {
	private ListView listView;
	private Context context;
	/**
	 * Modules already on the workbench, built in getValues; these are left out of the offered
	 * list.
	 */
	private ArrayList<WorkModule> workModules = new ArrayList<WorkModule>();
	private ShortcutAdapter adapter;
	/**
	 * Ids to save: it starts as a copy of the preset ids and gains or loses ids as rows are
	 * checked; doConfirm reduces it to the new ids only.
	 */
	private ArrayList<Integer> numbers = new ArrayList<Integer>();
	/**
	 * 已选择的工作台数据
	 */
	private ArrayList<Integer> hasSelected = new ArrayList<Integer>();

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View view = doHeadView(context, R.layout.shortcut_activity);

		buttonConfirm.setText(UtilTool.getStringValue(context, R.string.complete));
		UtilTool.showView(buttonConfirm);
		init(view);
		// Must run before the list is built below, so that workModules can filter out modules
		// already present.
		getValues();
		textViewTitle.setText(UtilTool.getStringValue(context, R.string.workbench));
		setContentView(view);
		List<UserModuleDataItems> list;
		List<WorkModule> modules = new ArrayList<WorkModule>();

		// 从自定义模块中获取数据
		UserModuleData umd = UserModuleData.getData();
		if (umd != null) {
			List<UserModuleDataItems> listTemp = umd.getItems();
			list = new ArrayList<UserModuleDataItems>();
			if (listTemp != null && !listTemp.isEmpty()) {
				for (UserModuleDataItems u : listTemp) {
					// Only items with consoleShow equal to 1 are offered; ids that
					// WorkModule.getModule does not resolve are skipped.
					if (1 == u.getConsoleShow()) {
						list.add(u);
					}
				}
			}

			for (UserModuleDataItems u : list) {
				WorkModule w = WorkModule.getModule(u.getModuleCode());
				if (w != null) {
					modules.add(w);
				}
			}
			// If nothing is left after filtering, no adapter is set and the list stays empty.
			if (modules != null && !modules.isEmpty()) {
				if (workModules != null) {
					for (WorkModule w : workModules) {
						// Matching relies on WorkModule equality; items are removed from modules,
						// not from the list being iterated.
						if (modules.contains(w)) {
							modules.remove(w);
						}
					}
				}
				adapter = new ShortcutAdapter(context, modules);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new MyOnItemClickListener());
			}
		}

	}

	private final class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			WorkModule wm = (WorkModule) listView.getItemAtPosition(position);
			if (wm != null) {

				ShortcutAdapter.ViewHolderShortcutAdapter holder = (ShortcutAdapter.ViewHolderShortcutAdapter) view.getTag();
				// 改变CheckBox状态
				holder.cb_select_viewholder_shortcut_adapter.toggle();
				// 将CheckBox的选中状况记录下来
				ShortcutAdapter.getIsSelected().put(position, holder.cb_select_viewholder_shortcut_adapter.isChecked());

				// Ids are Integer objects, so numbers.remove(number) removes by value, not by
				// index.
				Integer number = wm.id;

				if (holder.cb_select_viewholder_shortcut_adapter.isChecked()) {
					if (!numbers.contains(number)) {
						numbers.add(number);
					}
				} else {
					if (numbers.contains(number)) {
						numbers.remove(number);
					}
				}

			}
		}
	}

	/**
	 * 获取由上个页面传递的已存在的模块
	 */
	private void getValues() {
		Intent intent = getIntent();
		if (intent != null) {
			@SuppressWarnings("unchecked")
			ArrayList<BenchData.ModuleItem> moduleItems = (ArrayList<BenchData.ModuleItem>) intent
					.getSerializableExtra("numbers");
			if (moduleItems != null && moduleItems.size() > 0) {
				for (BenchData.ModuleItem item : moduleItems) {
					// A group item contributes all of its Items ids, a plain item only its Code.
					// For example, a group with Items [3, 4] and a plain item with Code 7 give
					// hasSelected and numbers [3, 4, 7].
					if (item.IsGroup == 1) {
						hasSelected.addAll(item.Items);
						numbers.addAll(item.Items);
					} else {
						hasSelected.add(item.Code);
						numbers.add(item.Code);
					}
				}
				// Ids unknown to WorkModule.getModule are dropped, and each module is added only
				// once.
				for (Integer i : numbers) {
					WorkModule w = WorkModule.getModule(i);
					if (w != null) {
						if (!workModules.contains(w)) {
							workModules.add(w);
						}
					}
				}
			}
		}
	}

	private void init(View view) {
		listView = (ListView) view.findViewById(R.id.lv_shortcut_activity);

	}

	@Override
	public void doConfirm(View view) {
		confirmView = view;
		// The button stays disabled until mHandler gets an answer, or is re-enabled at once when
		// no request is sent.
		confirmView.setEnabled(false);

		if (numbers != null && !numbers.isEmpty()) {
			for (int i = 0; i < hasSelected.size(); i++) {
				// The Integer cast selects remove(Object); remove(int) would delete by index.
				// Continuing the example, checking module 9 makes numbers [3, 4, 7, 9], and this
				// loop leaves [9].
				numbers.remove((Integer) hasSelected.get(i));
			}

			BenchData data = BenchData.getData();
			if (data != null) {
				// The new items are sent with a copy of the stored list and are stored in
				// BenchData only after a successful save, and only if data already holds a list.
				List<BenchData.ModuleItem> mWorkItem = new ArrayList<BenchData.ModuleItem>();
				if (data.ModuleItems != null)
					mWorkItem.addAll(data.ModuleItems);

				newItems.clear();
				// Each remaining id becomes a plain item with IsGroup 0; newItems is cleared
				// first, so a repeated confirm does not carry earlier items.
				for (int i = 0; i < numbers.size(); i++) {
					BenchData.ModuleItem item = new BenchData.ModuleItem();
					item.Code = numbers.get(i);
					item.IsGroup = 0;
					newItems.add(item);
				}
				mWorkItem.addAll(newItems);

				// Request type 1 brings the reply to mHandler's case 1, where arg1 must be 200 for
				// the save to count.
				HttpClient.HttpType(mHandler, 1, ReqParam.WorkConsoleCreateMenu,
						UtilTool.getGsonInstance().toJson(mWorkItem));
			} else {
				confirmView.setEnabled(true);
			}

		} else {
			confirmView.setEnabled(true);
			// The hint is shown only when the workbench had no modules at all.
			if (workModules.isEmpty()) {
				UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_select_a_shortcut_module));
			}
		}

	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply re-enables the confirm button, whatever its outcome.
			if (confirmView != null) {
				confirmView.setEnabled(true);
			}
			if (msg != null) {
				try {
					switch (msg.what) {
					case 0:
						UserModule userModule = (UserModule) msg.obj;
						if (userModule != null) {
							// The result is a comma-separated id list; for example, "3,5,9" gives
							// 3, 5 and 9. A non-numeric entry throws, the exception is caught
							// below, and the list stays unchanged.
							String[] arrStrUserModule = userModule.getResult().split(",");
							int[] usableModules = new int[arrStrUserModule.length];
							for (int i = 0; i < arrStrUserModule.length; i++) {
								usableModules[i] = Integer.parseInt(arrStrUserModule[i]);
							}
							List<WorkModule> usableWorkModules = new ArrayList<WorkModule>();
							for (Integer moduleId : usableModules) {
								WorkModule w = WorkModule.getModule(moduleId);
								if (w != null) {
									if (!usableWorkModules.contains(w)) {
										usableWorkModules.add(w);
									}
								}
							}
							if (usableWorkModules != null) {
								if (!usableWorkModules.isEmpty()) {
									// Already-present modules are removed only if every one of
									// them is among the usable modules.
									if (usableWorkModules.containsAll(workModules)) {
										usableWorkModules.removeAll(workModules);
									}
									adapter = new ShortcutAdapter(context, usableWorkModules);
									listView.setAdapter(adapter);
									listView.setOnItemClickListener(new MyOnItemClickListener());
								}
							}
						}
						break;
					case 1:
						if (msg.arg1 == 200) {
							BenchData bench = BenchData.getData();
							if (bench != null && bench.ModuleItems != null) {
								// Appends only when a cached list exists; setData then stores the
								// same object back.
								bench.ModuleItems.addAll(newItems);
							}
							BenchData.setData(bench);
							UtilTool.toastShow(context,
									UtilTool.getStringValue(context, R.string.shortcut_module_settings_successfully));

							Intent data = new Intent();
							// numbers now holds only the newly added ids, [9] in the example
							// above.
							data.putExtra("numbers", numbers);
							setResult(RESULT_OK, data);
							LogUtils.I("AppLog", "更新工作台顺序");
							finish();
						}
						break;
					default:
					}
				} catch (Exception e) {
					// Any exception while handling is printed and swallowed, and the activity
					// stays open.
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};
	private View confirmView;
	private List<BenchData.ModuleItem> newItems = new ArrayList<BenchData.ModuleItem>();
}
