/*
 * Shows a list of per-user report rows with four check-box filters that choose which columns the
 * adapter displays. The constructor inflates the layout and wires each check box and its
 * surrounding row. It relabels some headers according to the company's industry type, then binds a
 * PersonalReportFormAdapter for the creating user. Ticking a box, directly or through its row,
 * updates the shared showItem flags and passes them to the adapter. getshowDataNow starts a
 * request whose reply reaches the handler, which loads the returned items into the adapter and
 * refreshes the list.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.PersonalReportFormAdapter;
import com.selrador.mobile.bean.others.DayCountItem;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;

import java.util.List;

public class PersonalReportFormListView extends LinearLayout implements
		OAListViewInterface {

	/**
	 * Visibility flags handed to the adapter, indexed 0 visit, 1 day log, 2 sign and 3 task as set
	 * by checkChangeListener; all start true.
	 */
	public boolean[] showItem = { true, true, true, true };

	private PersonalReportFormAdapter formAdapter;

	private ListView list;

	private CheckBox daylog_check, sign_check, task_check, visit_check;

	private LinearLayout daylog_check_ll, sign_check_ll, task_check_ll,
			visit_check_ll;

	/**
	 * Sent as the last request argument by getshowDataNow; nothing in this class reassigns it, so
	 * every request carries "0".
	 */
	private String orderType = "0";

	/**
	 * Built on the thread that constructs the view, so replies posted here run on that thread's
	 * looper. Returning false lets Handler's own handleMessage run as well, which does nothing in
	 * the base class.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			// Only what 1 is handled, and its obj must be a List of DayCountItem because the cast
			// is unchecked; other what values are ignored.
			switch (msg.what) {
			case 1:
				List<DayCountItem> items = (List<DayCountItem>) msg.obj;
				formAdapter.setItems(items);
				formAdapter.notifyDataSetChanged();
			}
			return false;
		}
	});

	private ReadPostForm postParams;

	/**
	 * params must not be null, since its CreateUser is read for the adapter and kept for later
	 * requests.
	 */
	public PersonalReportFormListView(Context context, ReadPostForm params) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.personal_reportform_listview, this);
		list = (ListView) findViewById(R.id.list);
		visit_check = (CheckBox) findViewById(R.id.visit_check);
		daylog_check = (CheckBox) findViewById(R.id.daylog_check);
		sign_check = (CheckBox) findViewById(R.id.sign_check);
		task_check = (CheckBox) findViewById(R.id.task_check);
		// The listener fields are instance initializers, which run before this constructor body,
		// so they are already set here.
		visit_check.setOnCheckedChangeListener(checkChangeListener);
		daylog_check.setOnCheckedChangeListener(checkChangeListener);
		sign_check.setOnCheckedChangeListener(checkChangeListener);
		task_check.setOnCheckedChangeListener(checkChangeListener);

		visit_check_ll = (LinearLayout) findViewById(R.id.visit_check_ll);
		daylog_check_ll = (LinearLayout) findViewById(R.id.daylog_check_ll);
		sign_check_ll = (LinearLayout) findViewById(R.id.sign_check_ll);
		task_check_ll = (LinearLayout) findViewById(R.id.task_check_ll);
		visit_check_ll.setOnClickListener(checkClickListener);
		daylog_check_ll.setOnClickListener(checkClickListener);
		sign_check_ll.setOnClickListener(checkClickListener);
		task_check_ll.setOnClickListener(checkClickListener);

		// Only types 1, 2 and 3 hide the visit row and relabel headers; any other type keeps the
		// layout as inflated.
		if (Company.getInstance().IndustryType == 1) {// 家居版
			setHomeVersionType();
		} else if (Company.getInstance().IndustryType == 2) {// 教育版
			setSchoolVersionType();
		} else if (Company.getInstance().IndustryType == 3) {// 书信版
			setLetterVersionType();
		}

		this.postParams = params;
		// Passing showItem right after creation gives the adapter the current flags before it is
		// attached to the list.
		formAdapter = new PersonalReportFormAdapter(context, params.CreateUser);
		formAdapter.setShowItem(showItem);
		list.setAdapter(formAdapter);
	}

	/**
	 * Makes the whole row a toggle target: flipping the box through setChecked fires
	 * checkChangeListener, so flag updates happen in one place.
	 */
	OnClickListener checkClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.daylog_check_ll:
				if (daylog_check.isChecked()) {
					daylog_check.setChecked(false);
				} else {
					daylog_check.setChecked(true);
				}
				break;
			case R.id.visit_check_ll:
				if (visit_check.isChecked()) {
					visit_check.setChecked(false);
				} else {
					visit_check.setChecked(true);
				}
				break;
			case R.id.sign_check_ll:
				if (sign_check.isChecked()) {
					sign_check.setChecked(false);
				} else {
					sign_check.setChecked(true);
				}
				break;
			case R.id.task_check_ll:
				if (task_check.isChecked()) {
					task_check.setChecked(false);
				} else {
					task_check.setChecked(true);
				}
				break;

			default:
				break;
			}
		}
	};

	CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Maps each box to its slot; for example, unticking the sign box sets showItem[2] to
			// false, then the whole array is sent to the adapter again.
			switch (buttonView.getId()) {
			case R.id.daylog_check:
				showItem[1] = isChecked;
				break;
			case R.id.visit_check:
				showItem[0] = isChecked;
				break;
			case R.id.sign_check:
				showItem[2] = isChecked;
				break;
			case R.id.task_check:
				showItem[3] = isChecked;
				break;
			}
			formAdapter.setShowItem(showItem);
		}
	};

	/**
	 * Hides the visit filter and fills the three headers from the company's order items; here the
	 * log header takes OrderType 15 and the command header 6, the reverse of the other two setups.
	 */
	private void setHomeVersionType() {
		visit_check_ll.setVisibility(View.GONE);
		SpdTextView tvLog = (SpdTextView) findViewById(R.id.personal_reportform_listview_log);
		SpdTextView tvSign = (SpdTextView) findViewById(R.id.personal_reportform_listview_sign);
		SpdTextView tvCommand = (SpdTextView) findViewById(R.id.personal_reportform_listview_command);

		// Each loop scans every item without breaking, so if several items share an OrderType the
		// last one's Text wins; if none matches, the header keeps its layout text.
		List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 15) {
				tvLog.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 12) {
				tvSign.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 6) {
				tvCommand.setText(allItem.get(i).Text);
			}
		}
	}

	/**
	 * Same as setHomeVersionType except that the log header takes OrderType 6 and the command
	 * header 15.
	 */
	private void setSchoolVersionType() {
		visit_check_ll.setVisibility(View.GONE);
		SpdTextView tvLog = (SpdTextView) findViewById(R.id.personal_reportform_listview_log);
		SpdTextView tvSign = (SpdTextView) findViewById(R.id.personal_reportform_listview_sign);
		SpdTextView tvCommand = (SpdTextView) findViewById(R.id.personal_reportform_listview_command);

		List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 6) {
				tvLog.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 12) {
				tvSign.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 15) {
				tvCommand.setText(allItem.get(i).Text);
			}
		}
	}

	/**
	 * Uses the same OrderType mapping as setSchoolVersionType.
	 */
	private void setLetterVersionType() {
		visit_check_ll.setVisibility(View.GONE);
		SpdTextView tvLog = (SpdTextView) findViewById(R.id.personal_reportform_listview_log);
		SpdTextView tvSign = (SpdTextView) findViewById(R.id.personal_reportform_listview_sign);
		SpdTextView tvCommand = (SpdTextView) findViewById(R.id.personal_reportform_listview_command);

		List<OrderItem> allItem = CompanyUI_Utils.getOrderItems();
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 6) {
				tvLog.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 12) {
				tvSign.setText(allItem.get(i).Text);
			}
		}
		for (int i = 0; i < allItem.size(); i++) {
			if (allItem.get(i).OrderType == 15) {
				tvCommand.setText(allItem.get(i).Text);
			}
		}

	}

	@Override
	public void setSelcetionTop() {

	}

	@Override
	public void getshowDataNow() {
		// Sends the oaUserWeekReport request for postParams.CreateUser, passing the handler and 1,
		// the only what value handleMessage acts on. The list changes only when that reply
		// arrives, not when this call returns.
		HttpClient.HttpType(handler, 1, ReqParam.oaUserWeekReport,
				String.valueOf(postParams.CreateUser),
				String.valueOf(orderType));
	}

	@Override
	public void firstGetData() {

	}

}
