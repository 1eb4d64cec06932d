/*
 * A screen for editing one custom field of a journal template. The user picks its type from eight
 * fixed choices and sets whether it is required, its caption direction, an empty-field prompt and
 * multi-line input; the character type also gets a drop-down flag, a multi-select flag and a list
 * of options. The arguments supply the field bean and a mode; onCreate builds the type list and
 * marks the current type, and initUI fills the views from the bean and wires the listeners. Most
 * toggles write straight into the bean. The prompt and the drop-down settings are copied in only
 * when the right title button returns the bean as the activity result.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.WorkOAJouralTempAddBackupFieldAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.ArrayList;
import java.util.List;

public class OAJournalTemplateAddFieldFragment extends BaseFragment {

    /**
     * Argument key for the mode; the field bean itself is read under the literal "key_field".
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_RESULT_FIELD = "key_result_field";

    /**
     * Mode values. TYPE_SETTING shows the caption in an item row, hides the direction row and
     * offers multi-select. TYPE_TEMPLATE shows the caption as plain text.
     */
    public static final int TYPE_SETTING = 10011;
    public static final int TYPE_TEMPLATE = 10012;

    @Bind(R.id.frag_work_oa_journal_temp_add_field_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_temp_add_field_must)
    CommonItemView itemMust;
    @Bind(R.id.frg_temp_add_field_diretion)
    CommonItemView itemDiretion;
    @Bind(R.id.frg_temp_add_field_chat_limit)
    CommonItemView itemLimit;
    @Bind(R.id.frg_temp_add_field_line_mul)
    CommonItemView itemMul;
    @Bind(R.id.frg_temp_add_field_listview)
    NestFullListView listView;

    @Bind(R.id.frag_work_oa_journal_temp_add_field_item)
    CommonItemView fieldItemName;
    @Bind(R.id.frag_work_oa_journal_temp_add_field_name)
    TextView txtName;
    @Bind(R.id.frg_temp_add_field_diretion_hint)
    LinearLayout layoutDiretion;

    @Bind(R.id.frg_temp_add_field_diretion_select1)
    View viewSelect1;
    @Bind(R.id.frg_temp_add_field_diretion_select2)
    View viewSelect2;

    private int type;

    /**
     * The eight type choices shown in listView. Index 5 is always the character entry (fieldType
     * 8), and other methods reach it by that index.
     */
    private List<FieldInfo> date;

    //传入的总体对象
    private WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            custmoFieldsBean = (WorkHomeUIBean.CustmoFieldsBean) bundle.getSerializable("key_field");
            type = bundle.getInt(KEY_TYPE);
        }

        // initData reads custmoFieldsBean.FieldType, so it must run after the arguments are read.
        initData();
    }

    /**
     * 获取当前fragment
     */
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_journal_template_add_field;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        initDefaultView();
        // The adapter is built over the same list object as date, so flags changed on its entries
        // appear after listView.updateUI().
        listView.setAdapter(new NestFullListViewAdapter<FieldInfo>(R.layout.item_work_oa_joural_temp_add_field, date) {
            @Override
            public void onBind(int pos, FieldInfo model, NestFullViewHolder holder) {
                bindCommentData(pos, model, holder);
            }
        });

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickLeft(boolean isNoDouble) {
                // Finishes without setting a result, although the toggles may already have changed
                // the bean.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The prompt text is read from the edit box only here. The drop-down settings come
                // from the character entry; its options are copied only when IsDropItem is 1,
                // otherwise the bean keeps its earlier DropDownItem list.
                custmoFieldsBean.NullPrompt = itemLimit.getRightEditStr();
                custmoFieldsBean.IsDropItem = date.get(5).isDropItem;
                if(custmoFieldsBean.IsDropItem == 1) {
                    custmoFieldsBean.DropDownItem = date.get(5).dropDownItem;
                }
                custmoFieldsBean.AllowMultiSelect = date.get(5).AllowMultiSelect;
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT_FIELD, custmoFieldsBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        itemMust.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton btnView, boolean open) {
                custmoFieldsBean.NotNull = open ? 1 : 0;
            }
        });

        itemDiretion.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int viewId) {
                // Tapping the direction row toggles the panel that holds the two direction choices
                // and flips the arrow icon to match.
                if (layoutDiretion.getVisibility() == View.VISIBLE) {
                    layoutDiretion.setVisibility(View.GONE);
                    itemDiretion.setRightArrowIcon(R.mipmap.arrow_down);
                } else {
                    layoutDiretion.setVisibility(View.VISIBLE);
                    itemDiretion.setRightArrowIcon(R.mipmap.arrow_up);
                }
            }
        });

        itemMul.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton btnView, boolean open) {
                custmoFieldsBean.MultiLine = open ? 1 : 0;
            }
        });
    }

    /**
     * 初始化默认的显示内容
     */
    private void initDefaultView() {
        // Relies on date already having been built by initData, since it writes the drop-down
        // state into index 5.
        if (custmoFieldsBean != null) {
            if (type == TYPE_SETTING) {
                fieldItemName.setRightTextValueString(custmoFieldsBean.FieldCaption);
                fieldItemName.setVisibility(View.VISIBLE);
                txtName.setVisibility(View.GONE);
                // In setting mode the direction row is hidden, but CaptionDirection is still
                // normalised by the switch below.
                itemDiretion.setVisibility(View.GONE);
            } else if (type == TYPE_TEMPLATE) {
                txtName.setVisibility(View.VISIBLE);
                fieldItemName.setVisibility(View.GONE);
            }
            txtName.setText(custmoFieldsBean.FieldCaption);
            itemMust.setToggleCheck(custmoFieldsBean.NotNull == 1);
            // Any value other than 2 falls back to the horizontal choice. For example,
            // CaptionDirection 0 runs diretionH, which rewrites it to 1.
            switch (custmoFieldsBean.CaptionDirection) {
                case 1:
                    diretionH();
                    break;
                case 2:
                    diretionV();
                    break;
                default:
                    diretionH();
                    break;
            }

            // An empty or null prompt leaves the edit box as the layout defines it.
            if (!TextUtils.isEmpty(custmoFieldsBean.NullPrompt)) {
                itemLimit.setRightEditString(custmoFieldsBean.NullPrompt);
            }

            itemMul.setToggleCheck(custmoFieldsBean.MultiLine == 1 ? true : false);

            // Only a value of 1 is carried over. The entry's flags start at 0, so other values
            // leave them off.
            if (custmoFieldsBean.IsDropItem == 1) {
                date.get(5).isDropItem = 1;
            }

            if (custmoFieldsBean.AllowMultiSelect == 1) {
                date.get(5).AllowMultiSelect = 1;
            }

            // The bean's options are appended to the character entry's list. That entry's list is
            // created empty in its constructor, so after this it holds just the bean's options.
            if (date.get(5).dropDownItem != null) {
                date.get(5).dropDownItem.addAll(custmoFieldsBean.DropDownItem);
            }
        }
    }

    private WorkOAJouralTempAddBackupFieldAdapter adapter;
    private void bindCommentData(final int pos, final FieldInfo model, NestFullViewHolder holder) {
        // The last row (pos 7 of 8) swaps to the second divider line, and every other row uses the
        // first.
        if (pos == date.size() - 1) {
            holder.setVisible(R.id.item_oa_joural_add_field_line1, false);
            holder.setVisible(R.id.item_oa_joural_add_field_line2, true);
        } else {
            holder.setVisible(R.id.item_oa_joural_add_field_line1, true);
            holder.setVisible(R.id.item_oa_joural_add_field_line2, false);
        }

        if (model != null) {
            holder.setText(R.id.item_oa_joural_add_field_name, model.name);
            holder.setText(R.id.item_oa_joural_add_field_desc, model.desc);

            holder.setOnClickListener(R.id.item_oa_joural_add_field_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type choices are distinct, so at most one entry is selected. Clearing the
                    // first one found and marking this row keeps exactly one selection, and
                    // FieldType in the bean follows it at once.
                    for (FieldInfo field: date) {
                        if (field.isSelect) {
                            field.isSelect = false;
                            break;
                        }
                    }
                    custmoFieldsBean.FieldType = model.fieldType;
                    model.isSelect = true;
                    listView.updateUI();
                }
            });

            //字符类型的特殊属性
            CommonItemView itemView = (CommonItemView) holder.getView(R.id.item_oa_joural_add_field_char_item);
            // The character-only rows and the option list exist in every row's layout. Visibility
            // decides which of them show.
            CommonItemView checkboxView = (CommonItemView) holder.getView(R.id.item_oa_joural_add_field_char_check);
            MeasureListView templist = (MeasureListView) holder.getView(R.id.item_oa_joural_add_field_list);

            View viewTag = holder.getView(R.id.item_oa_joural_add_field_icon);
            if (model.isSelect) {
                viewTag.setVisibility(View.VISIBLE);

                // The drop-down controls appear only on the selected row, and only when it is the
                // character type (8).
                if (model.fieldType == 8) {
                    itemView.setVisibility(View.VISIBLE);

                    // The old listener is removed before the checked state is restored, so a
                    // listener from an earlier bind of this row does not receive this change from
                    // code.
                    itemView.setToggleBtnChangeListener(null);
                    itemView.setToggleCheck(model.isDropItem == 1);
                    itemView.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
                        @Override
                        public void changed(ToggleButton btnView, boolean open) {
                            // Writes the drop-down flag on date.get(pos), which is this same
                            // entry. Redrawing then shows or hides the option list to match.
                            date.get(pos).isDropItem = open? 1 : 0;
                            listView.updateUI();
                        }
                    });
                    // Multi-select is offered only in setting mode. In template mode the entry's
                    // AllowMultiSelect stays as initDefaultView left it.
                    if(type == TYPE_SETTING) {
                        checkboxView.setVisibility(View.VISIBLE);

                        checkboxView.setToggleBtnChangeListener(null);
                        checkboxView.setToggleCheck(model.AllowMultiSelect == 1);
                        checkboxView.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
                            @Override
                            public void changed(ToggleButton btnView, boolean open) {
                                date.get(pos).AllowMultiSelect = open? 1 : 0;
                                listView.updateUI();
                            }
                        });
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                    checkboxView.setVisibility(View.GONE);
                }

                // The option list is shown only for the selected row, and only when its drop-down
                // flag is 1.
                if (model.isDropItem == 1) {
                    templist.setVisibility(View.VISIBLE);
                } else {
                    templist.setVisibility(View.GONE);
                }
            } else {
                //不点击的时候,这个 icon 透明的
                viewTag.setVisibility(View.INVISIBLE);
                itemView.setVisibility(View.GONE);
                checkboxView.setVisibility(View.GONE);
                templist.setVisibility(View.GONE);
            }

            // A new option adapter is built on each bind over the row's own dropDownItem list, so
            // adds and deletes change that entry's list directly.
            adapter = new WorkOAJouralTempAddBackupFieldAdapter(getActivity(), model.dropDownItem);
            templist.setAdapter(adapter);
            adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter stores the tapped row's position as a tag under R.id.position.
                    // Only the delete branch uses it.
                    int p = (Integer) v.getTag(R.id.position);
                    switch (v.getId()) {
                        case R.id.item_oa_joural_add_backup_field_create_layout:
                            // The create button appends a new empty option to the end of the list.
                            model.dropDownItem.add(new WorkHomeUIBean.DropDownItemBean());
                            adapter.notifyDataSetChanged();
                            break;
                        case R.id.item_oa_joural_add_backup_field_del:
                            // p is an int, so this removes the option by its position, not by
                            // value.
                            model.dropDownItem.remove(p);
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    // Redraws the outer list so the option list's height follows the new option
                    // count.
                    listView.updateUI();
                }
            });
        }
    }

    @OnClick(R.id.frg_temp_add_field_diretion_h)
    public void diretionH() {
        // The text is the horizontal label and viewSelect1 is the horizontal marker. The bean's
        // CaptionDirection is set to 1.
        itemDiretion.setRightTextValueString("左右");
        viewSelect2.setVisibility(View.GONE);
        viewSelect1.setVisibility(View.VISIBLE);
        custmoFieldsBean.CaptionDirection = 1;
    }

    @OnClick(R.id.frg_temp_add_field_diretion_v)
    public void diretionV() {
        // Sets the vertical label and the viewSelect2 marker, and sets CaptionDirection to 2.
        itemDiretion.setRightTextValueString("上下");
        viewSelect1.setVisibility(View.GONE);
        viewSelect2.setVisibility(View.VISIBLE);
        custmoFieldsBean.CaptionDirection = 2;
    }

    /**
     * Builds the fixed type list in the order that index 5 depends on, then marks the bean's
     * current type.
     */
    private void initData() {
        date = new ArrayList<>();
        date.add(new FieldInfo(1, "日期", "此类型选择日期类型值，例：2016-01-01。"));
        date.add(new FieldInfo(2, "数量", "此类型填写数字，可以自动统计。"));
        date.add(new FieldInfo(3, "单价", "此类型填写数字，可以自动统计。"));
        date.add(new FieldInfo(4, "时间", "此类型选择时间值，例：18:00"));
        date.add(new FieldInfo(5, "金额", "此类型填写数字，可以自动统计。"));
        date.add(new FieldInfo(8, "字符", "此类型填写字母数字，数字不能统计。"));
        date.add(new FieldInfo(10, "数值", "此类型填写数字，可以自动统计。"));
        date.add(new FieldInfo(13, "日期时间", "此类型选择时间值，例：2016-01-01 18:00"));

        //数据源中选中字符段
        if (custmoFieldsBean.FieldType == 0) {
            // A FieldType of 0 defaults to the character entry. For example, a FieldType of 4
            // instead selects the "时间" entry in the loop below, and a value that matches no entry
            // selects nothing.
            date.get(5).isSelect = true;
        } else {
            for (FieldInfo field: date) {
                if(custmoFieldsBean.FieldType == field.fieldType) {
                    field.isSelect = true;
                }
            }
        }

    }

    /**
     * One type choice in the list. It keeps its own drop-down settings so that they survive while
     * another type is selected.
     */
    public static class FieldInfo {
        public int fieldType;
        public String name;
        public String desc;
        //字符段下拉框的选中情况
        public int isDropItem;
        //字符段下拉框是否是多选
        public int AllowMultiSelect;
        //字符段下拉框中的选项
        public List<WorkHomeUIBean.DropDownItemBean> dropDownItem;
        //此field是否选中
        public boolean isSelect;

        public FieldInfo(int fieldType, String name, String desc) {
            this.fieldType = fieldType;
            this.name = name;
            this.desc = desc;
            // Every entry starts with an empty, non-null option list, so the adapter and the
            // addAll in initDefaultView have a list to work on.
            dropDownItem = new ArrayList<>();
        }

        /**
         * Same as the three-argument constructor, but also sets the selected flag.
         */
        public FieldInfo(int fieldType, String name, String desc, boolean isSelect) {
            this(fieldType, name, desc);
            this.isSelect = isSelect;
        }
    }

}
