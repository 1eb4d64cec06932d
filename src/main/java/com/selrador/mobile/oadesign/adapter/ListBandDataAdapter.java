/*
 * Binds a list of JSON rows to a ListView, building each row's layout from a ListBand description
 * and filling its values per row. When the band's PinyinIndex is 1, setJsonObjects records the
 * first character of each row's PinyinField in pinyinList. getView uses that list to show a group
 * header wherever the letter changes, getPinYinArray turns it into a list of distinct letters, and
 * getPositionForSection searches it to jump to a letter. A footer text computed from FootExpress
 * over all rows is refreshed on each notifyDataSetChanged. Call setViewData before setJsonObjects
 * and getView, and call setListView before the footer can appear.
 */
package com.selrador.mobile.oadesign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.oadesign.widget.DynamicEditView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBandDataAdapter extends SpdBaseAdapter implements SectionIndexer {
    private LayoutInflater inflate;
    private Context context;
    private ListBand viewData;
    private List<JSONObject> jsonObjects;
    private List<String> pinyinList;
    /**
     * Created on the first fillFootView call and added to listView only then; later calls only
     * change its text.
     */
    private SpdDinamicTextView footView;
    private ListView listView;

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Does nothing unless the band has a FootExpress and a ListView was set. The expression is
     * evaluated against every current row wrapped in one JSONArray, so the footer shows a value
     * over the whole list. A JSONException leaves the previous footer text in place.
     */
    public void fillFootView() {
        if (!TextUtils.isEmpty(viewData.FootExpress) && listView != null) {
            if (footView == null) {
                footView = ViewTool.createFootText(viewData.ExpressFont, context);
                listView.addFooterView(footView);
            }
            List<String> expressArray = DynamicEditView.getExpressArray(viewData.FootExpress);
            JSONArray array = new JSONArray(jsonObjects);
            try {
                String express = DynamicEditView.getExpress(viewData.FootExpress, expressArray, array);
                footView.setText(express);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ListBand getViewData() {
        return viewData;
    }

    public void setViewData(ListBand viewData) {
        this.viewData = viewData;
    }

    public List<JSONObject> getJsonObjects() {
        return jsonObjects;
    }

    /**
     * pinyinList is rebuilt only when viewData is already set with PinyinIndex 1; otherwise any
     * earlier pinyinList stays, so the band must be set first.
     */
    public void setJsonObjects(List<JSONObject> jsonObjects) {

        this.jsonObjects = jsonObjects;
        if (viewData != null && viewData.PinyinIndex == 1
                && jsonObjects != null) {
            // 初始化pinyin值
            pinyinList = new ArrayList<String>();
            for (int i = 0; i < jsonObjects.size(); i++) {
                JSONObject object = jsonObjects.get(i);
                // Rows missing the field or holding an empty value add an empty entry, so
                // pinyinList keeps in step with row positions.
                String first = "";
                if (object.has(viewData.PinyinField)) {
                    try {
                        String value = object.getString(viewData.PinyinField);
                        if (!TextUtils.isEmpty(value)) {
                            // Keeps only the first char, so "Apple" is stored as "A".
                            first = value.substring(0, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                pinyinList.add(first);
            }
        }
    }

    /**
     * Returns the distinct first letters in the order they first appear, without the empty entry,
     * or null when none remain.
     */
    public String[] getPinYinArray() {
        String[] array = null;
        if (pinyinList != null && pinyinList.size() > 0) {
            List<String> tempList = new ArrayList<String>();
            tempList.addAll(pinyinList);
            //去除重复的字符
            for (int i = 0; i < tempList.size() - 1; i++) {
                // Scanning from the end lets remove(j) run without skipping elements, and each
                // later copy of entry i is dropped so the first occurrence wins; for example, [B,
                // A, B, ""] becomes [B, A, ""].
                for (int j = tempList.size() - 1; j > i; j--) {
                    if (tempList.get(j).equals(tempList.get(i))) {
                        tempList.remove(j);
                    }
                }
            }
            // After deduplication at most one empty string is left, so this single remove drops it
            // and [B, A, ""] ends as [B, A].
            tempList.remove("");
            if (!tempList.isEmpty()) {
                array = tempList.toArray(new String[tempList.size()]);
            }
        }
        return array;
    }

    public ListBandDataAdapter(Context context) {
        super();
        this.context = context;
        inflate = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows.
        return jsonObjects == null ? 0 : jsonObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is returned for any position; getView reads rows from jsonObjects itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row view gets its dynamic controls built once from viewData; recycled views reuse
        // them through the Holder tag, so their spacing and line settings are those in force when
        // the view was first created.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflate.inflate(R.layout.list_band_item, null);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            holder.linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
            boolean isShowLine = false;
            if (viewData.ShowLine == 1)
                isShowLine = true;
            // 行间距处理
            if (viewData.RowDistance > 0) {
                // RowDistance is given in dp and becomes the top spacer's height in pixels. A
                // distance of 0 instead forces the separator line on, and a negative distance
                // keeps the spacer's layout height, with the line following ShowLine alone.
                holder.linear_top.getLayoutParams().height = UtilTool
                        .dip2px(context,viewData.RowDistance);
            } else if (viewData.RowDistance == 0) {
                isShowLine = true;
            }

            OADesignUI_Utils.createDynamicUI(isShowLine, viewData, holder.linear, context);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // pinyinList is indexed by row position here; a row without a letter has an empty entry.
        if (viewData.PinyinIndex == 1 && !TextUtils.isEmpty(viewData.PinyinField)) {
            String current = "" ;
            if (!TextUtils.isEmpty(pinyinList.get(position))) {
                current = pinyinList.get(position).substring(0, 1);
            }
            // A header shows on the first row and wherever the letter differs from the previous
            // row; otherwise the top spacer shows. For example, letters A, A, B give header A,
            // then the spacer, then header B.
            if (position == 0) {
                holder.groupName.setVisibility(View.VISIBLE);
                holder.linear_top.setVisibility(View.GONE);
                holder.groupName.setText(current);
            } else {
                String pre = "" ;
                if (!TextUtils.isEmpty(pinyinList.get(position - 1))) {
                    pre = pinyinList.get(position - 1).substring(0, 1);
                }
                if (current.equals(pre)) {
                    holder.groupName.setVisibility(View.GONE);
                    holder.linear_top.setVisibility(View.VISIBLE);
                } else {
                    holder.groupName.setVisibility(View.VISIBLE);
                    holder.linear_top.setVisibility(View.GONE);
                    holder.groupName.setText(current);
                }
            }
        }
        // Values are bound on every call, whether the view is new or recycled.
        JSONObject object = jsonObjects.get(position);
        ViewTool.fillData(viewData, holder.linear, object);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The footer is recalculated before the list redraws so its value matches the new rows.
        fillFootView();
        super.notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * sectionIndex is compared as a character code, so callers pass a letter such as 'A' and not a
     * section number. Empty entries are skipped.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // This -1 also covers a pinyinList that was never built, as happens when PinyinIndex is
        // not 1.
        if (pinyinList == null || pinyinList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < pinyinList.size(); i++) {
            String l = "";
            if (!TextUtils.isEmpty(pinyinList.get(i))) {
                l = pinyinList.get(i).substring(0, 1);
            }
            if (TextUtils.isEmpty(l)) {
                continue;
            }
            char firstChar = l.charAt(0);
            // Returns the first row whose letter matches; with letters A, "", B and sectionIndex
            // 'B', the result is 2.
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position is reported as section 0.
        return 0;
    }

    /**
     * Caches the row's value container, its top spacer and its group header so getView can skip
     * view lookups on recycled rows.
     */
    private class Holder {
        public LinearLayout linear;
        public LinearLayout linear_top;
        public TextView groupName;
    }
}
