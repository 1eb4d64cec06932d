/*
 * Extends the gallery picker so that confirming a selection sends the chosen images and a document
 * entry on to another screen and then closes this one.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.gallery.GalleryActivity;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

public class LogisticsPicsActivity extends GalleryActivity {

    private long docEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // docEntry stays 0 when the intent lacks the extra.
            docEntry = intent.getLongExtra("bundle_doc_entry", 0);
        }
    }

    @Override
    public void select_num() {
        List<ImageBean> imageBeans = adapter.getmSelectedImages();
        // Nothing happens when the adapter returns null; an empty list is still forwarded.
        if (imageBeans != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_extra_result", (Serializable) imageBeans);
            bundle.putInt("bundle_doc_entry", (int) docEntry);
            StartUtils.Go(this, bundle, 567);
            // Closes this activity 1000 ms after starting the next screen, unless it is already
            // finishing by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }, 1000);
        }
    }

}
