/*
 * Lets the user report progress on one target passed in through the intent, then sends that report
 * to the server. The view setup in initTitle runs first. getBundleData then reads the target,
 * fills the shared backEntity and labels, picks a default report date, and requests the unit list.
 * The handler receives the unit list (what 1) and the submit result (what 2). The remark, unit and
 * date pickers write into views or backEntity. The save click copies the view values into
 * backEntity and posts it as JSON.
 */
package com.selrador.mobile.activity.target;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.bean.target.TargetUnit;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.targetview.TargetUserCardView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 目标上报
 * 
 */
public class TargetReportActivity extends BaseActivity implements android.view.View.OnClickListener{
	private SpdTextView tv_title;
	private ImageButton img_back;
	private Button tv_save;
	
	/**
	 * Raw quantity text, sent unparsed as Quantity.
	 */
	private EditText count_edit;//填写数量
	private TextView remark_edit;//填写备注
	/**
	 * Label switched by CalcType to quantity, progress or amount.
	 */
	private TextView count;//数量or金额
	private TextView tv_unit;
	private LinearLayout unit_ll;
	private ImageView down_gray;
	
	/**
	 * Its tag always holds the chosen java.util.Date, which the save click reads; the text is only
	 * for display.
	 */
	private TextView date_edit;//日期
	
	private Context context;
	private Bundle mBundle;
	private TargetProgressBean entity;
	/**
	 * Null until the unit-list response arrives, and it stays null when CalcType is 2.
	 */
	private List<TargetUnit> unitList;
	/**
	 * Report body built up across the screen's callbacks and serialized on save; created only when
	 * extras exist.
	 */
	private CommentEntity backEntity;
	/**
	 * initTitle must run before getBundleData, because getBundleData writes to the views that
	 * initTitle binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail);
		context = this;
		initTitle();
		getBundleData();
		if(entity!=null){
			showHeadView();
		}
	}
	
	/**
	 * Fills the header card with the target and hides its stats icon.
	 */
	public void showHeadView() {
		TargetUserCardView headCardView = (TargetUserCardView)findViewById(R.id.goal_head_card);
		headCardView.setData(entity);
		headCardView.setHideStatsIcon();
	}
	
	/**
	 * Seeds backEntity with the target's unit and the current user from Company. For CalcType 2
	 * (ratio), the unit is forced to "%" and the dropdown arrow is hidden.
	 */
	private void getBundleData() {
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			entity = (TargetProgressBean) mBundle.getSerializable("plan_item");
			backEntity = new CommentEntity();
			if(entity!=null){
				backEntity.Unit =  entity.Unit;
				backEntity.UnitName = entity.UnitName;
				backEntity.UserSign = Company.getInstance().userSign;
				backEntity.UserName = Company.getInstance().userName;
				tv_unit.setText(entity.UnitName);
				down_gray.setVisibility(View.VISIBLE);
				switch (entity.CalcType) {
				//目标计算方式 1.数量 2.比例 3.金额
				case 1:
					count.setText("数量");
					break;
				case 2:
					count.setText("进度");
					tv_unit.setText("%");
					backEntity.UnitName = "%";
					down_gray.setVisibility(View.GONE);
					break;
				case 3:
					count.setText("金额");
					break;
				}
				// Runs after initTitle set today's date, so it can override that default.
				changeDefaultDate();
			}
			getDropList();
		}
	}
	
	/**
	 * Chooses the default report date from the target period. If now lies strictly inside
	 * start–end, now is used. If now is past the end, the end date is used, so a target ending on
	 * March 31 and opened on April 10 shows "YYYY.3.31". If now is before the start, deCd stays
	 * null and the date keeps the value set in initTitle.
	 */
	private void changeDefaultDate() {
		Calendar startCd = DateFormatUtil.UTCtimeTranslateDateGetCalenda(entity.StartDate);
		Calendar endCd = DateFormatUtil.UTCtimeTranslateDateGetCalenda(entity.EndDate);
		Calendar currentCd = Calendar.getInstance();
		Calendar deCd = null;
		if(startCd.getTimeInMillis() < currentCd.getTimeInMillis() 
				&& currentCd.getTimeInMillis() < endCd.getTimeInMillis()){
			deCd = currentCd;
		}else if(currentCd.getTimeInMillis() > endCd.getTimeInMillis()){
			deCd = endCd ;
		}
		if(deCd != null){
			date_edit.setText(deCd.get(Calendar.YEAR)+"."+(deCd.get(Calendar.MONTH)+1)+"."+deCd.get(Calendar.DAY_OF_MONTH));
			date_edit.setTag(deCd.getTime());
		}
	}
	
	/**
	 * Maps CalcType to the unit-list request type: 1 (quantity) asks for "1" and 3 (amount) asks
	 * for "0". Any other type sends no request, so the unit row keeps its initial state.
	 */
	void getDropList(){
		if(entity!=null){
			int type= 0;
			if (entity.CalcType == 1) {
				type= 1;
			} else if (entity.CalcType == 3) {
				type= 0;
			}else{
				return;
			}
			HttpClient.HttpType(handler, 1, ReqParam.oprUnitList, String.valueOf(type));
		}
	}
	/**
	 * Runs the HTTP callbacks on the main thread. what 1 is the unit-list reply and what 2 is the
	 * report-submit reply, matching the codes passed to HttpClient.HttpType.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				unitList = (List<TargetUnit>) msg.obj;
				boolean isHad = false;
				// Keeps the target's own unit if its name is in the returned list; otherwise it
				// switches to the first unit's code and name.
				if(unitList!=null&&unitList.size()>0){
					String temp = tv_unit.getText().toString();
					for(TargetUnit unit : unitList){
						if(unit.Name.equals(temp)){
							isHad = true;
							break;
						}
					}
					if(!isHad){
						backEntity.Unit = unitList.get(0).Code;
						tv_unit.setText(unitList.get(0).Name);
					}
					// The unit row is clickable, with an arrow, only when there is more than one
					// unit to choose from.
					if(unitList.size()>1){
						unit_ll.setEnabled(true);
						down_gray.setVisibility(View.VISIBLE);
					}else{
						unit_ll.setEnabled(false);
						down_gray.setVisibility(View.INVISIBLE);
					}
				}
				break;
			case 2:
				// 200 means the report was accepted and the screen closes; on any other status the
				// save button is re-enabled for a retry.
				if(msg.arg1 == 200){
					UtilTool.showTips(context, R.drawable.tips_success, R.string.report_success);
					UtilTool.hideSoftInput(count_edit, context);
					finish();
				}else{
					tv_save.setEnabled(true);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * requestCode 2 comes from the remark editor launched in initTitle; its trimmed text replaces
	 * the remark.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) { // 没有传回任何数据
		} else if (requestCode == 2) {
			String return_value = data.getStringExtra("return_value");
			if (return_value != null) {
				remark_edit.setText(return_value.trim());
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	private void initTitle(){
		tv_title = (SpdTextView)findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.report));
		img_back = (ImageButton)findViewById(R.id.imgBtn_back);
		img_back.setOnClickListener(this);
		tv_save = (Button)findViewById(R.id.btn_right);
		tv_save.setOnClickListener(this);
		tv_save.setVisibility(View.VISIBLE);
		count_edit = (EditText)findViewById(R.id.count_edit);
		date_edit = (TextView)findViewById(R.id.date_edit);
		remark_edit = (TextView)findViewById(R.id.remark_edit);
		remark_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CommonInputDialogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1003);
				bundle.putString("title", getString(R.string.remark));
				bundle.putString("originalValue", remark_edit.getText().toString());
				intent.putExtras(bundle);
				startActivityForResult(intent, 2);
			}
		});
		count = (TextView) findViewById(R.id.count);
		tv_unit = (TextView) findViewById(R.id.unit);
		down_gray = (ImageView)findViewById(R.id.down_gray);
		unit_ll = (LinearLayout)findViewById(R.id.unit_ll);
		// Shows a dialog listing unit names in unitList order. The chosen index selects both the
		// displayed name and the code and name stored in backEntity.
		unit_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(unitList!=null&&unitList.size()>0){
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setIcon(R.drawable.ic_launcher);
					final String[] cities = new String[unitList.size()];
					for(int i =0;i<cities.length;++i){
						cities[i] = unitList.get(i).Name;
					}
					builder.setItems(cities, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv_unit.setText(cities[which]);
							backEntity.Unit = unitList.get(which).Code;
							backEntity.UnitName = unitList.get(which).Name;
						}
					});
					builder.show();
				}
			}
		});
		//日期
		Calendar cd = Calendar.getInstance();
		// Default report date is today.
		date_edit.setTag(cd.getTime());
		date_edit.setText(cd.get(Calendar.YEAR)+"."+(cd.get(Calendar.MONTH)+1)+"."+cd.get(Calendar.DAY_OF_MONTH));
		date_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker's starting date comes from cd, which was captured when initTitle ran,
				// not from the date currently shown.
				DatePickerDialog dialog = new DatePickerDialog(
						context, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								Calendar cd = Calendar.getInstance();
								String month = "";
								// Zero-pads month and day: monthOfYear 2 and dayOfMonth 5 give
								// ".03.05".
								if (monthOfYear + 1 < 10) {
									month = "0" + (monthOfYear + 1);
								} else {
									month = (monthOfYear + 1) + "";
								}
								String date = "";
								if (dayOfMonth < 10) {
									date = year + "." + month + "." + "0"+ dayOfMonth;
								} else {
									date = year + "." + month + "." + dayOfMonth;
								}
								cd.set(Calendar.YEAR, year);
								cd.set(Calendar.MONTH, monthOfYear);
								cd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								date_edit.setText(date);
								date_edit.setTag(cd.getTime());
							}
					},cd.get(Calendar.YEAR),cd.get(Calendar.MONTH),cd.get(Calendar.DAY_OF_MONTH));
				// Toggles the soft keyboard whenever the date dialog closes.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				});
				dialog.show();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.imgBtn_back:
			finish();
			break;
		case R.id.btn_right:
			//保存
			v.setEnabled(false);
			backEntity.ID = entity.ID;
			backEntity.Code = entity.Code;
			backEntity.Remark = remark_edit.getText().toString();
			backEntity.Quantity = count_edit.getText().toString();
			Date time = (Date)date_edit.getTag();
			// Converts the tagged Date to the UTC string form expected in ReportDate.
			String utcTime = DateFormatUtil.UTCtimeTranslateNoneMill(time);
			backEntity.ReportDate = utcTime;
			HttpClient.HttpType(handler, 2, ReqParam.taskReportWork, UtilTool.getGsonInstance().toJson(backEntity));
			break;

		default:
			break;
		}
	}

	/**
	 * Gson serializes this into the submit body, so each field name becomes a JSON key.
	 */
	public class CommentEntity {
		public String UserName;
		public int UserSign;
		public int ID;
		public int Code;
		public String ReportDate;
		public int Unit;//选中单位代码
		public String Quantity;//数量or进度
		public String Remark;
		public String UnitName;
	}
}
