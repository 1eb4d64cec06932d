// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): media
// ids of the form "category/subcategory|musicId".
package com.example.android.uamp.utils;

public class MediaIDHelper {
    static final char CATEGORY_SEPARATOR = '/';
    static final char LEAF_SEPARATOR = '|';

    public static String createMediaID(String musicID, String... categories) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categories.length; i++) {
            if (i > 0) sb.append(CATEGORY_SEPARATOR);
            sb.append(categories[i]);
        }
        if (musicID != null) sb.append(LEAF_SEPARATOR).append(musicID);
        return sb.toString();
    }

}
