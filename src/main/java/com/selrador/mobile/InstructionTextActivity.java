/*
 * Lets the user pick one or several values from a list and returns them to the calling screen.
 * With a non-empty queryResultItemsStubs extra, it lists those items and collects each picked
 * item's field value in listReturnValuesData. Otherwise it parses the JSON in strResult on an
 * AsyncTask into row maps keyed by field name. Picked rows go into listSelect, and on confirm they
 * become valueFiled values in listReturnValues. multiSelect Y toggles check boxes and N keeps a
 * single choice.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.InstructionTextAdapter;
import com.selrador.mobile.adapter.InstructionTextAdapterData;
import com.selrador.mobile.bean.others.QueryResultItemsStub;
import com.selrador.mobile.bean.others.RowColumnResultItemDetailParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstructionTextActivity extends HeadActivity {
	
	private ListView listView;
	private Context context;
	private String strResult;// 存储查询返回的数据json字符串
	private InstructionTextAdapterData instructionTextAdapterData;// 单选数据(参与单选)
	private InstructionTextAsyncTask instructionTextAsyncTask;
	private String paramDesc;// 标题
	private String key;// 返回使用的key
	private Map<Integer, RowColumnResultItemDetailParam> mapCaption;// caption
	private List<Map<String, String>> list;// 存放除去Caption的列表数据源
	private List<Map<String, String>> listSelect;// 存放选中的多选数据
	/**
	 * Values chosen earlier, passed in by the caller; they seed the return list of the active mode
	 * so they come back even if the user changes nothing.
	 */
	private ArrayList<String> instructionTextHaveData;// (发生页面跳转之前的)选中的数据集合  
	private ArrayList<String> listReturnValues;// 不参与单选的返回值
	private ArrayList<String> listReturnValuesData;// 参与单选各个选中值集合
	private InstructionTextAdapter adapter;
	/**
	 * Y means multiple choice and N single choice; any other value, or none, makes row taps do
	 * nothing.
	 */
	private String multiSelect;// 是否多选
	private ArrayList<QueryResultItemsStub> queryResultItemsStubs;
	/**
	 * Name of the row column whose value is returned for each picked row in the JSON mode.
	 */
	private String valueFiled;
	/**
	 * Takes the header's title view from HeadActivity in init, so it cannot be used before init
	 * runs.
	 */
	private TextView textViewTitle;

	@SuppressLint("UseSparseArrays") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		View view = doHeadView(context, R.layout.activity_instruction_text);
		setContentView(view);
		list = new ArrayList<Map<String, String>>();
		listSelect = new ArrayList<Map<String, String>>();
		listReturnValues = new ArrayList<String>();
		listReturnValuesData = new ArrayList<String>();
		// init runs before the extras are read because the title is set from them.
		init();
		mapCaption = new HashMap<Integer, RowColumnResultItemDetailParam>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			paramDesc = bundle.getString("paramDesc");
			if(!TextUtils.isEmpty(paramDesc)){
				textViewTitle.setText(paramDesc);
			}
			key = bundle.getString("key");
			multiSelect = bundle.getString("multiSelect");
			queryResultItemsStubs = bundle.getParcelableArrayList("queryResultItemsStubs");
			instructionTextHaveData = bundle.getStringArrayList("instructionTextHaveData");
			// The stubs extra decides the mode; the click listener repeats the same test, so both
			// must stay in step.
			if (queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()) {
				if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
					listReturnValuesData.addAll(instructionTextHaveData);
				}
				instructionTextAdapterData = new InstructionTextAdapterData(context, queryResultItemsStubs, multiSelect,instructionTextHaveData);
				listView.setAdapter(instructionTextAdapterData);
			} else {
				if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
					listReturnValues.addAll(instructionTextHaveData);
				}
				valueFiled = bundle.getString("valueFiled");
				strResult = bundle.getString("strResult");
				if (!TextUtils.isEmpty(strResult)) {
					if (instructionTextAsyncTask != null) {
						AsyncTask.Status status = instructionTextAsyncTask.getStatus();
						if (status != AsyncTask.Status.FINISHED) {
							return;
						}
					}
					instructionTextAsyncTask = new InstructionTextAsyncTask();
					// doInBackground ignores its argument and parses the strResult field, which
					// holds the same string.
					instructionTextAsyncTask.execute(strResult);
					// The adapter starts on the still-empty list and is assigned before
					// onPostExecute can run, since that callback is delivered on the main thread
					// after onCreate returns.
					adapter = new InstructionTextAdapter(context,mapCaption,list,multiSelect,instructionTextHaveData);
					listView.setAdapter(adapter);
				}
			}
			listView.setOnItemClickListener(new InstructionTextItemClickListener());
		}
	}

	/**
	 * 解析数据(Caption和Data)
	 * 
	 * @return 除去Caption的集合
	 */
	private List<Map<String, String>> parseJsonInstructionText(String jsonData)throws Exception {
		JSONObject jsonObject = new JSONObject(jsonData);
		// Caption entries are stored by position, so each row is read in caption order.
		JSONArray jsonArrayParam = jsonObject.getJSONArray("Caption");
		for (int i = 0; i < jsonArrayParam.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) jsonArrayParam.opt(i);
			String FieldName = jsonObject2.getString("FieldName");
			String Caption = jsonObject2.getString("Caption");
			String FieldType = jsonObject2.getString("FieldType");
			RowColumnResultItemDetailParam reportCaption = new RowColumnResultItemDetailParam(FieldName, FieldType, Caption);
			mapCaption.put(i, reportCaption);
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		int columnCount = mapCaption.size();
		JSONArray jsonArrayData = jsonObject.getJSONArray("Data");
		for (int i = 0; i < jsonArrayData.length(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			JSONObject jsonObject2 = (JSONObject) jsonArrayData.opt(i);
			for (int j = 0; j < columnCount; j++) {
				RowColumnResultItemDetailParam reportCaption = mapCaption.get(j);
				String key = reportCaption.getFieldName();
				// getString throws if a row lacks a caption field, which ends the whole parse and
				// leaves the list empty. Example: captions Code and Name with row {Code: A1, Name:
				// X, Extra: 5} give the map Code=A1, Name=X; keys not in Caption are dropped.
				String value = jsonObject2.getString(key);
				map.put(key, value);
				
			}
			list.add(map);
		}
		return list;
	}
	/**
	 * 控件初始化
	 */
	private void init() {
		textViewTitle = super.textViewTitle;
		listView = (ListView) findViewById(R.id.lv_instruction_text);

	}
	/**
	 * 确定按钮执行方法
	 */
	@Override
	public void doConfirm(View view) {
		// A null view does nothing and leaves the screen open.
		if (view != null) {
			
			if (listReturnValues != null || listReturnValuesData != null) {
				if (listSelect != null && !listSelect.isEmpty()) {
					for (Map<String, String> map : listSelect) {
						// Each picked row is reduced to its valueFiled value: with Y a value is
						// added once, with N the list is cleared first so only the last value
						// remains.
						if (!TextUtils.isEmpty(valueFiled)) {
							String value = map.get(valueFiled);
							if (!TextUtils.isEmpty(multiSelect)) {
								if (multiSelect.equals("Y")) {
									if (!listReturnValues.contains(value)) {
										listReturnValues.add(value);
									}
								} else if (multiSelect.equals("N")) {
									listReturnValues.clear();
									listReturnValues.add(value);
								}
							}
						}
					}
				}
				// Both lists go back whichever mode was used.
				Intent data = new Intent();
				data.putStringArrayListExtra("listReturnValuesData",listReturnValuesData);
				data.putStringArrayListExtra("listReturnValues",listReturnValues);
				data.putExtra("returnKey", key);
				setResult(RESULT_OK, data);
			}
			finish();
		}
	}
	/**
	 * 异步加载数据源数据
	 */
	private final class InstructionTextAsyncTask extends AsyncTask<String, Void, List<Map<String, String>>> {

		@Override
		protected List<Map<String, String>> doInBackground(String... params) {
			List<Map<String, String>> data = null;
			try {
				data = parseJsonInstructionText(strResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<Map<String, String>> result) {
			if (result != null && !result.isEmpty()) {
				list.addAll(result);
				adapter.setList(result);
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 数据源条目点击事件处理
	 *
	 */
	private final class InstructionTextItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if (queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()) {
				// Row views carry their holder as a tag, which gives access to the row's check
				// box.
				InstructionTextAdapterData.InstructionTextViewHolderData holderData = (InstructionTextAdapterData.InstructionTextViewHolderData) view.getTag();
				if (!TextUtils.isEmpty(multiSelect)) {
					QueryResultItemsStub q = (QueryResultItemsStub) listView.getItemAtPosition(position);
					String fieldValue = q.getFieldValue();
					if (multiSelect.equals("Y")) {
						// Toggle the box, record its state in the adapter's shared map by
						// position, then add or remove the item's field value without duplicates.
						holderData.cb.toggle();
						InstructionTextAdapterData.getIsInstructionTextSelected().put(position,holderData.cb.isChecked());
						if (holderData.cb.isChecked()) {
							if (!listReturnValuesData.contains(fieldValue)) {
								listReturnValuesData.add(fieldValue);
							}
						} else {
							listReturnValuesData.remove(fieldValue);
						}
					} else if (multiSelect.equals("N")) {
						// Single choice: the radio map is cleared and keeps only this position,
						// the value list is reset to this one value, and the adapter is redrawn.
						if (InstructionTextAdapterData.getMapRadioButton() != null) {
							InstructionTextAdapterData.getMapRadioButton().clear();
							listReturnValuesData.clear();
							InstructionTextAdapterData.getMapRadioButton().put(position, 100);
							listReturnValuesData.add(fieldValue);
							instructionTextAdapterData.notifyDataSetChanged();
						}
					}
				}
			} else {
				InstructionTextAdapter.InstructionTextViewHolder holder = (InstructionTextAdapter.InstructionTextViewHolder) view.getTag();
				if (!TextUtils.isEmpty(multiSelect)) {
					Map<String, String> map = (Map<String, String>) listView.getItemAtPosition(position);
					if (multiSelect.equals("Y")) {
						holder.cb.toggle();
						InstructionTextAdapter.getIsInstructionTextSelected().put(position, holder.cb.isChecked());
						if (holder.cb.isChecked()) {
							// Rows are added and removed as whole maps; removal also drops the
							// row's valueFiled value from listReturnValues, which may hold it from
							// the preloaded values.
							listSelect.add(map);
						} else {
							listSelect.remove(map);
							listReturnValues.remove(map.get(valueFiled));
						}
					} else if (multiSelect.equals("N")) {
						// The same single-choice reset as above, but for row maps; their
						// valueFiled values are only derived later in doConfirm.
						InstructionTextAdapter.getMapRadioButton().clear();
						listSelect.clear();
						InstructionTextAdapter.getMapRadioButton().put(position, 100);
						listSelect.add(map);
						adapter.notifyDataSetChanged();

					}
				}
			}
		}
	}
	



}
