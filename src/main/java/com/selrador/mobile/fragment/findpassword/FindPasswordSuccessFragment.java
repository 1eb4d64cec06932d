/*
 * Shows the password-reset success page with a five-second countdown, then asks
 * FindPasswordActivity to return to login. Each time the page becomes visible, it sets the
 * activity title and back button and starts a background thread. The thread sends one tick per
 * second to a Handler, which updates the text and finally triggers goLogin.
 */
package com.selrador.mobile.fragment.findpassword;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.FindPasswordActivity;
import com.selrador.mobile.utils.ResUtils;

/**
 * 密码重置成功: 倒数五秒后回到登录
 */
public class FindPasswordSuccessFragment extends Fragment {

    private TextView countdown;
    /**
     * Shown value; each tick message displays it and then decrements it.
     */
    private int time = 5;

    /**
     * Both arguments are ignored; a new fragment is returned each time.
     */
    public static FindPasswordSuccessFragment getInstance(Context context, ViewPager views) {
        return new FindPasswordSuccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_findpassword4, null);
        countdown = (TextView) view.findViewById(R.id.countdown);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each switch to visible starts a new countdown thread.
        if (isVisibleToUser) {
            ((FindPasswordActivity) getActivity()).setTitle(R.string.find_password_title);
            ((FindPasswordActivity) getActivity()).visibleBack();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sends five tick messages (what 0) one second apart, then a single finish
                    // message (what 1), about five seconds after the start.
                    for (int t = 5; t > 0; t--) {
                        handler.sendEmptyMessage(0);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    /**
     * Created without a Looper argument, so it runs its messages on the thread that constructs the
     * fragment, where it can touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages once the fragment is detached, so a late tick cannot touch the
            // activity.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 0) {
                // Post-decrement shows the value before lowering it; starting from 5, the first
                // countdown shows 5, 4, 3, 2, 1.
                countdown.setText(String.valueOf(time--) + ResUtils.String(R.string.success_go_login));
            } else if (msg.what == 1) {
                ((FindPasswordActivity) getActivity()).goLogin();
            }
        }
    };
}
