/*
 * Lists local phone contacts (ContactLocalMobile) for selection, grouped under headers by the
 * first character of nameFirstLetter, with a checkbox, inline name editing and a mobile line
 * showing the country dial code. dataList, key and context come from CommonBaseAdapter. Row
 * handlers write state back into the entries (isCheck, isEdit, name, countryInfo) and call
 * notifyDataSetChanged so every visible row is rebound from that state. setThis must run before a
 * non-transient contact's mobile label is tapped, because that click calls the fragment.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryImportContactSelectFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;
import java.util.Locale;

public class ICQueryAddPartnerByContactAdapter extends CommonBaseAdapter<ContactLocalMobile> implements SectionIndexer {

    /**
     * Stays null until setThis is called.
     */
    ICQueryImportContactSelectFragment fragment;

    public ICQueryAddPartnerByContactAdapter(Context context) {
        super(context);
    }

    public void setThis(ICQueryImportContactSelectFragment mfragment) {
        fragment = mfragment;
    }

    @Override
    protected void updateResult() {
        super.updateResult();
        // After the base update, a list holding exactly one contact gets that contact checked;
        // lists of any other size keep their flags.
        if (dataList != null && dataList.size() == 1) {
            dataList.get(0).isCheck = true;
        }
    }

    public List<ContactLocalMobile> getLocalContactList() {
        // Returns the adapter's own list, so the caller sees the checks, edited names and country
        // info written by the rows.
        return dataList;
    }

    @Override
    protected View setItemView(final int position, View convertView, ViewGroup parent) {
        final HolderView holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_icquery_addparnter_contact_item, null);
            holder = new HolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        setGroupLine(holder, dataList.get(position), position);
        // Runs after setGroupLine so it overrides the header: failed entries at position 0 have no
        // header, and failed entries elsewhere show an empty header.
        if (dataList.get(position).isFail) {
            if (position == 0) {
                holder.tvGroup.setVisibility(View.GONE);
            } else {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText("");
            }
        }
        // Position tags are reset on every bind because a recycled row may carry another position;
        // the click handlers and checkListener use positions to find the entry.
        holder.edtName.setTag(position);
        SearchViewUtils.changeNameStrColor(holder.edtName, dataList.get(position).name, key);
        // The default China country info is stored in the entry itself, so later binds and callers
        // of getLocalContactList see it.
        if (dataList.get(position).countryInfo == null) {//没有国家信息时默认使用中国区号
            dataList.get(position).countryInfo = new AccountCountry.CountryInfo(context.getString(R.string.account_country_chinacode));
        }
        String mobileStr = context.getString(R.string.mobile) + " [" + dataList.get(position).countryInfo.Code + "]";

        SpannableStringBuilder builder = new SpannableStringBuilder(mobileStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_style_blue));
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_style_gray_hint_9));
        // The first two characters of the label get common_style_blue; everything from index 2 to
        // the end, including the bracketed country code, gets the gray hint colour.
        builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(whiteSpan, 2, mobileStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.itemViewMobile.setTag(position);
        holder.itemViewMobile.getTvLeftName().setText(builder);
        holder.itemViewMobile.getTvLeftName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transient contacts ignore the tap, so their country cannot be changed here.
                if (!dataList.get(position).isTransient) {
                    fragment.clickSelectCountry(position);
                }

            }
        });
        SearchViewUtils.changeMobileStrColor(holder.itemViewMobile.tvRightValue, dataList.get(position).mobile, key);
        // The old listener is dropped before the visibility and text are reset; the listener for
        // this position is attached below.
        holder.tvChangeName.setOnClickListener(null);
        if (dataList.get(position).isTransient) {
            holder.tvChangeName.setVisibility(View.GONE);
        } else {
            holder.tvChangeName.setVisibility(View.VISIBLE);
        }
        // In edit mode the field is enabled and focused with the cursor at the end, the keyboard
        // is requested, and the button shows click_save in blue. Otherwise the field is disabled
        // and the button shows edit_bracket in gray.
        if (dataList.get(position).isEdit) {
            holder.edtName.setEnabled(true);
            holder.edtName.requestFocus();
            holder.edtName.setSelection(holder.edtName.getText().length());//把光标定格在最后
            KeyBoardUtils.inputShow(context, holder.edtName, 500);
            holder.tvChangeName.setText(context.getString(R.string.click_save));
            holder.tvChangeName.setTextColor(context.getResources().getColor(R.color.common_style_blue));
        } else {
            holder.edtName.setEnabled(false);
            holder.tvChangeName.setText(context.getString(R.string.edit_bracket));
            holder.tvChangeName.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
        }
        final HolderView finalHolder = holder;
        holder.tvChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When editing, a name that is blank after trimming shows a toast and leaves edit
                // mode on. Otherwise the untrimmed text is saved, edit mode ends and the keyboard
                // is hidden. When not editing, the click only turns edit mode on, and the redraw
                // then runs the focus branch above.
                if (dataList.get(position).isEdit) {
                    if (TextUtils.isEmpty(finalHolder.edtName.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.toast_username_null_error));
                    } else {
                        dataList.get(position).isEdit = false;
                        dataList.get(position).name = finalHolder.edtName.getText().toString();
                        KeyBoardUtils.inputLose(context, finalHolder.edtName);
                        notifyDataSetChanged();
                    }
                } else {
                    dataList.get(position).isEdit = true;
                    notifyDataSetChanged();
                }

            }
        });
        // The listener is removed before setChecked so that restoring this row's state doesn't
        // fire checkListener, which would write it into whatever position the recycled box's old
        // tag pointed to.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(dataList.get(position).isCheck);
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(checkListener);
        if (dataList.get(position).isTransient) {
            // This runs after the listener is attached, so a transient entry whose isCheck was
            // false fires checkListener here, which stores true and redraws; a box that is already
            // checked fires nothing.
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.selector_checkbox_oval_gray));
        } else {
            holder.checkBox.setClickable(true);
            holder.tagTv.setVisibility(View.GONE);
            holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.selector_checkbox_oval_bule));
        }

        holder.tagTv.setText("已使用" + context.getResources().getString(R.string.spd_app_name) + "，请联系关联");
        return convertView;
    }

    /**
     * One listener is shared by all rows; it finds the entry through the box's position tag and
     * redraws so the list matches the entries.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            dataList.get((Integer) buttonView.getTag()).isCheck = isChecked;
            notifyDataSetChanged();
        }
    };

    /**
     * The header and top line show only on the first row of each section. Example: with
     * nameFirstLetter values "A", "A", "B", position 1 maps to section 65, and
     * getPositionForSection(65) returns 0, so the header is hidden. Position 2 is the first "B",
     * so the header is shown with "B".
     */
    private void setGroupLine(HolderView holder, ContactLocalMobile child, int position) {
        int section = getSectionForPosition(position);
        // 当前位置等于该分组首次出现的位置
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.tvGroup.setText(child.nameFirstLetter);
            holder.imgTopLine.setVisibility(View.VISIBLE);

        } else {
            holder.tvGroup.setVisibility(View.GONE);
            holder.imgTopLine.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that compares the upper-cased first character of each entry with
        // sectionIndex, and returns -1 when nothing matches; it runs once per bound row through
        // setGroupLine.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).nameFirstLetter;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of nameFirstLetter's first character as stored, for
        // example 'A' gives 65. It requires a non-empty nameFirstLetter on every entry.
        return dataList.get(position).nameFirstLetter.charAt(0);
    }

    class HolderView {
        @Bind(R.id.fragment_icquery_addparnter_contact_item_tv_group)
        TextView tvGroup; // 相同首字母组的提示View
        @Bind(R.id.fragment_icquery_addparnter_contact_item_top_line)
        ImageView imgTopLine; // 每组的分隔View
        @Bind(R.id.fragment_icquery_addparnter_contact_item_ll)
        LinearLayout llItem; // 子条目
        @Bind(R.id.fragment_icquery_addparnter_contact_item_top_check)
        CheckBox checkBox;
        @Bind(R.id.fragment_icquery_addparnter_contact_item_edit_name)
        EditText edtName;
        @Bind(R.id.fragment_icquery_addparnter_contact_item_tv_change)
        TextView tvChangeName;

        @Bind(R.id.fragment_icquery_addparnter_contact_item_mobile)
        CommonItemView itemViewMobile;

        @Bind(R.id.fragment_icquery_addparnter_tag_item_tv)
        TextView tagTv;

        /**
         * Fills the annotated fields through the generated binder; afterwards the holder is stored
         * in the row's tag for reuse.
         */
        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
