/*
 * Renders a list of JSON rows using the layout rules in a ListBand. ViewTool.createDynamicUI
 * builds each row's fields once per inflated view, and ViewTool.fillData fills them on every bind.
 * When PinyinIndex is 1, setJsonObjects records a first letter per row in pinyinList. getView uses
 * those letters to show a letter header wherever the letter changes, and getPositionForSection
 * uses them to jump to a letter. setViewData must come before setJsonObjects and getView, and
 * setListView before the first notifyDataSetChanged, which recomputes the footer text from all
 * rows.
 */
package com.selrador.mobile.adapter;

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
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.dynamic.DynamicEditView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBandDataAdapter extends SpdBaseAdapter implements SectionIndexer {

    private Context context;
    private ListBand viewData;
    /**
     * Rows shown by position; null means an empty list.
     */
    List<JSONObject> jsonObjects;
    /**
     * Stays null unless pinyin indexing was on when rows were set; otherwise it has one first
     * letter per row.
     */
    private List<String> pinyinList;

    //底部行
    private SpdDinamicTextView footView;
    LayoutInflater inflate;
    private ListView listView;

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Skipped when there is no footer expression or no list view yet. The expression is evaluated
     * over all rows as one JSONArray; a JSONException is printed and the previous footer text is
     * kept.
     */
    public void fillFootView() {
        if (TextUtils.isEmpty(viewData.FootExpress))
            return;
        if (listView == null)
            return;
        if (null == footView) {
            footView = ViewTool.createFootText(viewData.ExpressFont, context);
            listView.addFooterView(footView);
        }

        List<String> listJson = DynamicEditView.getExpressArray(viewData.FootExpress);
        JSONArray jsonArray = new JSONArray(jsonObjects);
        // 填充表达式
        try {
            String text = DynamicEditView.getExpress(viewData.FootExpress, listJson, jsonArray);
            footView.setText(text);
        } catch (JSONException e) {
            e.printStackTrace();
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
     * Builds the first-letter list only when pinyin indexing is on. Rows that lack the field or
     * have an empty value get an empty entry, so the list stays in step with row positions.
     */
    public void setJsonObjects(List<JSONObject> jsonObjects) {
        this.jsonObjects = jsonObjects;
        //转拼音
        if (viewData != null && viewData.PinyinIndex == 1 && jsonObjects != null) {
            pinyinList = new ArrayList<>();
            for (int i = 0; i < jsonObjects.size(); i++) {
                JSONObject j = jsonObjects.get(i);
                String first = "";
                if (j.has(viewData.PinyinField)) {
                    try {
                        String value = j.getString(viewData.PinyinField);
                        if (!TextUtils.isEmpty(value)) {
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
     * Keeps the first occurrence of each letter in row order, then drops the single remaining
     * empty entry. Example: ["B", "A", "B", ""] gives ["B", "A"]. Returns null when there is no
     * list or no letter is left.
     */
    public String[] getPinYinArray() {
        if (pinyinList != null && pinyinList.size() > 0) {
            List<String> mList = new ArrayList<>();
            mList.addAll(pinyinList);
            for (int i = 0; i < mList.size() - 1; i++) {
                for (int j = mList.size() - 1; j > i; j--) {
                    if (mList.get(j).equals(mList.get(i))) {
                        mList.remove(j);
                    }
                }
            }
            mList.remove("");
            if (mList.isEmpty()) {
                return null;
            }
            return mList.toArray(new String[mList.size()]);
        } else {
            return null;
        }
    }

    public ListBandDataAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jsonObjects == null ? 0 : jsonObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup Viewgroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflate.inflate(R.layout.list_band_item, null);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            holder.linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
            // Line and spacing settings are applied only when a row is inflated, so a later
            // viewData change does not reach recycled rows. A RowDistance of 0 forces the divider
            // line; a positive value sets the top spacer height in dp.
            boolean showLine = false;
            if (viewData.ShowLine == 1) {
                showLine = true;
            }
            if (viewData.RowDistance > 0) {
                holder.linear_top.getLayoutParams().height = UtilTool.dip2px(context, viewData.RowDistance);
            } else if (viewData.RowDistance == 0) {
                showLine = true;
            }

            ViewTool.createDynamicUI(showLine, viewData, holder.linear, context);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String pinyin = "";
        // pinyinList must already exist, which needs PinyinIndex to have been 1 when
        // setJsonObjects ran.
        if (viewData.PinyinIndex == 1) {
            if (!TextUtils.isEmpty(viewData.PinyinField)) {
                // With pinyin indexing on, there is one entry per row, empty where the row has no
                // letter.
                if (!TextUtils.isEmpty(pinyinList.get(position))) {
                    pinyin = pinyinList.get(position).substring(0, 1);
                }
                // The first row always shows a header, which is empty if it has no letter.
                if (position == 0) {
                    holder.groupName.setVisibility(View.VISIBLE);
                    holder.linear_top.setVisibility(View.GONE);
                    holder.groupName.setText(pinyin);
                } else {
                    String lastCh = "";
                    if (!TextUtils.isEmpty(pinyinList.get(position - 1))) {
                        lastCh = pinyinList.get(position - 1).substring(0, 1);
                    }
                    // Example: letters A, A, B give row 1 a spacer with no header and row 2 a "B"
                    // header. Two empty letters in a row also match, so the header stays hidden.
                    if (pinyin.equals(lastCh)) {
                        holder.groupName.setVisibility(View.GONE);
                        holder.linear_top.setVisibility(View.VISIBLE);
                    } else {
                        holder.groupName.setVisibility(View.VISIBLE);
                        holder.linear_top.setVisibility(View.GONE);
                        holder.groupName.setText(pinyin);
                    }
                }
            }
        }

        JSONObject json = jsonObjects.get(position);

        ViewTool.fillData(viewData, holder.linear, json);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The footer is refreshed before observers are told, so it matches the new rows.
        fillFootView();
        super.notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first row whose letter equals sectionIndex, compared as a char code, or -1.
     * Empty entries are skipped.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (null == pinyinList || pinyinList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < pinyinList.size(); i++) {
            String l = "";
            if (!TextUtils.isEmpty(pinyinList.get(i))) {
                l = pinyinList.get(i).substring(0, 1);
            }
            if (TextUtils.isEmpty(l))
                continue;

            char firstChar = l.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }

    /**
     * Held in each row's tag so the built fields are reused when the view is recycled.
     */
    private class Holder {
        public LinearLayout linear;
        public TextView groupName;
        public LinearLayout linear_top;
    }
}
