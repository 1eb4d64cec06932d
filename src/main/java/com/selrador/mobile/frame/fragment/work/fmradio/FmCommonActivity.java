/*
 * Gives FM activities the same playback helper set-up as FmBaseFragment. initUI builds
 * FMRadioPlayUtils with the subclass's callback, and onStart and onStop forward to it, so both
 * depend on initUI having run.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;

import com.selrador.mobile.frame.activity.CommonActivity;

public abstract class FmCommonActivity extends CommonActivity {
    FMRadioPlayUtils fmRadioPlayUtils;
    boolean isShowControl = false;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        fmRadioPlayUtils = new FMRadioPlayUtils();
        fmRadioPlayUtils.init(getActivity(),getCallback());
    }
    protected abstract FMRadioPlayCallBack getCallback();

    @Override
    public void onStart() {
        super.onStart();
        fmRadioPlayUtils.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fmRadioPlayUtils.onStop();
    }
}
