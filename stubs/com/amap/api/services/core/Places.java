// Stand-in for the AMap search SDK (not served by any registry): the stand-in's own small place
// table, from which location addresses, geocoding and POI searches are answered.
package com.amap.api.services.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String name, type, province, city, cityCode, adCode, district, street;
        public final double lat, lng;

        Place(String name, String type, String province, String city, String cityCode, String adCode,
              String district, String street, double lat, double lng) {
            this.name = name; this.type = type; this.province = province; this.city = city;
            this.cityCode = cityCode; this.adCode = adCode; this.district = district; this.street = street;
            this.lat = lat; this.lng = lng;
        }

        public String formatAddress() {
            return province + (province.equals(city) ? "" : city) + district + street + name;
        }
    }

    /**
     * Every POI search and geocoding answer in this stub comes from the ten entries below, so any
     * place outside them is never found, unlike the AMap search service, which answers from its
     * online data.
     */
    public static final List<Place> ALL = new ArrayList<>();

    static {
        ALL.add(new Place("天安门", "风景名胜", "北京市", "北京市", "010", "110101", "东城区", "东长安街", 39.908722, 116.397499));
        ALL.add(new Place("北京西站", "交通设施服务", "北京市", "北京市", "010", "110106", "丰台区", "莲花池东路118号", 39.894996, 116.321635));
        ALL.add(new Place("国贸大厦", "商务住宅", "北京市", "北京市", "010", "110105", "朝阳区", "建国门外大街1号", 39.908600, 116.459400));
        ALL.add(new Place("外滩", "风景名胜", "上海市", "上海市", "021", "310101", "黄浦区", "中山东一路", 31.240018, 121.490317));
        ALL.add(new Place("人民广场", "地名地址信息", "上海市", "上海市", "021", "310101", "黄浦区", "人民大道", 31.231706, 121.472644));
        ALL.add(new Place("金茂大厦", "商务住宅", "上海市", "上海市", "021", "310115", "浦东新区", "世纪大道88号", 31.235300, 121.505900));
        ALL.add(new Place("广州塔", "风景名胜", "广东省", "广州市", "020", "440105", "海珠区", "阅江西路222号", 23.106414, 113.324553));
        ALL.add(new Place("深圳市民中心", "政府机构及社会团体", "广东省", "深圳市", "0755", "440304", "福田区", "福中三路", 22.543099, 114.057868));
        ALL.add(new Place("西湖", "风景名胜", "浙江省", "杭州市", "0571", "330106", "西湖区", "龙井路1号", 30.242865, 120.148681));
        ALL.add(new Place("天府广场", "地名地址信息", "四川省", "成都市", "028", "510104", "锦江区", "人民南路一段", 30.657420, 104.065837));
    }

    private Places() {
    }

    public static double distance(Place place, double lat, double lng) {
        float[] result = new float[1];
        Location.distanceBetween(lat, lng, place.lat, place.lng, result);
        return result[0];
    }

    /** The nearest place within maxMeters, or null. */
    public static Place nearest(double lat, double lng, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place p : ALL) {
            double d = distance(p, lat, lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** True when city is empty or names the place's city (by name or city code). */
    public static boolean inCity(Place p, String city) {
        return city == null || city.isEmpty() || city.equals(p.cityCode) || p.city.startsWith(city) || city.startsWith(p.city);
    }
}
