/*
 * Renders one custom form field from a WorkHomeUIBean.CustmoFieldsBean as one of three inflated
 * sections (a date row, a text-edit row or a drop-down row) and keeps the bean in step with user
 * input. initView sorts the field into a function and a caption direction. init then shows the
 * matching section and places its caption, and loadData fills in any existing value. Picker
 * dialogs, the menu dialog and each text change all pass through processCustmoField, which writes
 * the current value into that same bean and hands it to the registered InputChangeLister.
 * processCustmoField and the handlers read custmoField, so initView must first run with a non-null
 * bean.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OATemplateItemView extends LinearLayout {

    /**
     * All fields below are set by ButterKnife.bind in instance(); they are null until then.
     */
    @Bind(R.id.view_oa_base_item_date_layout)
    LinearLayout date_layout;
    @Bind(R.id.view_oa_base_item_date_title_top)
    TextView date_title_top;
    @Bind(R.id.view_oa_base_item_date_title_left)
    TextView date_title_left;
    @Bind(R.id.view_oa_base_item_date_content)
    TextView date_content;
    @Bind(R.id.view_oa_base_item_date_title_right)
    TextView date_title_right;

    @Bind(R.id.view_oa_base_item_nomal_layout)
    LinearLayout nomal_layout;
    @Bind(R.id.view_oa_base_item_nomal_title_top)
    TextView nomal_title_top;
    @Bind(R.id.view_oa_base_item_nomal_title_left)
    TextView nomal_title_left;
    @Bind(R.id.view_oa_base_item_nomal_edit)
    EditText nomal_edit;
    @Bind(R.id.view_oa_base_item_nomal_title_right)
    TextView nomal_title_right;

    @Bind(R.id.view_oa_base_item_sublist_layout)
    LinearLayout sublist_layout;
    @Bind(R.id.view_oa_base_item_sublist_title_top)
    TextView sublist_title_top;
    @Bind(R.id.view_oa_base_item_sublist_title_left)
    TextView sublist_title_left;
    @Bind(R.id.view_oa_base_item_sublist_content)
    TextView sublist_content;
    @Bind(R.id.view_oa_base_item_sublist_title_right)
    TextView sublist_title_right;

    /**
     * Holds the UTC string from the last confirmed wheel dialog; it stays empty until a picker is
     * confirmed, and processCustmoField copies it for date fields.
     */
    String date = "";
    /**
     * The drop-down item picked last; null until the menu dialog reports a position.
     */
    WorkHomeUIBean.DropDownItemBean sublistValue;
    /**
     * The same instance passed to initView, changed in place by initView and processCustmoField,
     * so the caller sees every update.
     */
    WorkHomeUIBean.CustmoFieldsBean custmoField;
    InputChangeLister inputChangeLister;

    private Context context;

    /**
     * Set by initView to one of the TYPE_DATE/NOMAL/SUBLIST codes; it stays 0 if FieldType matches
     * no branch, and then init and loadData do nothing.
     */
    private int function;
    private int direction;

    /**
     * Internal section codes; these are separate from the bean's FieldType numbers, which initView
     * maps onto them.
     */
    private static final int TYPE_DATE = 1;
    private static final int TYPE_NOMAL = 2;
    private static final int TYPE_SUBLIST = 3;

    /**
     * Caption placement codes chosen from CaptionDirection.
     */
    private static final int TYPE_LEFT = 5;
    private static final int TYPE_TOP = 4;
    private static final int TYPE_RIGHT = 6;

    public OATemplateItemView(Context context) {
        this(context, null);
    }

    public OATemplateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every way of creating the view inflates and binds it.
     */
    public OATemplateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        instance();
    }

    /**
     * Inflates with this as root, so the layout's views become children of this LinearLayout;
     * ButterKnife.bind must come after, because it looks those views up.
     */
    private void instance() {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_oa_base_item, this);
        ButterKnife.bind(this);
    }

    /**
     * A null bean is ignored, and nothing on screen changes.
     */
    public void initView(WorkHomeUIBean.CustmoFieldsBean custmoField) {
        if (custmoField != null) {
            this.custmoField = custmoField;

            // Changes the caller's bean: FieldType 0 becomes 2, which maps to TYPE_NOMAL with
            // whole-number input and a left caption.
            if (this.custmoField.FieldType == 0) {
                this.custmoField.FieldType = 2;
                this.custmoField.CaptionDirection = 1;
            }

            // Maps FieldType to a section: 1, 4 and 13 go to date; 2, 3, 5 and 10 go to text; 8
            // goes to drop-down unless IsDropItem is 0.
            if (custmoField.FieldType == 1 || custmoField.FieldType == 4 || custmoField.FieldType == 13) {
                function = TYPE_DATE;
            } else if (custmoField.FieldType == 2 || custmoField.FieldType == 3 || custmoField.FieldType == 5 || custmoField.FieldType == 10) {
                function = TYPE_NOMAL;
            } else if (custmoField.FieldType == 8) {
                function = TYPE_SUBLIST;
                // a drop-down field without items is edited as plain text
                if (0 == custmoField.IsDropItem) {
                    function = TYPE_NOMAL;
                }
            }
            // Any other CaptionDirection leaves direction at its previous value (0 on a first
            // call), and init then places no caption.
            if (custmoField.CaptionDirection == 1) {
                direction = TYPE_LEFT;
            } else if (custmoField.CaptionDirection == 2) {
                direction = TYPE_TOP;
            }
            // init runs first so that loadData's value replaces the placeholder texts that init
            // writes.
            init();
            loadData(custmoField);
        }
    }


    /**
     * Shows an existing FieldDesc in the active section; an empty FieldDesc returns early, which
     * leaves the placeholder from init in place. It reads function, so it only acts after
     * initView.
     */
    public void loadData(WorkHomeUIBean.CustmoFieldsBean custmoField) {
        if (TextUtils.isEmpty(custmoField.FieldDesc)) return;

        switch (function) {
            case TYPE_DATE:
                // For date fields, FieldDesc holds a UTC string that is reformatted for display
                // according to FieldType: a calendar day for 1, hour and minute for 4, and both
                // for 13.
                switch (custmoField.FieldType) {
                    case 1:
                        date_content.setText(DateFormatUtils.translateUTCToDate(custmoField.FieldDesc, "yyyy年MM月dd日"));
                        break;
                    case 4:
                        date_content.setText(DateFormatUtils.translateUTCToDate(custmoField.FieldDesc, "HH:mm"));
                        break;
                    case 13:
                        date_content.setText(DateFormatUtils.translateUTCToDate(custmoField.FieldDesc, "yyyy.MM.dd HH:mm"));
                        break;
                }
                break;
            case TYPE_NOMAL:
                nomal_edit.setText(custmoField.FieldDesc);
                break;
            case TYPE_SUBLIST:
                sublist_content.setText(custmoField.FieldDesc);
                break;
        }
    }

    /**
     * Shows one section first, then positions that section's caption; the setTop, setLeft and
     * setRight helpers switch on function, so it must already be set.
     */
    private void init() {
        switch (function) {
            case TYPE_DATE:
                setDate();
                break;
            case TYPE_NOMAL:
                setNormal();
                break;
            case TYPE_SUBLIST:
                setSublist();
                break;
        }
        switch (direction) {
            case TYPE_LEFT:
                setLeft();
                break;
            case TYPE_TOP:
                setTop();
                break;
            case TYPE_RIGHT:
                setRight();
                break;
        }
    }

    /**
     * The edit text is copied first as a default; the date and drop-down branches then overwrite
     * it. A drop-down with no pick yet keeps the edit text. Returns the shared custmoField, not a
     * copy.
     */
    public WorkHomeUIBean.CustmoFieldsBean processCustmoField() {
        custmoField.FieldValue = nomal_edit.getText().toString().trim();
        custmoField.FieldDesc = custmoField.FieldValue;
        if (function == TYPE_DATE) {
            custmoField.FieldValue = date;
            custmoField.FieldDesc = date;
        }

        if (function == TYPE_SUBLIST && sublistValue != null) {
            custmoField.FieldValue = sublistValue.Code;
            custmoField.FieldDesc = sublistValue.Name;
        }
        return custmoField;
    }

    /**
     * Shows only the date section and writes the caption into both top and left views, so
     * switching direction needs only a visibility change.
     */
    private void setDate() {
        date_layout.setVisibility(VISIBLE);
        nomal_layout.setVisibility(GONE);
        sublist_layout.setVisibility(GONE);

        date_title_top.setText(custmoField.FieldCaption);
        date_title_left.setText(custmoField.FieldCaption);

        if (custmoField.NotNull == 1) {
            date_content.setText("未选择（必填）");
        }
        // Runs after the required check, so a non-empty NullPrompt replaces the fixed required
        // text.
        if (!TextUtils.isEmpty(custmoField.NullPrompt)) {
            date_content.setText(custmoField.NullPrompt);
        }

        // The whole row is clickable; shouldSelectTime chooses the picker from FieldType.
        date_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shouldSelectTime();
            }
        });
    }

    /**
     * The same order applies as in setDate: a non-empty NullPrompt overrides the required hint.
     */
    private void setNormal() {
        date_layout.setVisibility(GONE);
        nomal_layout.setVisibility(VISIBLE);
        sublist_layout.setVisibility(GONE);

        nomal_title_top.setText(custmoField.FieldCaption);
        nomal_title_left.setText(custmoField.FieldCaption);

        if (custmoField.NotNull == 1) {
            nomal_edit.setHint("必填");
        }
        if (!TextUtils.isEmpty(custmoField.NullPrompt)) {
            nomal_edit.setHint(custmoField.NullPrompt);
        }

        // FieldType 2 and 10 take whole numbers; 3 and 5 also allow a decimal point; other types
        // keep the layout's input type.
        if (custmoField.FieldType == 2 || custmoField.FieldType == 10) {
            nomal_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (custmoField.FieldType == 3 || custmoField.FieldType == 5) {
            nomal_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }

        // Only MultiLine == 1 leaves the edit able to wrap.
        if (custmoField.MultiLine != 1) {
            nomal_edit.setSingleLine(true);
        }

        // Each text change pushes the updated bean to the listener, so the caller is updated on
        // every keystroke, not on submit.
        nomal_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first wrap to a second line adds 7dp top and bottom padding; the
                // zero-padding check stops it being re-applied on every keystroke. Falling back to
                // one line removes the vertical padding. Horizontal padding stays at 5dp in both
                // cases.
                if (nomal_edit.getLineCount() > 1 && nomal_edit.getPaddingTop() == 0) {
                    nomal_edit.setPadding(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 7),
                            ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 7));
                } else if (nomal_edit.getLineCount() == 1) {
                    nomal_edit.setPadding(ScreenUtils.dp2px(context, 5), 0,
                            ScreenUtils.dp2px(context, 5), 0);
                }
                if (inputChangeLister != null) {
                    inputChangeLister.callBack(processCustmoField());
                }
            }
        });
    }

    /**
     * NullPrompt goes to the hint here, unlike setDate where it replaces the text.
     */
    private void setSublist() {
        date_layout.setVisibility(GONE);
        nomal_layout.setVisibility(GONE);
        sublist_layout.setVisibility(VISIBLE);

        sublist_title_top.setText(custmoField.FieldCaption);
        sublist_title_left.setText(custmoField.FieldCaption);

        if (custmoField.NotNull == 1) {
            sublist_content.setText("未选择（必填）");
        }
        if (!TextUtils.isEmpty(custmoField.NullPrompt)) {
            sublist_content.setHint(custmoField.NullPrompt);
        }

        // Opens the item menu; an empty or null item list opens nothing.
        sublist_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultiSelectDilog(custmoField.DropDownItem);
            }
        });
    }

    /**
     * Puts each content view below its caption; the new RelativeLayout params replace any rules
     * the layout file gave the content view. Date and drop-down content keep a fixed 44dp height,
     * while the edit wraps its content so it can grow.
     */
    private void setTop() {
        switch (function) {
            case TYPE_DATE:
                date_title_top.setVisibility(VISIBLE);
                date_title_left.setVisibility(GONE);
                date_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams date_top_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                date_top_params.addRule(RelativeLayout.BELOW, R.id.view_oa_base_item_date_title_top);
                date_content.setLayoutParams(date_top_params);
                date_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_NOMAL:
                nomal_title_top.setVisibility(VISIBLE);
                nomal_title_left.setVisibility(GONE);
                nomal_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams nomal_top_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                nomal_top_params.addRule(RelativeLayout.BELOW, R.id.view_oa_base_item_nomal_title_top);
                nomal_edit.setLayoutParams(nomal_top_params);

                nomal_edit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_SUBLIST:
                sublist_title_top.setVisibility(VISIBLE);
                sublist_title_left.setVisibility(GONE);
                sublist_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams sublist_top_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                sublist_top_params.addRule(RelativeLayout.BELOW, R.id.view_oa_base_item_sublist_title_top);
                sublist_content.setLayoutParams(sublist_top_params);

                sublist_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    /**
     * Places the content to the right of the left caption and aligns its text right, toward the
     * far edge.
     */
    private void setLeft() {
        switch (function) {
            case TYPE_DATE:
                date_title_top.setVisibility(GONE);
                date_title_left.setVisibility(VISIBLE);
                date_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams date_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                date_params.addRule(RelativeLayout.RIGHT_OF, R.id.view_oa_base_item_date_title_left);
                date_content.setLayoutParams(date_params);

                date_content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_NOMAL:
                nomal_title_top.setVisibility(GONE);
                nomal_title_left.setVisibility(VISIBLE);
                nomal_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams normal_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                normal_params.addRule(RelativeLayout.RIGHT_OF, R.id.view_oa_base_item_nomal_title_left);
                nomal_edit.setLayoutParams(normal_params);

                nomal_edit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_SUBLIST:
                sublist_title_top.setVisibility(GONE);
                sublist_title_left.setVisibility(VISIBLE);
                sublist_title_right.setVisibility(GONE);

                RelativeLayout.LayoutParams sublist_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                sublist_params.addRule(RelativeLayout.RIGHT_OF, R.id.view_oa_base_item_sublist_title_left);
                sublist_content.setLayoutParams(sublist_params);

                sublist_content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    /**
     * Places the content to the left of the right caption and aligns its text to the start.
     */
    private void setRight() {
        switch (function) {
            case TYPE_DATE:
                date_title_top.setVisibility(GONE);
                date_title_left.setVisibility(GONE);
                date_title_right.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams date_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                date_params.addRule(RelativeLayout.LEFT_OF, R.id.view_oa_base_item_date_title_right);
                date_content.setLayoutParams(date_params);

                date_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_NOMAL:
                nomal_title_top.setVisibility(GONE);
                nomal_title_left.setVisibility(GONE);
                nomal_title_right.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams normal_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                normal_params.addRule(RelativeLayout.LEFT_OF, R.id.view_oa_base_item_nomal_title_right);
                nomal_edit.setLayoutParams(normal_params);

                nomal_edit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case TYPE_SUBLIST:
                sublist_title_top.setVisibility(GONE);
                sublist_title_left.setVisibility(GONE);
                sublist_title_right.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams sublist_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 44));
                sublist_params.addRule(RelativeLayout.LEFT_OF, R.id.view_oa_base_item_sublist_title_right);
                sublist_content.setLayoutParams(sublist_params);

                sublist_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    /**
     * A null or empty item list returns before any dialog is built.
     */
    private void showMultiSelectDilog(final List<WorkHomeUIBean.DropDownItemBean> DropDownItem) {
        if (DropDownItem == null || DropDownItem.size() <= 0) {
            return;
        }
        final List<String> list = new ArrayList<>();
        for (WorkHomeUIBean.DropDownItemBean bean : DropDownItem) {
            list.add(bean.Name);
        }
        // menuStr follows DropDownItem's order, so one position indexes both the label and the
        // item.
        final String[] menuStr = new String[list.size()];
        list.toArray(menuStr);
        MenuDialog.showMenu(context, "", menuStr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                // Negative positions are ignored and leave the previous pick in place.
                if (position >= 0) {
                    sublist_content.setText(menuStr[position]);
                    sublistValue = DropDownItem.get(position);
                    if (inputChangeLister != null) {
                        inputChangeLister.callBack(processCustmoField());
                    }
                }
            }
        });
    }

    /**
     * function is TYPE_DATE only for FieldType 1, 4 and 13, so one of these cases always runs.
     */
    private void shouldSelectTime() {
        switch (custmoField.FieldType) {
            case 1:
                openYearMonthDay();
                break;
            case 4:
                openHourMinute();
                break;
            case 13:
                openYearMonthDayHourMinute();
                break;
        }
    }

    /**
     * The display text joins the raw picker strings, while date stores the UTC form. Each element
     * goes through Integer.valueOf, so a non-numeric element throws a NumberFormatException.
     */
    private void openYearMonthDay() {
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,
                context.getResources().getString(R.string.please_select_year_month_day),
                103, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                date_content.setText(resultArr[0] + "年" + resultArr[1] + "月" + resultArr[2] + "日");
                date = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]),
                        Integer.valueOf(resultArr[2]));
                if (inputChangeLister != null) {
                    inputChangeLister.callBack(processCustmoField());
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Same flow as openYearMonthDay with five picker values; for example, hour "9" and minute "30"
     * are shown as they are, without zero-padding, before the UTC conversion.
     */
    private void openYearMonthDayHourMinute() {
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,
                context.getResources().getString(R.string.please_select_year_month_day_hour_minute),
                105, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                date_content.setText(resultArr[0] + "年" + resultArr[1] + "月" + resultArr[2] + "日" +
                        resultArr[3] + "时" + resultArr[4] + "分");

                date = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]),
                        Integer.valueOf(resultArr[2]),
                        Integer.valueOf(resultArr[3]),
                        Integer.valueOf(resultArr[4]));

                if (inputChangeLister != null) {
                    inputChangeLister.callBack(processCustmoField());
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Only hour and minute come from the picker; year, month and day come from the first three
     * elements of getCurCalendar.
     */
    private void openHourMinute() {
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,
                context.getResources().getString(R.string.please_select_hour_minute),
                106, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                date_content.setText(resultArr[0] + "时" + resultArr[1] + "分");

                // the time is combined with today's date
                int[] ints = DateFormatUtils.getCurCalendar();

                date = DateFormatUtils.getUTCDate(ints[0], ints[1], ints[2],
                        Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]));
                if (inputChangeLister != null) {
                    inputChangeLister.callBack(processCustmoField());
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * At most one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setInputChangeLister(InputChangeLister inputChangeLister) {
        this.inputChangeLister = inputChangeLister;
    }

    /**
     * Receives the shared bean after each text change, menu pick or picker confirmation.
     */
    public interface InputChangeLister {
        void callBack(WorkHomeUIBean.CustmoFieldsBean custmoField);
    }
}
