/*
 * Drives a shared editing form for target nodes. Subclasses fill the category and type option
 * lists and implement initShowView and onClickSubmit, while this base class wires the views,
 * dialogs and pickers that all write into one TargetSolutionDetail.SolutionNodes bean. Lifecycle
 * order matters: onCreate builds the bean and calendar, onCreateView inflates the layout and reads
 * the bundle, and onActivityCreated finds the views and only then calls initShowView. Row clicks
 * open dialogs or selection activities whose callbacks update both the bean and the matching text
 * view, and unit lists arrive asynchronously through the handler. Submitting copies the text
 * fields into the bean before control passes to the subclass, which reports back through
 * createSucceed, editSucceed or solutionSucceed.
 */
package com.selrador.mobile.fragment.targetsplit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.others.DialogTextBean;
import com.selrador.mobile.bean.target.TargetSolutionDetail;
import com.selrador.mobile.bean.target.TargetUnit;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.SlipButton;
import com.quadatra.widget.datespandview.DateSpanDialog;
import com.selrador.mobile.widget.datewheels.SelectWheelDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The chosen period is kept twice. The bean's UTC StartDate and EndDate strings are what gets
 * submitted. The int fields startYear through endDay are what isTimeValid compares and what
 * WeekSpanDialog uses to preset its span. Every picker callback that sets a period updates the
 * bean dates, and setTimeDetail rebuilds the int fields from the bean when an existing node is
 * shown.
 */
public abstract class CreateTargetBaseFragment extends Fragment implements
		View.OnClickListener {

	/* 时间选择类别 */
	protected static final int CATEGORY_YEAR = 1;
	/**
	 * These values are compared with mCreatePostBean.DateType. showTimeDialog uses them to pick a
	 * picker, and setTotalDetail and setAverageDetail use them to choose labels. A DateType
	 * outside 1 to 5 matches no case, so no picker opens and no label changes.
	 */
	protected static final int CATEGORY_QUATER = 2;
	protected static final int CATEGORY_MONTH = 3;
	protected static final int CATEGORY_WEEK = 4;
	protected static final int CATEGORY_DAY = 5;

	/* 类型 */
	protected static final int TYPE_NULL = 0;
	/**
	 * showTypeSelectDialog writes these same numbers to mCreatePostBean.CalcType, so TYPE_NULL
	 * through TYPE_MONEY also serve as the CalcType cases in setTypeDetail's switch.
	 */
	protected static final int TYPE_NUMBER = 1;
	protected static final int TYPE_PERCENT = 2;
	protected static final int TYPE_MONEY = 3;

	/* 目标类型 */
	protected static final int TARGET_TYPE_PROJECT = 0;
	/**
	 * TARGET_TYPE_PROJECT and TYPE_NULL are both 0, and TARGET_TYPE_TASK and TYPE_PERCENT are both
	 * 2. Comparing CalcType against these constants therefore behaves like the matching TYPE_
	 * comparison.
	 */
	protected static final int TARGET_TYPE_GOAL = 1;
	protected static final int TARGET_TYPE_TASK = 2;

	/* 开始结束日期 */
	protected static final int START_TIME = 0;
	/**
	 * onClick stores one of these in currTimeSetting just before calling showTimeDialog, so each
	 * picker callback knows whether to write the start or the end of the period.
	 */
	protected static final int END_TIME = 1;

	/* 当前设置的是开始还是结束日期 */
	protected int currTimeSetting;

	protected SpdTextView tvTitle;
	protected Button right;
	protected EditText edt_caption, edt_goal;
	protected SpdTextView tv_category_value, tv_start_value, tv_end_value,
			tv_total_value, tv_type_value, tv_principal_value,
			tv_executor_value, tv_goal_unit, tv_average, tv_participant_value,
			tv_remark_value, tv_participant, tv_executor;
	protected SlipButton check_btn_tv_report, check_btn_tv_average,
			check_btn_tv_public;
	protected LinearLayout ll_unit;
	protected RelativeLayout ll_category, ll_start, ll_end, ll_total, ll_type,
			ll_goal, ll_principal, ll_executor, ll_report,
			ll_average, ll_participant, ll_public, ll_remark,
			ll_caption;

	protected View rootView;
	protected Bundle bundle;
	protected boolean isLookUp;
	protected Context mContext;

	/* bean */
	protected TargetSolutionDetail.SolutionNodes mCreatePostBean;

	/* 日期格式选择 */
	protected ArrayList<DialogTextBean> dateTypeList = new ArrayList<DialogTextBean>();
	/**
	 * Neither option list is filled in this class. While a list is empty, the matching selection
	 * dialog opens nothing and setCategoryDetail leaves its label alone.
	 */
	protected ArrayList<DialogTextBean> cacleTypeList = new ArrayList<DialogTextBean>();

	/* 日期选择 */
	protected Calendar mCalendar;
	/**
	 * Zero means unset. WeekSpanDialog presets its span only when both startYear and endYear are
	 * non-zero, and showDateTypeSelectDialog zeroes the years to drop a stale span. lastDateType
	 * holds the DateType that was chosen last.
	 */
	protected int startYear, endYear, startQuater, endQuater, startMonth,
			endMonth, startDay, endDay, dateType, lastDateType;

	/* 四个季度 */
	protected String[] quaterSelectStrs;

	/* 类型选项 */
	protected String[] typeSelectStrs;

	/* 进度条 */
	protected ProgressBar progress;

	/**
	 * onActivityResult reads targetType to decide where chosen participants go: into the bean's
	 * Users list for projects, into ExecUser otherwise.
	 */
	protected int targetType, viewTpye;

	/**
	 * These are request codes for the user selection activity. The remark editor uses 1001, so
	 * these must stay distinct from it.
	 */
	private static final int RESULT_SELECTED_PRINCIPAL = 101;
	private static final int RESULT_SELECTED_EXECUTOR = 102;
	private static final int RESULT_SELECTED_PARTICIPANT = 103;

	/**
	 * Each result object is sent to the selection activity and replaced by the one that comes
	 * back, so it carries the previous selection into the next pick. The set…Detail methods also
	 * seed its user list from the bean.
	 */
	private CommonSelectedResult mPrincipalCallBackResult = new CommonSelectedResult();
	private CommonSelectedResult mExecutorCallBackResult = new CommonSelectedResult();
	private CommonSelectedResult mParticipantCallBackResult = new CommonSelectedResult();

	/* 存储所有 的单位 */
	protected List<TargetUnit> unitList;
	/* 存放单位的String[] */
	protected String[] unitSelectStrs;

	/**
	 * mContext is taken from the activity only when a subclass has not already set it. The bean
	 * created here is the single object every dialog writes to. mCalendar is read only here, so
	 * every picker default and the UpdateTime stamp use the moment the fragment was created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mCalendar = Calendar.getInstance();
		mCreatePostBean = new TargetSolutionDetail.SolutionNodes();
		if (mContext == null)
			mContext = getActivity();

		super.onCreate(savedInstanceState);
	}

	/**
	 * The layout is inflated with a null parent. getBundleData runs here, so the bundle field must
	 * be set before the view is created. Only the header buttons are wired now; the rest waits for
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_createtarget, null);
		getRes();
		getBundleData();
		initTitle();
		return rootView;
	}

	/**
	 * initViews runs here rather than in onCreateView, so subclasses can rely on the activity
	 * existing when initShowView is called.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	/**
	 * Array order matches the constants. quaterSelectStrs index 0 to 3 is quarter 1 to 4, and the
	 * typeSelectStrs index equals the TYPE_ value, which setTypeDetail relies on when it picks
	 * labels by CalcType.
	 */
	private void getRes() {
		quaterSelectStrs = new String[] { getString(R.string.quater_1),
				getString(R.string.quater_2), getString(R.string.quater_3),
				getString(R.string.quater_4) };
		typeSelectStrs = new String[] { getString(R.string.select_null),
				getString(R.string.select_number),
				getString(R.string.select_percent),
				getString(R.string.select_money) };
	}

	/**
	 * The bundle field is never assigned in this class. When it is still null, isLookUp stays
	 * false and dateType stays 0, so the form opens editable.
	 */
	private void getBundleData() {
		if (bundle != null) {
			isLookUp = bundle.getBoolean("is_lookup");
			dateType = bundle.getInt("date_type");

		}
	}

	/**
	 * Only the back and right buttons are wired here. The right button is shown by default, and
	 * setEnable hides it again in look-up mode.
	 */
	private void initTitle() {
		tvTitle = (SpdTextView) rootView.findViewById(R.id.tv_title);
		ImageButton back = (ImageButton) rootView
				.findViewById(R.id.imgBtn_back);
		back.setOnClickListener(this);
		right = (Button) rootView.findViewById(R.id.btn_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
	}

	/**
	 * Order matters. setCheckBtnListener and setEnable dereference fields that findViewById
	 * assigns, and initShowView runs last so the subclass fills views that already exist and are
	 * already locked when needed.
	 */
	private void initViews() {
		findViewById();
		setCheckBtnListener();
		setEnable();
		initShowView();
	}

	/**
	 * In look-up mode every input row and toggle is disabled and the submit button is hidden.
	 * ll_total is not disabled here, so onClickTotal can still fire.
	 */
	private void setEnable() {
		if (isLookUp) {
			edt_caption.setEnabled(false);
			edt_goal.setEnabled(false);
			ll_category.setEnabled(false);
			ll_start.setEnabled(false);
			ll_end.setEnabled(false);
			ll_type.setEnabled(false);
			ll_unit.setEnabled(false);
			ll_participant.setEnabled(false);
			ll_remark.setEnabled(false);
			ll_executor.setEnabled(false);
			ll_principal.setEnabled(false);
			check_btn_tv_report.setEnabled(false);
			check_btn_tv_average.setEnabled(false);
			check_btn_tv_public.setEnabled(false);
			right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Besides binding fields, this registers the fragment as the click listener for the rows that
	 * onClick handles. ll_goal, ll_report, ll_average, ll_public and ll_caption get no listener.
	 * The unit row starts invisible until setUnitDetail or a unit choice shows it.
	 */
	private void findViewById() {

		progress = (ProgressBar) rootView.findViewById(R.id.progress);
		ll_caption = (RelativeLayout) rootView.findViewById(R.id.ll_caption);
		edt_caption = (EditText) rootView.findViewById(R.id.edt_caption);
		ll_category = (RelativeLayout) rootView.findViewById(R.id.ll_category);
		ll_category.setOnClickListener(this);
		tv_category_value = (SpdTextView) rootView
				.findViewById(R.id.tv_category_value);
		ll_start = (RelativeLayout) rootView.findViewById(R.id.ll_start);
		ll_start.setOnClickListener(this);
		tv_start_value = (SpdTextView) rootView
				.findViewById(R.id.tv_start_value);
		ll_end = (RelativeLayout) rootView.findViewById(R.id.ll_end);
		ll_end.setOnClickListener(this);
		tv_end_value = (SpdTextView) rootView.findViewById(R.id.tv_end_value);
		ll_total = (RelativeLayout) rootView.findViewById(R.id.ll_total);
		ll_total.setOnClickListener(this);
		tv_total_value = (SpdTextView) rootView
				.findViewById(R.id.tv_total_value);
		ll_type = (RelativeLayout) rootView.findViewById(R.id.ll_type);
		ll_type.setOnClickListener(this);
		tv_type_value = (SpdTextView) rootView.findViewById(R.id.tv_type_value);
		ll_goal = (RelativeLayout) rootView.findViewById(R.id.ll_goal);
		edt_goal = (EditText) rootView.findViewById(R.id.edt_goal);
		ll_principal = (RelativeLayout) rootView.findViewById(R.id.ll_principal);
		ll_principal.setOnClickListener(this);
		tv_principal_value = (SpdTextView) rootView
				.findViewById(R.id.tv_principal_value);
		ll_executor = (RelativeLayout) rootView.findViewById(R.id.ll_executor);
		ll_executor.setOnClickListener(this);
		tv_executor_value = (SpdTextView) rootView
				.findViewById(R.id.tv_executor_value);
		tv_executor = (SpdTextView) rootView.findViewById(R.id.tv_executor);

		ll_unit = (LinearLayout) rootView.findViewById(R.id.ll_unit);
		ll_unit.setVisibility(View.INVISIBLE);
		ll_unit.setOnClickListener(this);
		tv_goal_unit = (SpdTextView) rootView.findViewById(R.id.tv_goal_unit);
		ll_report = (RelativeLayout) rootView.findViewById(R.id.ll_report);
		check_btn_tv_report = (SlipButton) rootView
				.findViewById(R.id.check_btn_tv_report);

		ll_average = (RelativeLayout) rootView.findViewById(R.id.ll_average);
		tv_average = (SpdTextView) rootView.findViewById(R.id.tv_average);
		check_btn_tv_average = (SlipButton) rootView
				.findViewById(R.id.check_btn_tv_average);

		ll_participant = (RelativeLayout) rootView
				.findViewById(R.id.ll_participant);
		ll_participant.setOnClickListener(this);
		tv_participant_value = (SpdTextView) rootView
				.findViewById(R.id.tv_participant_value);
		tv_participant = (SpdTextView) rootView
				.findViewById(R.id.tv_participant);

		ll_remark = (RelativeLayout) rootView.findViewById(R.id.ll_remark);
		ll_remark.setOnClickListener(this);
		tv_remark_value = (SpdTextView) rootView
				.findViewById(R.id.tv_remark_value);
		ll_public = (RelativeLayout) rootView.findViewById(R.id.ll_public);
		check_btn_tv_public = (SlipButton) rootView
				.findViewById(R.id.check_btn_tv_public);

	}

	/**
	 * The toggles write straight into the bean as 0 or 1. The average toggle is inverted: checked
	 * sets PlanType to 0 and unchecked sets it to 1.
	 */
	private void setCheckBtnListener() {
		check_btn_tv_report.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
					mCreatePostBean.SumToParent = 1;
				} else {
					mCreatePostBean.SumToParent = 0;
				}
			}
		});
		check_btn_tv_public.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
					mCreatePostBean.IsPublic = 1;
				} else {
					mCreatePostBean.IsPublic = 0;
				}
			}
		});

		check_btn_tv_average.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
					mCreatePostBean.PlanType = 0;
				} else {
					mCreatePostBean.PlanType = 1;
				}
			}
		});
	}

	/* 获取货币类型对应的单位 */
	protected void getMoneyTypeUnit() {
		// Argument 0 requests the unit list for money. The reply reaches handler with what set to
		// -1.
		HttpClient.HttpType(handler, -1, ReqParam.oprUnitList,
				String.valueOf(0));
	}

	/* 获取数值类型所有单位 */
	protected void getNumberTpyeUnit() {
		// Argument 1 requests the unit list for numbers. The reply is handled the same way as the
		// money request.
		HttpClient.HttpType(handler, -1, ReqParam.oprUnitList,
				String.valueOf(1));
	}

	/**
	 * The handler runs on the thread that created the fragment. Message -1 carries a unit list
	 * from either unit request and refreshes the unit row; a null list is ignored and the previous
	 * list stays. Message 0 is the delayed re-enable that setBtnEnable posts.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				if (msg.obj != null) {
					unitList = (List<TargetUnit>) msg.obj;
					setUnitDetail();
				}
				break;
			case 0:
				right.setEnabled(true);
				break;
			}
			return false;
		}
	});

	/**
	 * The menu is built from dateTypeList names in order, so the picked index maps back to the
	 * same entry.
	 */
	protected void showDateTypeSelectDialog() {
		if (dateTypeList != null && dateTypeList.size() > 0) {
			final String[] category = new String[dateTypeList.size()];
			for (int i = 0; i < dateTypeList.size(); i++) {
				category[i] = dateTypeList.get(i).name;
			}
			MyDialog.showListViewMenu(getActivity(), "请选择类别", category,
					new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							if (idx >= 0) {
								// The cached years are cleared so the next week picker opens
								// without a span left over from another category. The start and
								// end texts are cleared only when the label actually changes, so
								// they survive when the same category is picked again.
								if (idx != lastDateType) {
									startYear = 0;
									endYear = 0;
								}
								if (!tv_category_value.getText().toString()
										.equals(category[idx])) {
									tv_start_value.setText("");
									tv_end_value.setText("");
								}
								mCreatePostBean.DateType = dateTypeList
										.get(idx).type;
								tv_category_value.setText(dateTypeList
										.get(idx).name);
								lastDateType = mCreatePostBean.DateType;
								setAverageDetail();
							}
						}
					});
		}
	}

	/* 显示单位选择对话框 */
	protected void showUnitSelectDialog() {
		// unitSelectStrs and unitList share indices because setUnitDetail builds both, so the menu
		// index selects the unit code directly. Before any unit reply has arrived the array is
		// null, and only a toast is shown.
		if (unitSelectStrs != null && unitSelectStrs.length >= 1) {
			MyDialog.showListViewMenu(getActivity(), "请选择单位",
					unitSelectStrs, new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							if (idx >= 0) {
								mCreatePostBean.Unit = unitList.get(idx).Code;
								tv_goal_unit.setText(unitSelectStrs[idx]);
								ll_unit.setVisibility(View.VISIBLE);
							}
						}
					});
		} else {
			Toast.makeText(getActivity(), "未能获取到单位列表", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Choosing a type first clears the goal text, the unit label and the Unit code. For number and
	 * money, the goal row is shown and a unit request is sent; when the reply arrives,
	 * setUnitDetail finds Unit 0 and selects the first unit unless some unit has code 0. For none
	 * and percent, the goal row is hidden. onClickType then lets the subclass react.
	 */
	protected void showTypeSelectDialog() {
		if (cacleTypeList != null && cacleTypeList.size() > 0) {
			final String[] cacleType = new String[cacleTypeList.size()];
			for (int i = 0; i < cacleTypeList.size(); i++) {
				cacleType[i] = cacleTypeList.get(i).name;
			}
			MyDialog.showListViewMenu(getActivity(), "请选择类型", cacleType,
					new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							if (idx >= 0) {
								tv_type_value.setText(cacleType[idx]);
								edt_goal.setText("");
								tv_goal_unit.setText("");
								mCreatePostBean.Unit = 0;
								switch (cacleTypeList.get(idx).type) {
								case TYPE_NULL:
									mCreatePostBean.CalcType = 0;
									ll_goal.setVisibility(View.GONE);
									ll_unit.setVisibility(View.INVISIBLE);
									break;
								case TYPE_NUMBER:
									mCreatePostBean.CalcType = 1;
									ll_goal.setVisibility(View.VISIBLE);
									getNumberTpyeUnit();
									break;
								case TYPE_PERCENT:
									mCreatePostBean.CalcType = 2;
									ll_goal.setVisibility(View.GONE);
									ll_unit.setVisibility(View.INVISIBLE);
									break;
								case TYPE_MONEY:
									mCreatePostBean.CalcType = 3;
									ll_goal.setVisibility(View.VISIBLE);
									getMoneyTypeUnit();
									break;
								}
								onClickType();
							}
						}
					});
		}
	}

	/**
	 * The dispatch follows the bean's DateType, so a category must be chosen first. While DateType
	 * is still 0, nothing opens.
	 */
	protected void showTimeDialog() {
		switch (mCreatePostBean.DateType) {
		case CATEGORY_YEAR:
			YearSelectDialog();
			break;
		case CATEGORY_QUATER:
			YearQuaterSelectDialog();
			break;
		case CATEGORY_MONTH:
			YearMontSelectDialog();
			break;
		case CATEGORY_WEEK:
			WeekSpanDialog();
			break;
		case CATEGORY_DAY:
			YearMontDaySelectDialog();
			break;
		}
	}

	/**
	 * Both start and end are set to the chosen day, from 00:00:00 to 23:59:59, so the period
	 * covers that whole day. The wheel opens on mCalendar's date with the month raised by one,
	 * because Calendar months start at 0.
	 */
	protected void daySelectDialog() {
		SelectWheelDialog wheelDialog = new SelectWheelDialog(mContext,
				mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1,
				mCalendar.get(Calendar.DAY_OF_MONTH));
		wheelDialog.show();
		wheelDialog.setTitle("选择日期");
		wheelDialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {
			@Override
			public void getDate(int year, int month, int day, int hour,
					int min, String timeSlot, String timeZone, String zoneDate) {
				tv_start_value.setText(year + "年 " + month + "月" + day + "日");
				tv_end_value.setText(year + "年 " + month + "月" + day + "日");

				mCreatePostBean.StartDate = DateFormatUtil
						.getCurrentDateByUTC(year, month, day, 0, 0, 0);
				mCreatePostBean.EndDate = DateFormatUtil.getCurrentDateByUTC(
						year, month, day, 23, 59, 59);
			}
		});
	}

	/**
	 * If a span was chosen before, the dialog reopens with it; otherwise the dialog uses its own
	 * default. One callback sets both ends, and the end time is 23:59:59 so the last day is
	 * included.
	 */
	protected void WeekSpanDialog() {
		DateSpanDialog.DateSpanBean bean = null;
		DateSpanDialog dateSpanDialog = null;
		if (startYear != 0 && endYear != 0) {
			bean = new DateSpanDialog.DateSpanBean(startYear, startMonth,
					startDay, endYear, endMonth, endDay);
			dateSpanDialog = new DateSpanDialog(mContext, bean);
		} else {
			dateSpanDialog = new DateSpanDialog(mContext);
		}
		dateSpanDialog
				.setSelectedDaysListener(new DateSpanDialog.onSelectedSpanDaysListener() {
					@Override
					public void getSpanDays(DateSpanDialog.DateSpanBean bean) {
						startYear = bean.startYear;
						startMonth = bean.startMonth;
						startDay = bean.startDay;
						endYear = bean.endYear;
						endMonth = bean.endMonth;
						endDay = bean.endDay;

						mCreatePostBean.StartDate = DateFormatUtil
								.getCurrentDateByUTC(bean.startYear,
										bean.startMonth, bean.startDay, 0, 0, 0);
						mCreatePostBean.EndDate = DateFormatUtil
								.getCurrentDateByUTC(bean.endYear,
										bean.endMonth, bean.endDay, 23, 59, 59);

						tv_start_value.setText(startYear + "年 " + startMonth
								+ "月" + startDay + "日");
						tv_end_value.setText(endYear + "年 " + endMonth + "月"
								+ endDay + "日");
					}
				});
		dateSpanDialog.show();
	}

	/**
	 * Month is passed as Calendar.MONTH + 1 because Calendar months are 0-based while the wheel
	 * and DateFormatUtil take 1 to 12. currTimeSetting decides which end is written: a start gets
	 * 00:00:00 and an end gets 23:59:59.
	 */
	protected void YearMontDaySelectDialog() {
		SelectWheelDialog wheelDialog = new SelectWheelDialog(mContext,
				mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1,
				mCalendar.get(Calendar.DAY_OF_MONTH));
		wheelDialog.show();
		wheelDialog.setTitle("选择年月日");
		wheelDialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {
			@Override
			public void getDate(int year, int month, int day, int hour,
					int min, String timeSlot, String timeZone, String zoneDate) {
				if (currTimeSetting == START_TIME) {
					startYear = year;
					startMonth = month;
					startDay = day;

					tv_start_value.setText(year + "年 " + month + "月" + day
							+ "日");
					mCreatePostBean.StartDate = DateFormatUtil
							.getCurrentDateByUTC(year, month, day, 0, 0, 0);
				} else {
					endYear = year;
					endMonth = month;
					endDay = day;

					tv_end_value.setText(year + "年 " + month + "月" + day + "日");
					mCreatePostBean.EndDate = DateFormatUtil
							.getCurrentDateByUTC(year, month, day, 23, 59, 59);
				}
			}
		});
	}

	/**
	 * A month period always starts on its first day and ends on its last. Months are padded to two
	 * digits, so month 3 becomes "03" and the start reads as the year followed by 03月01日.
	 */
	protected void YearMontSelectDialog() {
		SelectWheelDialog wheelDialog = new SelectWheelDialog(mContext,
				mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
		wheelDialog.show();
		wheelDialog.setTitle("选择年月");
		wheelDialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {
			@Override
			public void getDate(int year, int month, int day, int hour,
					int min, String timeSlot, String timeZone, String zoneDate) {
				if (currTimeSetting == START_TIME) {
					startYear = year;
					startMonth = month;

					String monthStr = "";
					if (String.valueOf(month).length() == 1) {
						monthStr = "0" + String.valueOf(month);
					} else {
						monthStr = String.valueOf(month);
					}
					tv_start_value.setText(year + "年 " + monthStr + "月01日");
					mCreatePostBean.StartDate = DateFormatUtil
							.getFirstDayOfMonthByUTC(year, month);
				} else {
					endYear = year;
					endMonth = month;

					String lastDay = "";
					String monthStr = "";
					if (String.valueOf(month).length() == 1) {
						monthStr = "0" + String.valueOf(month);
					} else {
						monthStr = String.valueOf(month);
					}
					// The day shown is the two characters at positions 8 and 9 of the string that
					// getLastDayOfMonth returns. The bean's end date comes from
					// getLastDayOfMonthByUTC.
					lastDay = DateFormatUtil.getLastDayOfMonth(year, month - 1)
							.substring(8, 10);
					tv_end_value.setText(year + "年 " + monthStr + "月" + lastDay
							+ "日");
					mCreatePostBean.EndDate = DateFormatUtil
							.getLastDayOfMonthByUTC(year, month);
				}
			}
		});
	}

	/**
	 * A year start is the first day of month 1 and a year end is the last day of month 12, so the
	 * period covers whole years.
	 */
	protected void YearSelectDialog() {
		SelectWheelDialog wheelDialog = new SelectWheelDialog(mContext,
				mCalendar.get(Calendar.YEAR));
		wheelDialog.show();
		wheelDialog.setTitle("选择年");
		wheelDialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {
			@Override
			public void getDate(int year, int month, int day, int hour,
					int min, String timeSlot, String timeZone, String zoneDate) {
				if (currTimeSetting == START_TIME) {
					startYear = year;
					tv_start_value.setText(year + "年");
					mCreatePostBean.StartDate = DateFormatUtil
							.getFirstDayOfMonthByUTC(year, 1);
				} else {
					endYear = year;
					tv_end_value.setText(year + "年");
					mCreatePostBean.EndDate = DateFormatUtil
							.getLastDayOfMonthByUTC(year, 12);
				}
			}
		});
	}

	/**
	 * The wheel's extra column lists quaterSelectStrs and starts on quarter 1. The chosen label
	 * comes back as timeSlot and is matched against the same array.
	 */
	protected void YearQuaterSelectDialog() {
		ArrayList<String> quaterList = new ArrayList<String>();
		for (int i = 0; i < quaterSelectStrs.length; i++)
			quaterList.add(quaterSelectStrs[i]);

		SelectWheelDialog wheelDialog = new SelectWheelDialog(mContext,
				mCalendar.get(Calendar.YEAR), quaterList, quaterSelectStrs[0]);
		wheelDialog.show();
		wheelDialog.setTitle("选择年和季度");
		wheelDialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {
			@Override
			public void getDate(int year, int month, int day, int hour,
					int min, String timeSlot, String timeZone, String zoneDate) {
				if (currTimeSetting == START_TIME) {
					startYear = year;
					// Quarter index q maps to start month 3q+1, so index 2 gives month 7, shown as
					// 07月01日. This local variable shadows the startMonth field, which stays
					// unchanged. If timeSlot matches no label, month 0 is passed on.
					int startMonth = 0;
					if (timeSlot.equals(quaterSelectStrs[0])) {
						startQuater = 0;
						startMonth = 1;
					} else if (timeSlot.equals(quaterSelectStrs[1])) {
						startQuater = 1;
						startMonth = 4;
					} else if (timeSlot.equals(quaterSelectStrs[2])) {
						startQuater = 2;
						startMonth = 7;
					} else if (timeSlot.equals(quaterSelectStrs[3])) {
						startQuater = 3;
						startMonth = 10;
					}

					mCreatePostBean.StartDate = DateFormatUtil
							.getFirstDayOfMonthByUTC(year, startMonth);
					String monthStr = "";
					if (String.valueOf(startMonth).length() == 1) {
						monthStr = "0" + String.valueOf(startMonth);
					} else {
						monthStr = String.valueOf(startMonth);
					}
					tv_start_value.setText(year + "年 " + monthStr + "月01日");

				} else {
					// End quarters finish on the last day of months 3, 6, 9 and 12. The day shown
					// is fixed text, not computed.
					endYear = year;
					if (timeSlot.equals(quaterSelectStrs[0])) {
						endQuater = 0;
						tv_end_value.setText(year + "年 03月31日");
						mCreatePostBean.EndDate = DateFormatUtil
								.getLastDayOfMonthByUTC(year, 3);
					} else if (timeSlot.equals(quaterSelectStrs[1])) {
						endQuater = 1;
						tv_end_value.setText(year + "年 06月30日");
						mCreatePostBean.EndDate = DateFormatUtil
								.getLastDayOfMonthByUTC(year, 6);
					} else if (timeSlot.equals(quaterSelectStrs[2])) {
						endQuater = 2;
						tv_end_value.setText(year + "年 09月30日");
						mCreatePostBean.EndDate = DateFormatUtil
								.getLastDayOfMonthByUTC(year, 9);
					} else if (timeSlot.equals(quaterSelectStrs[3])) {
						endQuater = 3;
						tv_end_value.setText(year + "年 12月31日");
						mCreatePostBean.EndDate = DateFormatUtil
								.getLastDayOfMonthByUTC(year, 12);
					}
				}
			}
		});
	}

	/* region 设置界面数据 */

	protected void setTimeDetail() {
		// This is used when an existing node is shown. It parses the bean's UTC dates back into
		// the cached int fields that isTimeValid compares, and into labels. It returns early
		// unless both dates are set, leaving the fields and labels unchanged.
		String StartDate = mCreatePostBean.StartDate;
		String EndDate = mCreatePostBean.EndDate;
		if (TextUtils.isEmpty(StartDate) || TextUtils.isEmpty(EndDate))
			return;
		switch (mCreatePostBean.DateType) {
		case CATEGORY_YEAR:
			startYear = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[0];
			endYear = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[0];

			tv_start_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					StartDate)[0] + "年");
			tv_end_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					EndDate)[0] + "年");
			break;
		case CATEGORY_QUATER:
			// For quarters the years and the quarter indices are refreshed.
			startYear = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[0];
			endYear = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[0];
			startQuater = DateFormatUtil.getMonthInQuater(StartDate);
			endQuater = DateFormatUtil.getMonthInQuater(EndDate);
			tv_start_value.setText(DateFormatUtil.UTC_TranslateQuater(StartDate));
			tv_end_value.setText(DateFormatUtil.UTC_TranslateQuater(EndDate));
			break;
		// Month labels here show the bare month number with no day, unlike the picker, which pads
		// the month and adds the day.
		case CATEGORY_MONTH:
			startYear = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[0];
			endYear = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[0];
			startMonth = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[1];
			endMonth = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[1];
			tv_start_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					StartDate)[0]
					+ "年 "
					+ DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[1]
					+ "月");
			tv_end_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					EndDate)[0]
					+ "年 "
					+ DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[1]
					+ "月");
			break;
		// Week and day share one branch because both store full dates down to the day.
		case CATEGORY_WEEK:
		case CATEGORY_DAY:
			startYear = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[0];
			endYear = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[0];
			startMonth = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[1];
			endMonth = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[1];
			startDay = DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[2];
			endDay = DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[2];
			tv_start_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					StartDate)[0]
					+ "年 "
					+ DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[1]
					+ "月"
					+ DateFormatUtil.UTC_TranslateYearMonthDay(StartDate)[2]
					+ "日");
			tv_end_value.setText(DateFormatUtil.UTC_TranslateYearMonthDay(
					EndDate)[0]
					+ "年 "
					+ DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[1]
					+ "月"
					+ DateFormatUtil.UTC_TranslateYearMonthDay(EndDate)[2]
					+ "日");
			break;
		}
	}

	/**
	 * This shows the name of the dateTypeList entry whose type equals the bean's DateType. With no
	 * match, the label keeps its previous text.
	 */
	protected void setCategoryDetail() {
		if (dateTypeList != null && dateTypeList.size() > 0) {
			for (int i = 0; i < dateTypeList.size(); i++) {
				if (mCreatePostBean.DateType == dateTypeList.get(i).type) {
					tv_category_value.setText(dateTypeList.get(i).name);
				}
			}
		}
	}

	/**
	 * Unlike showTypeSelectDialog, this keeps the stored goal and Unit because it displays an
	 * existing node. Number and money still request units, and the reply runs setUnitDetail, which
	 * shows the stored unit if its code is in the list.
	 */
	protected void setTypeDetail() {
		switch (mCreatePostBean.CalcType) {
		case TYPE_NULL:
			tv_type_value.setText(typeSelectStrs[0]);
			ll_report.setVisibility(View.GONE);
			break;
		case TYPE_NUMBER:
			tv_type_value.setText(typeSelectStrs[1]);
			getNumberTpyeUnit();
			break;
		case TYPE_PERCENT:
			tv_goal_unit.setText("");
			tv_type_value.setText(typeSelectStrs[2]);
			ll_unit.setVisibility(View.GONE);
			break;
		case TYPE_MONEY:
			tv_type_value.setText(typeSelectStrs[3]);
			getMoneyTypeUnit();
			break;
		}
	}

	/**
	 * CalcType 0 or 2 (none or percent) hides the unit row and clears the goal and unit text.
	 * Otherwise the latest list becomes the menu strings, and the bean's Unit is looked up by
	 * code; if no unit has that code, the first unit is chosen. For example, Unit 0 after a type
	 * change with units coded 5 and 7 sets Unit to 5.
	 */
	protected void setUnitDetail() {

		if (mCreatePostBean.CalcType == TARGET_TYPE_PROJECT
				|| mCreatePostBean.CalcType == TYPE_PERCENT) {
			tv_goal_unit.setText("");
			edt_goal.setText("");
			ll_unit.setVisibility(View.GONE);
		} else {
			unitSelectStrs = new String[unitList.size()];
			for (int i = 0; i < unitList.size(); i++) {
				unitSelectStrs[i] = unitList.get(i).Name;
			}
			if (unitList != null && unitList.size() > 0) {
				boolean hadUnit = false;
				for (TargetUnit unit : unitList) {
					if (mCreatePostBean.Unit == unit.Code) {
						hadUnit = true;
						tv_goal_unit.setText(unit.Name);
						ll_unit.setVisibility(View.VISIBLE);
					}
				}

				// 当前单位不在列表中时默认选第一个
				if (!hadUnit) {
					mCreatePostBean.Unit = unitList.get(0).Code;
					tv_goal_unit.setText(unitList.get(0).Name);
					ll_unit.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The hint is the bean's UnitUnSplitQtyStr, or an empty hint when that value is null or empty.
	 */
	protected void setGoalHintText() {
		String s = "";
		if (!TextUtils.isEmpty(mCreatePostBean.UnitUnSplitQtyStr))
			s = mCreatePostBean.UnitUnSplitQtyStr;

		edt_goal.setHint(s);
	}

	/**
	 * For CalcType 0 or 2 the goal row is hidden. Otherwise the stored UnitQty is shown with
	 * trailing zeros removed, and an empty field is shown when UnitQty is null or empty.
	 */
	protected void setGoalDetail() {

		if (mCreatePostBean.CalcType == TARGET_TYPE_PROJECT
				|| mCreatePostBean.CalcType == TYPE_PERCENT) {
			ll_goal.setVisibility(View.GONE);
		} else {
			edt_goal.setVisibility(View.VISIBLE);
			ll_unit.setVisibility(View.VISIBLE);
			String s = "";
			if (!TextUtils.isEmpty(mCreatePostBean.UnitQty))
				s = mCreatePostBean.UnitQty;

			edt_goal.setText(subZeroAndDouble(s));
		}
	}

	/**
	 * Only strings with a dot after the first character are trimmed. For "12.500", "0+?$" removes
	 * the trailing "00" and gives "12.5". For "12.0" it gives "12.", and the second pattern drops
	 * the dot, giving "12". "100" has no dot, so its zeros stay.
	 */
	private String subZeroAndDouble(String s) {
		if (s.indexOf(".") > 0) {
			// 正则表达
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * The total row is made visible and DateNum is labelled with the period unit of the current
	 * category. An unknown DateType leaves the old text.
	 */
	protected void setTotalDetail() {
		ll_total.setVisibility(View.VISIBLE);
		switch (mCreatePostBean.DateType) {
		case CATEGORY_YEAR:
			tv_total_value.setText(mCreatePostBean.DateNum + "年");
			break;
		case CATEGORY_QUATER:
			tv_total_value.setText(mCreatePostBean.DateNum + "个季度");
			break;
		case CATEGORY_MONTH:
			tv_total_value.setText(mCreatePostBean.DateNum + "个月");
			break;
		case CATEGORY_WEEK:
			tv_total_value.setText(mCreatePostBean.DateNum + "个星期");
			break;
		case CATEGORY_DAY:
			tv_total_value.setText(mCreatePostBean.DateNum + "日");
			break;
		}
	}

	/**
	 * The average toggle's label is set to match the category. showDateTypeSelectDialog calls this
	 * again after every category choice.
	 */
	protected void setAverageDetail() {
		switch (mCreatePostBean.DateType) {
		case CATEGORY_YEAR:
			tv_average.setText(getString(R.string.average_year));
			break;
		case CATEGORY_QUATER:
			tv_average.setText(getString(R.string.average_quater));
			break;
		case CATEGORY_MONTH:
			tv_average.setText(getString(R.string.average_month));
			break;
		case CATEGORY_WEEK:
			tv_average.setText(getString(R.string.average_week));
			break;
		case CATEGORY_DAY:
			tv_average.setText(getString(R.string.average_day));
			break;
		}
	}

	/* 设置备注 */
	protected void setRemarkDetail() {
		tv_remark_value.setText(mCreatePostBean.Remark);
	}

	/* 设置标题 */
	protected void setCaptionDetail() {
		edt_caption.setText(mCreatePostBean.Caption);
	}

	/* 设置负责人 */
	protected void setResponseDetail() {
		// ResponsibleUser is looked up in the local user table. A found user that is not yet in
		// the principal result is added and named. Otherwise the label is cleared, and that
		// includes a user who is already in the list.
		T_OUSI user = DbUserUtils
				.getUserByUserSign(mCreatePostBean.ResponsibleUser);
		if (mPrincipalCallBackResult.selectedUserList == null)
			mPrincipalCallBackResult.selectedUserList = new ArrayList<T_OUSI>();

		if (user != null
				&& (!mPrincipalCallBackResult.selectedUserList.contains(user))) {
			mPrincipalCallBackResult.selectedUserList.add(user);
			tv_principal_value.setText(user.UserName);
		} else
			tv_principal_value.setText("");
	}

	/* 设置执行人 */
	protected void setExecUserDetail() {
		// Each ExecUser entry is resolved by its ObjValue. Unknown users and users already listed
		// are skipped, so repeated calls add no duplicate names.
		if (mCreatePostBean.ExecUser != null
				&& mCreatePostBean.ExecUser.size() > 0) {
			if (mExecutorCallBackResult.selectedUserList == null)
				mExecutorCallBackResult.selectedUserList = new ArrayList<T_OUSI>();

			for (TargetSolutionDetail.NodesExecUser execUser : mCreatePostBean.ExecUser) {
				T_OUSI t_ousi = DbUserUtils
						.getUserByUserSign(execUser.ObjValue);
				if (t_ousi != null
						&& !mExecutorCallBackResult.selectedUserList.contains(t_ousi)) {
					mExecutorCallBackResult.selectedUserList.add(t_ousi);
				}
			}
		}
		setContactValue(0, tv_executor, tv_executor_value,
				mExecutorCallBackResult.selectedUserList);
	}

	/* 设置参与人 */
	protected void setParticipantDetail() {
		// This reads ExecUser as well, so for non-project targets participants and executors come
		// from the same bean list. onActivityResult also writes non-project participants there.
		if (mCreatePostBean.ExecUser != null
				&& mCreatePostBean.ExecUser.size() > 0) {
			if (mParticipantCallBackResult.selectedUserList == null)
				mParticipantCallBackResult.selectedUserList = new ArrayList<T_OUSI>();

			for (TargetSolutionDetail.NodesExecUser execUser : mCreatePostBean.ExecUser) {
				T_OUSI t_ousi = DbUserUtils
						.getUserByUserSign(execUser.ObjValue);
				if (t_ousi != null && !mParticipantCallBackResult.selectedUserList
						.contains(t_ousi)) {
					mParticipantCallBackResult.selectedUserList.add(t_ousi);
				}
			}
		}
		setContactValue(1, tv_participant, tv_participant_value,
				mParticipantCallBackResult.selectedUserList);
	}

	/* 设置项目参与人 */
	protected void setProjectParticipantDetail() {
		// The project variant reads the bean's Users list into the same participant result and
		// label.
		if (mCreatePostBean.Users != null && mCreatePostBean.Users.size() > 0) {
			if (mParticipantCallBackResult.selectedUserList == null)
				mParticipantCallBackResult.selectedUserList = new ArrayList<T_OUSI>();

			for (TargetSolutionDetail.NodesExecUser execUser : mCreatePostBean.Users) {
				T_OUSI t_ousi = DbUserUtils
						.getUserByUserSign(execUser.ObjValue);
				if (t_ousi != null && !mParticipantCallBackResult.selectedUserList
						.contains(t_ousi)) {
					mParticipantCallBackResult.selectedUserList.add(t_ousi);
				}
			}
		}
		setContactValue(1, tv_participant, tv_participant_value,
				mParticipantCallBackResult.selectedUserList);
	}

	/**
	 * Up to three names are joined by 、, with " 等" appended when there are more, so four users
	 * show the first three names and 等. type 0 labels the key as executors and any other value as
	 * participants, both with the count. An empty or null list clears only the value and leaves
	 * the key with its earlier count.
	 */
	protected void setContactValue(int type, TextView tvKey, TextView tvValue,
			List<T_OUSI> userList) {
		if (userList != null && userList.size() > 0) {
			switch (userList.size()) {
			case 1:
				tvValue.setText(userList.get(0).UserName);
				break;
			case 2:
				tvValue.setText(userList.get(0).UserName + "、"
						+ userList.get(1).UserName);
				break;
			case 3:
				tvValue.setText(userList.get(0).UserName + "、"
						+ userList.get(1).UserName + "、"
						+ userList.get(2).UserName);
				break;
			default:
				tvValue.setText(userList.get(0).UserName + "、"
						+ userList.get(1).UserName + "、"
						+ userList.get(2).UserName + " 等");
				break;
			}
			if (type == 0)// 执行人
				tvKey.setText("执行人" + "（共" + userList.size() + "人)");
			else
				tvKey.setText("参与人" + "（共" + userList.size() + "人)");
		} else {
			tvValue.setText("");
		}
	}

	/* 检测输入是否合法 */
	protected boolean isInputValid() {
		// Checks run in this order: period order, then both date labels non-empty, then a
		// non-empty caption. Each failure shows a toast, hides the progress bar and re-enables
		// submit, undoing what onClick did before submitting. Because period order is checked
		// first, an unset end after a set start reports the order message rather than the
		// empty-date one.
		boolean correct = false;
		if (!isTimeValid()) {
			Toast.makeText(mContext, "结束时间不能早于开始时间", Toast.LENGTH_SHORT)
					.show();
			right.setEnabled(true);
			progress.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(tv_start_value.getText().toString())
				&& !TextUtils.isEmpty(tv_end_value.getText().toString())) {
			if (TextUtils.isEmpty(edt_caption.getText().toString())) {
				Toast.makeText(mContext, "标题不能为空", Toast.LENGTH_SHORT).show();
				progress.setVisibility(View.GONE);
				right.setEnabled(true);
			} else
				correct = true;
		} else {
			Toast.makeText(mContext, "开始或结束时间不能为空", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
			right.setEnabled(true);
		}
		return correct;
	}

	/**
	 * Compares only the cached year, quarter, month and day fields, not the bean dates.
	 * CATEGORY_DAY is checked the same way as CATEGORY_WEEK. Unset fields are 0, so an
	 * unset end year after a set start year fails the check.
	 */
	protected boolean isTimeValid() {
		boolean isValid = true;
		if (mCreatePostBean.DateType == CATEGORY_YEAR) {
			if (startYear > endYear) {
				isValid = false;
			}
		} else if (mCreatePostBean.DateType == CATEGORY_QUATER) {
			// && binds tighter than ||, so this reads as a later start year, or the same year with
			// a later start quarter. Within one year, start index 2 and end index 1 fail, while 1
			// and 1 pass.
			if (startYear > endYear || startYear == endYear
					&& startQuater > endQuater) {
				isValid = false;
			}
		} else if (mCreatePostBean.DateType == CATEGORY_MONTH) {
			if (startYear > endYear
					|| (startYear == endYear && startMonth > endMonth)) {
				isValid = false;
			}
		} else if (mCreatePostBean.DateType == CATEGORY_WEEK
				|| mCreatePostBean.DateType == CATEGORY_DAY) {
			// This compares year, then month, then day. In the same year and month, start day 15
			// and end day 10 fail, while equal days pass.
			if (startYear > endYear
					|| (startYear == endYear && (startMonth > endMonth
							|| (startMonth == endMonth && startDay > endDay)))) {
				isValid = false;
			}
		}
		return isValid;
	}

	/* 多行输入 */
	protected void goMultiLineEdit() {
		// This opens the shared text input with the current remark. Request code 1001 routes the
		// reply to the remark branch of onActivityResult, which reads "return_value".
		Intent intent = new Intent(mContext, CommonInputDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1003);
		bundle.putString("title", "备注");
		bundle.putString("originalValue", tv_remark_value.getText().toString());
		intent.putExtras(bundle);
		startActivityForResult(intent, 1001);
	}

	/**
	 * Subclasses call this with the HTTP status of the create request. Only 200 counts as success
	 * and closes the activity. Any other status hides the progress bar and re-enables submit after
	 * two seconds.
	 */
	protected void createSucceed(int statusCode) {
		progress.setVisibility(View.GONE);
		if (statusCode == 200) {
			UtilTool.showTips(mContext, R.drawable.tips_success,
					R.string.contacts_add_success);
			getActivity().finish();
		} else {
			setBtnEnable();
		}
	}

	/**
	 * This behaves like createSucceed for an edit request and differs only in the success tip.
	 */
	protected void editSucceed(int statusCode) {
		progress.setVisibility(View.GONE);
		if (statusCode == 200) {
			UtilTool.showTips(mContext, R.drawable.tips_success,
					R.string.edit_success);
			getActivity().finish();
		} else {
			setBtnEnable();
		}
	}

	/**
	 * This behaves like createSucceed for a solution request and differs only in the success tip.
	 */
	protected void solutionSucceed(int statusCode) {
		progress.setVisibility(View.GONE);
		if (statusCode == 200) {
			UtilTool.showTips(mContext, R.drawable.tips_success,
					R.string.solution_success);
			getActivity().finish();
		} else {
			setBtnEnable();
		}
	}

	/**
	 * Re-enabling goes through handler message 0 after 2000 ms rather than happening at once.
	 * onDestroy removes the message if the fragment goes away first.
	 */
	private void setBtnEnable() {
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	/**
	 * The caller's sign and name come from Company, and UpdateTime comes from mCalendar, which
	 * holds the fragment's creation time. CalcType 2 forces UnitQty to "100" and CalcType 0 forces
	 * it to "0", overriding whatever the goal field held.
	 */
	private void setPostData() {
		mCreatePostBean.UserSign = Company.getInstance().userSign;
		mCreatePostBean.UserName = Company.getInstance().userName;
		mCreatePostBean.UpdateTime = DateFormatUtil.getCurrentDateByUTC(
				mCalendar.get(Calendar.YEAR),
				mCalendar.get(Calendar.MONTH) + 1,
				mCalendar.get(Calendar.DAY_OF_MONTH),
				mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE),
				mCalendar.get(Calendar.SECOND));

		mCreatePostBean.Remark = tv_remark_value.getText().toString();
		mCreatePostBean.Caption = edt_caption.getText().toString();
		mCreatePostBean.UnitQty = edt_goal.getText().toString();

		if (mCreatePostBean.CalcType == TARGET_TYPE_TASK)
			mCreatePostBean.UnitQty = "100";
		else if (mCreatePostBean.CalcType == TARGET_TYPE_PROJECT)
			mCreatePostBean.UnitQty = "0";
	}

	/**
	 * Single-select is requested for the principal. The previous result goes along under
	 * callback_result, and the reply returns to onActivityResult with RESULT_SELECTED_PRINCIPAL.
	 */
	protected void showSelectPrincipal() {
		Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();

		mPrincipalCallBackResult.isSingleSelect = new boolean[] { true };
		bundle.putSerializable("callback_result", mPrincipalCallBackResult);

		bundle.putIntArray("id", new int[] { 1 });
		bundle.putString("title", mContext.getString(R.string.please_select_principal));
		intent.putExtras(bundle);
		startActivityForResult(intent, RESULT_SELECTED_PRINCIPAL);
	}

	/**
	 * This works like the principal picker but allows several users.
	 */
	protected void showSelectExecutor() {
		Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		mExecutorCallBackResult.isSingleSelect = new boolean[] { false };
		bundle.putSerializable("callback_result", mExecutorCallBackResult);

		bundle.putIntArray("id", new int[] { 1 });
		bundle.putString("title", mContext.getString(R.string.please_select_executor));
		intent.putExtras(bundle);
		startActivityForResult(intent, RESULT_SELECTED_EXECUTOR);
	}

	protected void showSelectParticipant() {
		Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		mParticipantCallBackResult.isSingleSelect = new boolean[] { false };
		bundle.putSerializable("callback_result", mParticipantCallBackResult);

		bundle.putIntArray("id", new int[] { 1 });
		bundle.putString("title", mContext.getString(R.string.please_select_participant));
		intent.putExtras(bundle);
		startActivityForResult(intent, RESULT_SELECTED_PARTICIPANT);
	}

	/**
	 * For submit, the progress bar is shown and the button disabled first, so repeated taps do
	 * nothing. setPostData must run before onClickSubmit so the subclass sends the current text
	 * fields.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtn_back:
			getActivity().finish();
			break;
		case R.id.btn_right:
			progress.setVisibility(View.VISIBLE);
			right.setEnabled(false);
			UtilTool.inputLose(mContext, edt_caption);
			setPostData();
			onClickSubmit();
			break;
		case R.id.ll_category:
			showDateTypeSelectDialog();
			break;
		case R.id.ll_start:
			this.currTimeSetting = START_TIME;
			showTimeDialog();
			break;
		case R.id.ll_end:
			this.currTimeSetting = END_TIME;
			showTimeDialog();
			break;
		case R.id.ll_total:
			onClickTotal();
			break;
		case R.id.ll_type:
			showTypeSelectDialog();
			break;
		case R.id.ll_unit:
			showUnitSelectDialog();
			break;
		case R.id.ll_principal:
			showSelectPrincipal();
			break;
		case R.id.ll_participant:
			showSelectParticipant();
			break;
		case R.id.ll_executor:
			showSelectExecutor();
			break;
		case R.id.ll_remark:
			goMultiLineEdit();
			break;
		}
	}

	/**
	 * Replies without data, such as a cancel, are ignored and not passed to the superclass. Each
	 * selection branch replaces its result object with the returned one. isClear empties the bean
	 * fields; otherwise the filtered users become NodesExecUser entries with type 1 and their user
	 * sign. Clearing participants empties both Users and ExecUser.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			case RESULT_SELECTED_PRINCIPAL:// 选择负责人
				mPrincipalCallBackResult = (CommonSelectedResult) data
						.getSerializableExtra("callback_result");
				if (mPrincipalCallBackResult.isClear) {
					tv_principal_value.setText("");
					mCreatePostBean.ResponsibleUser = 0;
					mCreatePostBean.ResponsibleUserUserName = "";
				} else if (mPrincipalCallBackResult.getResultFilterAllUsers()
						.size() > 0) {

					// Only the first user is kept, which matches the single-select request.
					tv_principal_value
							.setText(mPrincipalCallBackResult
									.getResultFilterAllUsers().get(0).UserName);

					mCreatePostBean.ResponsibleUser = mPrincipalCallBackResult
							.getResultFilterAllUsers().get(0).UserSign;
					mCreatePostBean.ResponsibleUserUserName = mPrincipalCallBackResult
							.getResultFilterAllUsers().get(0).UserName;
				}
				break;
			case RESULT_SELECTED_EXECUTOR:// 选择执行人
				mExecutorCallBackResult = (CommonSelectedResult) data
						.getSerializableExtra("callback_result");
				if (mExecutorCallBackResult.isClear) {
					mCreatePostBean.ExecUser = null;
					setContactValue(0, tv_executor, tv_executor_value, null);
				} else if (mExecutorCallBackResult.getResultFilterAllUsers()
						.size() > 0) {
					List<TargetSolutionDetail.NodesExecUser> ExecUser = new ArrayList<TargetSolutionDetail.NodesExecUser>();
					for (T_OUSI t_ousi : mExecutorCallBackResult
							.getResultFilterAllUsers()) {
						ExecUser.add(new TargetSolutionDetail.NodesExecUser(1, t_ousi.UserSign));
					}
					mCreatePostBean.ExecUser = ExecUser;
					setContactValue(0, tv_executor, tv_executor_value,
							mExecutorCallBackResult.getResultFilterAllUsers());
				}
				break;
			case RESULT_SELECTED_PARTICIPANT:// 选择参与人
				mParticipantCallBackResult = (CommonSelectedResult) data
						.getSerializableExtra("callback_result");
				if (mParticipantCallBackResult.isClear) {
					mCreatePostBean.Users = null;
					mCreatePostBean.ExecUser = null;
					setContactValue(1, tv_participant, tv_participant_value,
							null);
				} else if (mParticipantCallBackResult
						.getResultFilterAllUsers().size() > 0) {
					List<TargetSolutionDetail.NodesExecUser> Users = new ArrayList<TargetSolutionDetail.NodesExecUser>();
					for (T_OUSI t_ousi : mParticipantCallBackResult
							.getResultFilterAllUsers()) {
						Users.add(new TargetSolutionDetail.NodesExecUser(1, t_ousi.UserSign));
					}
					if (targetType == TARGET_TYPE_PROJECT)
						mCreatePostBean.Users = Users;
					else
						mCreatePostBean.ExecUser = Users;
					setContactValue(1, tv_participant, tv_participant_value,
							mParticipantCallBackResult.getResultFilterAllUsers());
				}
				break;
			case 1001:// 备注输入
				tv_remark_value.setText(data
						.getStringExtra("return_value"));
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Pending handler messages, including a delayed re-enable, are removed first so none reaches
	 * the views after destruction. The subclass hook Destroy then runs.
	 */
	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		Destroy();
		super.onDestroy();
	}

	/**
	 * These are empty hooks for subclasses to override. Of the click hooks, only onClickTotal and
	 * onClickType are called from this class.
	 */
	protected void onClickTotal() {
	}

	protected void onClickType() {
	}

	protected void onClickPrincipal() {
	}

	protected void onClickExecutor() {
	}

	protected void onClickParticipant() {
	}

	/**
	 * initViews calls this last, after views are bound and locked, to fill them for the concrete
	 * form.
	 */
	abstract protected void initShowView();

	/**
	 * onClick calls this after setPostData. Submit is re-enabled only by a failed isInputValid or
	 * through createSucceed, editSucceed or solutionSucceed, so an implementation that reports
	 * through none of them leaves the button disabled.
	 */
	abstract protected void onClickSubmit();

	/**
	 * onDestroy calls this after clearing the handler and before the superclass teardown.
	 */
	protected void Destroy() {
	}
}
