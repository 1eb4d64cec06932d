/*
 * Shows selectable partners grouped by the first character of each item's FirstPinYin, with a
 * header on the first row of a group and a bottom line style that marks where each group ends.
 * getView decides on the header through getSectionForPosition, which turns a row into a character
 * code, and getPositionForSection, which finds the first row with that code. update swaps in a new
 * list, or an empty one for null, and refreshes the view.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.PartnerT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

    public class ICQuerySelectPartnerAdapter3 extends BaseAdapter implements SectionIndexer {

        private Context context;
        private List<PartnerT> datalist;

        /**
         * No list is set here, so getCount stays zero until update is called.
         */
        public ICQuerySelectPartnerAdapter3(Context context) {
            this.context = context;
        }

        /**
         * The given list itself is kept, so later changes to it show on the next refresh.
         */
        public void update(List<PartnerT> datalist) {
            if (datalist == null) {
                this.datalist = new ArrayList<>();
            } else {
                this.datalist = datalist;
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datalist == null ? 0 : datalist.size();
        }

        @Override
        public PartnerT getItem(int position) {
            return (datalist != null && datalist.size() > position) ? datalist.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context,
                        R.layout.fragment_contact_select_user_item, null);
                holder = new ViewHolder(convertView);
                // Showing the company line and making the checkbox non-clickable happen once per
                // inflated row, because these settings survive recycling.
                holder.itemView.setLeftSecondTextVisible(true);
                holder.itemView.checkLeft.setClickable(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PartnerT chatModel = getItem(position);
            // For FirstPinYin values A, A, B: row 0 maps to 65, and the first row with A is 0, so
            // it shows header A. Row 1 also maps to 0 and hides its header. Row 2 maps to 66,
            // first found at 2, and shows B.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText(chatModel.FirstPinYin);

            } else {
                holder.tvGroup.setVisibility(View.GONE);
            }
            //隐藏底部下划线
            if (position + 1 < datalist.size()){
                if (!datalist.get(position).FirstPinYin.equals(datalist.get(position + 1).FirstPinYin))
                    holder.itemView.setBottomLineType(0);
                else {
                    holder.itemView.setBottomLineType(2);
                }

            }
            else {
                if (position == getCount() - 1){
                    holder.itemView.setBottomLineType(0);
                }
                else{
                    holder.itemView.setBottomLineType(2);
                }
            }

            holder.itemView.setLeftTextString(chatModel.TargetUserName);//员工名
            holder.itemView.setLeftSecondTextString(chatModel.TargetCompanyName);//员工公司
            //显示人员头像
            if (TextUtils.isEmpty(chatModel.TargetUserIcon)){
                WorkOAAvatarHelp.getHelp().showAvatar(context, holder.itemView.imgIcon, chatModel.TargetUser);
            }else {
                holder.itemView.setCircularIconUrl(chatModel.TargetUserIcon, R.mipmap.user_default_icon);
            }
            // The check state is applied on every bind because a recycled row still shows the
            // previous item's mark.
            holder.itemView.checkLeft.setChecked(datalist.get(position).checked);

            return convertView;
        }


        @Override
        public int getPositionForSection(int sectionIndex) {
            // Upper-cases each FirstPinYin with the Chinese locale and compares its first
            // character with the section code. It returns the first match, or -1 when there is
            // none.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = datalist.get(i).FirstPinYin;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The raw first character, not upper-cased, serves as the section number.
            return datalist.get(position).FirstPinYin.charAt(0);
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * listItem设置ViewHolder
         */
        public class ViewHolder {

            @Bind(R.id.fragment_contact_select_user_item_tvGroup)
            TextView tvGroup;
            @Bind(R.id.fragment_contact_select_user_item_iv)
            public CommonItemView itemView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
