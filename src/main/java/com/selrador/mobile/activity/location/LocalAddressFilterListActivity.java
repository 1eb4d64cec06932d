/*
 * Shows the places near a given point, narrowed by a typed keyword, and returns the one the user
 * taps. The box's text runs a new place search on each edit, and every reply replaces the list.
 * The opening empty search fills the list before anything is typed. The places list and the
 * adapter's strings are filled in the same order, so a tapped row's position also indexes its
 * place.
 */
package com.selrador.mobile.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地址选择: the places around the point given by the "lat"/"lnt" extras (the map's place
 * search within one kilometre, nearest first), narrowed by what is typed in the box at the top.
 * The chosen place goes back to the caller with result code 1002 as "cityName" and
 * "addressName" (its street and name).
 */
public class LocalAddressFilterListActivity extends Activity implements PoiSearch.OnPoiSearchListener {

    /**
     * Radius of the search circle around (lat, lnt), in metres.
     */
    private static final int RADIUS_METERS = 1000;

    /**
     * Missing "lat" or "lnt" extras read as 0, so the search then centres on (0, 0).
     */
    private double lat;
    private double lnt;
    /**
     * Kept index for index with the adapter's rows, so a click position maps straight to its
     * place.
     */
    private final List<PoiItem> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lat = getIntent().getDoubleExtra("lat", 0);
        lnt = getIntent().getDoubleExtra("lnt", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = UtilTool.dip2px(this, 10);
        EditText filter = new EditText(this);
        filter.setHint("搜索附近地址");
        filter.setSingleLine(true);
        root.addView(filter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        listView.setPadding(pad, 0, pad, 0);
        // Zero height with weight 1 lets the list take all the height the filter box leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Safe only because onPoiSearched fills places and adapter together in the same
                // order.
                PoiItem poi = places.get(position);
                Intent data = new Intent();
                data.putExtra("cityName", poi.getCityName());
                data.putExtra("addressName", address(poi));
                setResult(1002, data);
                finish();
            }
        });
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including clearing the box, starts a fresh search; an empty keyword
                // lists every place in the circle.
                search(s.toString().trim());
            }
        });
        search("");
    }

    private void search(String keyword) {
        // An empty second argument sets no city, so only the circle below limits the area.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "");
        // Asks for up to 50 places from the first page; further pages are never requested.
        query.setPageSize(50);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lnt), RADIUS_METERS));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Builds the shown and returned address by joining snippet and title with no separator; a null
     * snippet counts as empty, so snippet "S" and title "T" give "ST", and a null snippet gives
     * just "T".
     */
    private static String address(PoiItem poi) {
        String street = poi.getSnippet() == null ? "" : poi.getSnippet();
        return street + poi.getTitle();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Both lists are cleared first, so any code other than 1000, or a missing result, leaves
        // an empty list.
        places.clear();
        adapter.clear();
        if (rCode == 1000 && result != null && result.getPois() != null) {
            for (PoiItem poi : result.getPois()) {
                places.add(poi);
                adapter.add(address(poi));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Single-place lookups are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
