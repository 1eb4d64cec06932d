/*
 * Builds a query form at runtime from a QueryResult passed in the launching Intent, one row per
 * item, with the row kind chosen by the item's control type, and then submits the entered values
 * as JSON. onCreate reads the extras, and dynamicCreation inflates each row into query_layout and
 * attaches a QueryClickListener. That listener opens a choice dialog, a date picker, a text-input
 * screen or a remote lookup for its row. Values from launched screens come back through
 * onActivityResult and are written into the row's TextView, found by parameter name in map.
 * doConfirm walks listTextView and listTextViewItems as parallel lists, checks required fields and
 * converts checkbox and selector values. It then either requests report data through
 * queryClickListener or opens the query result screen directly.
 */
package com.selrador.mobile.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.bean.others.InstructionTextData;
import com.selrador.mobile.bean.others.MobileQueryParam;
import com.selrador.mobile.bean.others.QueryResult;
import com.selrador.mobile.bean.others.QueryResultItems;
import com.selrador.mobile.bean.others.QueryResultItemsStub;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends HeadActivity, from which it inherits the header title view, buttonConfirm, screenWidth
 * and doHeadView; doConfirm overrides the superclass confirm hook.
 */
public class QueryActivity02 extends HeadActivity{
	private QueryActivity02 context;
	/**
	 * Values returned by InstructionTextActivity for request code 0, the screen opened after a
	 * server lookup reply.
	 */
	private ArrayList<String> listReturnValues;
	/**
	 * Same as listReturnValues, but for request code 1, used when the option list was built on
	 * this device from stubs or from a fetched Items reply.
	 */
	private ArrayList<String> listReturnValuesData;
	private QueryResult queryResult;
	/**
	 * Items of the current form, set by dynamicCreation; doConfirm does nothing while this is null
	 * or empty.
	 */
	private List<QueryResultItems> queryResultItems;
	/**
	 * Container that every generated row is appended to; it is assigned in init, which must run
	 * before dynamicCreation.
	 */
	private LinearLayout query_layout = null;
	private TextView textViewTitle;
	private LayoutInflater inflater = null;
	private View newTagView = null;
	/**
	 * Scratch layout params, reused by setTextViewWidth for each label in turn.
	 */
	private ViewGroup.LayoutParams params = null;
	/**
	 * The view_* fields keep only the most recently inflated row of each kind; each row's own
	 * listener holds what that row needs.
	 */
	private View view_text;
	private View view_instruction_text;
	private View view_multi_line_text;
	private View view_selector;
	private View view_switch_checkbox;
	private View view_date;
	
	/**
	 * Request code for InstructionTextActivity when it is opened after a server lookup; adding
	 * INSTRUCTION_TEXT_HAVE_DATA gives 1, the code used when the option list is passed in
	 * directly.
	 */
	private final int ASYNC_TASK_REQUESTCODE = 0;
	private String title;
	private int reportID;
	
	private final int INSTRUCTION_TEXT_HAVE_DATA = 1;
	/**
	 * Maps a parameter name to the TextView showing its value for text, multi-line and instruction
	 * rows, so onActivityResult can route a returned value by key; when two rows share a parameter
	 * name, only the last row's view is kept.
	 */
	private Map<String, TextView> map = new HashMap<String, TextView>();
	/**
	 * Holds one value view per created row, in creation order, including CheckBox instances, since
	 * CheckBox is a TextView subclass.
	 */
	private List<TextView> listTextView = new ArrayList<TextView>();
	private List<QueryResultItems> listTextViewItems = new ArrayList<QueryResultItems>();
	
	/**
	 * Query identifier from the Intent, kept as text; doConfirm passes it on, and
	 * queryClickListener parses it with Integer.valueOf, so there it must be numeric.
	 */
	private String queryID = null;
	/**
	 * Message what codes compared in QueryClickListener.handleMessage; 0 selects the
	 * instruction-text reply branch.
	 */
	private final int instruction_text = 0;
	private final int do_query = 1;
	
	private String queryPath = null;
	/**
	 * JSON bytes of the last submitted parameter list, forwarded to ExcelHtmlWebActivity as
	 * querybufferData.
	 */
	private byte[] queryBuffer = null;
	/**
	 * Items keyed by their own queryID, so a lookup reply can find the names of the desc and value
	 * fields; items that share a queryID leave only the last one in the map.
	 */
	private Map<Integer,QueryResultItems> mJsonMaps = new HashMap<Integer,QueryResultItems>();
	
	/**
	 * Today's date at the time the activity object is constructed; each date picker first opens on
	 * this date.
	 */
	private Calendar cdar = Calendar.getInstance();
	private int mYear = cdar.get(Calendar.YEAR);
	private int mMonth = cdar.get(Calendar.MONTH);
	private int mDay = cdar.get(Calendar.DAY_OF_MONTH);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inner listeners and dialog builders use context as the Activity reference.
		context = this;
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// doHeadView wraps the query layout with the header; the result is shown by setContentView
		// only at the end, after all rows have been added.
		newTagView = doHeadView(context, R.layout.activity_query_02);
		
		// init must run before dynamicCreation, because rows are appended to query_layout.
		init(newTagView);
		
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				title = bundle.getString("reportItemName");
				setValueByText(textViewTitle,title);
				
				queryID = bundle.getString("queryID");
				reportID = bundle.getInt("reportID");
				// A missing queryResult leaves the form empty, and doConfirm then does nothing.
				queryResult = (QueryResult) bundle.getSerializable("queryResult");
				if(queryResult != null){
					try {
						// An exception while building rows is only logged, so the form keeps
						// whatever rows were made before the failure.
						dynamicCreation(queryResult);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The inherited confirm button is relabelled with the query string resource.
		buttonConfirm.setText(UtilTool.getStringValue(context, R.string.query));
		setContentView(newTagView);
	}
	
	
	
	/**
	 * Inflates one row per non-null item and adds it to query_layout in item order; controlType
	 * picks the layout and the QueryClickListener constructor, and types outside 1 to 6 produce no
	 * row. For every row that gets a value view, that view and its item are appended together to
	 * listTextView and listTextViewItems, which doConfirm later reads by index.
	 */
	private void dynamicCreation(QueryResult queryResultData) throws Exception {
		if(queryResultData != null){
			queryResultItems = queryResultData.getItems();
			if(queryResultItems != null && !queryResultItems.isEmpty()){
				// Width of the widest label across all items, so that every label gets the same
				// width and the value columns line up.
				int maxTextWidth = getMaxText(queryResultItems);
				int size = queryResultItems.size();
				for (int i = 0; i < size; i++) {
					QueryResultItems qri = queryResultItems.get(i);
					if(qri != null){
						int controlType = qri.getControlType();
						String paramDesc = qri.getParamDesc();
						List<QueryResultItemsStub> queryResultItemsStubs = qri.getItems();
						int queryID = qri.getQueryID();
						String valueFiled = qri.getValueFiled();
						String multiSelect = qri.getMultiSelect();
						String paramName = qri.getParamName();
						String defaultValue = qri.getDefaultValue();
						// Registered before the switch, so every non-null item can be found by its
						// queryID even if no row is built for it.
						mJsonMaps.put(queryID, qri);
						switch (controlType) {
						case 1://静态文本显示类型
							view_text = inflater.inflate(R.layout.activity_query_02_text, null);
							if(view_text != null){
								TextView tv_report_query_text = (TextView) view_text.findViewById(R.id.tv_report_query_text);
								setTextViewWidth(tv_report_query_text, maxTextWidth);
								showText(tv_report_query_text, paramDesc);
								
								TextView tv_report_query_text_content = (TextView) view_text.findViewById(R.id.tv_report_query_text_content);
								// Only static-text rows start with the item's default value; the
								// other row types start empty.
								setValueByText(tv_report_query_text_content, defaultValue);
								map.put(paramName, tv_report_query_text_content);
								
								// Tapping opens CommonInputDialogActivity with request code 1000,
								// and its reply is written back into this view through map.
								view_text.setOnClickListener(new QueryClickListener(tv_report_query_text_content, paramDesc, paramName));
								listTextView.add(tv_report_query_text_content);
								listTextViewItems.add(qri);
							}
							setBackground(view_text, size, i);
							// Rows are appended in order, so a skipped item leaves no gap in the
							// layout.
							query_layout.addView(view_text);
							break;
 						// Options come from the item's stubs as value:desc strings or, when there
 						// are no stubs, from the range minValue to maxValue; a range with min
 						// above max gives no options, and tapping then shows nothing.
 						case 6://选择列表类型
							view_selector = inflater.inflate(R.layout.activity_query_02_selector, null);
							
							if(view_selector != null){
								TextView tv_report_query_selector = (TextView) view_selector.findViewById(R.id.tv_report_query_selector);
								showText(tv_report_query_selector, paramDesc);
								setTextViewWidth(tv_report_query_selector, maxTextWidth);
								TextView tv_report_query_selector_content = (TextView) view_selector.findViewById(R.id.tv_report_query_selector_content);
								listTextView.add(tv_report_query_selector_content);
								listTextViewItems.add(qri);
								
								if(queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()){
									String[] strArr = getStrArr(queryResultItemsStubs);
									view_selector.setOnClickListener(new QueryClickListener(tv_report_query_selector_content, strArr, paramDesc, multiSelect));
								}else{
									int min = qri.getMinValue();
									int max = qri.getMaxValue();
									String[] strArr = getStrArr(min, max);
									view_selector.setOnClickListener(new QueryClickListener(tv_report_query_selector_content, strArr, paramDesc, multiSelect));
								}
							}
							setBackground(view_selector, size, i);
							query_layout.addView(view_selector);
							break;
						case 5://复选框/开关型
							view_switch_checkbox = inflater.inflate(R.layout.activity_query_02_switch_checkbox, null);
							if(view_switch_checkbox != null){
								TextView tv_report_query_switch_checkbox = (TextView) view_switch_checkbox.findViewById(R.id.tv_report_query_switch_checkbox);
								setTextViewWidth(tv_report_query_switch_checkbox, maxTextWidth);
								showText(tv_report_query_switch_checkbox, paramDesc);
								
								CheckBox cb_report_query_switch_checkbox = (CheckBox) view_switch_checkbox.findViewById(R.id.cb_report_query_switch_checkbox);
								// The listener sits on the whole row, so tapping the label also
								// toggles the box.
								view_switch_checkbox.setOnClickListener(new QueryClickListener(cb_report_query_switch_checkbox));
								listTextView.add(cb_report_query_switch_checkbox);
								listTextViewItems.add(qri);
							}
							setBackground(view_switch_checkbox, size, i);
							query_layout.addView(view_switch_checkbox);
							break;
						case 4://多行文本输入框
							view_multi_line_text = inflater.inflate(R.layout.activity_query_02_multi_line_text, null);
							if(view_multi_line_text != null){
								TextView tv_report_query_multi_line_text = (TextView) view_multi_line_text.findViewById(R.id.tv_report_query_multi_line_text);
								setTextViewWidth(tv_report_query_multi_line_text, maxTextWidth);
								showText(tv_report_query_multi_line_text, paramDesc);
								TextView tv_report_query_multi_line_text_content = (TextView) view_multi_line_text.findViewById(R.id.tv_report_query_multi_line_text_content);
								map.put(paramName, tv_report_query_multi_line_text_content);
								
								// Works like the static-text row: opens CommonInputDialogActivity,
								// and the reply comes back through map by paramName.
								view_multi_line_text.setOnClickListener(new QueryClickListener(tv_report_query_multi_line_text_content, paramDesc, paramName));
								listTextView.add(tv_report_query_multi_line_text_content);
								listTextViewItems.add(qri);
							}
							setBackground(view_multi_line_text, size, i);
							query_layout.addView(view_multi_line_text);
							break;
						case 3://带提示的文本输入框
							// An instruction row either passes its stubs straight to
							// InstructionTextActivity or, when it has none, fetches the option
							// list from the server using the item's queryID.
							final String key = paramName;
							view_instruction_text = inflater.inflate(R.layout.activity_query_02_instruction_text, null);
							
							TextView tv_report_query_instruction_text_content = null;
							if(view_instruction_text != null){
								TextView tv_report_query_instruction_text = (TextView) view_instruction_text.findViewById(R.id.tv_report_query_instruction_text);
								setTextViewWidth(tv_report_query_instruction_text, maxTextWidth);
								showText(tv_report_query_instruction_text, paramDesc);
								
								tv_report_query_instruction_text_content = (TextView) view_instruction_text.findViewById(R.id.tv_report_query_instruction_text_content);
								map.put(key, tv_report_query_instruction_text_content);
							}
							if(tv_report_query_instruction_text_content != null){
								if(queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()){
									
									view_instruction_text.setOnClickListener(new QueryClickListener(queryResultItemsStubs,
											paramDesc,title,queryResult,multiSelect,key,queryID));
								}else{
									byte[] buffer = null;
									// Page argument 15 and a null buffer are fixed here; when the
									// buffer is null, onClick sends the byte array of "@" instead.
									view_instruction_text.setOnClickListener(new QueryClickListener(queryID, 15, paramDesc, valueFiled,
											title, queryResult, multiSelect, key, buffer));
								}
								listTextView.add(tv_report_query_instruction_text_content);
								listTextViewItems.add(qri);
							}
							setBackground(view_instruction_text, size, i);
							query_layout.addView(view_instruction_text);
							break;
						case 2:
							// The value TextView gets the row index as its id, and the same index
							// is used as the dialog id; onCreateDialog hands it to
							// MyOnDateSetListener, which finds the TextView again by that id. For
							// example, the third item gets id 2 and opens with showDialog(2).
							view_date = inflater.inflate(R.layout.activity_query_02_start_date, null);
							if(view_date != null){
								TextView tv_report_query_start_date_show = (TextView) view_date.findViewById(R.id.tv_report_query_start_date_show);
								tv_report_query_start_date_show.setId(i);
								view_date.setOnClickListener(new QueryClickListener(i));
								listTextView.add(tv_report_query_start_date_show);
								listTextViewItems.add(qri);
							}
							
							if(view_date != null){
								TextView tv_report_query_date = (TextView) view_date.findViewById(R.id.tv_report_query_date);
								setTextViewWidth(tv_report_query_date, maxTextWidth);
								showText(tv_report_query_date, paramDesc);
								
								setBackground(view_date, size, i);
								query_layout.addView(view_date);
							}
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * 设置背景
	 * @param v
	 * @param size
	 * @param p
	 */
	private void setBackground(View v,int size,int p){
		// Picks grouped-list drawables by position: for size 3, p 0 gets the first-item style, p 1
		// the middle style and p 2 the last-item style; a lone row gets the single style.
		if(v != null){
			if(size > 1){
				if(p == 0){
					v.setBackgroundResource(R.drawable.preference_first_item);
				}else if(p == size-1){
					v.setBackgroundResource(R.drawable.preference_last_item);
				}else{
					v.setBackgroundResource(R.drawable.preference_item);
				}
			}else{
				v.setBackgroundResource(R.drawable.preference_single_item);
			}
		}
	}
	
	//获取字符串数组
	private String[] getStrArr(List<QueryResultItemsStub> queryResultItemsStubs) {
		// Each entry is fieldValue:fieldDesc, so value 1 with desc Open gives 1:Open; the dialogs
		// split on ':' to show or store the parts. Returns null for a null or empty list.
		String[] ss = null;
		if(queryResultItemsStubs != null && queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()){
			List<String> list = new ArrayList<String>();
			for(QueryResultItemsStub q : queryResultItemsStubs){
				list.add(q.getFieldValue()+":"+q.getFieldDesc());
			}
			ss = list.toArray(new String[list.size()]);
		}
		return ss;
	}
	
	//获取字符串数组
	private String[] getStrArr(int min, int max) {
		// Builds the inclusive range as strings: min 1 and max 3 give 1, 2 and 3, while min above
		// max gives null.
		String[] ss = null;
		if(min > max){
			return null;
		}
		List<String> list = new ArrayList<String>();
		for(int x=min;x<=max;x++){
			list.add(String.valueOf(x));
		}
		ss = list.toArray(new String[list.size()]);
		return ss;
	}
	//显示提示文本框内容的方法
	private void showInstructionText(TextView tv, List<String> list) {
		// Joins the values with commas, so A and B give A,B; a null or empty list sets null text,
		// which clears the view.
		String str = null;
		if(list != null && !list.isEmpty()){
			int size = list.size();
			StringBuffer buffer = new StringBuffer();
			for(int i=0;i<size;i++){
				if(i == (size - 1)){
					buffer.append(list.get(i));
				}else{
					buffer.append(list.get(i)+",");
				}
			}
			str = buffer.toString();
		}
		//显示到TextView文本框上
		if(tv != null){
			tv.setText(str);
		}
	}
	/**
	 * 为TextView加入特定的宽度
	 * @param tv
	 */
	private void setTextViewWidth(TextView tv, int maxTextWidth) {
		// Width is screenWidth/9 plus the widest label plus a margin of 100 on screens at least
		// 1080 wide, or 15 otherwise; for example, screenWidth 1080 and a widest label of 200 give
		// 120+200+100 = 420. With maxTextWidth -1 the existing params are kept.
		if(tv != null){
			params = tv.getLayoutParams();
			if(maxTextWidth != -1){
				if(screenWidth >= 1080){
					params.width = screenWidth/9+maxTextWidth+100;
				}else{
					params.width = screenWidth/9+maxTextWidth+15;
				}
			}
			tv.setLayoutParams(params);
		}
	}

	private int getMaxText(List<QueryResultItems> queryResultItems) {
		// Starts at -1, so an empty list yields -1, which setTextViewWidth treats as no width
		// change.
		int max = -1;
		if(queryResultItems != null && !queryResultItems.isEmpty()){
			for(QueryResultItems qri : queryResultItems){
				String paramDesc = qri.getParamDesc();
				int textVidth = UtilTool.getTextWidth(paramDesc);
				if(textVidth > max){
					max = textVidth;
				}
			}
		}
		return max;
	}

	
	private ArrayList<String> getTextViewContent(String key,Map<String,TextView> map){
		// Returns null when the key is empty or map is empty, an empty list when the view's text
		// is empty, and otherwise the text split on commas (1,3 gives 1 and 3); callers pass this
		// as instructionTextHaveData so the next screen sees the current selection.
		ArrayList<String> temp = null;
		if(!TextUtils.isEmpty(key) && map != null && !map.isEmpty()){
			temp = new ArrayList<String>();
			TextView tv = map.get(key);
			String content = tv.getText().toString();
			if(!TextUtils.isEmpty(content)){
				if(content.contains(",")){
					String[] strArray = content.split(",");
					for(String s : strArray){
						temp.add(s);
					}
				}else{
					temp.add(content);
				}
			}
		}
		return temp;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Three replies are handled: request code 0 after a server lookup and request code 1 after
		// a stub list, both carrying returnKey to pick the target view, and result code 1000
		// carrying key and return_value.
		super.onActivityResult(requestCode, resultCode, data);
		//返回成功
		if(RESULT_OK == resultCode){
			switch (requestCode) {
			case ASYNC_TASK_REQUESTCODE:
				// The previous list is emptied before the field takes the new one.
				clearData(listReturnValues);
				listReturnValues = data.getStringArrayListExtra("listReturnValues");
				String returnKey = data.getStringExtra("returnKey");
				if(map != null && !map.isEmpty()){
					showInstructionText(map.get(returnKey), listReturnValues);
				}
				break;
			case ASYNC_TASK_REQUESTCODE + INSTRUCTION_TEXT_HAVE_DATA:
				clearData(listReturnValuesData);
				listReturnValuesData = data.getStringArrayListExtra("listReturnValuesData");
				returnKey = data.getStringExtra("returnKey");
				if(map != null && !map.isEmpty()){
					showInstructionText(map.get(returnKey),listReturnValuesData);
				}
				break;
			default:
				break;
			}
		}else if(1000 == resultCode){//自定义多行文本、文本返回标识
			if(map != null && !map.isEmpty()){
				String key = data.getStringExtra("key");
				if(!TextUtils.isEmpty(key)){
					TextView textView = map.get(key);
					if(textView != null){
						String text = data.getStringExtra("return_value");
						if(text != null){
							textView.setText(text);
						}
					}
				}
			}
		}
	}
	
	private <E> void clearData(List<E> es) {
		if(es != null && !es.isEmpty()){
			es.clear();
		}
	}
	
	//单选dialog对话框
	private Dialog getSingleChoiceDialog(final String[] strArr,final TextView tv,String title) {
		// Returns null when there are no options, and the caller then shows nothing.
		Dialog dialog = null;
		if(strArr != null){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setIcon(null);
			builder.setTitle(title);
			final String[] itemArr = new String[strArr.length];
			//将strArr中的选项显示出来
			for(int i=0;i<strArr.length;i++){
				// Only the part after the first colon is shown, so 1:Open shows Open and 1:A:B
				// shows A; range entries have no colon and show as they are.
				itemArr[i] = strArr[i].contains(":") ? strArr[i].split(":")[1] : strArr[i];
			}
			// Preselection runs only with two or more options and some current text; the first
			// label containing the current text wins, so labels Open and Closed with the text
			// Closed check index 1, and otherwise index 0 stays checked.
			int checkedItem = 0;
			String beforeContent = null;
			if(tv != null){
				beforeContent = tv.getText().toString();
			}
			if(strArr != null && strArr.length > 1 && !TextUtils.isEmpty(beforeContent)){
				String s = null;
				for(int i=0;i<strArr.length;i++){
					s = itemArr[i];
					if(s.contains(beforeContent) || s.equals(beforeContent)){
						checkedItem = i;
						break;
					}
				}
			}
			final ChoiceOnClickListener choiceListener = new ChoiceOnClickListener(checkedItem);
			builder.setSingleChoiceItems(itemArr, checkedItem, choiceListener);
			
			DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					int choiceWhich = choiceListener.getWhich();
					if(strArr != null && strArr.length>0){
						// The label, not the value, is written to the view; doConfirm maps it back
						// to the value through the item's stubs.
						String hobbyStr = itemArr[choiceWhich];
						tv.setText(hobbyStr);
					}
				}
			};
			builder.setPositiveButton(UtilTool.getStringValue(context, R.string.ok) , btnListener);
			dialog = builder.create();
		}
		return dialog;
	}
	
	/**
	 * Remembers the last tapped index, starting from the preselected one, so the OK button can
	 * read a choice even when the user taps nothing.
	 */
	private class ChoiceOnClickListener implements DialogInterface.OnClickListener{
		//记录用户选择的选项索引，默认选择第一个
		private int which = 0;
		
		public ChoiceOnClickListener(int which){
			this.which = which;
		}
		
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			this.which = which;
		}
		
		public int getWhich(){
			return which;
		}
	}
	
	private Dialog getMultiSelectorDialog(final String[] strArr, final TextView tv, String title) {
		//当前所有选项对应是否被选中的布尔类型数组
		if(strArr == null){
			return null;
		}
		// One slot more than there are options; the listener only writes indexes below
		// strArr.length, so the last slot stays false.
		final boolean[] selected = new boolean[strArr.length+1];
		
		if(tv != null){
			String s = tv.getText().toString();
			if(!TextUtils.isEmpty(s)){
				// The view holds values, not labels, joined by commas, as written by the OK
				// handler below.
				String[] ss = s.split(",");
				for(int j=0;j<strArr.length;j++){
					boolean isFind = false;
					String x = strArr[j].contains(":") ? strArr[j].split(":")[0] : strArr[j];
					for(String y : ss){
						// Matching is on the whole value before ":", so a saved "1" marks only
						// "1:..." as chosen.
						if(x.equals(y)){
							isFind = true;
							break;
						}
					}
					selected[j] = isFind;
				}
			} else {
				for(int i=0;i<selected.length;i++){
					selected[i] = false;
				}
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(null);
		//mutiListener 对应的选项改变监听器
		DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
				selected[which] = isChecked;
			}
		};
		// Unlike the single-choice dialog, entries are shown here in their full value:desc form.
		builder.setMultiChoiceItems(strArr, selected, mutiListener);
		//btnListener确认按钮的点击事件监听器
		DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				String selectedStr = "";//所有用户选中的选项字符串
				int len = selected.length;
				// Only the value before the colon is kept for each checked option, and the values
				// are joined by commas: checking 1:A and 3:C out of three gives 1,3, and checking
				// only 2:B gives 2. The extra last slot is never checked, so the null s left there
				// is never appended.
				for (int i = 0; i < len; i++) {
					String s = null;
					//最后一个不需要进行分离字符串
					if(i != (len - 1)){
						s = strArr[i];
						if(s.contains(":")){
							s = s.split(":")[0];//将选中的选项的前面的部分取出来
						}
					}
					if (selected[i]) {
						//当选中第一个和最后一个的时候，不用和""拼接
						if((i != (len-1)) && (i != 0)){
							//判断，当原始字符串为空时,字符串拼接处不用加","
							if(!TextUtils.isEmpty(selectedStr)){
								selectedStr = selectedStr + "," + s;
							}else{
								selectedStr +=s;
							}
						}else{
							selectedStr += s;
						}
					}
				}
				//显示所选文本显示框内容的显示框textView上
				tv.setText(selectedStr);
			}
		};
		builder.setPositiveButton(UtilTool.getStringValue(context, R.string.ok) , btnListener);
		
		return builder.create();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity-managed dialogs are created once per id and reused by later showDialog calls,
		// so each date row keeps its own picker.
		return new DatePickerDialog(this, new MyOnDateSetListener(id), mYear, mMonth, mDay);  
	}
	
	private final class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener{
		private int pointId;
		public MyOnDateSetListener(int id) {
			pointId = id;
		}
		
		@Override  
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			String mm = null;
			// monthOfYear is zero-based, so values below 9 stand for months 1 to 9 and need a
			// leading zero: 8 gives 09 and 9 gives 10. Days up to 9 are padded the same way, so 5
			// gives 05, and the text set is year-MM-dd.
			if(monthOfYear<9){
				mm = "0"+(monthOfYear + 1);
			}else{
				mm = String.valueOf(monthOfYear + 1);
			}
			String s = null;
			if(dayOfMonth<=9){
				s = "0"+dayOfMonth;
			}else{
				s = String.valueOf(dayOfMonth);
			}
			((TextView)findViewById(pointId)).setText(String.valueOf(year) + "-" + mm + "-" + s);  
		}
		
	}
	

	/**
	 * Acts both as the row click listener and as the Handler that receives HTTP replies for its
	 * row. Each constructor fills only the fields that one row type needs. onClick dispatches on
	 * the clicked row view's id, so the root id of each row layout selects the branch.
	 */
	private class QueryClickListener extends Handler implements View.OnClickListener{
		private TextView tv;
		private CheckBox checkBox;
		private String paramDesc;
		private String[] strArr;
		private List<QueryResultItemsStub> queryResultItemsStubs;
		private String title;
		private QueryResult queryResult;
		private String multiSelect;
		private String key;
		private int queryID;
		private byte[] data;
		private int currentPage;
		private String valueFiled;
		private int textViewId;
		
		/**
		 * Used by the anonymous queryClickListener, which overrides handleMessage.
		 */
		public QueryClickListener() {
		}
		public QueryClickListener(int textViewId) {
			this.textViewId = textViewId;
		}
		
		public QueryClickListener(CheckBox checkBox){
			this.checkBox = checkBox;
		}

		public QueryClickListener(List<QueryResultItemsStub> queryResultItemsStub, String paramDesc, String title, QueryResult queryResult, String multiSelect, String key,int queryID){
			this.queryResultItemsStubs = queryResultItemsStub;
			this.paramDesc = paramDesc;
			this.title = title;
			this.queryResult = queryResult;
			this.multiSelect = multiSelect;
			this.key = key;
			this.queryID = queryID;
		}
		public QueryClickListener(TextView tv, String[] strArr, String paramDesc,String multiSelect){
			this.tv = tv;
			this.strArr = strArr;
			this.paramDesc = paramDesc;
			this.multiSelect = multiSelect;
		}
		
		public QueryClickListener(TextView tv, String paramDesc){
			this.tv = tv;
			this.paramDesc = paramDesc;
		}
		public QueryClickListener(TextView tv, String paramDesc, String key){
			this.tv = tv;
			this.paramDesc = paramDesc;
			this.key = key;
		}
		
		public QueryClickListener(int queryID, int currentPage, String paramDesc, String valueFiled, String title,
				QueryResult queryResult, String multiSelect, String key, byte[] data) {
			this.queryID = queryID;
			this.currentPage = currentPage;
			this.paramDesc = paramDesc;
			this.valueFiled = valueFiled;
			this.title = title;
			this.queryResult = queryResult;
			this.multiSelect = multiSelect;
			this.key = key;
			this.data = data;
		}
		
		@Override
		public void onClick(View v) {
			if(v != null){
				Dialog dialog = null;
				int id = v.getId();
				
				if(id == R.id.rv_report_query_instruction_text){//显示提示文本框内容
					if(queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()){
						Bundle bundle = new Bundle();
						//传递过去提示文本框的key
						bundle.putString("key", key);
						ArrayList<QueryResultItemsStub> temp = new ArrayList<QueryResultItemsStub>();
						temp.addAll(queryResultItemsStubs);
						bundle.putParcelableArrayList("queryResultItemsStubs", temp);
						bundle.putString("paramDesc", paramDesc);
						//多选单选属性标识
						bundle.putString("multiSelect", multiSelect);
						bundle.putStringArrayList("instructionTextHaveData", getTextViewContent(key, map));
						UtilTool.startActivityForResult(context,InstructionTextActivity.class,bundle,
								ASYNC_TASK_REQUESTCODE + INSTRUCTION_TEXT_HAVE_DATA);
					}else{
						// A zero queryID means there is no remote list, so tapping does nothing.
						if(queryID != 0){
							try {
								// Without a saved buffer, the bytes of "@" are sent, which Gson
								// serializes as a number array; otherwise the buffer is decoded as
								// UTF-8 and sent as a JSON string. This listener is passed as the
								// handler for the reply.
								Object temp = data == null ? (Object) "@".getBytes() : (Object) new String(data,"utf-8");
								HttpClient.HttpType(this, 2, ReqParam.doQuery, String.valueOf(queryID), String.valueOf(currentPage),
										UtilTool.getGsonInstance().toJson(temp));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							
						}
						
					}
					
				}else if(id == R.id.rv_report_query_selector){//显示选择项文本框的内容
					if(!TextUtils.isEmpty(multiSelect)){
						//这里应该判断是单选还是多选
						if(multiSelect.equals("Y")){
							dialog = getMultiSelectorDialog(strArr, tv, paramDesc);
						}else if(multiSelect.equals("N")){
							dialog = getSingleChoiceDialog(strArr, tv, paramDesc);
						}
					}
					if(dialog != null){
						dialog.show();
					}
					
				}else if(id == R.id.rv_report_query_multi_line_text){//显示多行文本
					if(tv != null){
						Bundle bundle = new Bundle();
						bundle.putString("key", key);
						bundle.putInt("type", 1000);
						bundle.putString("title", paramDesc);
						bundle.putString("originalValue", tv.getText().toString());
						// Request code 1000 is used here; onActivityResult picks up the reply by
						// its result code 1000 and the key sent back with it.
						UtilTool.startActivityForResult(context, CommonInputDialogActivity.class, bundle, 1000);
					}
				}else if(id == R.id.rv_report_query_text){//静态文本显示
					if(tv != null){
						Bundle bundle = new Bundle();
						bundle.putString("key", key);
						bundle.putInt("type", 1000);
						bundle.putString("title", paramDesc);
						bundle.putString("originalValue", tv.getText().toString());
						UtilTool.startActivityForResult(context, CommonInputDialogActivity.class, bundle, 1000);
					}
				}else if(id == R.id.rv_report_query_switch_checkbox){//复选框/开关型
					if(checkBox != null){
						if(checkBox.isChecked()){
							checkBox.setChecked(false);
						}else{
							checkBox.setChecked(true);
						}
					}
				}else if(id == R.id.rv_report_query_start_date_show){
					// The row index stored at creation becomes the managed dialog id.
					showDialog(textViewId);
				}
			}
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Branches on msg.what: 0 carries a raw instruction list, shown in
			// InstructionTextActivity under request code 0; 2 carries a lookup reply whose Items
			// are turned into stubs and shown under request code 1. An empty result string does
			// nothing.
			if(msg != null){
				String result = (String) msg.obj;
				if(!TextUtils.isEmpty(result)){
					Bundle bundle = new Bundle();
					switch (msg.what) {
					case instruction_text:
						InstructionTextData itd = UtilTool.parseFromJson(result, InstructionTextData.class);
						// A negative errorCode opens nothing.
						if (itd != null && itd.getErrorCode() >= 0) {
							bundle.putString("strResult", itd.getResult());
							bundle.putString("paramDesc", paramDesc);
							bundle.putString("valueFiled", valueFiled);
							bundle.putString("key", key);
							bundle.putString("multiSelect", multiSelect);
							bundle.putStringArrayList("instructionTextHaveData", getTextViewContent(key, map));
							UtilTool.startActivityForResult(QueryActivity02.this, InstructionTextActivity.class, bundle,
									ASYNC_TASK_REQUESTCODE);
							ProgressDialog.close();
						}
						break;
					case 2:
						try {
							JSONObject resultObjecct = new JSONObject(result);
							if ((resultObjecct.has("Items")) && !resultObjecct.isNull("Items")) {
								JSONObject jsonObject = resultObjecct.getJSONObject("Items");
								List<JSONObject> newList = UtilTool.getDynamicQueryDataByJson(jsonObject.toString());
								ArrayList<QueryResultItemsStub> qList = new ArrayList<QueryResultItemsStub>();
								// The item is found through mJsonMaps by this row's queryID, and
								// its descField and valueFiled give the JSON keys to read from
								// each returned object; a missing key throws JSONException, which
								// is logged and ends the branch.
								QueryResultItems qri = mJsonMaps.get(queryID);
								if(qri != null && newList != null && newList.size()>0){
									for(int i=0;i<newList.size();i++){
										QueryResultItemsStub mQueryResultItemsStub = new QueryResultItemsStub(newList.get(i).getString(qri.getDescField()),newList.get(i).getString(qri.getValueFiled()));
										qList.add(mQueryResultItemsStub);
									}
									bundle.putString("key", key);
									bundle.putParcelableArrayList("queryResultItemsStubs", qList);
									bundle.putString("paramDesc", paramDesc);
									//多选单选属性标识
									bundle.putString("multiSelect", multiSelect);
									bundle.putStringArrayList("instructionTextHaveData", getTextViewContent(key, map));
									UtilTool.startActivityForResult(context,InstructionTextActivity.class, bundle,
											ASYNC_TASK_REQUESTCODE + INSTRUCTION_TEXT_HAVE_DATA);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		}
	}
	
	private void showText(TextView tv, String text) {
		if(!TextUtils.isEmpty(text)){
			tv.setText(text);
		}
	}
	
	private void init(View newTagView) {
		query_layout = (LinearLayout) newTagView.findViewById(R.id.query_layout);
		textViewTitle = super.textViewTitle;
	}

	private void setValueByText(TextView tv, String s) {
		if(!TextUtils.isEmpty(s) && tv != null){
			tv.setText(s);
		}
		
	}

	@Override
	public void doConfirm(View view) {
		// Builds one MobileQueryParam per value view and stops with a toast at the first empty
		// required field, so nothing is sent until every required row is filled.
		if(queryResultItems != null && !queryResultItems.isEmpty()){
			List<MobileQueryParam> list = new ArrayList<MobileQueryParam>();
			
			if(listTextView != null && !listTextView.isEmpty()){
				// Each entry of listTextView is paired with listTextViewItems at the same index, so
				// the two lists must stay the same length and order.
				for(int i=0;i<listTextView.size();i++){
					TextView textView = listTextView.get(i);
					// Items are read from the list filled alongside listTextView, so items that
					// were skipped during creation do not shift the pairing.
					QueryResultItems queryItem = listTextViewItems.get(i);
					String textViewContent = textView.getText().toString();
					String notNull = queryItem.getNotNull();
					String paramDesc = queryItem.getParamDesc();
					int controlType = queryItem.getControlType();
					//检验是否为空值
					if(TextUtils.isEmpty(textViewContent) && "Y".equals(notNull)){
						String text = paramDesc+" "+UtilTool.getStringValue(context, R.string.not_null);
						UtilTool.toastShow(context,text);
						return;
					}
					//开关型
					if(controlType == 5){
						//判断是否是checkbox
						if(textView instanceof CheckBox){
							CheckBox cb = (CheckBox) textView;
							//表示该复选框被勾选
							if(cb.isChecked()){
								textViewContent = "Y";
							}else{
								textViewContent = "N";
							}
						}
					}else if(controlType == 6){
						List<QueryResultItemsStub> itemStub = queryItem.getItems();
						if(itemStub != null && itemStub.size()>0){
							for(int j=0;j<itemStub.size();j++){
								if(textViewContent.equals(itemStub.get(j).getFieldDesc())){
									textViewContent = itemStub.get(j).getFieldValue();
									break;
								}
							}
						}
					}
					MobileQueryParam mobileQueryParam = new MobileQueryParam(queryItem.getParamName(),
							textViewContent);
					list.add(mobileQueryParam);
				}
				
				// The list is kept as bytes in queryBuffer before sending, so the report screen
				// later receives the same parameters.
				Gson gson = new Gson();
				String jsonData = gson.toJson(list);
				byte[] buffer = jsonData.getBytes();
				this.queryBuffer = buffer;
				//reportID不为0时调取报表接口
				if(reportID != 0){
					ProgressDialog.show(context);
					HttpClient.HttpType(queryClickListener, 1
							, ReqParam.report_data, queryID, String.valueOf(reportID),
							String.valueOf(1), gson.toJson(jsonData));
				}else{
					try {
						// A NumberFormatException here is only logged, and the user stays on this
						// form.
						UtilTool.startQueryActivity(context,queryID,0,jsonData);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Created together with the activity object, so this Handler binds to the thread that
	 * constructs it, which for an activity is the main thread. On what 1 it closes the progress
	 * dialog, and only for arg1 200 with non-null HTML does it open ExcelHtmlWebActivity with the
	 * returned HTML, the total page count and the saved query buffer.
	 */
	private QueryClickListener queryClickListener = new QueryClickListener(){
		@Override
           public void handleMessage(Message msg){
               if(msg != null){
                   switch(msg.what){
                   case 1:
                       if(msg != null){
                           ProgressDialog.close();
                           //当返回参数为200的时候成功
                           if(msg.arg1 == 200){
                               ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
                               String content = HtmlResult.getItems();
                               if(content != null){    
                                   	Bundle bundle = new Bundle();
                                   //动态Excel查询
                                   if(reportID != 0){
                                       bundle.putString("path", queryPath);
                                       bundle.putInt("reportID", reportID);
                                       // Integer.valueOf throws when the queryID text is not
                                       // numeric.
                                       bundle.putInt("queryID", Integer.valueOf(queryID));
                                       bundle.putBoolean("isWebQuery", true);//动态Excel查询
                                       bundle.putString("htmlContent", content);
                                       bundle.putInt("htmlTotalPage", HtmlResult.getTotalPage());
                                       bundle.putString("queryTitle", title);
                                       bundle.putByteArray("querybufferData", queryBuffer);
                                       UtilTool.startActivity(context, ExcelHtmlWebActivity.class, bundle);
                                       ProgressDialog.close();
                                   }
                               }
                           }
                       }
                       break;
                   }
               }
           }
	};
	
	
    /**
     * 返回事件的处理
     * @param view
     */
    public void onReturnQuery(View view) {
    	// Gives a view click handler the same effect as the system back key.
    	onBackPressed();
	}
		
	@Override
	public void onBackPressed()	{
		super.onBackPressed();
	}
    
}
