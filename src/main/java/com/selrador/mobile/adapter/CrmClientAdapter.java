/*
 * Lists business partner items in one of two modes. With no ListBand set, each row uses a fixed
 * layout with four text fields and an optional checkbox. Once setDynamicUi supplies a ListBand,
 * rows are built from that band definition and filled from a JSON copy of each item. The
 * constructor and setList turn every item into a JSONObject through Gson and seed the static
 * selection map with false for each index. Built views are cached per position and returned in
 * place of convertView. notifyDataSetChanged empties that cache, so data, selection or band
 * changes only appear after it is called.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmClientAdapter extends SpdBaseAdapter {

    private List<MasterDataPartnersItems> list;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Selection state keyed by position. It is static, so every instance shares it, and each new
     * instance replaces it with a fresh map.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private boolean isShowCheckBox;
    /**
     * Holds one built view per position; rows are never recycled between positions.
     */
    private HashMap<Integer, View> cacheView;
    /**
     * When non-null, rows use the dynamic band layout instead of the fixed one.
     */
    private ListBand viewData;
    /**
     * JSON copies of the items, at the same indices as list; read only in dynamic mode.
     */
    private List<JSONObject> jsonObjects;


    @SuppressLint("UseSparseArrays")
    public CrmClientAdapter(Context mContext, List<MasterDataPartnersItems> list, boolean isShowCheckBox) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        CrmClientAdapter.isSelected = new HashMap<Integer, Boolean>();
        this.list = list;
        // The JSON copies are built before any row can be drawn in dynamic mode.
        extraDataSource(list);
        this.isShowCheckBox = isShowCheckBox;
        cacheView = new HashMap<>();
        initDate();
    }


    /**
     * 去取数据封装在json中
     */
    public void extraDataSource(List<MasterDataPartnersItems> list2) {
        // A null list leaves jsonObjects as it was.
        if (list2 != null) {
            jsonObjects = new ArrayList<JSONObject>();
            for (int i = 0; i < list2.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    // The item goes through Gson to a JSON string and is then parsed; if parsing
                    // fails, the empty object created above is still added, so indices stay
                    // aligned with list.
                    object = new JSONObject(UtilTool.getGsonInstance().toJson(list2.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObjects.add(object);
            }
        }
    }

    /**
     * Writes false for indices 0 to size-1, overwriting earlier selections at those indices; a
     * null or empty list leaves the map untouched, and keys beyond the new size stay in place.
     */
    private void initDate() {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                getIsSelected().put(i, false);
            }
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setList(List<MasterDataPartnersItems> list) {
        this.list = list;
        extraDataSource(list);
        // Data and selection are reset here, but views already cached keep showing old content
        // until notifyDataSetChanged is called.
        initDate();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderCrmClientAdapter holder = null;
        // A position that was built once is returned as-is from the cache, so its checkbox and
        // text only refresh after the cache is cleared.
        convertView = cacheView.get(position);
        if (convertView == null) {
            MasterDataPartnersItems m = list.get(position);
            // Chooses the mode on first build: the fixed layout when no band is set, otherwise the
            // dynamic layout.
            if (viewData == null) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_client_adapter, null);
                    holder = new ViewHolderCrmClientAdapter();
                    holder.cb_select_crm_client_adapter = (CheckBox) convertView
                            .findViewById(R.id.cb_select_crm_client_adapter);
                    holder.tv_cardname = (TextView) convertView
                            .findViewById(R.id.tv_cardname);
                    holder.tv_groupName = (TextView) convertView
                            .findViewById(R.id.tv_groupName);
                    holder.tv_name = (TextView) convertView
                            .findViewById(R.id.tv_name);
                    holder.tv_cardCode = (TextView) convertView
                            .findViewById(R.id.tv_cardCode);
                    convertView.setTag(holder);
                }
                // Uses the checkbox only when the map has entries and checkboxes are enabled;
                // a position with no key in the map is shown unchecked.
                if (!isSelected.isEmpty() && isShowCheckBox) {
                    UtilTool.showView(holder.cb_select_crm_client_adapter);
                    boolean b = Boolean.TRUE.equals(isSelected.get(position));
                    holder.cb_select_crm_client_adapter.setChecked(b);
                } else {
                    UtilTool.hideView(holder.cb_select_crm_client_adapter);
                }
                holder.tv_cardname.setText(m.getCardName());
                holder.tv_groupName.setText(m.getCardCode());
                holder.tv_name.setText(m.getUserName());
                holder.tv_cardCode.setText(m.getShortName());
            } else {
                convertView = mInflater.inflate(R.layout.crm_list_band_item, null);
                CheckBox box = (CheckBox) convertView.findViewById(R.id.cb_select_05);
                LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);
                LinearLayout linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
                // Example: with ShowLine 0 and RowDistance 0 the line is shown anyway; with
                // RowDistance 8 the top spacer becomes 8dp in pixels and the line follows
                // ShowLine; a negative value changes neither.
                boolean isShowLine = viewData.ShowLine == 1;
                if (viewData.RowDistance > 0) {
                    linear_top.getLayoutParams().height = UtilTool.dip2px(mContext, viewData.RowDistance);
                } else if (viewData.RowDistance == 0) {
                    isShowLine = true;
                }
                // Builds the field views into linear from the band definition; fillData then fills
                // them from this row's JSON object.
                OADesignUI_Utils.createDynamicUI(isShowLine, viewData, linear, mContext);
                JSONObject object = jsonObjects.get(position);
                ViewTool.fillData(viewData, linear, object);
            }

            // Cached so that later calls for this position return the same view.
            cacheView.put(position, convertView);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Empties the cache so every row is rebuilt with the current data, mode and selection.
        cacheView.clear();
        super.notifyDataSetChanged();
    }

    public class ViewHolderCrmClientAdapter {
        public CheckBox cb_select_crm_client_adapter;
        public TextView tv_cardname;
        public TextView tv_groupName;
        public TextView tv_name;
        public TextView tv_cardCode;
    }

    /**
     * Must be set before the first getView to take effect; rows already cached keep their old
     * layout until notifyDataSetChanged.
     */
    public void setDynamicUi(ListBand dynamicUI) {
        this.viewData = dynamicUI;

    }
}
