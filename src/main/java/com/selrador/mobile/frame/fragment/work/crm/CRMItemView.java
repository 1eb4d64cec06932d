/*
 * Shows one custom field of a CRM create form, either as a text box or as a tappable row that
 * opens a picker, and writes the result back into the shared CustomFieldBean. The constructor
 * picks the mode from FieldType and IsDropDown, inflates and binds the layout, and setView wires
 * listeners, applies a default, draws the text and sets the keyboard. Picker results go through
 * setSelectTimeResult or the dropdown callbacks into bean.value (the stored form) and bean.desc
 * (the shown text), and setTextContent redraws and reports bean.value with the field's position to
 * the ItemTextChangeListener. With a null bean nothing is inflated.
 */
package com.selrador.mobile.frame.fragment.work.crm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：创建CRM数据项
 */
public class CRMItemView extends LinearLayout {


    /**
     * INPUT shows editInput and the divider line; ITEM_VIEW hides both and shows itemView, which
     * opens a picker when tapped.
     */
    private static final int ITEM_VIEW_TYPE_INPUT     = 0;
    private static final int ITEM_VIEW_TYPE_ITEM_VIEW = 1;

    /**
     * Used only to load the company row whose DateFormat formats picked dates.
     */
    private int       companyId;
    /**
     * Sent back with each change so the listener can tell which field of the form was edited.
     */
    private int       position;
    /**
     * Edited in place: value holds what is stored (a code, a code list, a UTC date string) and
     * desc holds the text shown.
     */
    private CustomFieldBean bean;
    private int       frgViewType; // 1: 不可编辑
    /**
     * Starts as frgViewType != 1 and is later replaced by setEditStatus; it decides hints, the
     * enabled state and whether the default value is applied.
     */
    private boolean   isEdit;
    private int       itemType;

    /**
     * Kept only when bean is non-null, like every other step of setup.
     */
    private ItemTextChangeListener watcher;

    /***************** 视图 *****************/
    @Bind(R.id.item_crm_create_custom_view_tv_title) TextView tvTitle;
    /**
     * Filled by ButterKnife.bind in init, so they stay null when the constructor receives a null
     * bean.
     */
    @Bind(R.id.item_crm_create_custom_view_edit)     EditText editInput;
    @Bind(R.id.item_crm_create_custom_view_line)     View     line;
    @Bind(R.id.item_crm_create_custom_view_itemview) CommonItemView itemView;

    /**
     * Every field must be assigned before init and setView run, because setView reads bean,
     * position and isEdit right away.
     */
    public CRMItemView(Context context, int frgViewType, int companyId, int position, CustomFieldBean bean, ItemTextChangeListener watcher) {
        super(context);
        this.frgViewType = frgViewType;
        this.companyId = companyId;
        this.position = position;
        this.bean = bean;

        // A null bean skips inflation and listener setup, leaving an empty LinearLayout.
        if (bean != null) {
            isEdit = this.frgViewType != 1;
            this.watcher = watcher;

            // && binds tighter than ||, so this reads (FieldType 8 and IsDropDown 1) or 1 or 4 or
            // 13; for example FieldType 8 with IsDropDown 0 becomes a text input.
            if (bean.FieldType == 8 && bean.IsDropDown == 1              // 单选
                    || bean.FieldType == 1                               // 日期
                    || bean.FieldType == 4                               // 时间
                    || bean.FieldType == 13                              // 日期日时间
                    ) {
                itemType = ITEM_VIEW_TYPE_ITEM_VIEW;
            }
            else {
                itemType = ITEM_VIEW_TYPE_INPUT;
            }

            // init has to come first since setView uses the views it binds.
            init();
            setView();
        }
    }

    /**
     * Both getters return null when the constructor received a null bean.
     */
    public EditText getEditInput() {
        return editInput;
    }

    public CommonItemView getItemView() {
        return itemView;
    }

    private void init() {
        // Inflating with this as root attaches the layout's children straight into this
        // LinearLayout before the fields are bound.
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_crm_create_custom_view, this);
        ButterKnife.bind(this);
    }


    /***************** 逻辑 *****************/


    private void setView() {
        if (itemType == ITEM_VIEW_TYPE_INPUT) {

            itemView.setVisibility(GONE);

            // The watcher is attached before setTextContent runs below, so setting the initial
            // text already passes through it.
            editInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Blank or whitespace-only text clears value and desc in the bean and reports
                    // an empty string.
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        // Non-blank text is reported and stored untrimmed, so " 12 " stays " 12 ";
                        // the listener is told before the bean is updated.
                        watcher.changed(position, s.toString());
                        bean.value = s.toString();
                        bean.desc = s.toString();
                    }
                    else {
                        watcher.changed(position, "");
                        bean.value = "";
                        bean.desc = "";
                    }
                }
            });

        }
        else { // itemView

            line.setVisibility(GONE);
            editInput.setVisibility(GONE);

            // The clicked view id is ignored; every tap goes to clickItemView, which chooses the
            // picker by FieldType.
            itemView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                @Override
                public void clickItem(int ViewId) {
                    clickItemView();
                }
            });
        }

        // Runs for both modes after the mode-specific wiring above.
        setTitle(bean.FieldCaption);

        // The default fills value only when editable and nothing is set yet, so a filled or
        // read-only record keeps its own value; desc is not touched here.
        if (!TextUtils.isEmpty(bean.DftValue) && TextUtils.isEmpty(bean.value) && isEdit) {
            bean.value = bean.DftValue;
        }
        // false draws the text without calling the listener, since the user has changed nothing
        // yet.
        setTextContent(false);
        setViewType();
    }

    public void setTitle(String string) {
        tvTitle.setText(string);
    }

    /**
     * Reruns setView so hints, the arrow, the default value and the keyboard follow the new state.
     */
    public void setEditStatus(boolean enable) {
        isEdit = enable;
        editInput.setEnabled(enable);
        itemView.setOnItemClickEnable(enable);
        setView();
    }

    /**
     * changed is true after a picker result and false for the first drawing, and only true calls
     * the listener.
     */
    private void setTextContent(boolean changed) {
        if (itemType == ITEM_VIEW_TYPE_INPUT) {
            editInput.setEnabled(isEdit);

            // An empty desc shows a hint instead: please_input while editable, empty2 when
            // read-only.
            if (TextUtils.isEmpty(bean.desc)) {
                if (isEdit) {
                    editInput.setHint(getContext().getResources().getString(R.string.please_input));
                }
                else {
                    editInput.setHint(getContext().getResources().getString(R.string.empty2));
                }
            }
            else {
                // setText fires the attached TextWatcher, which copies desc into value and reports
                // it to the listener.
                editInput.setText(bean.desc);
            }
        }
        else {
            // The arrow and tap handling are on only while editable.
            itemView.setOnItemClickEnableAndInvisibleArrow(isEdit);

            // Every branch passes the same desc and colors; only the hint differs, empty2 when
            // read-only with no desc and please_select otherwise.
            if (TextUtils.isEmpty(bean.desc)) {
                if (isEdit) {
                    itemView.setLeftTextString(bean.desc, getContext().getResources().getString(R.string.please_select),
                            ContextCompat.getColor(getContext(), R.color.common_style_black),
                            ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
                }
                else {
                    itemView.setLeftTextString(bean.desc, getContext().getResources().getString(R.string.empty2),
                            ContextCompat.getColor(getContext(), R.color.common_style_black),
                            ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
                }

            }
            else {
                itemView.setLeftTextString(bean.desc, getContext().getResources().getString(R.string.please_select),
                        ContextCompat.getColor(getContext(), R.color.common_style_black),
                        ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
            }
        }

        // bean.value is reported, not desc, so a multi-select sends codes such as "3,7" rather
        // than names.
        if (changed && watcher != null) {
            LogUtils.Solterel("修改了数据  desc = " + bean.desc + "; value = " + bean.value);
            watcher.changed(position, bean.value);
        }
    }

    /**
     * Only text inputs get a keyboard type; picker rows are left as they are.
     */
    private void setViewType() {
        /*
         * 如果为数值、货币，则键盘为数字类型；
		 * 如果为邮箱，则键盘仍为默认，需要内容为邮箱格式
		 */
        if (itemType == ITEM_VIEW_TYPE_INPUT) {
            // FieldType 8 without a dropdown stays a plain text keyboard.
            if (bean.FieldType == 8 && bean.IsDropDown == 0) { // 邮箱
                editInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            else if (bean.FieldType == 2) { // 数值
                // FieldType 2 takes signed whole numbers only.
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            else if (bean.FieldType == 3) { // 数值
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // DigitsKeyListener(true, true) allows digits, a sign and a decimal point.
                editInput.setKeyListener(new DigitsKeyListener(true, true));
            }
            else if (bean.FieldType == 5) { // 货币
                // Same as FieldType 3: signed decimals, with the key listener limiting typed
                // characters to digits, a sign and a point.
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editInput.setKeyListener(new DigitsKeyListener(true, true));
            }
            else if (bean.FieldType == 10) {
                // Any FieldType not listed keeps the input type set in the layout.
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
        }
    }

    private void setSelectTimeResult(String[] timeStr) {
        // When no company row exists for companyId the pick is dropped and the bean is left
        // unchanged.
        CompanyT company = DbUtils.query_Company_By_CompanyID(companyId);
        if (company != null) {
            switch (bean.FieldType) {
                case 1: // 日期
                    // Needs year, month and day in timeStr[0..2]; Integer.valueOf throws
                    // NumberFormatException on non-numeric parts.
                    bean.value = DateFormatUtils.getUTCDate(Integer.valueOf(timeStr[0]), Integer.valueOf(timeStr[1]), Integer.valueOf(timeStr[2]));
                    String format = "yyyy.MM.dd";
                    // The company's DateFormat replaces the yyyy.MM.dd fallback only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(company.DateFormat)) {
                        format = company.DateFormat;
                    }
                    bean.desc = DateFormatUtils.translateUTCToDate(bean.value, format);
                    setTextContent(true);
                    break;
                case 4: // 时间
                    // The time is stored as it is shown, hour and minute joined, so ["09","30"]
                    // becomes "09:30" with no UTC conversion.
                    bean.value = timeStr[0] + ":" + timeStr[1];
                    bean.desc = bean.value;
                    setTextContent(true);
                    break;
                case 13: // 日期日时间
                    // Needs five parts, year through minute, in timeStr[0..4].
                    bean.value = DateFormatUtils.getUTCDate(Integer.valueOf(timeStr[0]), Integer.valueOf(timeStr[1]), Integer.valueOf(timeStr[2]), Integer.valueOf(timeStr[3]), Integer.valueOf(timeStr[4]));
                    // This reuses the variable declared in case 1, because all cases of a switch
                    // share one scope; here the format is fixed and the company DateFormat is not
                    // read.
                    format = "yyyy.MM.dd HH:mm";
                    bean.desc = DateFormatUtils.translateUTCToDate(bean.value, format);
                    setTextContent(true);
                    break;
            }
        }
    }



    /***************** 监听数据 *****************/

    public interface ItemTextChangeListener {
        /**
         * position is the value given to the constructor; texString is the stored value, or "" for
         * blank input.
         */
        void changed(int position, String texString);
    }



    /***************** Dialog选择 *****************/

    private void clickItemView() {
        // FieldType 8 only gets here with IsDropDown 1, since other FieldType 8 fields are text
        // inputs; FieldTypes other than 1, 4, 8 and 13 do nothing.
        switch (bean.FieldType) {
            case 1:  // 日期
                shouldOpenYearMonthDay();
                break;
            case 8: // 单选
                shouldOpenDropItems();
                break;
            case 4: // 时间
                shouldOpenHourMinute();
                break;
            case 13: // 日期日时间
                shouldOpenYearMonthDayHourMinute();
                break;
        }
    }

    private void shouldOpenYearMonthDay() {

        // The OK result must hold three numeric parts, because setSelectTimeResult reads it by
        // FieldType 1.
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getContext(), getContext().getResources().getString(R.string.please_select_year_month_day), 103, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // resultArr  0:年    1:月  2:日
                setSelectTimeResult(resultArr);
            }
        });

        dialog.showDialog();
    }

    private void shouldOpenYearMonthDayHourMinute() {
        // Its result must hold five parts to match FieldType 13 in setSelectTimeResult.
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getContext(), getContext().getResources().getString(R.string.please_select_year_month_day_hour_minute), 105, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // resultArr  0:年    1:月  2:日  3:时  4:分
                setSelectTimeResult(resultArr);
            }
        });

        dialog.showDialog();
    }

    private void shouldOpenHourMinute() {

        // Its result must hold hour then minute, read as FieldType 4.
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getContext(), getContext().getResources().getString(R.string.please_select_hour_minute), 106, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // resultArr  0:时    1:分
                setSelectTimeResult(resultArr);
            }
        });

        dialog.showDialog();
    }


    /***************** 单选 *****************/

    private void shouldOpenDropItems() {
        // With no DropDownSetting the tap does nothing; AllowMultiSelect 1 opens a multi-choice
        // list, any other value a single-choice one.
        if (bean.IsDropDown == 1 && bean.DropDownSetting != null) {
            if (bean.DropDownSetting.AllowMultiSelect == 1) {
                openDropItemDialogMulti();
            }
            else {
                openDropItemDialog();
            }
        }
    }

    private void openDropItemDialog() {
        String[] items = new String[bean.DropDownSetting.DropDownItems.size()];

        // Stays -1 when no item is flagged; if several are flagged, the last one is preselected.
        int    checkIndex = -1;

        for (int i = 0; i < bean.DropDownSetting.DropDownItems.size(); i++) {
            items[i] = bean.DropDownSetting.DropDownItems.get(i).Name;
            if (bean.DropDownSetting.DropDownItems.get(i).isSelect) {
                checkIndex = i;
            }
        }


        DialogUtils.showSingleDialog(getContext(), getContext().getResources().getString(R.string.please_select) + tvTitle.getText().toString(), items, checkIndex, new DialogUtils.DialogSingleItemBack() {
            @Override
            public void clickItem(int index, String itemStr) {
                // An index of -1 changes nothing.
                if (index != -1) {
                    // Clearing every flag before setting the chosen one leaves exactly one item
                    // selected.
                    for (int i = 0; i < bean.DropDownSetting.DropDownItems.size(); i++) {
                        bean.DropDownSetting.DropDownItems.get(i).isSelect = false;
                    }

                    bean.DropDownSetting.DropDownItems.get(index).isSelect = true;
                    // Appending "" turns the code into text, so Code 7 is stored as "7".
                    bean.value = bean.DropDownSetting.DropDownItems.get(index).Code + "";
                    bean.desc = bean.DropDownSetting.DropDownItems.get(index).Name;

                    setTextContent(true);
                }
            }
        });

    }

    /***************** 多选 *****************/

    private void openDropItemDialogMulti() {
        String[]      items      = new String[bean.DropDownSetting.DropDownItems.size()];
        List<Integer> checkIndex = new ArrayList<>();

        for (int i = 0; i < bean.DropDownSetting.DropDownItems.size(); i++) {
            items[i] = bean.DropDownSetting.DropDownItems.get(i).Name;
            if (bean.DropDownSetting.DropDownItems.get(i).isSelect) {
                checkIndex.add(i);
            }
        }

        // The dialog takes an Integer array of preselected positions, so the list is copied into
        // one.
        Integer[] checkArr = checkIndex.toArray(new Integer[checkIndex.size()]);
        DialogUtils.showMultiDialog(getContext(), getContext().getResources().getString(R.string.please_select) + tvTitle.getText().toString(), items, checkArr, new DialogUtils.DialogMultiItemBack() {

            @Override
            public void clickItem(Integer[] indexArr, String itemStr) {
                // A null or empty result changes nothing and the earlier selection stays.
                if (indexArr != null && indexArr.length > 0) {
                    StringBuilder valueBuilder = new StringBuilder();
                    StringBuilder descBuilder = new StringBuilder();

                    for (int i = 0; i < bean.DropDownSetting.DropDownItems.size(); i++) {
                        bean.DropDownSetting.DropDownItems.get(i).isSelect = false;
                    }

                    // Parts are joined in indexArr order: picks [0, 2] for items with codes 3 and
                    // 7 named A and C give value "3,7" and desc "A,C".
                    for (int j = 0; j < indexArr.length; j++) {
                        bean.DropDownSetting.DropDownItems.get(indexArr[j]).isSelect = true;

                        valueBuilder.append(bean.DropDownSetting.DropDownItems.get(indexArr[j]).Code + "");
                        descBuilder.append(bean.DropDownSetting.DropDownItems.get(indexArr[j]).Name);

                        if (j != indexArr.length - 1) {
                            valueBuilder.append(",");
                            descBuilder.append(",");
                        }
                    }

                    bean.value = valueBuilder.toString();
                    bean.desc = descBuilder.toString();
                    setTextContent(true);
                }

            }
        });

    }
}
