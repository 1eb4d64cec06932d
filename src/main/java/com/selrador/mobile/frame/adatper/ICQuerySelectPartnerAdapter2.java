/*
 * Shows selectable contacts grouped by the first character of each item's sortLetter. A group
 * header appears on the first row of a group, and the bottom line style marks where each group
 * ends. getView works out the header through the SectionIndexer pair: getSectionForPosition turns
 * a row into a character code, and getPositionForSection finds the first row with that code.
 * update swaps in a new list, or an empty one for null, and refreshes the view.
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
import com.selrador.mobile.module.internet.icquery.LookICContactList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

    public class ICQuerySelectPartnerAdapter2 extends BaseAdapter implements SectionIndexer {

        private Context context;
        private List<LookICContactList.ChildModel> datalist;

        public ICQuerySelectPartnerAdapter2(Context context, List<LookICContactList.ChildModel> childModels) {
            this.context = context;
            this.datalist = childModels;
        }

        /**
         * The given list itself is kept, so later changes to it show on the next refresh.
         */
        public void update(List<LookICContactList.ChildModel> datalist) {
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
        public LookICContactList.ChildModel getItem(int position) {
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
            LookICContactList.ChildModel chatModel = getItem(position);
            // For sortLetters A, A, B: row 0 maps to 65, and the first row with A is 0, so it
            // shows header A. Row 1 also maps to 0 and hides its header. Row 2 maps to 66, first
            // found at 2, and shows B.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setText(chatModel.sortLetter);

            } else {
                holder.tvGroup.setVisibility(View.GONE);
            }
            //隐藏底部下划线
            if (position + 1 < datalist.size()){
                if (!datalist.get(position).sortLetter.equals(datalist.get(position + 1).sortLetter))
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
            holder.itemView.setLeftTextString(chatModel.UserName);//员工名
            holder.itemView.setLeftSecondTextString(chatModel.CompanyName);//员工公司
            //显示人员头像
            if (TextUtils.isEmpty(chatModel.UserIcon)){
                WorkOAAvatarHelp.getHelp().showAvatar(context, holder.itemView.imgIcon, chatModel.UserSign);
            }else {
                holder.itemView.setCircularIconUrl(chatModel.UserIcon, R.mipmap.user_default_icon);
            }
            // The check state is applied on every bind because a recycled row still shows the
            // previous item's mark.
            holder.itemView.checkLeft.setChecked(datalist.get(position).checked);

            return convertView;
        }


        @Override
        public int getPositionForSection(int sectionIndex) {
            // Upper-cases each sortLetter with the Chinese locale and compares its first character
            // with the section code. It returns the first match, or -1 when there is none.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = datalist.get(i).sortLetter;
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
            return datalist.get(position).sortLetter.charAt(0);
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
