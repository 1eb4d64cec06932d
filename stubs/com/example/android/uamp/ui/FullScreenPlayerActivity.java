// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): the
// module's own player screen. The app plays through its FMRadioPlayActivity and names this class
// only for its log tag, so it holds nothing.
package com.example.android.uamp.ui;

import android.support.v7.app.AppCompatActivity;

public class FullScreenPlayerActivity extends AppCompatActivity {
}
