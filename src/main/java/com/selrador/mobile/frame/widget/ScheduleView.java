/*
 * A LinearLayout form for one schedule entry: participants, all-day and public toggles, start and
 * end dates, reminder, repeat and colour. The constructor registers the view on the default
 * EventBus, inflates and binds the layout, fills in defaults and leaves editing disabled until
 * setType(ADD or EDIT). Each row click opens a dialog or another screen. The result comes back
 * into three places: the row text, a DateSelectBean that seeds the next wheel dialog, and the
 * public isChoose* flags and oATimerRemindBean. The participant result arrives as a
 * CommonSelectEvent whose request code must match the last timestamp tag. Only reset() unregisters
 * the view from EventBus. The chosen colour lives in the static
 * ScheduleSelectColorUtil.CHECK_COLOR_POSITION, which every instance shares.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dialog.repeat.SelectRepeatDialog;
import com.selrador.mobile.frame.widget.dialog.tip.SelectTipDialog;
import com.selrador.mobile.frame.widget.schedule.ScheduleSelectColorDialog;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.TipBean;
import com.selrador.mobile.module.entity.repeatbean.RepeatBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.RepeatDialogUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleSelectColorUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.programutils.TipDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建或编辑日程的的条目许情况
 * 包括参与者，开始日期，结束日期，提醒日期，重复日期，颜色等的编辑
 *
 */
public class ScheduleView extends LinearLayout {

	/**
	 * Kept for inflating the layout, building dialogs, reading strings and starting other screens.
	 */
	private Context context;
	@Bind(R.id.view_schedule_civ_partake_person) public CommonItemView civPartakePerson;// 参与人
	@Bind(R.id.view_schedule_civ_all_day) public CommonItemView civAllDay;// 全天
	@Bind(R.id.view_schedule_civ_public) public CommonItemView civPublic;// 是否公开
	@Bind(R.id.view_schedule_civ_start_date) public CommonItemView civStartDate;// 开始日期
	@Bind(R.id.view_schedule_civ_end_date) public CommonItemView civEndDate;// 结束日期
	@Bind(R.id.view_schedule_civ_tip) public CommonItemView civTip;// 提醒
	@Bind(R.id.view_schedule_civ_repeat) public CommonItemView civRepeat;// 重复
	@Bind(R.id.iv_color_chouse) public ImageView ivColorChoose;// 颜色选择
	@Bind(R.id.ll_color_rootView) public LinearLayout colorRootView;// 颜色选择

	public String choosePartakePersonDesc;//参与人描述文本
	/**
	 * Entries built in this class have CCType 1 and carry the user sign as a string in CCValue;
	 * choosePartakePerson reads them back in that form.
	 */
	public List<OASendUserBean> choosePartakePersonList;//选取的参与人的内部实体bean
	public boolean isChoosePartakePerson;//是否选择了参与人

	public String startDate;//开始日期
	/**
	 * The wheel values are held as strings, and the month is 1-based; setEndData and
	 * chooseStartDate read them back.
	 */
	private DateSelectBean startDateSelectBean;//用户选择的开始日期
	public boolean isChooseStartDate;//是否选择了开始日期

	public String endDate;//结束日期
	private DateSelectBean endDateSelectBean;//用户选择的结束日期
	public boolean isChooseEndDate;//是否选择了结束日期

	public boolean isChooseTipDate;//是否设置了提醒
	private TipBean tipBean;

	public boolean isChooseRepeatDate;//是否设置了重复
	private RepeatBean repeatBean;

	/**
	 * Only the participant row looks at this value. DETAIL and LIST show the current list, and
	 * every other type opens the picker.
	 */
	private int type;//view的类型

	/**
	 * A new timestamp is taken each time the picker opens, so an event whose requestCode differs
	 * from the latest one is ignored.
	 */
	private long choosePartakePersonEventTag;//选择参与人的时间标记，区分其他选择结果

	/**
	 * Built on the first participant pick and reused after that, so its preselected users come
	 * from the list as it stood at that first pick.
	 */
	private CommonSelectResult commonSelectResult;

	public static class Type{
		public static final int ADD = 0;
		public static final int EDIT = 1;
		public static final int LIST = 2;
		public static final int DETAIL = 3;
	}


	public View.OnClickListener listener;
	/**
	 * setTipDate fills Items and TimerDesc, and setRepeatDate fills Repeat. Both create the bean
	 * if it is null.
	 */
	public OATimerRemindBean oATimerRemindBean;

	public ScheduleView(Context context) {
		this(context,null);
	}

	public ScheduleView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		EventBus.getDefault().register(this);
		initUI();
	}

	/**
	 * EventBus holds a reference to every registered subscriber. Without this call, a discarded
	 * view keeps receiving CommonSelectEvents and is never released.
	 */
	public void reset(){
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化ui
	 */
	private void initUI(){
		// The layout must be inflated before ButterKnife.bind, and bind must run before the
		// defaults, because initViewDefaultValue writes to the bound fields. Disabling comes last,
		// so a new view stays read-only until setType enables it.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_schedule,this);
		ButterKnife.bind(this);
		initViewDefaultValue();
		setClickListener();
		setViewEnabled(false);
	}

	/**
	 * 显示默认值
	 */
	public void initViewDefaultValue(){
		//开始日期
		isChooseStartDate = true;
		// Both toggles are unchecked before any dates are drawn.
		civAllDay.toggleBtn.setCheck(false);
		civPublic.toggleBtn.setCheck(false);
		// Only the hour and minute come from ScheduleUtil, and the day is today. If ScheduleUtil
		// gives 14 and 30, the start is today at 14:30 and the end is 15:30. Seconds and
		// milliseconds keep their values from the current time.
		java.util.Calendar calendarStartTime = Calendar.getInstance();
		calendarStartTime.set(Calendar.HOUR_OF_DAY, ScheduleUtil.getHour());
		calendarStartTime.set(Calendar.MINUTE, ScheduleUtil.getMinute());
		setStartDateSelectBean(calendarStartTime);
		startDate = DateFormatUtils.translateCalendarToUTC(calendarStartTime);
		setStartDateText(startDate);

		//结束日期
		isChooseEndDate = true;
		// The same Calendar is moved on one hour after the start values have been read from it.
		// Calendar.add carries over into the next day, so a start of 23:30 gives an end of 00:30
		// tomorrow.
		calendarStartTime.add(Calendar.HOUR_OF_DAY, 1);
		setEndDateSelectBean(calendarStartTime);
		endDate = DateFormatUtils.translateCalendarToUTC(calendarStartTime);
		setEndDateText(endDate);

		//提醒
		isChooseTipDate = true;
		this.tipBean = TipDialogUtil.getDefaultCheckTipBean(1);
		setTipDate();

		//重复
		isChooseRepeatDate = true;
		repeatBean = RepeatDialogUtil.getDefaultRepeatBean();
		setRepeatDate();

		//颜色
		ScheduleSelectColorUtil.CHECK_COLOR_POSITION =ScheduleSelectColorUtil.DEFAULT_COLOR_POSITION;
		setColor();

		//默认参与人是登录用户
		isChoosePartakePerson = true;
		choosePartakePersonList = new ArrayList<>();

		// If the user table has no row for the signed-in user, the fallback uses CompanyID 0.
		// choosePartakePerson then builds that user locally instead of querying by company.
		List<UserT> userList = DbUtils.query_User_By_UserSign(UserConfig.getInstance().getUserSign());
		if(userList != null && !userList.isEmpty()){
			UserT user = userList.get(0);
			choosePartakePersonList.add(new OASendUserBean(user.CompanyID,1,user.UserName,String.valueOf(user.UserSign)));
			choosePartakePersonDesc = user.UserName;
		}else{
			choosePartakePersonList.add(new OASendUserBean(0,1, UserConfig.getInstance().getUserName(),String.valueOf(UserConfig.getInstance().getUserSign())));
			choosePartakePersonDesc = UserConfig.getInstance().getUserName();
		}

		setPartakePersonText(choosePartakePersonDesc);
	}

	/**
	 * 设置view的类型
	 */
	public void setType(int type){
		this.type = type;
		switch (type){
			case Type.ADD:
			case Type.EDIT:
				setViewEnabled(true);
				break;
			default:

				break;
		}
	}

	/**
	 * 设置view中控件是否可点击编辑
     */
	public void setViewEnabled(boolean enabled){
		colorRootView.setEnabled(enabled);
		civAllDay.llItem.setEnabled(enabled);
		civAllDay.toggleBtn.setEnabled(enabled);
		civStartDate.llItem.setEnabled(enabled);
		civEndDate.llItem.setEnabled(enabled);
		civTip.llItem.setEnabled(enabled);
		civRepeat.llItem.setEnabled(enabled);
		civPublic.llItem.setEnabled(enabled);
		civPublic.toggleBtn.setEnabled(enabled);
	}

	/**
	 * 外部控制设置开始结束日期
	 * @param start utc格式
	 * @param end utc格式
     */
	public void setStartEndDate(String start,String end){
		//开始日期
		isChooseStartDate = true;
		setStartDateSelectBean(DateFormatUtils.translateUTCToCalendar(start));
		startDate = start;
		setStartDateText(startDate);

		//结束日期
		isChooseEndDate = true;
		setEndDateSelectBean(DateFormatUtils.translateUTCToCalendar(end));
		endDate = end;
		setEndDateText(endDate);
	}

	private void setClickListener(){
		civPartakePerson.setOnItemClickListener(clickListener);
		civStartDate.setOnItemClickListener(clickListener);
		civEndDate.setOnItemClickListener(clickListener);
		civTip.setOnItemClickListener(clickListener);
		civRepeat.setOnItemClickListener(clickListener);
		// Checking all-day locks the end row and moves the end date to 23:59 on the start day.
		// Unchecking unlocks the row but leaves the end date as it is. In both cases the dates are
		// redrawn in the format that matches the new state.
		civAllDay.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
			@Override
			public void changed(ToggleButton tb, boolean check) {
				if(check){
					//勾选自动设置结束日期和开始日期同一天
					civEndDate.llItem.setEnabled(false);
					setEndData();
				}else{
					civEndDate.llItem.setEnabled(true);
				}
				setStartDateText(startDate);
				setEndDateText(endDate);
			}
		});
	}

	/**
	 * The year, month and day come from the start wheel bean. The month key is 1-based, so it is
	 * reduced by one for Calendar; a key of "3" becomes Calendar month 2, on the same day at
	 * 23:59. Seconds keep their value from the current time.
	 */
	private void setEndData(){
		isChooseEndDate = true;
		Calendar date = Calendar.getInstance();
		date.set(Integer.valueOf(startDateSelectBean.year.key),Integer.valueOf(startDateSelectBean.month.key) - 1,Integer.valueOf(startDateSelectBean.day.key), 23,59);
		setEndDateSelectBean(date);
		endDate = DateFormatUtils.translateCalendarToUTC(date);
		setEndDateText(endDate);
	}

	/**
	 * Sends each row click, by view id, to the matching picker. Ids not listed here do nothing.
	 */
	CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
		@Override
		public void clickItem(int id) {
			switch (id) {
				case R.id.view_schedule_civ_partake_person://参与人
					if(type == Type.DETAIL || type == Type.LIST){
						showChoosePartakePerson();
					}else{
						choosePartakePerson();
					}
					break;

				case R.id.view_schedule_civ_start_date://开始日期
					chooseStartDate();
					break;

				case R.id.view_schedule_civ_end_date://结束日期
					chooseEndDate();
					break;
				case R.id.view_schedule_civ_tip://提醒
					chooseTipDate();
					break;
				case R.id.view_schedule_civ_repeat://重复
					chooseRepeatDate();
					break;
			}
		}
	};

	public void setPartakePersonText(String socure) {
		civPartakePerson.setRightTextValueString(socure);
	}

	/**
	 * If the all-day toggle is checked, the date is shown with the weekday; otherwise it is shown
	 * with the time. An empty date leaves the current text unchanged.
	 */
	public void setStartDateText(String date) {
		if(TextUtils.isEmpty(date))return;
		if(civAllDay.Attr_ToggleCheck){
			civStartDate.setRightTextValueString(DateFormatUtils.translateUTCToDate(date, "yyyy.MM.dd EEEE"));
		}else{
			civStartDate.setRightTextValueString(DateFormatUtils.translateUTCToDate(date, "yyyy.MM.dd HH:mm"));
		}
	}

	public void setEndDateText(String date) {
		if(TextUtils.isEmpty(date))return;
		if(civAllDay.Attr_ToggleCheck){
			civEndDate.setRightTextValueString(DateFormatUtils.translateUTCToDate(date, "yyyy.MM.dd EEEE"));
		}else{
			civEndDate.setRightTextValueString(DateFormatUtils.translateUTCToDate(date, "yyyy.MM.dd HH:mm"));
		}
	}

	public void setTipDateText(String str) {
		civTip.setRightTextValueString(str);
	}

	public void setRepeatDateText(String str) {
		civRepeat.setRightTextValueString(str);
	}

	/**
	 * 录入显示的数据
     */
	public void showData(BaseOABean baseOABean){
		if(baseOABean != null){
			//参与人
			if(!TextUtils.isEmpty(baseOABean.ParticipantDesc)){
				isChoosePartakePerson = true;
				setPartakePersonText(baseOABean.ParticipantDesc);
				choosePartakePersonDesc = baseOABean.ParticipantDesc;
				if(choosePartakePersonList != null){
					choosePartakePersonList.clear();
				}
				if(baseOABean.Participants != null && !baseOABean.Participants.isEmpty()){
					choosePartakePersonList.addAll(baseOABean.Participants);
				}
			}

			//全天
			civAllDay.setToggleBtnChangeListener(null);
			if(baseOABean.FullDay == 1){
				civAllDay.setToggleCheck(true);
			}else{
				civAllDay.setToggleCheck(false);
			}

			//开始时间
			if(!TextUtils.isEmpty(baseOABean.StartDate)){
				isChooseStartDate = true;
				startDate = baseOABean.StartDate;
				setStartDateText(startDate);
				setStartDateSelectBean(DateFormatUtils.translateUTCToCalendar(startDate));
			}

			//结束时间
			if(!TextUtils.isEmpty(baseOABean.EndDate)){
				isChooseEndDate = true;
				endDate = baseOABean.EndDate;
				setEndDateText(endDate);
				setEndDateSelectBean(DateFormatUtils.translateUTCToCalendar(endDate));
			}

			// Puts the all-day listener back, and sets the same row click listener on each row
			// again.
			setClickListener();

			//提醒和重复
			oATimerRemindBean = baseOABean.TimerRemind;
			// The incoming TimerRemind takes the place of the bean the defaults filled in. When it
			// is null, a new empty bean is used, and the rows keep their default text.
			if(oATimerRemindBean == null){
				oATimerRemindBean = new OATimerRemindBean();
			}else{
				if(!TextUtils.isEmpty(oATimerRemindBean.TimerDesc)){
					isChooseTipDate = true;
					setTipDateText(oATimerRemindBean.TimerDesc);
					// The tip bean is rebuilt from the loaded remind data, so the reminder dialog
					// opens with what was saved.
					tipBean = TipDialogUtil.getTipBean(oATimerRemindBean);
				}
				// Repeat is only read when present; a TimerRemind with a null Repeat keeps the
				// default repeat setting.
				if(oATimerRemindBean.Repeat != null && !TextUtils.isEmpty(oATimerRemindBean.Repeat.RepeatDesc)){
					isChooseRepeatDate = true;
					setRepeatDateText(oATimerRemindBean.Repeat.RepeatDesc);
					repeatBean = RepeatDialogUtil.getRepeatBean(oATimerRemindBean.Repeat);
				}
			}

			//是否公开
			if(baseOABean.IsPublic == 1){
				civPublic.setToggleCheck(true);
			}else{
				civPublic.setToggleCheck(false);
			}
			// The saved ColorCode is mapped to an index in the static colour list and the icon is
			// redrawn.
			ScheduleSelectColorUtil.CHECK_COLOR_POSITION = ScheduleSelectColorUtil.getColorPicPosition(baseOABean.ColorCode);
			setColor();
		}
	}

	/**************************************************************************************************************/
	//选择颜色
	@OnClick(R.id.ll_color_rootView) public void chooseColor(){
		ScheduleSelectColorDialog scheduleSelectColorDialog = new ScheduleSelectColorDialog(getContext());
		scheduleSelectColorDialog.setScheduleSelectColorListener(new ScheduleSelectColorDialog.ScheduleSelectColorInterface() {
			@Override
			public void selectColorOver(int checkPosition) {
				ScheduleSelectColorUtil.CHECK_COLOR_POSITION = checkPosition;
				setColor();
			}
		});
	}
	/**
	 * Loads the icon for the selected colour position into ivColorChoose; the icon for the default
	 * position is passed as the second image.
	 */
	private void setColor(){
		GlideUtils.getInstance().loadIcon(context, ScheduleSelectColorUtil.COLOR_PIC_LIST.get(ScheduleSelectColorUtil.CHECK_COLOR_POSITION), ScheduleSelectColorUtil.COLOR_PIC_LIST.get(ScheduleSelectColorUtil.DEFAULT_COLOR_POSITION),ivColorChoose);
	}

	/**************************************************************************************************************/
	/**
	 * 选择参与人
	 */
	private void choosePartakePerson() {
		choosePartakePersonEventTag = DateFormatUtils.getTimeStamp();
		// Preselected users are built only while commonSelectResult is null. Company users are
		// looked up in the database by CompanyID and sign, and users with CompanyID 0 are made
		// locally from the sign and name.
		if(commonSelectResult == null){
			List<UserT> users = new ArrayList<>();
			commonSelectResult = new CommonSelectResult();
			commonSelectResult.setParam(0,false,new String[]{"SELECT_COMMON","SELECT_COLLEAGUE"},new String[]{},new String[]{"FRIEND","COMPANY","COMMON"});
			commonSelectResult.setTitle(context.getString(R.string.choose_partake_person));
			commonSelectResult.isHideFlockCheck = true;
			if(isChoosePartakePerson && choosePartakePersonList != null && !choosePartakePersonList.isEmpty()){
				UserT user;
				for(OASendUserBean o : choosePartakePersonList){
					// Only entries with CCType 1 and a non-empty CCValue are preselected. CCValue
					// is parsed as an Integer for local users and as a Long for the database
					// lookup.
					if(o != null && o.CCType == 1 && !TextUtils.isEmpty(o.CCValue)){
						if(o.CompanyID == 0){
							user = new UserT(Integer.valueOf(o.CCValue),o.Name,0);
							users.add(user);
						}else{
							user = DbUtils.query_User_By_CompanyID_UserSign(o.CompanyID,Long.valueOf(o.CCValue));
							users.add(user);
						}
					}
				}
			}
			commonSelectResult.checkedUsers = users;
		}
		// The request code is set to the new tag on every open, including the reuse of a cached
		// result.
		commonSelectResult.setRequestCode(choosePartakePersonEventTag);
		StartUtils.GoForCommonSelectResult(context,commonSelectResult);
	}

	/**
	 * 接收选择参与人的结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveChoosePartakePersonResult(CommonSelectEvent commonSelectEvent){
		if(commonSelectEvent.requestCode == choosePartakePersonEventTag){
			commonSelectResult.setEntity(DbUtils.query_CommonSelect());
			if(choosePartakePersonList == null){
				choosePartakePersonList = new ArrayList<>();
			}else{
				choosePartakePersonList.clear();
			}

			List<OASendUserBean> list = commonSelectResult.getCCUsersList();
			if(list == null || list.isEmpty()){
				isChoosePartakePerson = false;
				setPartakePersonText(context.getString(R.string.please_select));
			}else{
				choosePartakePersonList.addAll(list);
				isChoosePartakePerson = true;
				if(choosePartakePersonList.size() == 1){
					choosePartakePersonDesc = choosePartakePersonList.get(0).Name;
					if(TextUtils.isEmpty(choosePartakePersonDesc)){
						choosePartakePersonDesc = UserConfig.getInstance().getUserName();
					}
				}else{
					choosePartakePersonDesc = choosePartakePersonList.size() + "人";
				}
				setPartakePersonText(choosePartakePersonDesc);
			}
		}
	}

	/**************************************************************************************************************/
	private void chooseStartDate(){
		if(startDateSelectBean != null){
			CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,"请选择年月日时分",105,new SelectBean[]{
					startDateSelectBean.year,
					startDateSelectBean.month,
					startDateSelectBean.day,
					startDateSelectBean.hour,
					startDateSelectBean.minute
			});
			dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
				@Override
				public void click(String[] str) {
					setStartDate(str);
				}
			});
			dialog.show();
		}
	}

	/**
	 * The year wheel covers 50 years on either side of the calendar's year, so year Y allows Y-50
	 * to Y+50. The month is stored 1-based.
	 */
	private void setStartDateSelectBean(Calendar calendar){
		startDateSelectBean = new DateSelectBean();
		startDateSelectBean.year = new SelectBean(1,calendar.get(Calendar.YEAR) - 50,calendar.get(Calendar.YEAR) + 50,String.valueOf(calendar.get(Calendar.YEAR)));
		startDateSelectBean.month = new SelectBean(2,1,12,String.valueOf(calendar.get(Calendar.MONTH) + 1));
		startDateSelectBean.day = new SelectBean(3,1,31,String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		startDateSelectBean.hour = new SelectBean(4,0,24,String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		startDateSelectBean.minute = new SelectBean(5,0,60,String.valueOf(calendar.get(Calendar.MINUTE)));
	}

	/**
	 * str holds year, month (1-based), day, hour and minute. getMonthDays is given the month minus
	 * one, and the day is clamped to its result; February 31 in a 28-day February becomes the
	 * 28th. The year range here is centred on ScheduleUtil.getYear(), not on the chosen year.
	 */
	private void setStartDate(String[] str){
		isChooseStartDate = true;
		int maxDay = ScheduleUtil.getMonthDays(Integer.valueOf(str[0]),Integer.valueOf(str[1]) - 1);
		int day = Integer.valueOf(str[2]);
		if(day > maxDay){
			day = maxDay;
		}
		startDateSelectBean.year = new SelectBean(1,ScheduleUtil.getYear() - 50,ScheduleUtil.getYear() + 50,str[0]);
		startDateSelectBean.month = new SelectBean(2,1,12,str[1]);
		startDateSelectBean.day = new SelectBean(3,1,31,String.valueOf(day));
		startDateSelectBean.hour = new SelectBean(4,0,24,str[3]);
		startDateSelectBean.minute = new SelectBean(5,0,60,str[4]);

		Calendar c = DateFormatUtils.getCalendar(Integer.valueOf(str[0]),Integer.valueOf(str[1]),day,Integer.valueOf(str[3]),Integer.valueOf(str[4]));
		startDate = DateFormatUtils.translateCalendarToUTC(c);
		setStartDateText(startDate);
		//勾选自动设置结束日期和开始日期同一天
		if(civAllDay.Attr_ToggleCheck){
			setEndData();
		}
	}

	/**************************************************************************************************************/
	private void chooseEndDate(){
		if(endDateSelectBean != null){
			CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,"请选择年月日时分",105,new SelectBean[]{
					endDateSelectBean.year,
					endDateSelectBean.month,
					endDateSelectBean.day,
					endDateSelectBean.hour,
					endDateSelectBean.minute
			});
			dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
				@Override
				public void click(String[] str) {
					setEndDate(str);
				}
			});
			dialog.show();
		}
	}

	private void setEndDateSelectBean(Calendar calendar){
		endDateSelectBean = new DateSelectBean();
		endDateSelectBean.year = new SelectBean(1,calendar.get(Calendar.YEAR) - 50,calendar.get(Calendar.YEAR) + 50,String.valueOf(calendar.get(Calendar.YEAR)));
		endDateSelectBean.month = new SelectBean(2,1,12,String.valueOf(calendar.get(Calendar.MONTH) + 1));
		endDateSelectBean.day = new SelectBean(3,1,31,String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		endDateSelectBean.hour = new SelectBean(4,0,24,String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		endDateSelectBean.minute = new SelectBean(5,0,60,String.valueOf(calendar.get(Calendar.MINUTE)));
	}

	/**
	 * Same clamping as setStartDate, but the lower bound of the year wheel is
	 * ScheduleUtil.getYear() and not 50 years earlier. Nothing is compared with the start date.
	 */
	private void setEndDate(String[] str){
		isChooseEndDate = true;
		int maxDay = ScheduleUtil.getMonthDays(Integer.valueOf(str[0]),Integer.valueOf(str[1]) - 1);
		int day = Integer.valueOf(str[2]);
		if(day > maxDay){
			day = maxDay;
		}
		endDateSelectBean.year = new SelectBean(1,ScheduleUtil.getYear(),ScheduleUtil.getYear() + 50,str[0]);
		endDateSelectBean.month = new SelectBean(2,1,12,str[1]);
		endDateSelectBean.day = new SelectBean(3,1,31,String.valueOf(day));
		endDateSelectBean.hour = new SelectBean(4,0,24,str[3]);
		endDateSelectBean.minute = new SelectBean(5,0,60,str[4]);

		Calendar c = DateFormatUtils.getCalendar(Integer.valueOf(str[0]),Integer.valueOf(str[1]),day,Integer.valueOf(str[3]),Integer.valueOf(str[4]));
		endDate = DateFormatUtils.translateCalendarToUTC(c);
		setEndDateText(endDate);
	}

	/**************************************************************************************************************/
	/**
	 * 选择提醒
	 */
	private void chooseTipDate(){
		// When no tip has been set, the dialog receives null. The chosen TipBean replaces the
		// field only when the dialog's click callback runs.
		SelectTipDialog selectTipDialog = new SelectTipDialog(context,"",tipBean == null ? null : tipBean.clone());
		selectTipDialog.setOnClickListener(new SelectTipDialog.OnClickListener() {
			@Override
			public void onClick(TipBean tipBean) {
				ScheduleView.this.tipBean = tipBean;
				setTipDate();
			}
		});
		selectTipDialog.show();
	}

	/**
	 * Sets the flag to false first, and attaches a fresh Items list to the remind bean before
	 * filling it. The row text always shows the tip text. The flag and TimerDesc are set only when
	 * TipDialogUtil returns submit data. A null tipBean leaves everything else unchanged.
	 */
	public void setTipDate(){
		isChooseTipDate = false;
		if(tipBean != null){
			if(oATimerRemindBean == null){
				oATimerRemindBean = new OATimerRemindBean();
			}
			List<OATimerRemindBean.OATimeItemsBean> items = new ArrayList<>();
			oATimerRemindBean.Items = items;
			//显示
			setTipDateText(tipBean.getShowText());
			//保存数据
			List<OATimerRemindBean.OATimeItemsBean> submitData = TipDialogUtil.getSubmitDataList(tipBean);
			if(submitData != null && !submitData.isEmpty()){
				isChooseTipDate = true;
				items.addAll(submitData);
				oATimerRemindBean.TimerDesc = tipBean.getShowText();
			}
		}
	}

	/**************************************************************************************************************/
	/**
	 * 选择重复
	 */
	private void chooseRepeatDate(){
		SelectRepeatDialog selectRepeatDialog = new SelectRepeatDialog(context,repeatBean == null ? null : repeatBean.clone());
		selectRepeatDialog.setOnClickListener(new SelectRepeatDialog.OnClickListener() {
			@Override
			public void onClick(RepeatBean bean) {
				repeatBean = bean;
				setRepeatDate();
			}
		});
		selectRepeatDialog.show();
	}

	/**
	 * The flag is true unless the display text is the "请选择" placeholder. Repeat is always replaced
	 * with the submit data built from the current repeatBean.
	 */
	private void setRepeatDate(){
		isChooseRepeatDate = false;
		if(repeatBean != null){
			if(oATimerRemindBean == null){
				oATimerRemindBean = new OATimerRemindBean();
			}
			String repeatShowTip = RepeatDialogUtil.getShowText(repeatBean);
			if(!repeatShowTip.equals("请选择")){
				isChooseRepeatDate = true;
			}
			setRepeatDateText(repeatShowTip);
			oATimerRemindBean.Repeat = RepeatDialogUtil.getSubmitData(repeatBean);
		}
	}

	/**************************************************************************************************************/
	private void showChoosePartakePerson() {
		if(choosePartakePersonList != null && !choosePartakePersonList.isEmpty()){
			Bundle bundle = new Bundle();
			bundle.putSerializable("CCUSER", (Serializable) choosePartakePersonList);
			bundle.putString("title","参与人");
			StartUtils.Go(context,bundle,543);
		}
	}
}
