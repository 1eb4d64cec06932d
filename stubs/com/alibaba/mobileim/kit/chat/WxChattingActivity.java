// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's chat activity, holding a ChattingFragment.
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This stub hosts the ChattingFragment above, so its chat reads the in-process store rather than
 * the OpenIM service; a tribeId of 0 in the extras selects a one-to-one chat.
 */
public class WxChattingActivity extends FragmentActivity {
    public static Intent intent(Context context, String me, String otherUserId, String otherAppKey, long tribeId) {
        return new Intent(context, WxChattingActivity.class)
                .putExtra("me", me).putExtra("other", otherUserId).putExtra("appKey", otherAppKey).putExtra("tribeId", tribeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Intent i = getIntent();
            getSupportFragmentManager().beginTransaction().replace(container.getId(), ChattingFragment.newInstance(
                    i.getStringExtra("me"), i.getStringExtra("other"), i.getStringExtra("appKey"), i.getLongExtra("tribeId", 0))).commit();
        }
    }
}
