/*
 * Displays a week-by-week table of per-user counts for one of several form kinds, chosen by the
 * launching intent's "id" extra. The shown week is held as two date strings, Monday and Sunday.
 * page, toToday and init change them, setTitle displays them, and getShowData sends them to
 * HttpClient with the form id, the chosen data type and the department code. handler, passed to
 * that call, stores the cast message object in data and reattaches FormAdapter, whose rows read
 * data directly. The pop menu, typeChange, tvClick, the delete button and onActivityResult change
 * the shared type and department state and then reload the first page.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.bean.PageModel;
import com.selrador.mobile.bean.others.VisitWeekData;
import com.selrador.mobile.bean.others.WeekItem;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.widget.spdwidget.NoLineClickSpan;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.PopMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 拜访周报表
 */
public class VisitorReportWeekForm extends BaseActivity implements View.OnClickListener
{
	/**
	 * Page-type codes for getShowData: FIRST_PAGE resets the page counter to 1, and NEXT_PAGE
	 * advances it only while it is below the total page count.
	 */
	public static final int NEXT_PAGE = 0X2;
	public static final int FIRST_PAGE = 0X1;

	/*日报月报数据*/
	private SpdTextView time_text;	
	private SpdTextView time_text_down;
	/*我创建的日报,我下属的日报,全部月报数据*/
	SpdTextView tv_title;
	ImageView delete;
	TextView deptNameText;
	PullToRefreshListView lv_visitor_reports;

	private VisitorReportWeekForm context;
	/**
	 * Latest result stored by handler; FormAdapter reads it directly, so replacing it changes what
	 * the list shows on its next draw.
	 */
	HttpParse.VisitWeekResult data;
	private PageModel pageModel;
	
	List<CheckBox> cbs;
	public String titlePre;
	/**
	 * Titles for data types 1 to 4, indexed with currentDatatype - 1 in the header text and listed
	 * in the same order in the pop menu.
	 */
	String[] title_ids = null;
	/**
	 * Data type sent with each request, from 1 to 4 in title_ids order; init starts it at 2.
	 */
	private int currentDatatype;
	
	/**
	 * Monday and Sunday of the shown week as dot-separated date strings; setTitle and isCrossMonth
	 * split or parse them on dots, so they must keep that form.
	 */
	private String  monDayOfWeek;
	private String  sunDayOfweek;
	protected ImageView iv_down_arrows;
	private AnimationManagers animationManagers;
	private PopMenu orderTypePopMenu;
	
	View footView;
	TextView footText,foot_tip;
	
	/**
	 * Department filter sent with each request; "@" is the value the code sets when no department
	 * is chosen or type 1 is selected.
	 */
	String deptCode;
	
	FormAdapter adapter ;
	
	private boolean isPage;

	
	SelectSendScopeActivity05Return save_list_common_return_excutor;
	/**
	 * Form id sent to the server, replaced in onCreate according to the intent's "id" extra.
	 */
	private String formId= "28005";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor_report_work_form);
		
		// A missing "id" extra gives -14, so both the default and the -14 case show the visit week
		// report with form id 28005; -26 and -27 select form ids 12 and 15 with their own title
		// strings.
		switch (getIntent().getIntExtra("id", -14)) {
		case -14:
			formId = "28005";
			titlePre = getString(R.string.visit_report_week_form);// 标题
			break;
		case -26:
			formId = "12";
			titlePre =  getString(R.string.todaylog);
			break;
		case -27:
			formId = "15";
			titlePre = getString(R.string.workbench_signin);
			break;
		default:
			formId = "28005";
			titlePre = getString(R.string.visit_report_week_form);// 标题
			break;
		}
		
		// init must run after titlePre is set, because it builds the header text and sends the
		// first request.
		init();
	}

	public void back(View v)
	{
		finish();
	}

	//切换上周，下周
	public void page(View v){
		isPage = true;
		// Both ends move by the same 7 days, so the range stays one Monday-to-Sunday week; any
		// other view id leaves the dates unchanged but still reloads.
		switch (v.getId()) {
		case R.id.pre_page:
			monDayOfWeek = DateFormatUtil.getNextTempDay(-7,monDayOfWeek,"\\.");
			sunDayOfweek = DateFormatUtil.getNextTempDay(-7,sunDayOfweek,"\\.");
			break;
		case R.id.next_page:
			monDayOfWeek = DateFormatUtil.getNextTempDay(7,monDayOfWeek,"\\.");
			sunDayOfweek = DateFormatUtil.getNextTempDay(7,sunDayOfweek,"\\.");
			break;
		default:
			break;
		}
		setTitle();
		Message msg = new Message();
		msg.what = 1;
		getShowData(FIRST_PAGE, deptCode);
	}
	
	@SuppressLint("InflateParams")
	private void init() {
		animationManagers = new AnimationManagers();
		context = this;
		footView = LayoutInflater.from(this).inflate(R.layout.visit_week_form_foot, null);
		footText = (TextView) footView.findViewById(R.id.foot_text);
		foot_tip = (TextView) footView.findViewById(R.id.foot_tip);
		// Starts with no department filter and type 2, so the first header reads titlePre followed
		// by the second title.
		deptCode = "@";
		title_ids = new String[]{getString(R.string.i_create),getString(R.string.my_undering) , getString(R.string.all_week_form),getString(R.string.follow_user)};
		adapter = new FormAdapter();
		cbs = new ArrayList<CheckBox>();
		currentDatatype = 2;
		
		/*业务类型*/
		iv_down_arrows = (ImageView) findViewById(R.id.iv_down_arrows);
		deptNameText = (TextView) findViewById(R.id.deptName);
		delete = (ImageView) findViewById(R.id.delete);
		lv_visitor_reports = (PullToRefreshListView) findViewById(R.id.lv_visitor_reports);
		/*报表时间*/
		time_text = (SpdTextView) findViewById(R.id.time_text);
		time_text_down = (SpdTextView) findViewById(R.id.time_text_down);
		
		/*标题*/
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow animation starts here and is reversed by the menu's dismiss listener,
				// which pairs each open with a close.
				orderTypePopMenu.showAsDropDown(v);
				animationManagers.start(iv_down_arrows);
			}
		});
		orderTypePopMenu = new PopMenu(this, Arrays.asList(title_ids));
		orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
		orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				animationManagers.reverse();
			}
		});
		
		tv_title.setText(titlePre+"-" +title_ids[currentDatatype-1]);
		pageModel = new PageModel();
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Clearing the department restores the default label, hides this button and
				// reloads page one without a filter.
				deptNameText.setText("部门");
				delete.setVisibility(View.GONE);
				deptCode = "@";
				getShowData(FIRST_PAGE, deptCode);
			}
		});
		// Sets the current week and sends the first request; it runs last so that the views,
		// pageModel and adapter it uses already exist.
		toTodayStartProgress();
	}

	private void setTitle(){
		// Each label is rebuilt from the first three dot-separated parts of its date; a string
		// with fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] monDaySplit = monDayOfWeek.split("\\.");
		String[] sunDaySplit = sunDayOfweek.split("\\.");
		time_text.setText(monDaySplit[0]+"."+monDaySplit[1]+"."+monDaySplit[2]);
		time_text_down.setText(sunDaySplit[0]+"."+sunDaySplit[1]+"."+sunDaySplit[2]);
	}
	
	/**从今天刷新*/
	private void toTodayStartProgress() {
		// Both ends come from DateFormatUtil for the current week, so the range restarts from
		// today regardless of earlier paging.
		monDayOfWeek = DateFormatUtil.getMondayOfWeek();
		sunDayOfweek = DateFormatUtil.getSundayOfWeek();
		setTitle();
		Message msg = new Message();
		msg.what = 1;
		getShowData(FIRST_PAGE, deptCode);
	}

	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			// The pull-to-refresh indicator is stopped before the result is checked, so it also
			// ends when the result is null or has a non-zero ErrorCode.
			lv_visitor_reports.onRefreshComplete();
			data = (HttpParse.VisitWeekResult) msg.obj;
			// Only a result with ErrorCode 0 reattaches the adapter and updates the footer; data
			// itself is replaced either way.
			if (data != null && data.ErrorCode==0) {
				// Setting the adapter again makes the list rebuild its rows from the new data.
				lv_visitor_reports.setAdapter(adapter);
				// A non-empty ErrorMessage is shown as a footer note under the rows, preceded by a
				// line naming the current title.
				if (!TextUtils.isEmpty(data.ErrorMessage)) {
					footText.setText(data.ErrorMessage);
					foot_tip.setText(getString(R.string.this_week_hasnt)+titlePre+":");
					// Removing before adding keeps a single copy of the footer when several
					// results in a row carry a message.
					lv_visitor_reports.getRefreshableView().removeFooterView(footView);
					lv_visitor_reports.getRefreshableView().addFooterView(footView);
				}else{
					lv_visitor_reports.getRefreshableView().removeFooterView(footView);
				}
			}
			// Returning false lets the Handler go on to its own handleMessage after this callback.
			return false;
		}
	});
	
	
	/**
	 * Updates the header for the current type, adjusts pageModel, then requests the range from
	 * monDayOfWeek to sunDayOfweek for formId, the type and the given department. For NEXT_PAGE on
	 * the last page it shows a toast and sends nothing: currentPage 3 of totalPage 3 stops here,
	 * while 2 of 3 moves on to 3.
	 */
	private void getShowData(int PAGETYPE,String deptCode) {
		tv_title.setText(titlePre+"-" +title_ids[currentDatatype-1]);
		switch (PAGETYPE) {
		case FIRST_PAGE:// 第一页
			pageModel.currentPage = 1;
			break;
		case NEXT_PAGE:// 下一页
			if (pageModel.currentPage < pageModel.totalPage) {
				pageModel.currentPage++;
			} else {
				UtilTool.toastShow(context, getString(R.string.no_next));
				return;
			}
			break;

		default:
			break;
		}
		// Type and both dates go in as strings; handler is passed with request code 1.
		HttpClient.HttpType(handler, 1,ReqParam.OAWeekReport,formId,""+currentDatatype,""+monDayOfWeek,sunDayOfweek,deptCode);
	}

	private class FormAdapter extends SpdBaseAdapter {
		@Override
		public int getCount() {
			// The row count stays zero until a result with items arrives, which keeps getView from
			// reading a null data.
			return data != null && data.getItems() != null?data.getItems().size():0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			Holder holder;
			// Views are inflated only for new rows; their text views are cached in a Holder stored
			// as the view tag and reused when a row is recycled.
			if (converView==null) {
				holder = new Holder();
				converView = LayoutInflater.from(context).inflate(R.layout.visitor_reportform_item, null);
				holder.user_tv = (SpdTextView) converView.findViewById(R.id.user_tv);
				SpdTextView numbers_tv1 = (SpdTextView) converView.findViewById(R.id.numbers_tv1);
				SpdTextView numbers_tv2 = (SpdTextView) converView.findViewById(R.id.numbers_tv2);
				SpdTextView numbers_tv3 = (SpdTextView) converView.findViewById(R.id.numbers_tv3);
				SpdTextView numbers_tv4 = (SpdTextView) converView.findViewById(R.id.numbers_tv4);
				SpdTextView numbers_tv5 = (SpdTextView) converView.findViewById(R.id.numbers_tv5);
				SpdTextView numbers_tv6 = (SpdTextView) converView.findViewById(R.id.numbers_tv6);
				SpdTextView numbers_tv7 = (SpdTextView) converView.findViewById(R.id.numbers_tv7);
				// List position equals DayOfWeek: index 0 is numbers_tv7 and indexes 1 to 6 are
				// numbers_tv1 to numbers_tv6, so a DayOfWeek outside 0 to 6 throws.
				holder.numbers_tvs = new ArrayList<SpdTextView>();
				holder.numbers_tvs.add(numbers_tv7);
				holder.numbers_tvs.add(numbers_tv1);
				holder.numbers_tvs.add(numbers_tv2);
				holder.numbers_tvs.add(numbers_tv3);
				holder.numbers_tvs.add(numbers_tv4);
				holder.numbers_tvs.add(numbers_tv5);
				holder.numbers_tvs.add(numbers_tv6);
				
				converView.setTag(holder);
			}else{
				holder = (Holder) converView.getTag();
			}
			final VisitWeekData weekData = data.getItems().get(position);
			List<WeekItem> week = weekData.getItems();
			// Every cell is reset to 0 first because a recycled row still holds the previous
			// user's counts; days without an item keep 0.
			for (int i = 0; i < holder.numbers_tvs.size(); i++) {
				holder.numbers_tvs.get(i).setText("0");
			}
			for (int i = 0; i < week.size(); i++) {
				final WeekItem weekTemp = week.get(i);
				SpannableStringBuilder tempBuilder = new SpannableStringBuilder(String.valueOf(weekTemp.Count));
				int color;
				// Color 0 draws the count in blue and any other value in red; the span covers the
				// whole count text.
				if (weekTemp.Color==0) {
					color = Color.BLUE;
				}else {
					color = Color.RED;
				}
				tempBuilder.setSpan(new ForegroundColorSpan(color), 0, String.valueOf(weekTemp.Count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.numbers_tvs.get(weekTemp.DayOfWeek).setText(tempBuilder);
				// Tapping a day opens the report list for that single date, for this row's user
				// and the current form, with department "@".
				holder.numbers_tvs.get(weekTemp.DayOfWeek).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NoLineClickSpan.jumpVisitReportForm(weekTemp.Date, weekTemp.Date, weekData.UserSign, context, formId, "@");
					}
				});
			}
			String name = weekData.UserName;
			
			final int userSign = weekData.UserSign;
			// The span offsets below follow this text. The name starts at 1 and the week count at
			// name length + 6, after 】本周共 and a space. The month count begins 7 characters after
			// the week count ends (space, 笔，本月共, space). With a 2-character name, week 12 and
			// month 30, the spans are 1–3, 8–10 and 17–19.
			SpannableString span = new SpannableString("【"+name +"】本周共 "+weekData.WeekTotalCount+" 笔，本月共 "+weekData.MonthTotalCount+" 笔");
			ClickableSpan userClickSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// A user sign of 0 or less opens nothing.
					if (userSign>0) {
						UtilTool.openCommonInformation(context, 1, userSign, null, null);
					}
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					// Reapplies the paint's current color and turns off the underline, so the name
					// is drawn like plain text.
					int c = ds.getColor();//获取系统链接颜色
					ds.setColor(c);
					ds.setUnderlineText(false);//是否下划线
				}
			};
			span.setSpan(userClickSpan, 1, name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// The week count links to the whole shown week and is colored by WeekColor: 0 gives
			// blue, any other value red.
			ClickableSpan weekSpan  = new NoLineClickSpan(monDayOfWeek, sunDayOfweek,userSign,weekData.WeekColor==0?Color.BLUE:Color.RED,context,formId);
			span.setSpan(weekSpan, name.length() + 6, name.length() + 6 + String.valueOf(weekData.WeekTotalCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// isCrossMonth returns true when Monday and Sunday share a month. In that case the
			// month link ends at Sunday; otherwise it ends at the month end derived from Monday.
			// Either way it starts at Monday's month start.
			boolean isCross = isCrossMonth(monDayOfWeek, sunDayOfweek);
			String endDate = DateFormatUtil.getMonthEnd(monDayOfWeek, "\\.");
			if (isCross) {
				endDate = sunDayOfweek;
			}
			ClickableSpan monthSpan = new NoLineClickSpan(DateFormatUtil.getMonthStart(monDayOfWeek, "\\."),endDate,userSign,weekData.MonthColor==0?Color.BLUE:Color.RED,context,formId);
			span.setSpan(monthSpan, name.length() + 6 + String.valueOf(weekData.WeekTotalCount).length() + 7, name.length() + 6 + String.valueOf(weekData.WeekTotalCount).length() + 7 + String.valueOf(weekData.MonthTotalCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			holder.user_tv.setText(span);
			// LinkMovementMethod is needed for the ClickableSpans to receive taps.
			holder.user_tv.setMovementMethod(LinkMovementMethod.getInstance());
			return converView;
		}
		class Holder{
			public SpdTextView user_tv;
			public List<SpdTextView> numbers_tvs;
		}
		
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	public void typeChange(View v) {
		// Offers only types 1 to 3. Picking one reloads page one, and type 1 then clears the
		// department filter and label.
		String[] menuItems = {getString(R.string.i_create), getString(R.string.my_undering), getString(R.string.all_week_form)};
		MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
			@Override
			public void confirm(int index) {
				if(index >= 0){
					currentDatatype = index+ 1;
					getShowData(FIRST_PAGE, deptCode);
					/**重置部门*/
					if(currentDatatype == 1){
						currentDatatype = 1;
						deptCode = "@";
						delete.setVisibility(View.GONE);
						deptNameText.setText(getString(R.string.dept));
					}
				}
			}
		});
	};
	
	public void toToday(View v) {
		// Reloads only when the shown Monday differs from the current week's Monday, so pressing
		// it on this week sends no request.
		String todayOfWeek = DateFormatUtil.getMondayOfWeek();
		String target = monDayOfWeek; 
		if (!todayOfWeek.equals(target)) {
			toTodayStartProgress();
		}
	}
	
	public void selectDept(View view) {
		// Type 1 has no department choice, so the picker is not opened.
		if (currentDatatype == 1) {
			return;
		}
		Bundle bundle = new Bundle();
		// Opens the general selector in single-selection mode with id 19, asking for resultCode 1,
		// which is the value onActivityResult handles.
		bundle.putInt("id", 19);
		bundle.putString("option", "single_selection");
		bundle.putInt("resultCode", 1);
		bundle.putSerializable("SelectSendScopeActivity05Return", null);
		UtilTool.startActivityForResult(VisitorReportWeekForm.this, GeneralActivity.class, bundle, 1);
	}

	/**判断两日期是否同月，跨月返回false */
	public boolean isCrossMonth(String monDayOfWeek,String sunDayOfweek){
		// Returns false only when both dates parse and fall in different months; the same month or
		// a parse failure gives true. For example, a Monday on the 29th of one month and a Sunday
		// on the 4th of the next give false.
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		Calendar monDay = Calendar.getInstance();
		Calendar sunDay = Calendar.getInstance();
		
		try {
			monDay.setTime(df.parse(monDayOfWeek));
			sunDay.setTime(df.parse(sunDayOfweek));
			if (monDay.get(Calendar.MONTH) != sunDay.get(Calendar.MONTH)) {
				return false;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	
	private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			orderTypePopMenu.dismiss();
			if(position >= 0){
				// Menu positions 0 to 3 map to types 1 to 4; type 1 clears the department before
				// the reload, so that request goes without a filter.
				currentDatatype = position + 1;
				/**重置部门*/
				if(currentDatatype == 1){
					currentDatatype = 1;
					deptCode = "@";
					delete.setVisibility(View.GONE);
					deptNameText.setText(getString(R.string.dept));
				}
				getShowData(FIRST_PAGE, deptCode);
			}
		}
	};
	
	View.OnClickListener tvClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.i_create:
				currentDatatype = 1;
				deptCode = "@";
				delete.setVisibility(View.GONE);
				deptNameText.setText("部门");
				break;
			case R.id.i_receive:
				currentDatatype = 2;
				break;
			case R.id.i_other:
				currentDatatype = 3;
				break;
			}
			// Exactly one checkbox ends checked, the one at currentDatatype - 1; cbs must hold at
			// least that many boxes.
			for (int i = 0; i < cbs.size(); i++) {
				cbs.get(i).setChecked(false);
			}
			cbs.get(currentDatatype - 1).setChecked(true);
			pageModel.currentPage = 1;
			Message msg = handler.obtainMessage();
			msg.what = 1;
			getShowData(FIRST_PAGE, deptCode);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		// Only resultCode 1 from the department picker is handled. The first chosen entry's path
		// becomes the filter and its name the label; an empty or missing list leaves the filter as
		// it was.
		switch (resultCode) {
		case 1:
			//恢复已选的部门
			ArrayList<SelectSendScopeActivity03Data> chooseValueLists = data.getParcelableArrayListExtra("chooseValueLists");
			if (chooseValueLists!=null && chooseValueLists.size()>0) 
			{	
				deptCode = chooseValueLists.get(0).getPath();
				deptNameText.setText(chooseValueLists.get(0).getName());
				getShowData(FIRST_PAGE, deptCode);
				delete.setVisibility(View.VISIBLE);
			}
			
			break;
		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
