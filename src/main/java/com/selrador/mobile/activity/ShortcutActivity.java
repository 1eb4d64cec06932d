/*
 * Lets the user choose more work-console modules to add as shortcuts, and posts the combined list
 * to the server. getValues reads the current shortcut codes from the intent into numbers and
 * hasSelected. onCreate then lists the modules whose console flag is 1, minus those already
 * chosen. Taps toggle a checkbox and add or drop a module id in numbers. doConfirm strips the
 * preselected codes, appends the rest to a copy of the stored bench items and posts them. On a 200
 * reply the handler records the new codes in BenchData and returns them with RESULT_OK.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ShortcutAdapter;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.UserModule;
import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷方式
 */
public class ShortcutActivity extends HeadActivity {
    private ListView listView;
    private ShortcutAdapter adapter;

    private Context context;

    /**
     * workModules holds the distinct modules behind the codes passed in and hides them from the
     * choice list. numbers starts as those same codes and then tracks taps, while hasSelected
     * keeps the original codes so doConfirm can subtract them.
     */
    private ArrayList<WorkModule> workModules = new ArrayList<>();
    private ArrayList<Integer> numbers = new ArrayList<>();
    private ArrayList<Integer> hasSelected = new ArrayList<>();

    /**
     * The confirm button, kept so the handler can re-enable it after any message.
     */
    private View confirmView;

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View view = doHeadView(context, R.layout.shortcut_activity);
        buttonConfirm.setText(UtilTool.getStringValue(context, R.string.complete));
        // The progress dialog spans only this synchronous setup and is closed at the end of
        // onCreate.
        ProgressDialog.show(this);
        UtilTool.showView(buttonConfirm);

        init(view);

        getValues();
        textViewTitle.setText(UtilTool.getStringValue(context, R.string.quick_modules));
        setContentView(view);
        // Only modules with consoleShow equal to 1 that map to a known WorkModule are offered;
        // codes without a module are skipped. If UserModuleData is null or yields no modules, no
        // adapter or click listener is set.
        UserModuleData umd = UserModuleData.getData();
        if (umd != null) {
            List<UserModuleDataItems> listTemp = umd.getItems();
            List<UserModuleDataItems> list = new ArrayList<>();
            if (listTemp != null && !listTemp.isEmpty()) {
                for (UserModuleDataItems u : listTemp) {
                    if (1 == u.getConsoleShow()) {
                        list.add(u);
                    }
                }
            }
            List<WorkModule> modules = new ArrayList<>();
            for (UserModuleDataItems u : list) {
                WorkModule w = WorkModule.getModule(u.getModuleCode());
                if (w != null) {
                    modules.add(w);
                }
            }

            if (modules != null && !modules.isEmpty()) {
                if (workModules != null) {
                    // Modules already held as shortcuts are filtered out so they cannot be picked
                    // twice.
                    for (WorkModule w : workModules) {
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
        ProgressDialog.close();
    }

    @SuppressWarnings("unchecked")
    private void getValues() {
        Intent intent = getIntent();
        if (intent != null) {
            // Group items contribute every code in Items, plain ones their Code. Example:
            // [{IsGroup 1, Items [3,5]}, {IsGroup 0, Code 7}] makes numbers and hasSelected both
            // [3,5,7], and workModules then holds each distinct module found for those codes.
            ArrayList<BenchData.ModuleItem> moduleItems = (ArrayList<BenchData.ModuleItem>) intent.getSerializableExtra("numbers");
            if (moduleItems != null && moduleItems.size() > 0) {
                for (BenchData.ModuleItem item : moduleItems) {
                    if (item.IsGroup == 1) {
                        hasSelected.addAll(item.Items);
                        numbers.addAll(item.Items);
                    } else {
                        hasSelected.add(item.Code);
                        numbers.add(item.Code);
                    }
                }
                for (Integer i : numbers) {
                    WorkModule w = WorkModule.getModule(i);
                    if (w != null && !workModules.contains(w)) {
                        workModules.add(w);
                    }
                }
            }
        }
    }

    private void init(View view) {
        listView = (ListView) view.findViewById(R.id.lv_shortcut_activity);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message re-enables the confirm button first, so a reply with arg1 other than
            // 200 lets the user try again.
            if (confirmView != null) {
                confirmView.setEnabled(true);
            }

            if (msg != null) {
                try {
                    switch (msg.what) {
                        case 0:
                            UserModule userModule = (UserModule) msg.obj;
                            if (userModule != null) {
                                // Case 0 parses a comma-separated list of module codes; a
                                // non-numeric entry throws, is caught below, and leaves the list
                                // unchanged.
                                String[] arrStrUserModule = userModule.getResult().split(",");
                                int[] usableModules = new int[arrStrUserModule.length];
                                for (int i = 0; i < arrStrUserModule.length; i++) {
                                    usableModules[i] = Integer.parseInt(arrStrUserModule[i]);
                                }

                                List<WorkModule> usableWorkModules = new ArrayList<>();


                                for (Integer i : usableModules) {
                                    WorkModule w = WorkModule.getModule(i);
                                    if (w != null && !usableWorkModules.contains(w)) {
                                        usableWorkModules.add(w);
                                    }
                                }

                                if (usableWorkModules != null && !usableWorkModules.isEmpty()) {
                                    // Existing shortcuts are removed only when every one of them
                                    // is among the usable modules; otherwise none are removed.
                                    if (usableWorkModules.containsAll(workModules)) {
                                        usableWorkModules.removeAll(workModules);
                                    }
                                    adapter = new ShortcutAdapter(context, usableWorkModules);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(new MyOnItemClickListener());
                                }
                            }
                            break;
                        case 1:
                            // Case 1 is the reply to the request doConfirm sends with what 1. By
                            // then numbers holds only the newly added codes, so just those are
                            // appended to the stored bench as non-group items and returned to the
                            // caller under "numbers".
                            if (msg.arg1 == 200) {
                                BenchData bench = BenchData.getData();
                                if (bench != null && bench.ModuleItems != null) {
                                    for (Integer code : numbers) {
                                        BenchData.ModuleItem item = new BenchData.ModuleItem();
                                        item.Code = code;
                                        item.IsGroup = 0;
                                        bench.ModuleItems.add(item);
                                    }
                                    BenchData.setData(bench);
                                }
                                UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.shortcut_module_settings_successfully));
                                Intent data = new Intent();
                                data.putExtra("numbers", numbers);
                                setResult(RESULT_OK, data);
                                finish();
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
        confirmView = view;
        // The button stays disabled until a reply arrives, so repeated taps cannot send the
        // request twice.
        confirmView.setEnabled(false);

        // With no codes at all, the button is re-enabled and nothing is sent; the toast shows only
        // when no shortcuts existed before either.
        if (numbers==null || numbers.isEmpty()) {
            confirmView.setEnabled(true);
            if (workModules.isEmpty()) {
                UtilTool.toastShow(context, UtilTool.getStringValue(context, R.string.please_select_a_shortcut_module));
            }
        } else {
            int i;
            // hasSelected.get returns an Integer, so remove(Object) drops that code by value, not
            // by index, leaving only codes picked on this screen. Example: numbers [3,5,7,9] minus
            // [3,5,7] leaves [9].
            for (i = 0; i < hasSelected.size(); i++) {
                numbers.remove(hasSelected.get(i));
            }
            // 创建有参数的request
            BenchData data = BenchData.getData();
            // The new codes are appended to a copy of the stored bench items, and the whole list is sent.
            List<BenchData.ModuleItem> mWorkItem = data != null && data.ModuleItems != null ? new ArrayList<BenchData.ModuleItem>(data.ModuleItems) : null;
            // Without stored bench data nothing is sent and the button is re-enabled.
            if (data != null) {
                if (mWorkItem == null) {
                    mWorkItem = new ArrayList<>();
                }
                // If no new codes remain, the request still goes out, carrying only the existing
                // items.
                for (i = 0; i < numbers.size(); i++) {
                    BenchData.ModuleItem item = new BenchData.ModuleItem();
                    item.Code = numbers.get(i);
                    item.IsGroup = 0;
                    mWorkItem.add(item);
                }
                // Stores the bench data unchanged; the new items reach it only in the handler's
                // 200 branch.
                BenchData.setData(data);

                // The full item list, old and new, is serialized with Gson and posted, and the
                // reply arrives on mHandler as what 1.
                HttpClient.HttpType(mHandler, 1, ReqParam.WorkConsoleCreateMenu, UtilTool.getGsonInstance().toJson(mWorkItem));
            } else {
                confirmView.setEnabled(true);
            }
            
        }
    }

    private final class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
            // The checkbox lives in the row's view holder. Its new state is recorded in
            // ShortcutAdapter's shared map by position, and the module id is added to or removed
            // from numbers to match. Passing the Integer to remove drops it by value, and the
            // contains check keeps numbers free of duplicates.
            WorkModule wm = (WorkModule) listView.getItemAtPosition(position);
            if (wm != null) {
                ShortcutAdapter.ViewHolderShortcutAdapter holder = (ShortcutAdapter.ViewHolderShortcutAdapter) view.getTag();
                holder.cb_select_viewholder_shortcut_adapter.toggle();
                ShortcutAdapter.getIsSelected().put(position, holder.cb_select_viewholder_shortcut_adapter.isChecked());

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
}
