// Stand-in for the AMap search SDK (not served by any registry): POI search answered from the
// stand-in's own place table, filtered by keyword, '|'-separated types, city and search bound,
// nearest first, paged (page numbers from 0), delivered on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String types;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String types) {
            this(keyword, types, "");
        }

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored, and no network is used.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The filtering and sorting run on the calling thread, and only the callback is posted to the
     * main looper; the AMap SDK does the search off the caller's thread.
     */
    public void searchPOIAsyn() {
        List<String> types = query.types == null || query.types.isEmpty()
                ? Collections.<String>emptyList() : Arrays.asList(query.types.split("\\|"));
        List<Places.Place> matches = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (!types.isEmpty() && !types.contains(p.type)) continue;
            if (query.keyword != null && !query.keyword.isEmpty()
                    && !p.name.contains(query.keyword) && !p.formatAddress().contains(query.keyword)) continue;
            if (!Places.inCity(p, query.city)) continue;
            if (bound != null && Places.distance(p, bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius) continue;
            matches.add(p);
        }
        if (bound != null) {
            final LatLonPoint c = bound.center;
            Collections.sort(matches, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(a, c.getLatitude(), c.getLongitude()),
                            Places.distance(b, c.getLatitude(), c.getLongitude()));
                }
            });
        }
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i >= 0 && i < matches.size() && page.size() < query.pageSize; i++) {
            page.add(new PoiItem(matches.get(i)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports 1000, the AMap success code, even when the page is empty; the
                // AMap SDK reports other codes for failures such as a network error, which cannot
                // happen here.
                if (listener != null) listener.onPoiSearched(new PoiResult(query, page), 1000);
            }
        });
    }
}
