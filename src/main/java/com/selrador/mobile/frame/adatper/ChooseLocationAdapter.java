/*
 * Lists location results as rows of title and address, with a check mark on one selected row, and
 * colors both texts against a search key. Callers load rows with setData or addData and choose the
 * selected row with setCheckPosition. None of these refresh the list, so the caller must call
 * notifyDataSetChanged afterwards. getView reads the key and the checked position each time it
 * binds a row.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.PoiInfo;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.List;

/**
 * com.selrador.mobile.frame.adatper
 * ChooseLocationAdapter  选择位置信息
 */

public class ChooseLocationAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> poiList;
    /**
     * -1 means no row is selected, since no position ever equals it.
     */
    private int checkedPosition = -1;
    private String key;

    public ChooseLocationAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public void addData(List<PoiInfo> poiList) {
        if (poiList != null) {
            // Appends to the current list, so setData must first supply a non-null, mutable list;
            // a null argument is ignored.
            this.poiList.addAll(poiList);
        }
    }

    public List<PoiInfo> getData() {
        return poiList;
    }

    public void setCheckPosition(int position) {
        checkedPosition = position;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public int getCount() {
        return (poiList == null) ? 0 : poiList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        // Returns null only when there are no rows, and then getCount is 0, so getView is not
        // asked for a row.
        return (poiList == null || poiList.size() <= 0) ? null : poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params are not taken from the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chouse_location, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PoiInfo poi = getItem(position);
        viewHolder.tvName.setText(poi.title);
        viewHolder.tvAddress.setText(poi.detailedAddress);
        if (checkedPosition == position) {
            viewHolder.ivCrook.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so selected and unselected
            // rows keep the same layout.
            viewHolder.ivCrook.setVisibility(View.INVISIBLE);
        }

        // Coloring runs after both texts are set, and the same key is applied to the title and the
        // address.
        SearchViewUtils.changeNameStrColor(viewHolder.tvName, poi.title, key);
        SearchViewUtils.changeNameStrColor(viewHolder.tvAddress, poi.detailedAddress, key);

        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.item_chouse_location_tv_name)
        TextView tvName;
        @Bind(R.id.item_chouse_location_tv_address)
        TextView tvAddress;
        @Bind(R.id.item_chouse_location_iv_crook)
        ImageView ivCrook;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
