/*
 * Shows a one-time cover that prompts a contact import. init inflates the layout and starts the
 * image's background animation. A tap on the layout stores a preference flag and hides the cover.
 * checkVisible reads that flag, so the cover stays hidden once it has been dismissed.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

/**
 * Description: 导入通讯录提示遮罩，点击后关闭且不再显示
 */

public class ImportContactCoverView extends LinearLayout {
    @Bind(R.id.view_schedule_layout)
    LinearLayout layout;
    @Bind(R.id.view_schedule_img)
    ImageView img;
    private AnimationDrawable anim = null;
    private Context context;

    public ImportContactCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init, which reads it to obtain the inflater.
        this.context = context;
        init();
    }

    public ImportContactCoverView(Context context) {
        this(context, null);
    }

    public ImportContactCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_import_contact_cover, this);
        ButterKnife.bind(this);

        // The image's background in the layout must be an AnimationDrawable, or this cast throws.
        anim = (AnimationDrawable) img.getBackground();
        anim.start();
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesUtils.put("key_import_cover_tip", Boolean.valueOf(true));
                setVisibility(GONE);
            }
        });
    }

    public void checkVisible() {
        // A missing flag reads as false, so the cover keeps showing until the first tap saves
        // true.
        boolean isFrist = (Boolean) PreferencesUtils.get("key_import_cover_tip", Boolean.valueOf(false));
        if (isFrist)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
    }
}
