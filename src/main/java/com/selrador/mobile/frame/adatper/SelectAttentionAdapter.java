/*
 * Lists attention users in sections keyed by the first character of FirstPinYin, with a checkbox
 * per row. A section key is that character taken as an int. getPositionForSection finds the first
 * row of a section, and getView uses it to show the letter header and to choose the CommonItemView
 * top and bottom line types. The list must be ordered by FirstPinYin and every FirstPinYin must be
 * non-empty, because charAt(0) is read for each row.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.List;

public class SelectAttentionAdapter extends BaseAdapter implements SectionIndexer {
    public List<AttentionList.Result> list;
    private Context context;
    /**
     * Search text handed to SearchViewUtils to colour matching parts of each name; it takes effect
     * on the next bind.
     */
    private String key;

    public SelectAttentionAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Stores the caller's list itself, so addList and clear modify that list.
     */
    public void setData(List<AttentionList.Result> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<AttentionList.Result> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<AttentionList.Result> getList() {
        return list;
    }

    /**
     * Empties the list in place, which also empties the caller's list. It refreshes only when
     * something was actually removed.
     */
    public void clear() {
        if (list != null && !list.isEmpty()) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AttentionList.Result getItem(int position) {
        // Returns null for a null list or a position past the end.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_attention, null);
            holder = new ViewHolder(convertView);
            // The checkbox ignores direct taps; its state is set only from result.checked during
            // binding.
            holder.commonItemView.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionList.Result result = getItem(position);
        int section = getSectionForPosition(position);
        // For example, with FirstPinYin "Li", "Liu", "Wang" the sections are 'L', 'L', 'W'.
        // getPositionForSection gives 0 for 'L' and 2 for 'W', so rows 0 and 2 show their letter.
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.tvGroup.setText(result.FirstPinYin);
        } else {
            holder.tvGroup.setVisibility(View.GONE);
        }
        // The last row gets bottom type 1. For every other row the block below overrides this
        // value: type 2 when the next row is in the same section, type 1 when a new section
        // follows. In the example above, row 0 gets 2 and row 1 gets 1.
        if (position == list.size() - 1) {
            holder.commonItemView.setBottomLineType(1);
        } else {
            holder.commonItemView.setBottomLineType(2);
        }
        if (position < list.size() - 1) {
            int tag = getSectionForPosition(position + 1);
            int tag1 = getSectionForPosition(position);
            if (tag == tag1) {
                holder.commonItemView.setBottomLineType(2);
            } else {
                holder.commonItemView.setBottomLineType(1);
            }
        }
        // Top line type 1 marks the first row of a section; every other row gets 0.
        if (position == getPositionForSection(section)) {
            holder.commonItemView.setTopLineType(1);
        } else {
            holder.commonItemView.setTopLineType(0);
        }
        holder.commonItemView.setCircularIconUrl(result.IconUrl, R.mipmap.user_default_icon);
        holder.commonItemView.setLeftTextString(result.UserName);
        holder.commonItemView.checkLeft.setChecked(result.checked);
        // Runs after setLeftTextString so the coloured version of the name replaces the plain
        // text.
        SearchViewUtils.changeNameStrColor(holder.commonItemView.tvLeftName, result.UserName, key);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the mapping between positions and sections is
        // implemented.
        return null;
    }


    @Override
    public int getPositionForSection(int i) {
        for (int j = 0; j < getCount(); j++) {
            // Compares the first character of FirstPinYin with the int section value, so the
            // section values are character codes.
            if (list.get(j).FirstPinYin.charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns 0 for a null or empty list; otherwise position must be a valid index.
        char firstChar = 0;
        if (list != null && !list.isEmpty()) {
            firstChar = list.get(position).FirstPinYin.charAt(0);
        }
        return firstChar;
    }

    public class ViewHolder {
        @Bind(R.id.item_select_attention_tv_group)
        public TextView tvGroup;
        @Bind(R.id.item_select_attention_commonItemView)
        public CommonItemView commonItemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
