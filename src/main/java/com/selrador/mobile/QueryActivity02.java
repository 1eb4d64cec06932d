/*
 * Builds a report query form at run time from the QueryResult passed in the Intent extras, turning
 * each item into one row (plain text, date, instruction text, multi-line text, checkbox switch or
 * selector) chosen by its control type. Taps on a row reach QueryClickListener, which branches on
 * the row's view id to open a choice dialog, start an editor or list activity, toggle the
 * checkbox, show a date picker, or send an HTTP request whose reply comes back to the same object
 * as a Handler. Values picked in other activities return through onActivityResult and are written
 * into the TextView that map holds for the returned parameter name. doConfirm walks the parallel
 * lists listTextView and listTextViewItems, checks required fields, converts checkbox and selector
 * values, serializes everything to JSON, and either posts a report request answered in
 * queryClickListener or starts another query screen.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.custom.InstructionTextData;
import com.selrador.mobile.custom.MobileQueryParam;
import com.selrador.mobile.bean.others.QueryResult;
import com.selrador.mobile.bean.others.QueryResultItems;
import com.selrador.mobile.bean.others.QueryResultItemsStub;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form screen whose rows are created only from the QueryResult extra; without it the form stays
 * empty and doConfirm does nothing.
 */
public class QueryActivity02 extends HeadActivity {
	/**
	 * Container that every generated row is appended to, looked up in init before dynamicCreation
	 * runs.
	 */
	private LinearLayout query_layout = null;
	private QueryActivity02 context;
	private LayoutInflater inflater = null;
	
	/**
	 * 添加每一个具体的内容布局
	 */
	private View newTagView = null;
	
	/**
	 * Scratch layout params shared by every setTextViewWidth call; each call overwrites it with
	 * the current label's params.
	 */
	private ViewGroup.LayoutParams params = null;

	/**
	 * Request codes that tell onActivityResult which InstructionTextActivity launch returned: 0
	 * after a network fetch, 1 when the options were passed in locally.
	 */
	private final int ASYNC_TASK_REQUESTCODE = 0x000000;
	private final int INSTRUCTION_TEXT_HAVE_DATA = 0x000001;

	/**
	 * Latest selections returned by InstructionTextActivity; each is emptied before being replaced
	 * by the next result.
	 */
	private ArrayList<String> listReturnValues;

	private ArrayList<String> listReturnValuesData;

	
	/**
	 * Parameter name to value TextView for text, instruction-text and multi-line rows, used to
	 * route returned values and to read current selections; a repeated parameter name replaces the
	 * earlier entry.
	 */
	private Map<String, TextView> map = new HashMap<String, TextView>();
	
	/**
	 * Parallel lists: entry i of listTextView is the value view of the item at entry i of
	 * listTextViewItems, and doConfirm relies on both being appended together.
	 */
	private List<TextView> listTextView = new ArrayList<TextView>();
	private List<QueryResultItems> listTextViewItems = new ArrayList<QueryResultItems>();
	
	private String queryID = null;
	private View view_instruction_text;
	/**
	 * Message "what" that QueryClickListener.handleMessage expects for the instruction-text
	 * network reply.
	 */
	private final int instruction_text = 0x000;
	
	private View view_selector;
	private TextView textViewTitle;
	private String title;
	
	/**
	 * Message "what" for the report data reply handled by queryClickListener.
	 */
	private final int do_query = 0x000001;
	private List<QueryResultItems> queryResultItems;
	private QueryResult queryResult;
	private int reportID;
	private String queryPath = null;
	/**
	 * JSON bytes of the last submitted parameters, forwarded to the web view screen so it can
	 * reuse them.
	 */
	private byte[] queryBuffer = null;
	private View view_date;
	private View view_switch_checkbox;
	private View view_text;
	private View view_multi_line_text;
	/**
	 * Date picker starts from the date captured when the activity object is created; Calendar
	 * months are 0-based.
	 */
	private   Calendar cdar = Calendar.getInstance();
    private   int mYear = cdar.get(Calendar.YEAR);
    private   int mMonth = cdar.get(Calendar.MONTH);
    private   int mDay = cdar.get(Calendar.DAY_OF_MONTH);
	
	
	
	@SuppressWarnings("unchecked")
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the head view and init must run first so textViewTitle and query_layout
		// exist before the title is set and rows are added.
		super.onCreate(savedInstanceState);
		LogUtils.I("Tavin", "QueryActivity02 - onCreate()");
		context = this;
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		newTagView = doHeadView(context, R.layout.activity_query_02);

		init(newTagView);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String string_templdateName = bundle.getString("reportItemName");
				title = string_templdateName;
				
				/*动态设置标题值*/
				setValueByText(textViewTitle, title);
				
				// Kept as a String; it is parsed with Integer.valueOf when the report screen
				// opens, so it must hold digits there.
				queryID = bundle.getString("queryID");

				reportID = bundle.getInt("reportID");
				

				queryResult = (QueryResult)bundle.getSerializable("queryResult");
				
				/*queryResult不为空时,动态生成界面*/
				if(queryResult != null){
					// A failure while building rows is only printed; rows added before the failure
					// stay on screen.
					try {
						dynamicCreation(queryResult);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// buttonConfirm comes from HeadActivity; its tap ends up in doConfirm.
		buttonConfirm.setText(UtilTool.getStringValue(context, R.string.query));
		
		setContentView(newTagView);
	}
	
	/*生成动态布局的界面*/
	private void dynamicCreation(QueryResult queryResult) throws Exception {
		if(queryResult != null){
			this.queryResultItems = queryResult.getItems();
			
			if(queryResultItems != null && !queryResultItems.isEmpty()){
				
				/*获得标签中,最大文字占得宽度,即所占的像素*/
				int maxTextWidth = getMaxText(queryResultItems);
				
				int size = queryResultItems.size();
				// Rows are appended to query_layout in item order, so a skipped item leaves no gap
				// in the layout.
				for (int i = 0; i < size; i++) {
					QueryResultItems qri = queryResultItems.get(i);
					if(qri != null){
						int controlType = qri.getControlType();
						String paramDesc = qri.getParamDesc();
						List<QueryResultItemsStub> queryResultItemsStub = qri.getItems();
						// Local queryID is the item's own int query id and shadows the String
						// field; case 3 sends this one in its network request.
						int queryID = qri.getQueryID();
						String paramName = null;
						String valueFiled = qri.getValueFiled();
						String multiSelect = qri.getMultiSelect();
						paramName = qri.getParamName();
						String defaultValue = qri.getDefaultValue();
						
						/*根据控件类型,绘画不同界面*/
						switch (controlType) {
						case 1:
							view_text = inflater.inflate(R.layout.activity_query_02_text, null);
							if(view_text != null){
								TextView tv_report_query_text = (TextView) view_text.findViewById(R.id.tv_report_query_text);
								
								/*设置textView首位对齐*/
								setTextViewWidth(tv_report_query_text, maxTextWidth);
								showText(tv_report_query_text, paramDesc);
								
								TextView tv_report_query_text_content = (TextView) view_text.findViewById(R.id.tv_report_query_text_content);
								
								setValueByText(tv_report_query_text_content, defaultValue);
								
								map.put(paramName, tv_report_query_text_content);
								
								// The listener is set on the row root, so onClick sees the root's
								// id; the row only reacts if that layout root carries
								// rv_report_query_text.
								view_text.setOnClickListener(new QueryClickListener(tv_report_query_text_content, paramDesc, paramName));
								
								listTextView.add(tv_report_query_text_content);
								listTextViewItems.add(qri);
							}
							
							setBackground(view_text, size, i);
							query_layout.addView(view_text);
							break;
						case 2:
							view_date = inflater.inflate(R.layout.activity_query_02_start_date, null);
							
							if(view_date != null){
								TextView tv_report_query_start_date_show = (TextView) view_date.findViewById(R.id.tv_report_query_start_date_show);
								// The date TextView takes the item index as its id, e.g. index 2
								// gives id 2, so showDialog(2) creates a picker whose listener
								// finds this view with findViewById(2).
								tv_report_query_start_date_show.setId(i);
								view_date.setOnClickListener(new QueryClickListener(i));
								listTextView.add(tv_report_query_start_date_show);
								listTextViewItems.add(qri);
							}
							
							if(view_date != null){
								TextView tv_report_query_date = (TextView) view_date.findViewById(R.id.tv_report_query_date);
								
								/*设置textView首位对齐*/
								setTextViewWidth(tv_report_query_date, maxTextWidth);
								
								showText(tv_report_query_date, paramDesc);
								setBackground(view_date, size, i);
								query_layout.addView(view_date);
							}
							break;
						case 3:
							// Stays null if inflation fails, in which case no listener is set and
							// the row is not added to the parallel lists.
							TextView tv_report_query_instruction_text_content = null;
							view_instruction_text = inflater.inflate(R.layout.activity_query_02_instruction_text, null);
							if(view_instruction_text != null){
								TextView tv_report_query_instruction_text = (TextView) view_instruction_text.findViewById(R.id.tv_report_query_instruction_text);
								setTextViewWidth(tv_report_query_instruction_text, maxTextWidth);
								showText(tv_report_query_instruction_text, paramDesc);
								tv_report_query_instruction_text_content = (TextView) view_instruction_text.findViewById(R.id.tv_report_query_instruction_text_content);
								map.put(paramName, tv_report_query_instruction_text_content);
							}
							
							if(tv_report_query_instruction_text_content != null){
								
								// With local option stubs the options go straight to
								// InstructionTextActivity; otherwise they are fetched from the
								// server with the item's query id and page value 15.
								if(queryResultItemsStub != null && !queryResultItemsStub.isEmpty()){
									view_instruction_text.setOnClickListener(new QueryClickListener(queryResultItemsStub, paramDesc, title, queryResult, multiSelect, paramName));
								}else{
									view_instruction_text.setOnClickListener(new QueryClickListener(queryID, 15, paramDesc, valueFiled, title, queryResult, multiSelect, paramName, null));
								}
								listTextView.add(tv_report_query_instruction_text_content);
								listTextViewItems.add(qri);
							}
							
							setBackground(view_instruction_text, size, i);
							query_layout.addView(view_instruction_text);
							break;
						case 4:
							view_multi_line_text = inflater.inflate(R.layout.activity_query_02_multi_line_text, null);
							if(view_multi_line_text != null){
								TextView tv_report_query_multi_line_text = (TextView) view_multi_line_text.findViewById(R.id.tv_report_query_multi_line_text);
								
								/*设置textView首位对齐*/
								setTextViewWidth(tv_report_query_multi_line_text, maxTextWidth);
								showText(tv_report_query_multi_line_text, paramDesc);
								TextView tv_report_query_multi_line_text_content = (TextView) view_multi_line_text.findViewById(R.id.tv_report_query_multi_line_text_content);
								
								map.put(paramName, tv_report_query_multi_line_text_content);
								
								view_multi_line_text.setOnClickListener(new QueryClickListener(tv_report_query_multi_line_text_content, paramDesc, paramName));
								
								listTextView.add(tv_report_query_multi_line_text_content);
								listTextViewItems.add(qri);
							}
							setBackground(view_multi_line_text, size, i);
							query_layout.addView(view_multi_line_text);
							break;
						case 5:
							
							// CheckBox is a TextView subclass, so it can sit in listTextView;
							// doConfirm turns its state into Y or N.
							view_switch_checkbox = inflater.inflate(R.layout.activity_query_02_switch_checkbox, null);
							if(view_switch_checkbox != null){
								TextView tv_report_query_switch_checkbox = (TextView) view_switch_checkbox.findViewById(R.id.tv_report_query_switch_checkbox);
								
								/*设置textView首位对齐*/
								setTextViewWidth(tv_report_query_switch_checkbox, maxTextWidth);
								showText(tv_report_query_switch_checkbox, paramDesc);
								
								CheckBox cb_report_query_switch_checkbox = (CheckBox) view_switch_checkbox.findViewById(R.id.cb_report_query_switch_checkbox);
								view_switch_checkbox.setOnClickListener(new QueryClickListener(cb_report_query_switch_checkbox));
								
								listTextView.add(cb_report_query_switch_checkbox);
								listTextViewItems.add(qri);
							}
							
							setBackground(view_switch_checkbox, size, i);
							query_layout.addView(view_switch_checkbox);
							
							break;
							
						case 6:
							view_selector = inflater.inflate(R.layout.activity_query_02_selector, null);
							if(view_selector != null){
								TextView tv_report_query_selector = (TextView) view_selector.findViewById(R.id.tv_report_query_selector);
								showText(tv_report_query_selector, paramDesc);
								
								/*设置textView首位对齐*/
								setTextViewWidth(tv_report_query_selector, maxTextWidth);
								
								// Selector values are not put in map; the dialogs write the choice
								// straight into this TextView.
								TextView tv_report_query_selector_content = (TextView) view_selector.findViewById(R.id.tv_report_query_selector_content);
								
								listTextView.add(tv_report_query_selector_content);
								listTextViewItems.add(qri);
								if(queryResultItemsStub != null && !queryResultItemsStub.isEmpty()){
									String[] strArr = getStrArr(queryResultItemsStub);
									view_selector.setOnClickListener(new QueryClickListener(tv_report_query_selector_content, strArr, paramDesc, multiSelect));
								}else{
									// Without stubs the options are the integers from min to max
									// inclusive; if min is above max the array is null and tapping
									// the row shows nothing.
									int min = qri.getMinValue();
									int max = qri.getMaxValue();

									String[] strArr = getStrArr(min, max);
									view_selector.setOnClickListener(new QueryClickListener(tv_report_query_selector_content, strArr, paramDesc, multiSelect));
								}
							}
							setBackground(view_selector, size, i);
							query_layout.addView(view_selector);
							break;
						}
					}
				}
			}
		}
	}
	
	/*去整数型数组*/
	private String[] getStrArr(int min,int max){
		if(min <= max){
			List<String> list = new ArrayList<String>();
			for (int i = min; i <= max; i++) {
				list.add(String.valueOf(i));
			}
			return list.toArray(new String[list.size()]);
		}
		return null;
	}
	
	/*去字符串型数组*/
	private String[] getStrArr(List<QueryResultItemsStub> queryResultItemsStub) {
		if(queryResultItemsStub != null && !(queryResultItemsStub != null && queryResultItemsStub.isEmpty())){
			List<String> list = new ArrayList<String>();
			for(QueryResultItemsStub q : queryResultItemsStub){
				list.add(q.getFieldValue() + ":" + q.getFieldDesc());
			}
			return list.toArray(new String[list.size()]);
		}
		return null;
	}

	
	/*给标签设置背景*/
	private void setBackground(View view, int size, int position) {
		if(view != null){
			if(size > 1){
				if(position == 0){
					view.setBackgroundResource(R.drawable.preference_first_item);
				}else if(position == size - 1){
					view.setBackgroundResource(R.drawable.preference_last_item);
				}else{
					view.setBackgroundResource(R.drawable.preference_item);
				}
			}else{
				view.setBackgroundResource(R.drawable.preference_single_item);
			}
		}
	}

	// 将String的List数据翻译成一个String
	private void showInstructionText(TextView tv, List<String> list) {
		String str = null;
		if(list != null && !list.isEmpty()){
			int size = list.size();
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < size; i++) {
				if(i == size - 1){
					stringBuffer.append(list.get(i));
				}else{
					stringBuffer.append(list.get(i) + ",");
				}
			}
			str = stringBuffer.toString();
		}
		if(tv != null){
			tv.setText(str);
		}
	}
	
	/**
	 * Widens the label so all labels line up: screen width / 9 + widest text + 100 at 1080 px or
	 * more, else + 15. Example: 1080 px and widest 200 gives 120 + 200 + 100 = 420. A width of -1
	 * leaves the params unchanged.
	 */
	private void setTextViewWidth(TextView tv, int maxTextWidth) {
		if(tv != null){
			/*设置TextView撑开*/
			params = tv.getLayoutParams();
			if(maxTextWidth != -1){
				if(screenWidth >= 1080){
					params.width = screenWidth / 9 + maxTextWidth + 100;
				}else{
					params.width = screenWidth / 9 + maxTextWidth + 15;
				}
			}
			tv.setLayoutParams(params);
		}
	}

	/**
	 * 获得标签中,最大文字占得宽度,即所占的像素
	 * @param queryResultItems
	 * @return int
	 */
	private int getMaxText(List<QueryResultItems> queryResultItems) {
		int max = -1;
		if(queryResultItems != null && !queryResultItems.isEmpty()){
			for (QueryResultItems qri : queryResultItems) {
				String paramDesc = qri.getParamDesc();
				int textVidth = UtilTool.getTextWidth(paramDesc);
				if(textVidth > max){
					max = textVidth;
				}
			}
		}
		return max;
	}
	
	
	/*取出文本框中以逗号分隔的值*/
	private ArrayList<String> getTextViewContent(String key, Map<String, TextView> map) {
		ArrayList<String> temp = null;
		if(!TextUtils.isEmpty(key) && map != null && !map.isEmpty()){
			temp = new ArrayList<String>();
			TextView tv = map.get(key);
			String content = tv.getText().toString();
			if(!TextUtils.isEmpty(content)){
				if(content.contains(",")){
					String[] strArray = content.split(",");
					for(String string : strArray){
						temp.add(string);
					}
				}else{
					temp.add(content);
				}
			}
		}
		return temp;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case ASYNC_TASK_REQUESTCODE:
				clearData(listReturnValues);
				
				listReturnValues = data.getStringArrayListExtra("listReturnValues");
				
				String returnKey = data.getStringExtra("returnKey");
				
				if(map != null && !map.isEmpty()){
					showInstructionText(map.get(returnKey), listReturnValues);
				}
				
				break;
			case INSTRUCTION_TEXT_HAVE_DATA:
				
				clearData(listReturnValuesData);
				listReturnValuesData = data.getStringArrayListExtra("listReturnValuesData");
				
				String returnKey01 = data.getStringExtra("returnKey");
				
				if(map != null && !map.isEmpty()){
					showInstructionText(map.get(returnKey01), listReturnValuesData);
				}
				break;

			default:
				break;
			}
		}if(1000 == resultCode){
			if(map != null && !map.isEmpty()){
				String key = data.getStringExtra("key");
				if(!TextUtils.isEmpty(key)){
					TextView textView = map.get(key);
					if(textView != null){
						String text = data.getStringExtra("return_value");
						// An empty returned text is ignored, so this path never clears a field.
						if(!TextUtils.isEmpty(text))
							textView.setText(text);
					}
				}
				
			}
		}
	}
	
	/**
	 * Empties the list only when it has entries; null is allowed.
	 */
	private <E> void clearData(List<E> list2) {
		if(list2 != null && !list2.isEmpty()){
			list2.clear();
		}
	}
	
	
	/**
	 * Shows the description part of each "value:desc" option and writes the chosen description
	 * into tv; doConfirm maps it back to the value. Returns null when there are no options.
	 */
	private Dialog getSingleChoiceDialog(final String[] strArr, final TextView tv, final String title) {
		if(strArr != null){
			 AlertDialog.Builder builder = new AlertDialog.Builder(context);
			 builder.setIcon(null);
			 builder.setTitle(title);
			
				 final String [] itemArr = new String[strArr.length];
				 for (int i = 0; i < strArr.length; i++) {
					String[] parts = strArr[i].split(":");
					itemArr[i] = parts.length > 1 ? parts[1] : parts[0];
				 }
				 
				 int checkedItem = 0;
				 
				 String beforeContent = null;
				 if(tv != null){
					 beforeContent = tv.getText().toString();
				 }
				 
				 // Preselection only when there are at least two options and tv has text: the
				 // first option whose description contains that text is checked, e.g. text "Open"
				 // with ["1:Open","2:Closed"] checks index 0; otherwise index 0 is checked.
				 if(strArr != null && strArr.length > 1){
					 if(!TextUtils.isEmpty(beforeContent)){
						 for (int i = 0; i < strArr.length; i++) {
							String s = itemArr[i];
							if(s.contains(beforeContent) || s.equals(beforeContent)){
								checkedItem = i;
								break;
							}
						 }
						
					 }
				 }
				 
				 
				 // Holds the tapped index, starting at the preselected one, so OK without a tap
				 // keeps the preselection.
				 final ChoiceOnClickListener choiceListener = new ChoiceOnClickListener(checkedItem);
				 
				 builder.setSingleChoiceItems(itemArr, checkedItem, choiceListener);
				 
				 DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						int which = choiceListener.getWhich();
						if(strArr != null && strArr.length > 0){
							String hobbyStr = itemArr[which];
							tv.setText(hobbyStr);
						}
					}
				};
				
				builder.setPositiveButton(UtilTool.getStringValue(context, R.string.ok), btnListener);
				return builder.create();
		}
		return null;
	}

	
	/**
	 * Multi-choice dialog listing the full "value:desc" strings and writing the chosen values,
	 * comma-separated, into tv; returns null without options.
	 */
	private Dialog getMultiSelectorDialog(final String[] strArr, final TextView tv, final String title) {
		if(strArr == null){
			return null;
		}
		// One slot longer than the options; the dialog only sets slots for real options, and the
		// build loop below skips the extra slot's string.
		final boolean[] selected = new boolean[strArr.length + 1];
		if(tv != null){
			String s = tv.getText().toString();
			if(!TextUtils.isEmpty(s)){
				String[] ss = s.split(",");
				for (int j = 0; j < strArr.length; j++) {
					boolean isFind = false;
					String x = strArr[j].contains(":") ? strArr[j].split(":")[0] : strArr[j];
					for(String y : ss){
						// An option counts as selected when its value before ":" equals a
						// comma-separated part of the current text.
						if(x.equals(y)){
							isFind = true;
							break;
						}
					}
					if(!isFind){
						selected[j] = false;
					}else {
						selected[j] = true;
					}
				}
				
			}else {
				for (int i = 0; i < selected.length; i++) {
					selected[i] = false;
				}
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(null);
		
		DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
				selected[which] = isChecked;
			}
		};
		builder.setMultiChoiceItems(strArr, selected, mutiListener);
		
		DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Builds the text from value parts in option order, e.g. options
				// ["1:A","2:B","3:C"] with B and C checked give "2,3".
				String selectedStr = "";
				int len = selected.length;
				for (int i = 0; i < len; i++) {
					String s = null;
					if(!(i == len - 1)){
						s = strArr[i];
						if(s.contains(":")){
							s = s.split(":")[0];
						}
					}
					if (selected[i] == true) {
						if(i == len -1 || i == 0){
							selectedStr += s;
						}else if(!TextUtils.isEmpty(selectedStr)){
							selectedStr += "," + s;
						}else{
							selectedStr += s;
						}
						
					}
				}
				
				tv.setText(selectedStr);
			}
		};
		
		builder.setPositiveButton(UtilTool.getStringValue(context, R.string.ok), btnListener);
		return builder.create();
	}
	
	
	/**
	 * One object per row: it is the row's click listener, and, as a Handler, also receives the
	 * HTTP reply it requested. Each constructor fills only the fields its row type uses.
	 */
	private class QueryClickListener extends Handler implements View.OnClickListener{
		private TextView tv;
		private int currentPage;
		private String paramDesc;
		private List<QueryResultItemsStub> queryResultItemsStubs;
		private int queryID;
		private String title;
		private QueryResult queryResult;
		private String multiSelect;
		private String key;
		private byte[] data;
		private int textViewId;
		
		/**
		 * Used by the anonymous queryClickListener, which only overrides handleMessage.
		 */
		public QueryClickListener() {}

		public QueryClickListener(int id) {
			textViewId = id;
		}

		private CheckBox checkBox;
		private String[] strArr;
		private String valueFiled;
		
		public QueryClickListener(CheckBox checkBox) {
			this.checkBox = checkBox;
		}

		public QueryClickListener(TextView tv, String[] strArr, String paramDesc, String multiSelect) {
			this.tv = tv;
			this.strArr = strArr;
			this.paramDesc = paramDesc;
			this.multiSelect = multiSelect;
		}

		/*文本框的构造方法*/
		public QueryClickListener(TextView tv, String paramDesc) {
			this.tv = tv;
			this.paramDesc = paramDesc;
		}
		
		/*文本框的构造方法,保存对应的参数名*/
		public QueryClickListener(TextView tv, String paramDesc, String paramName) {
			this.tv = tv;
			this.paramDesc = paramDesc;
			this.key = paramName;
		}
		
		/*查询指示文本传数据的构造方法*/
		public QueryClickListener(List<QueryResultItemsStub> queryResultItemsStub, String paramDesc, String title, QueryResult queryResult, String multiSelect, String paramName) {
			this.queryResultItemsStubs = queryResultItemsStub;
			this.paramDesc = paramDesc;
			this.title = title;
			this.queryResult = queryResult;
			this.multiSelect = multiSelect;
			this.key = paramName;
		}

		/*指示文本网络请求的构造方法*/
		public QueryClickListener(int queryID,int cuurrentPage,String paramDesc,String valueFiled, String title, QueryResult queryResult, String multiSelect, String key, byte[] data) {
			this.queryID = queryID;
			this.currentPage = cuurrentPage;
			this.paramDesc = paramDesc;
			this.valueFiled = valueFiled;
			this.title = title;
			this.queryResult = queryResult;
			this.multiSelect = multiSelect;
			this.key = key;
			this.data = data;
		}

		@Override
		public void onClick(View view) {
			if(view != null){
				Dialog dialog = null;
				// Dispatch is by the clicked row root's id, so a row only reacts if its layout
				// root carries one of these ids.
				int id = view.getId();
				
				if(id == R.id.rv_report_query_instruction_text){
					if(queryResultItemsStubs != null && !queryResultItemsStubs.isEmpty()){
						Bundle bundle = new Bundle();
						bundle.putString("key", key);
						
						// putParcelableArrayList needs an ArrayList, so the stubs are copied into
						// one.
						ArrayList<QueryResultItemsStub> temp = new ArrayList<QueryResultItemsStub>();
						temp.addAll(queryResultItemsStubs);
						
						bundle.putParcelableArrayList("queryResultItemsStubs", temp);
						bundle.putString("paramDesc", paramDesc);
						bundle.putString("multiSelect", multiSelect);
						// The current comma-separated selection goes along so the list screen can
						// show it as already selected.
						bundle.putStringArrayList("instructionTextHaveData", getTextViewContent(key, map));
						
						UtilTool.startActivityForResult(context, InstructionTextActivity.class, bundle, INSTRUCTION_TEXT_HAVE_DATA);
						
					}else{
						// Reply arrives in handleMessage below with what equal to
						// instruction_text.
						HttpClient.HttpType(this, instruction_text, ReqParam.report_execute_query, String.valueOf(queryID), String.valueOf(currentPage), new String(data == null ? "@".getBytes() : data));
					}
				}else if(id == R.id.rv_report_query_selector){
					// "Y" opens the multi-choice dialog, "N" the single-choice one; any other or
					// empty value shows nothing.
					if(!TextUtils.isEmpty(multiSelect)){
						if(multiSelect.equals("Y")){
							dialog = getMultiSelectorDialog(strArr, tv, paramDesc);
						}else if(multiSelect.equals("N")){
							dialog = getSingleChoiceDialog(strArr, tv, paramDesc);
						}
					}
					
					if(dialog != null){
						dialog.show();
					}
					
				}else if(id == R.id.rv_report_query_multi_line_text){
					
					if(tv != null){
						Bundle bundle = new Bundle();
						bundle.putString("key", key);
						bundle.putInt("type", 1000);
						bundle.putString("title", paramDesc);
						bundle.putString("originalValue", tv.getText().toString());
						
						// DialogActivity edits the value; it returns with result code 1000 and the
						// same key, handled in onActivityResult.
						UtilTool.startActivityForResult(context, DialogActivity.class, bundle, 1000);
					}
				}else if(id == R.id.rv_report_query_text){
					
					if(tv != null){
						Bundle bundle = new Bundle();
						bundle.putString("key", key);
						bundle.putInt("type", 1000);
						bundle.putString("title", paramDesc);
						bundle.putString("originalValue", tv.getText().toString());
						
						UtilTool.startActivityForResult(context, DialogActivity.class, bundle, 1000);
					}
					
				}else if(id == R.id.rv_report_query_switch_checkbox){
					if(checkBox != null){
						if(checkBox.isChecked()){
							checkBox.setChecked(false);
						}else {
							checkBox.setChecked(true);
						}
					}
				}else if(id == R.id.rv_report_query_start_date_show){
					// Activity-managed dialog: onCreateDialog builds it for this id on first use
					// and later shows reuse it.
					showDialog(textViewId);
				}
			}
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if(msg != null){
				String result = null;
				Object object = msg.obj;
				if(object != null){
					result = (String) object;
					if(!TextUtils.isEmpty(result)){
						Bundle bundle = new Bundle();
						switch (msg.what) {
						case instruction_text:
							InstructionTextData itd = UtilTool.parseFromJson(result, InstructionTextData.class);
							if(itd != null && itd.getErrorCode() >= 0){
								bundle.putString("strResult", itd.getResult());
								bundle.putString("paramDesc", paramDesc);
								bundle.putString("valueFiled", valueFiled);
								bundle.putString("key", key);
								bundle.putString("multiSelect", multiSelect);
								bundle.putStringArrayList("instructionTextHaveData", getTextViewContent(key, map));
								UtilTool.startActivityForResult(QueryActivity02.this, InstructionTextActivity.class, bundle, ASYNC_TASK_REQUESTCODE);
								Progress_Bar.close();
							}
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Records the last option tapped in the single-choice dialog; the OK button reads it through
	 * getWhich.
	 */
	private class ChoiceOnClickListener implements DialogInterface.OnClickListener{
		
		private int which;
		
		public ChoiceOnClickListener(int which) {
            this.which = which;
		}

		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			which = i;
		}
		
		public int getWhich() {
            return which;
		}

	}
	
	/**
	 * Copies the title view reference HeadActivity holds at call time, so onCreate calls this
	 * after doHeadView.
	 */
	private void init(View view) {
		query_layout = (LinearLayout) view.findViewById(R.id.query_layout);
		textViewTitle = super.textViewTitle;
	}
	
	/**
	 * Empty content keeps the view's existing text, so layout defaults remain when no value is
	 * given.
	 */
	private void setValueByText(TextView textView, String content) {
		if(!TextUtils.isEmpty(content) && textView != null){
			textView.setText(content);
		}
	}
	
	@SuppressLint("HandlerLeak")
	QueryClickListener queryClickListener = new QueryClickListener(){

		@Override
		public void handleMessage(Message msg) {
			if(msg != null){
				switch (msg.what) {
				case do_query:
					Progress_Bar.close();
					if(msg.arg1 == 200){
						ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
						/*取到内容的HTML数据*/
						String content = HtmlResult.getItems();
						if(content != null){
							Bundle bundle = new Bundle();
							// Only the reportID path sends this request, so the check matches
							// doConfirm's branch; the first page of HTML and the total page count
							// open the pull-to-refresh web view.
							if(reportID != 0){
								bundle.putString("path", queryPath);
								bundle.putInt("reportID", reportID);
								bundle.putInt("queryID", Integer.valueOf(queryID));
								bundle.putBoolean("isWebQuery", true);
								bundle.putString("htmlContent", content);
								bundle.putInt("htmlTotalPage", HtmlResult.getTotalPage());
								bundle.putString("queryTitle", title);
								bundle.putByteArray("querybufferData", queryBuffer);
								UtilTool.startActivity(context, PullToRefreshWebViewActivity02.class, bundle);
								Progress_Bar.close();
							}
						}
					}
					break;

				default:
					break;
				}
				
				
			}
		}
		
	};
	
	@Override
	public void doConfirm(View view) {
		if(queryResultItems != null && !queryResultItems.isEmpty()){
			List<MobileQueryParam> list = new ArrayList<MobileQueryParam>();
			if(listTextView != null && !listTextView.isEmpty()){
				// Each entry of listTextView is paired with listTextViewItems at the same index, so
				// items that were skipped during creation do not shift the pairing.
				for (int i = 0; i < listTextView.size(); i++) {
					TextView textView = listTextView.get(i);
					QueryResultItems queryItem = listTextViewItems.get(i);
					String textViewContent = textView.getText().toString();
					String notNull = queryItem.getNotNull();
					String paramDesc = queryItem.getParamDesc();
					int controlType = queryItem.getControlType();
					
					if(TextUtils.isEmpty(textViewContent) && "Y".equals(notNull)){
						String string = paramDesc + " " + UtilTool.getStringValue(context, R.string.not_null);
						UtilTool.toastShow(context, string);
						return;
					}
					/*开关,复选框*/
					if(controlType == 5){
						if(textView instanceof CheckBox){
							CheckBox cb = (CheckBox) textView;
							if(cb.isChecked()){
								textViewContent = "Y";
							}else {
								textViewContent = "N";
							}
						}
					}else if(controlType == 6){
						/*下拉选择框*/
						List<QueryResultItemsStub> itemStub = queryItem.getItems();
						if(itemStub != null && itemStub.size() > 0){
							for (int j = 0; j < itemStub.size(); j++) {
								if(textViewContent.equals(itemStub.get(j).getFieldDesc())){
									textViewContent = itemStub.get(j).getFieldValue();
									break;
								}
							}
						}
					}
					MobileQueryParam mobileQueryParam = new MobileQueryParam(queryItem.getParamName(), textViewContent);
					list.add(mobileQueryParam);
				}
				
				Gson gson = new Gson();
				String jsonData = gson.toJson(list);
				byte[] buffer = jsonData.getBytes();
				queryBuffer = buffer;
				
				if(reportID != 0){
					Progress_Bar.show(context);
					// Sends page 1; the JSON text is encoded once more by gson.toJson, so it
					// travels as a JSON string literal.
					HttpClient.HttpType(queryClickListener, do_query, ReqParam.report_data, queryID, String.valueOf(reportID), String.valueOf(1), gson.toJson(jsonData));
				}else{
					try {
						// With no report id the parameters go to another query screen instead of
						// the server.
						UtilTool.startQueryActivity(context, queryID, 0, jsonData);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
	}
	
	/* 返回按钮监听方法 */
	public void onReturnQuery(View v) {
		onBackPressed();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Leaves the layout text when str is empty; tv must not be null.
	 */
	private void showText(TextView tv, String str){
		if(!TextUtils.isEmpty(str)){
			tv.setText(str);
		}
	}
	
	
	/**
	 * Writes the chosen date as year-MM-dd into the TextView whose id is the item index.
	 */
	private final class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener{

		private int pointId;
		
		public MyOnDateSetListener(int id) {
			pointId = id;
		}
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String mm;  
			// monthOfYear is 0-based, so 8 becomes "09"; days below 10 get a leading zero, e.g. 5
			// becomes "05".
			if(monthOfYear < 9){  
			    mm = "0" + (monthOfYear + 1);  
			}else {  
			    mm = String.valueOf(monthOfYear + 1);  
			}  

			String dd;  
			if(dayOfMonth <= 9){  
			    dd = "0" + dayOfMonth;  
			}else{  
				dd = String.valueOf(dayOfMonth);  
			}
			
			((TextView)findViewById(pointId)).setText(String.valueOf(year) + "-" + mm + "-" + dd);  
		}
		
	}
	
	/**
	 * Every id gets a date picker starting at the date captured when the activity was created, not
	 * the field's current text.
	 */
	protected Dialog onCreateDialog(int id) {
		
		return new DatePickerDialog(this, new MyOnDateSetListener(id),
				mYear, mMonth, mDay);
	}
	
}
