package com.selrador.mobile.zoo.im.ui.widget;

import android.view.View;

import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;

/**
 * Click listener that drops a click following another one too closely (see NoDoubleClickUtils).
 */
public abstract class NoDoubleClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
