// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): the
// current playlist, shared by the screens and MusicService in this process, and the media id under
// which the service lists it.
package com.example.android.uamp.utils;

import com.example.android.uamp.model.FmMusicBean;

import java.util.ArrayList;
import java.util.List;

public class FMDataPlayListUtils {
    public static final String FMPLAYLISTCONTANTS = MediaIDHelper.createMediaID(null, "__BY_GENRE__", "Rock");

    private static final List<FmMusicBean> PLAYLIST = new ArrayList<>();

    public static synchronized List<FmMusicBean> getPlayListFmMusicBean() {
        return new ArrayList<>(PLAYLIST);
    }

    public static synchronized void setOrUpdatePlayList(List<FmMusicBean> list) {
        PLAYLIST.clear();
        if (list != null) {
            for (FmMusicBean bean : list) {
                if (bean != null) PLAYLIST.add(bean);
            }
        }
    }
}
