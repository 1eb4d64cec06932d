/*
 * Shows partner items as a checkbox list and keeps each row's checked state in a static map keyed
 * by position, which every instance shares through getIsSelected. initDate rebuilds that map from
 * the constructor, setList and notifyDataSetChanged: a position is checked when its card name
 * matches any item in save_list. getView draws a row in one of two ways. With no ListBand it uses
 * a fixed layout. After setDynamicUi it builds the row from the ListBand and fills it from JSON
 * copies of the items, which extraDataSource keeps at the same index as list.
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

/**
 * 合作顾问，同事
 */
public class MasterDataPartnersAdapter extends SpdBaseAdapter {
    private List<MasterDataPartnersItems> list;
    private List<MasterDataPartnersItems> save_list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One JSON copy per list item, at the same index as list. Only the dynamic-layout branch of
     * getView reads it.
     */
    public List<JSONObject> jsonObjects;
    /**
     * Static, so every instance reads and writes the one map. Each constructor call replaces it
     * with a new, empty map.
     */
    private static HashMap<Integer, Boolean> isSelected;

    @SuppressLint("UseSparseArrays")
    public MasterDataPartnersAdapter(Context context, List<MasterDataPartnersItems> list, List<MasterDataPartnersItems> save_list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.list = list;
        // The JSON copies are built here so that dynamic rows can look up item fields by name.
        extraDataSource(list);
        this.save_list = save_list;
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    /**
     * Converts each item to JSON text with Gson and parses it back into a JSONObject. If parsing
     * fails, an empty object is added, so indices still line up with list. A null list leaves
     * jsonObjects unchanged.
     */
    public void extraDataSource(List<MasterDataPartnersItems> list) {
        if(list != null){
            jsonObjects = new ArrayList<JSONObject>();
            for(int i = 0; i < list.size(); i++){
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(UtilTool.getGsonInstance().toJson(list.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObjects.add(object);
            }
        }
    }

    /**
     * save_list is kept as it is, so the new list's checked states are worked out against the same
     * saved selection.
     */
    public void setList(List<MasterDataPartnersItems> list) {
        this.list = list;
        extraDataSource(list);
        initDate();
    }

    @Override
    public void notifyDataSetChanged() {
        initDate();
        super.notifyDataSetChanged();
    }

    // 初始化isSelected的数据
    private void initDate() {
        // With no saved selection, every position is set to false. Nothing is written when list is
        // null or empty.
        if (save_list == null || save_list.isEmpty()) {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    getIsSelected().put(i, false);
                }
            }
        } else {
            if (list != null) {
                // Example: card names A, B, C with save_list holding B gives {0: false, 1: true,
                // 2: false}. Items with duplicate card names are both checked.
                for (int i = 0; i < list.size(); i++) {
                    boolean isFind = false;
                    String userName = list.get(i).getCardName();
                    for (MasterDataPartnersItems t : save_list) {
                        if (t.getCardName().equals(userName)) {
                            isFind = true;
                            break;
                        }
                    }

                    if (!isFind) {
                        getIsSelected().put(i, false);
                    } else {
                        getIsSelected().put(i, true);
                    }

                }
            }
        }
    }

    /**
     * Gives outside code the shared map, so it can read or record which positions are checked.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Null means rows use the fixed layout; setDynamicUi sets it to switch to the dynamic layout.
     */
    ListBand viewData;
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(viewData == null){
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.master_data_partners_adapter, null);
            }
            // The tag holds the position, not a holder, so each reused row looks up its child
            // views again.
            convertView.setTag(position);
            TextView tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            TextView groupName = (TextView) convertView.findViewById(R.id.groupName);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
            TextView tv_cardname = (TextView) convertView.findViewById(R.id.tv_cardname);
            TextView tv_person = (TextView) convertView.findViewById(R.id.tv_person);
            // The group header is shown only on the first row.
            if (position == 0) {
                UtilTool.showView(groupName);

            } else {
                UtilTool.hideView(groupName);
            }

            // An empty map means the selection state was never initialised. A position without
            // a key is shown unchecked.
            if (!isSelected.isEmpty()) {
                Boolean b = isSelected.get(position);
                cb_select.setChecked(b != null && b);
            }

            MasterDataPartnersItems m = list.get(position);

            if (m != null) {
                tv_person.setText(m.getShortName());
                tv_cardname.setText(m.getCardName());
                tv_name.setText(m.getCardCode());
                tv_sales.setText(m.getUserName());
            }
        } else {
            //这个就是CRM 里面列表的 PartnersAdapter
            convertView = mInflater.inflate(R.layout.crm_list_band_item, null);
            // Again the tag is the position. This branch inflates a new view on every call and
            // ignores convertView.
            convertView.setTag(position);

            CheckBox cb_select_crm_client_adapter = (CheckBox) convertView.findViewById(R.id.cb_select_05);
            LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);
            LinearLayout linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
            //创建 列表界面
            boolean isShowLine;
            // Only a ShowLine of 1 turns the divider on; any other value leaves it off unless
            // RowDistance changes that below.
            if(viewData.ShowLine == 1 ){
                //是否显示分割线
                isShowLine =  true;
            }else {
                isShowLine =  false;
            }
            // A positive RowDistance is treated as dp and converted to px for the top spacer's
            // height. Zero forces the divider on. A negative value changes neither.
            if(viewData.RowDistance > 0){
                //设置间隔大小
                linear_top.getLayoutParams().height = UtilTool.dip2px(mContext, viewData.RowDistance);
            }else if(viewData.RowDistance == 0) {
                //为0 即之间没有间隔
                //连续添加 ，加一个分割线
                isShowLine = true;

            }

            // Builds the fields into linear first; fillData below then fills that same linear with
            // this row's JSON values.
            OADesignUI_Utils.createDynamicUI(isShowLine,viewData, linear, mContext);
            //填充数据
            JSONObject object = jsonObjects.get(position);
            ViewTool.fillData(viewData,linear,object);

            // The same checkbox rule as the fixed layout: a position missing from the map shows
            // unchecked.
            if (!isSelected.isEmpty()) {
                Boolean b = isSelected.get(position);
                cb_select_crm_client_adapter.setChecked(b != null && b);
            }

        }
        return convertView;
    }

    /**
     * Only rows drawn after this call use the new layout, so the list needs a refresh to redraw
     * existing rows.
     */
    public void setDynamicUi(ListBand dynamicUI) {
        viewData = dynamicUI;
    }
}
