/*
 * Shows a pickable list in a ListView and hands the chosen values back to the caller through
 * setResult when doConfirm runs. If the intent carries a non-empty "queryResultItemsStubs" list,
 * InstructionTextAdapterData shows those items and each tap edits listReturnValuesData directly.
 * Otherwise the "strResult" JSON is parsed off the main thread by InstructionTextAsyncTask into
 * row maps shown by InstructionTextAdapter. Taps then collect whole rows in listSelect, and
 * doConfirm turns them into "valueFiled" column values in listReturnValues. A "multiSelect" of "Y"
 * gives toggling checkboxes and "N" a single choice; "instructionTextHaveData" preloads whichever
 * return list matches the mode.
 */
package com.selrador.mobile.activity;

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

import com.selrador.mobile.R;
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

	private Context context;
	private TextView textViewTitle;
	private ListView listView;
	private InstructionTextAsyncTask instructionTextAsyncTask;

	private String strResult;
	private List<Map<String, String>> list;

	private ArrayList<String> listReturnValues;
	private ArrayList<String> listReturnValuesData;
	private String valueFiled;

	/**
	 * Column index to field definition, filled by parseJsonInstructionText on the background
	 * thread; the adapter is given this same map instance before parsing finishes.
	 */
	private Map<Integer, RowColumnResultItemDetailParam> mapCaption;
	private InstructionTextAdapter adapter;

	/**
	 * Row maps tapped in JSON mode; they become plain values only when doConfirm reads their
	 * valueFiled entry.
	 */
	private List<Map<String, String>> listSelect;
	private String multiSelect;
	private ArrayList<String> instructionTextHaveData;
	private ArrayList<QueryResultItemsStub> queryResultItemsStubs;
	private InstructionTextAdapterData instructionTextAdapterData;
	private String paramDesc;
	private String key;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View view = super.doHeadView(context, R.layout.activity_instruction_text);
		setContentView(view);

		list = new ArrayList<Map<String, String>>();
		listSelect = new ArrayList<Map<String, String>>();

		listReturnValues = new ArrayList<String>();
		listReturnValuesData = new ArrayList<String>();

		init();
		mapCaption = new HashMap<Integer, RowColumnResultItemDetailParam>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			paramDesc = bundle.getString("paramDesc");
			if (!TextUtils.isEmpty(paramDesc)) {
				textViewTitle.setText(paramDesc);
			}

			key = bundle.getString("key");
			multiSelect = bundle.getString("multiSelect");

			queryResultItemsStubs = bundle.getParcelableArrayList("queryResultItemsStubs");
			instructionTextHaveData = bundle.getStringArrayList("instructionTextHaveData");


			if (queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()) { //表中，传递了QueryResultItemsStub

				// Preselected values seed the return list, so confirming without any tap still
				// returns them.
				if (instructionTextHaveData != null && !instructionTextHaveData.isEmpty()) {
					listReturnValuesData.addAll(instructionTextHaveData);
				}

				instructionTextAdapterData = new InstructionTextAdapterData(context, queryResultItemsStubs, multiSelect,instructionTextHaveData);
				listView.setAdapter(instructionTextAdapterData);

			}else{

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
					instructionTextAsyncTask.execute(strResult);

					// The adapter is assigned in the same main-thread call that starts the task,
					// so it is set before onPostExecute, which also runs on the main thread, uses
					// it.
					adapter = new InstructionTextAdapter(context, mapCaption, list, multiSelect,instructionTextHaveData);
					listView.setAdapter(adapter);
				}
		}



			// Taps are handled only when the intent had extras; without them the list has no
			// adapter either.
			listView.setOnItemClickListener(new InstructionTextItemClickListener());
		}
	}

	/**
	 * Expects an object with a "Caption" array of {FieldName, Caption, FieldType} and a "Data"
	 * array of row objects. Example: captions code and name with row {code:"A1", name:"Alpha",
	 * extra:"x"} give [{code=A1, name=Alpha}]. Fields absent from Caption are dropped, and a row
	 * missing a caption field makes getString throw, which aborts the whole parse.
	 */
	private List<Map<String, String>> parseJsonInstructionText(String strResult) throws Exception {
		List<Map<String, String>> list = null;
		JSONObject jsonObject = new JSONObject(strResult);

		for (int i = 0; i < jsonObject.getJSONArray("Caption").length(); i++) {

			JSONObject jsonTemp = (JSONObject) jsonObject.getJSONArray("Caption").opt(i);
			String strFieldName = jsonTemp.getString("FieldName");
			String strCaption = jsonTemp.getString("Caption");
			String strFieldType = jsonTemp.getString("FieldType");
			RowColumnResultItemDetailParam rowColumnResultItemDetailParam = new RowColumnResultItemDetailParam(strFieldName,
					strFieldType, strCaption);

			mapCaption.put(i, rowColumnResultItemDetailParam);
		}


		list = new ArrayList<Map<String, String>>();
		// mapCaption keys run 0..size-1 in caption order, so each row is read column by column by
		// index.
		int size = mapCaption.size();
		for (int j = 0; j < jsonObject.getJSONArray("Data").length(); j++) {

			Map<String, String> map = new HashMap<String, String>();
			JSONObject jsonTemp = (JSONObject) jsonObject.getJSONArray("Data").opt(j);

			for (int i = 0; i < size; i++) {
				RowColumnResultItemDetailParam rowColumnResultItemDetailParam = mapCaption.get(i);
				String key = rowColumnResultItemDetailParam.getFieldName();
				String value = jsonTemp.getString(key);
				map.put(key, value);
			}

			list.add(map);
		}

		return list;
	}

	private void init() {
		textViewTitle = super.textViewTitle;
		listView = (ListView) findViewById(R.id.lv_instruction_text);
	}

	@Override
	public void doConfirm(View v) {
		if (v != null) {
			if (listReturnValues != null || listReturnValuesData != null) {
			if(listSelect!=null && !listSelect.isEmpty()){
				for (Map<String, String> map : listSelect) {
					if(!TextUtils.isEmpty(valueFiled)){
						String strValue = map.get(valueFiled);
						if(!TextUtils.isEmpty(multiSelect)){
							if(multiSelect.equals("Y")){
								if(!listReturnValues.contains(strValue))
									listReturnValues.add(strValue);
							}else if(multiSelect.equals("N")){
								listReturnValues.clear();
								listReturnValues.add(strValue);
							}
						}
						}
					}
				}
				Intent i = new Intent();
				i.putStringArrayListExtra("listReturnValuesData", listReturnValuesData);
				i.putStringArrayListExtra("listReturnValues", listReturnValues);
				i.putExtra("returnKey", key);
				setResult(RESULT_OK, i);
			}
			finish();
		}
	}

	private final class InstructionTextAsyncTask extends AsyncTask<String, Void, List<Map<String, String>>> {

		@Override
		protected List<Map<String, String>> doInBackground(String... strings) {
			// A parse failure is only printed; the null result makes onPostExecute leave the list
			// empty.
			List<Map<String, String>> list = null;
			try {
				list = parseJsonInstructionText(strResult);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, String>> list) {
			if (list != null && !list.isEmpty()) {
				InstructionTextActivity.this.list.addAll(list);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private final class InstructionTextItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Uses the same test as onCreate to pick which adapter is in use, because the row tag
			// is that adapter's holder type and casting it to the other type would fail.
			if (queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()) {
				InstructionTextAdapterData.InstructionTextViewHolderData instructionTextViewHolderData = (InstructionTextAdapterData.InstructionTextViewHolderData) view.getTag();
				if(!TextUtils.isEmpty(multiSelect)){
					QueryResultItemsStub queryResultItemsStub= (QueryResultItemsStub) listView.getItemAtPosition(position);
					String fieldValue = queryResultItemsStub.getFieldValue();
					if(multiSelect.equals("Y")){
						// Toggles the checkbox, then stores the new checked state by position in
						// the adapter class's map.
						instructionTextViewHolderData.cb.toggle();
						InstructionTextAdapterData.getIsInstructionTextSelected().put(position, instructionTextViewHolderData.cb.isChecked());
						if(instructionTextViewHolderData.cb.isChecked()){
							if(!listReturnValuesData.contains(fieldValue)){
								listReturnValuesData.add(fieldValue);
							}
						}else{
							listReturnValuesData.remove(fieldValue);
						}
					}else if(multiSelect.equals("N")){
						if(InstructionTextAdapterData.getMapRadioButton() == null){
							
						}else {
							// Clears every stored choice, then marks only this position and
							// redraws, so the earlier choice is no longer marked.
							InstructionTextAdapterData.getMapRadioButton().clear();
							listReturnValuesData.clear();
							InstructionTextAdapterData.getMapRadioButton().put(position, 100);
							listReturnValuesData.add(fieldValue);
							instructionTextAdapterData.notifyDataSetChanged();
						}

					}

				}
			}else{
				InstructionTextAdapter.InstructionTextViewHolder instructionTextViewHolder = (InstructionTextAdapter.InstructionTextViewHolder) view.getTag();

				if(!TextUtils.isEmpty(multiSelect)){
					Map<String, String>  queryResult= (Map<String, String>) listView.getItemAtPosition(position);

					if(multiSelect.equals("Y")){
						instructionTextViewHolder.cb.toggle();
						InstructionTextAdapter.getIsInstructionTextSelected().put(position, instructionTextViewHolder.cb.isChecked());
						if(instructionTextViewHolder.cb.isChecked()){
							listSelect.add(queryResult);
						}else{
							listSelect.remove(queryResult);
							listReturnValues.remove(queryResult.get(valueFiled));
						}
					}else if(multiSelect.equals("N")){
						// Single choice keeps exactly one row in listSelect; doConfirm then
						// replaces listReturnValues with its value.
						InstructionTextAdapter.getMapRadioButton().clear();
						listSelect.clear();
						InstructionTextAdapter.getMapRadioButton().put(position, 100);
						listSelect.add(queryResult);
						adapter.notifyDataSetChanged();
					}

				}
			}
		}
	}
}
