/*
 * Creates a new field for a table (createType 0) or edits an existing one (createType 1), with a
 * caption, a default value, a type, two on/off flags and, for type 20, a list of options. onCreate
 * reads the intent extras, asks the server for the table's field slots (reply what 0, kept in
 * fieldDataMap) and builds the views. In create mode, the save button runs upLoad, which picks a
 * free slot name and posts everything at once; a what 1 reply finishes with RESULT_OK. In edit
 * mode, save is hidden: switch changes, option renames and deletes are sent at once, while caption
 * changes and new options wait for upDate. Each HttpClient.HttpType call passes this handler with
 * a code from 0 to 4, and handleMessage switches on msg.what with those same codes.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.bean.settingfield.CreateFiledBean;
import com.selrador.mobile.bean.settingfield.DropDownItem;
import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.bean.settingfield.FieldInfo;
import com.selrador.mobile.bean.settingfield.FieldSelectItem;
import com.selrador.mobile.bean.settingfield.TabeUseField;
import com.selrador.mobile.bean.settingfield.UserExistFieldItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.SlipButton;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFieldCreateActivity extends Activity implements View.OnClickListener {

    private LinearLayout others;
    private SlipButton isNull;
    private EditText edit_input0;
    private EditText edit_input2;
    private TextView fieldType;
    private SlipButton isSingleLine;
    private Context context;
    private LinearLayout layout;
    private ListView popList;
    private PopupWindow popupWindow;
    private TextView tv_title;
    /**
     * Labels for the type picker, in picker order. showPop maps index to type code (0→1, 1→2, 2→3,
     * 3→4, 4→5, 5→8, 6→10, 7→13, 8→20), and getFieldName maps the codes back to these labels.
     */
    final String[] fieldSelects = {"日期", "数量", "单价", "时间", "汇总,金额", "字符", "数值", "日期时间", "下拉列表"};
    private TabeUseField bean;
    private int fieldId;
    private Button addBtn;
    private LinearLayout selects_layout;
    /**
     * Option rows keyed by their code. A row is put again on every text change, so each key always
     * holds that row's latest name; loops over values() follow the HashMap's iteration order, not
     * the order the rows were added.
     */
    private Map<Integer, FieldSelectItem> dropList;// 用于记录增加的选择字段
    /**
     * Counter for option codes. In edit mode it is bumped once for each existing option shown;
     * upLoad uses it to number the options it sends, then resets it to 1.
     */
    private int code = 1;// 用于下拉列表的项目
    /**
     * Options as passed in the "drop_item" extra; replaced after a what 3 reply.
     */
    private ArrayList<DropDownItem> dropDownItem;
    private List<FieldInfo> fieldInfo;
    /**
     * Index into the flattened list of existing fields from a what 3 reply; -1 when the extra is
     * absent.
     */
    private int itemPosition;
    private boolean isEditFieldType;
    private boolean isEditDefValue;
    private boolean isEditTitle;
    /**
     * New options not yet on the server, sent by upDate in edit mode; a row is here only while its
     * text is non-empty.
     */
    private List<FieldSelectItem> addItemLsit;
    private boolean isAddDropItem;
    private String tableId;
    private TextView save;
    /**
     * 0 shows the create title with save visible; 1 shows the edit title, hides save and sends
     * most changes as they happen.
     */
    private int createType;
    /**
     * 0 or 1 as sent to the server; it follows the isNull switch.
     */
    private int int_isNull = 0;
    private int int_isSingleLine = 0;
    /**
     * Type code of the field (1, 2, 3, 4, 5, 8, 10, 13 or 20, as set in showPop); 0 until a type
     * is picked.
     */
    private int selectType;
    private String inputValue;
    private String inputTitle;
    /**
     * Field slot names grouped by FieldType key, from the what 0 reply; upLoad takes the first
     * name of a group.
     */
    private Map<Integer, List<String>> fieldDataMap;
    /**
     * Built in a field initializer, so the Handler is bound to the looper of the thread that
     * creates the activity, which is the main thread; the UI work below relies on that.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // arg1 200 is the only status acted on in each case; any other reply is
                    // ignored.
                    if (msg.arg1 == 200) {
                        bean = (TabeUseField) msg.obj;
                        if (bean != null) {
                            fieldInfo = bean.FieldInfo;
                            // Rebuilt on each reply. If two entries share a FieldType, the later
                            // entry's list replaces the earlier one.
                            fieldDataMap = new HashMap<>();
                            for (int i = 0; i < fieldInfo.size(); i++) {
                                fieldDataMap.put(fieldInfo.get(i).FieldType, fieldInfo.get(i).Fields);
                            }
                        }
                    }
                    break;
                case 1:
                    if (msg.arg1 == 200) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // Tells the caller a field was added before closing.
                        setResult(RESULT_OK);
                        finish();
                    }

                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        LogUtils.I("Marlo", "修改成功");
                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {
                        List<UserExistFieldItem> fieldItems = (List<UserExistFieldItem>) msg.obj;

                        // Flattens the Fields of every group into one list, keeping order. With
                        // groups of 3 and 2 fields, itemPosition 4 selects the second field of the
                        // second group.
                        if (fieldItems != null && fieldItems.size() >= 1) {
                            ArrayList<ExistFieldBean> beanList = new ArrayList<>();
                            for (int j = 0; j < fieldItems.size(); j++) {
                                for (int i = 0; i < fieldItems.get(j).Fields.size(); i++) {
                                    beanList.add(fieldItems.get(j).Fields.get(i));
                                }

                            }
                            if (beanList != null && beanList.size() >= 1) {
                                // Refreshes the options from the server's copy of the selected
                                // field, so showPop can rebuild rows from current data.
                                dropDownItem = beanList.get(itemPosition).DropDownItem;
                            }
                        }
                    }
                    break;
                // Each option add, rename or delete replies with code 4. A success then asks again
                // for this table's existing fields; the body is a one-element JSON array, for
                // example tableId "12" gives [12]. Its reply is handled as what 3.
                case 4:
                    if (msg.arg1 == 200) {
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(Integer.valueOf(tableId));
                        HttpClient.HttpType(handler, 3, ReqParam.existField, UtilTool.getGsonInstance().toJson(list));
                    }
                    break;
            }
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_field_create_activity);
        context = this;
        // Intent data must be read first: initData needs tableId, and both initTitle and initView
        // branch on createType.
        getIntentData();
        initData();
        initTitle();
        initView();

    }

    @Override
    protected void onDestroy() {
        // Sends any pending caption change and new options before teardown. In create mode nothing
        // is sent, because isEditTitle and isAddDropItem are set only in edit mode.
        upDate();
        super.onDestroy();
    }

    private void getIntentData() {
        // Missing extras fall back to -1 for positions and ids and to 0 for mode and type, which
        // means create mode with no type picked.
        itemPosition = getIntent().getIntExtra("item_position", -1);
        tableId = getIntent().getStringExtra("fieldTableID");
        fieldId = getIntent().getIntExtra("field_id", -1);
        createType = getIntent().getIntExtra("create_field", 0);
        dropDownItem = (ArrayList<DropDownItem>) getIntent().getSerializableExtra("drop_item");
        selectType = getIntent().getIntExtra("field_type", 0);

    }

    private void initData() {
        dropList = new HashMap<>();
        addItemLsit = new ArrayList<>();
        // Slot names for this table; the reply fills fieldDataMap under what 0, and upLoad needs
        // it before saving.
        HttpClient.HttpType(handler, 0, ReqParam.tabeUseFields2, tableId);
    }


    private void initView() {

        edit_input0 = (EditText) findViewById(R.id.edit_input0);
        edit_input2 = (EditText) findViewById(R.id.edit_input2);

        // Tapping the default field opens the option picker for type 20 or sets the keyboard type,
        // through setDefValue.
        edit_input2.setOnClickListener(this);

        fieldType = (TextView) findViewById(R.id.tv_field_type);
        fieldType.setOnClickListener(this);
        isNull = (SlipButton) findViewById(R.id.switch_button3);
        isSingleLine = (SlipButton) findViewById(R.id.switch_button4);
        others = (LinearLayout) findViewById(R.id.others);

        // 判断是否有选择字段
        selects_layout = (LinearLayout) findViewById(R.id.selects_layout);
        addBtn = (Button) findViewById(R.id.add);
        addBtn.setOnClickListener(this);

        // Edit mode fills the form from the extras. Each text is set before its watcher is added,
        // so the prefill does not mark the field as edited.
        if (createType == 1) {
            edit_input0.setText(getIntent().getStringExtra("caption"));
            edit_input0.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any caption change marks it for upDate, which sends the final text once
                    // instead of on every keystroke.
                    isEditTitle = true;
                }
            });
            edit_input2.setText(getIntent().getStringExtra("dft_value"));
            // For the option-list type, the default is picked from a popup instead of typed, so
            // the field takes no focus.
            if (selectType == 20) {
                edit_input2.setFocusable(false);
                edit_input2.setFocusableInTouchMode(false);
            }
            edit_input2.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    isEditDefValue = true;
                }
            });
            fieldType.setText(getFieldName(selectType));
            fieldType.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // An extra value of 1 turns the switch on; any other value, or a missing extra, leaves
            // it off.
            isNull.setCheck(getIntent().getIntExtra("not_null", 0) == 1);
            isSingleLine.setCheck(getIntent().getIntExtra("multi_line", 0) == 1);
            // Rebuilds one row per existing option and shows the options panel; with no options
            // the panel keeps its layout visibility.
            if (dropDownItem != null && dropDownItem.size() >= 1) {

                for (int i = 0; i < dropDownItem.size(); i++) {
                    initDropItemView(new FieldSelectItem(context, dropDownItem.get(i).Code, dropDownItem.get(i).Name));
                }
                others.setVisibility(View.VISIBLE);
            }
        }

        isNull.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                if (CheckState) {
                    int_isNull = 1;
                } else {
                    int_isNull = 0;
                }
                // Only an existing field (edit mode with a known id) is updated at once, and the
                // reply comes back as what 2. In create mode the value is only stored for upLoad.
                if (createType == 1 && fieldId != -1) {

                    HttpClient.HttpType(handler, 2, ReqParam.fieldNotNull, String.valueOf(tableId), String.valueOf(fieldId), String.valueOf(int_isNull));
                }

            }
        });

        isSingleLine.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                if (CheckState) {
                    int_isSingleLine = 1;
                } else {
                    int_isSingleLine = 0;
                }
                if (createType == 1 && fieldId != -1) {
                    HttpClient.HttpType(handler, 2, ReqParam.fieldMultiLine, String.valueOf(tableId), String.valueOf(fieldId), String.valueOf(int_isSingleLine));
                }

            }
        });

    }

    /**
     * Adds one option row. A code of 0 marks a new option, which is given the code after the
     * highest one in dropList. With codes 1 to 3 in use, the next new one gets code 4. Options that already have a code are
     * only counted, by bumping the code counter in edit mode.
     */
    private void initDropItemView(final FieldSelectItem dropBean) {
        if (dropBean.code == 0) {
            dropBean.isAdd = true;
            dropBean.code = nextDropCode();
        } else if (dropBean.code != 0 && createType == 1) {
            code++;
        }
        // Inflated without a parent; the row is attached to selects_layout at the end of this
        // method.
        dropBean.view = LayoutInflater.from(context).inflate(R.layout.setting_field_create_selects_item, null);

        dropBean.imag = (ImageView) dropBean.view.findViewById(R.id.input_delete);
        dropBean.edit = (EditText) dropBean.view.findViewById(R.id.edit_input);
        dropBean.imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only options already on the server are deleted there. A new row is just dropped
                // locally, and it is also removed from addItemLsit below, so upDate will not add
                // it.
                if (createType == 1) {
                    if (!dropBean.isAdd) {
                        HttpClient.HttpType(handler, 4, ReqParam.deleteFieldDropItem, String.valueOf(tableId), String.valueOf(fieldId), String.valueOf(dropBean.code));

                    }
                }
                LogUtils.I("Marlo", "删除选项" + dropBean.toString());
                // Removes the row from the map, the pending list and the screen, so later saves
                // and pickers no longer see it.
                dropList.remove(dropBean.code);
                addItemLsit.remove(dropBean);
                selects_layout.removeView(dropBean.view);
                // If the deleted option was the current default, the default moves to the first
                // non-empty name in dropList's order. For remaining names {"", "B"}, the first
                // pass clears the text and sets the hint, and the second pass sets "B".
                if (dropList.size() >= 1 && dropBean.edit.getText().toString().equals(edit_input2.getText().toString())) {
                    for (FieldSelectItem bean : dropList.values()) {
                        if (!TextUtils.isEmpty(bean.selectName)) {
                            edit_input2.setText(bean.selectName);
                            break;
                        } else {
                            edit_input2.setText("");
                            edit_input2.setHint("请输入默认值");
                        }
                    }
                } else {
                    // With no options left, the default is cleared back to the hint.
                    if (dropList != null && dropList.size() < 1) {
                        edit_input2.setText("");
                        edit_input2.setHint("请输入默认值");
                    }
                }
            }
        });
        // New rows have no name yet and start empty.
        if (dropBean.selectName != null) {
            dropBean.edit.setText(dropBean.selectName);
        }
        dropBean.edit.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the text changes, while selectName still holds the old name. If an
                // existing option is the current default, the flag makes afterTextChanged copy the
                // new name into the default.
                if (!dropBean.isAdd && edit_input2.getText().toString().equals(dropBean.selectName)) {
                    isEditFieldType = true;
                }
                // Takes a new row out of the pending list before each edit. afterTextChanged adds
                // it back only if the text is non-empty, so the row is never listed twice and is
                // dropped once cleared.
                if (dropBean.isAdd && addItemLsit.contains(dropBean)) {
                    addItemLsit.remove(dropBean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


                dropBean.selectName = dropBean.edit.getText().toString();
                // Re-puts the row so the map holds it even after an earlier delete of the same
                // code was undone by typing.
                dropList.put(dropBean.code, dropBean);
                if (isEditFieldType) {
                    edit_input2.setText(dropBean.selectName);
                    // The flag is cleared after one copy, so only the change made while this
                    // option was the default is mirrored.
                    isEditFieldType = !isEditFieldType;
                }
                // In edit mode, an existing option is renamed on the server after every keystroke
                // that leaves a non-empty name (reply what 4). A new option is only queued for
                // upDate.
                if (createType == 1) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("NewName", dropBean.selectName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!dropBean.isAdd && !TextUtils.isEmpty(dropBean.selectName)) {
                        HttpClient.HttpType(handler, 4, ReqParam.modifyFieldDropDownValue, String.valueOf(tableId), String.valueOf(fieldId), String.valueOf(dropBean.code), json.toString());
                    }
                    if (dropBean.isAdd && !TextUtils.isEmpty(dropBean.selectName)) {
                        isAddDropItem = true;
                        addItemLsit.add(dropBean);
                    }
                }


            }
        });
        // Registers the row under its code; for a new row that code came from nextDropCode, so it
        // does not overwrite an existing key.
        dropList.put(dropBean.code, dropBean);
        selects_layout.addView(dropBean.view);
    }

    /**
     * Returns one more than the largest code in dropList, or 1 when it is empty. For keys {1, 5}
     * it returns 6, so a gap left by a delete is not reused.
     */
    private int nextDropCode() {
        int next = 1;
        for (int key : dropList.keySet()) {
            if (key >= next) {
                next = key + 1;
            }
        }
        return next;
    }

    private void initTitle() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        if (createType == 0) {
            tv_title.setText("创建字段");
        } else if (createType == 1) {
            tv_title.setText("修改字段");
            // Save is hidden in edit mode because changes there are sent directly or through
            // upDate when leaving.
            save.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示popupWindow
     */
    private void showPop(View view, final String[] arr, final int showType) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup top is placed 15 dp below the anchor's top edge, in screen coordinates.
        int y = location[1] + UtilTool.dip2px(context, 15);

        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_dialog,
                null);
        popList = (ListView) layout.findViewById(R.id.lv_dialog);
        popList.setDivider(null);
        popList.setAdapter(new ArrayAdapter<String>(context, R.layout.popup_text,
                R.id.tv_text, arr));
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // One third of the display width plus 20 pixels.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() * 1 / 3+20);
        int i1;
        // Height is sized in rows of 30 dp: fewer than 4 items still get 4 rows, 4 to 9 items get
        // one row each, and 10 or more are capped at 10. The 9 type labels give 270 dp.
        if (arr.length < 10) {
            if (arr.length <= 3) {
                i1 = 4;
            } else {
                i1 = arr.length;
            }
        } else {
            i1 = 10;
        }

        popupWindow.setHeight(UtilTool.dip2px(context, i1 * 30));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        int mScreenWidth = UtilTool.screenWidth(this);
        // Drawn from the left edge at a quarter of the screen width.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, mScreenWidth / 4, y);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // showType 0 is the type picker; 1 is the default-value picker whose items are
                // option names.
                switch (showType) {
                    case 0:



                        // A new type hides the options panel and clears the default. Focus and
                        // text input are restored first, and the per-type cases then set numeric
                        // input or, for the option list, turn focus off again.
                        others.setVisibility(View.INVISIBLE);
                        fieldType.setText(fieldSelects[position]);
                        // 恢复设置
                        edit_input2.setText("");
                        if (position != 20) {
                            edit_input2.setFocusable(true);
                            edit_input2.setFocusableInTouchMode(true);
                            edit_input2.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        switch (position) {
                            case 0:
                                selectType = 1;
                                break;
                            case 1:
                                selectType = 2;
                                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case 2:
                                selectType = 3;
                                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case 3:
                                selectType = 4;
                                break;
                            case 4:
                                selectType = 5;
                                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case 5:
                                selectType = 8;
                                break;
                            case 6:
                                selectType = 10;
                                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case 7:
                                selectType = 13;
                                break;
                            // Choosing the option-list type drops all rows, then either starts one
                            // empty new row (create) or rebuilds rows from dropDownItem (edit),
                            // and restores the default passed in the intent.
                            case 8:
                                selectType = 20;
                                dropList.clear();
                                edit_input2.setFocusable(false);
                                edit_input2.setFocusableInTouchMode(false);
                                edit_input2.setText(getIntent().getStringExtra("dft_value"));
                                selects_layout.removeAllViews();
                                if (createType == 0) {
                                    initDropItemView(new FieldSelectItem(context));
                                } else if (createType == 1) {
                                    for (int i = 0; i < dropDownItem.size(); i++) {
                                        initDropItemView(new FieldSelectItem(context, dropDownItem.get(i).Code, dropDownItem.get(i).Name));
                                    }
                                }

                                others.setVisibility(View.VISIBLE);
                                break;
                        }

                        break;
                    case 1:
                        edit_input2.setText(arr[position]);
                        break;
                }
                // The reference is cleared so each showPop builds a fresh window.
                popupWindow.dismiss();
                popupWindow = null;

            }
        });

    }

    public void back(View view) {
        // In edit mode leaving needs a non-empty caption, and pending changes are sent by upDate.
        // upDate clears its flags, so the later call from onDestroy sends nothing again. Create
        // mode leaves without saving.
        if (createType == 1) {
            if (TextUtils.isEmpty(edit_input0.getText().toString())) {
                Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            upDate();

        }
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ifConsume = false;
        // Only the first back press is checked. In edit mode an empty caption blocks leaving;
        // otherwise default handling closes the activity, and onDestroy then calls upDate.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (createType == 1) {
                if (TextUtils.isEmpty(edit_input0.getText().toString())) {
                    Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
                    return true;
                }

            }

        }
        ifConsume = super.onKeyDown(keyCode, event);
        return ifConsume;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Adds an empty new row, which nextDropCode gives a fresh code.
                initDropItemView(new FieldSelectItem(context));
                break;
            case R.id.save:
                upLoad();
                break;
            case R.id.tv_field_type:
                showPop(fieldType, fieldSelects, 0);
                break;
            case R.id.edit_input2:
                setDefValue(selectType);
                break;


        }
    }

    /**
     * 获取标签的名称
     */
    private String getFieldName(int type) {
        // Inverse of the mapping in showPop. A code with no match, such as 0 when no type was
        // passed, shows the placeholder label.
        String FieldName = "字段类型";
        switch (type) {
            case 1:
                FieldName = fieldSelects[0];
                break;
            case 2:
                FieldName = fieldSelects[1];
                break;
            case 3:
                FieldName = fieldSelects[2];
                break;
            case 4:
                FieldName = fieldSelects[3];
                break;
            case 5:
                FieldName = fieldSelects[4];
                break;
            case 8:
                FieldName = fieldSelects[5];
                break;
            case 10:
                FieldName = fieldSelects[6];
                break;
            case 13:
                FieldName = fieldSelects[7];
                break;
            case 20:
                FieldName = fieldSelects[8];
                break;
        }
        return FieldName;
    }

    private void upDate() {
        // The caption is sent only if it was edited, with reply what 2. The flags are then
        // cleared, so a second call sends nothing.
        if (isEditTitle) {
            String NewName = edit_input0.getText().toString();
            JSONObject json = new JSONObject();
            try {
                json.put("NewName", NewName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.HttpType(handler, 2, ReqParam.modifyFieldCaption, String.valueOf(tableId), String.valueOf(fieldId), json.toString());

        }
        isEditTitle = false;
        isEditFieldType = false;
        isEditDefValue = false;
        // Each queued new option is added on the server with one request. Each success replies
        // with what 4, which triggers a refresh of the existing fields.
        if (isAddDropItem) {
            for (int i = 0; i < addItemLsit.size(); i++) {
                String NewName = addItemLsit.get(i).selectName;
                JSONObject json = new JSONObject();
                try {
                    json.put("NewName", NewName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.I("Marlo", "新增选项");
                HttpClient.HttpType(handler, 4, ReqParam.addFieldDropItem, String.valueOf(tableId), String.valueOf(fieldId), json.toString());
            }
        }
        isAddDropItem = false;


    }

    private void upLoad() {
        // Create-mode save. It validates the caption, maps the type to a slot group, takes that
        // group's first free slot name, then posts the field, with replies as what 1.
        inputTitle = edit_input0.getText().toString();
        inputValue = edit_input2.getText().toString();
        CreateFiledBean createFiledBean = new CreateFiledBean();
        if (TextUtils.isEmpty(inputTitle)) {
            Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            createFiledBean.Caption = inputTitle;
            createFiledBean.DftValue = inputValue;
            int FieldName = 0;
            // Groups type codes by the fieldDataMap key they draw slots from: 1 and 13 use 13; 2,
            // 3 and 5 use 2; 10 and 20 use 10; 4 and 8 use 8. Any other code stays 0, which means
            // no type was picked.
            switch (selectType) {
                case 1:
                case 13:
                    FieldName = 13;
                    break;
                case 2:
                case 3:
                case 5:
                    FieldName = 2;
                    break;
                case 10:
                case 20:
                    FieldName = 10;
                    break;
                case 4:
                case 8:
                    FieldName = 8;
                    break;
            }
            if (FieldName == 0) {
                Toast.makeText(context, "请选择一个字段类型", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // A missing, empty or null-first group means the table has no free slot of that
                // kind. For example, type 3 needs fieldDataMap.get(2).get(0).
                if (fieldDataMap == null || fieldDataMap.get(FieldName) == null || fieldDataMap.get(FieldName).isEmpty() || fieldDataMap.get(FieldName).get(0) == null) {
                    Toast.makeText(context, "超出字段类型限制", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    createFiledBean.FieldName = fieldDataMap.get(FieldName).get(0);
                    createFiledBean.FieldType = selectType;
                    createFiledBean.NotNull = int_isNull;
                    createFiledBean.MultiLine = int_isSingleLine;
                    // Options are numbered from code upward, in dropList's order, skipping empty
                    // rows. In create mode code is 1 here, so rows "A", "" and "B" become A=1 and
                    // B=2. The counter is then reset for the next save.
                    if (selectType == 20 && createType == 0) {
                        List<DropDownItem> dropDownItemList = new ArrayList<DropDownItem>();
                        if (dropList != null && dropList.size() >= 1) {
                            for (FieldSelectItem bean : dropList.values()) {
                                DropDownItem item = new DropDownItem();
                                if (!TextUtils.isEmpty(bean.edit.getText().toString())) {
                                    item.Code = code;
                                    item.Name = bean.edit.getText().toString();
                                    dropDownItemList.add(item);
                                    code++;
                                }
                            }
                        }
                        code = 1;
                        createFiledBean.DropDownItem = dropDownItemList;
                    }
                    // Only create mode posts; a what 1 success closes the activity.
                    if (createType == 0) {
                        HttpClient.HttpType(handler, 1, ReqParam.fieldsAdd, tableId, UtilTool.getGsonInstance().toJson(createFiledBean));
                    }
                }
            }
        }
    }


    /**
     * 设置默认值
     */
    private void setDefValue(int selectType) {
        // For typed defaults the field is made editable text, with numeric input for types 2, 3, 5
        // and 10. For type 20 it shows the non-empty option names in a picker, shows a toast when
        // every name is empty, and does nothing when there are no rows.
        if (selectType != 20) {
            edit_input2.setFocusable(true);
            edit_input2.setFocusableInTouchMode(true);
            edit_input2.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        switch (selectType) {
            case 2:
                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 5:
                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 10:
                edit_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 20:
                edit_input2.setFocusable(false);
                edit_input2.setFocusableInTouchMode(false);
                if (dropList != null && dropList.size() >= 1) {
                    List<String> fieldDrop = new ArrayList<String>();
                    for (FieldSelectItem bean : dropList.values()) {
                        if (!TextUtils.isEmpty(bean.selectName)) {
                            fieldDrop.add(bean.selectName);
                        }
                    }
                    // Sized from the non-empty names only, so every slot is filled by the loop
                    // below.
                    String[] defValues = new String[fieldDrop.size()];

                    if (fieldDrop != null && fieldDrop.size() >= 1) {
                        for (int j = 0; j < fieldDrop.size(); j++) {
                            defValues[j] = fieldDrop.get(j);
                        }
                        showPop(edit_input2, defValues, 1);
                    } else {
                        Toast.makeText(context, "请先填写选项", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                // On each touch down, the soft keyboard of the focused view is hidden when
                // isShouldHideInput is true for either input field.
                if (isShouldHideInput(edit_input0, ev) || isShouldHideInput(edit_input2, ev)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

                if (v != null) {
                    if (v instanceof SwipeMenuListView) {

                    }

                }
                break;

        }

        // The touch still goes to the window and then onTouchEvent, so hiding the keyboard never
        // consumes the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {

        // Returns false only for an EditText when the touch lies strictly inside its bounds in
        // window coordinates. A null view or any other view also gives false. For left 40 and
        // width 200, x 40 counts as outside and x 41 to 239 as inside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


}
