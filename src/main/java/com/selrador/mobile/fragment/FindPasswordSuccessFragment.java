/*
 * Final find-password page, which shows a five-second countdown and then calls goLogin. Each time
 * the page becomes visible, a worker thread posts a tick message to the handler once a second and
 * a finish message at the end. The handler updates the label on the main thread. stopCountdown
 * interrupts the thread and drops queued messages, and it runs when the page is hidden, when its
 * view is destroyed and before a new countdown starts.
 */
package com.selrador.mobile.fragment;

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

import com.selrador.mobile.FindPasswordActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.utils.ResUtils;

public class FindPasswordSuccessFragment extends Fragment {

	private Context context;
	private ViewPager Views;
	private TextView countdown;
	private Thread countdownThread;

	public FindPasswordSuccessFragment() {
	}

	public FindPasswordSuccessFragment(Context context, ViewPager vp) {
		this.context = context;
		this.Views = vp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_findpassword4, null);
		countdown = (TextView) view.findViewById(R.id.countdown);
		return view;
	}

	@Override
	public void onDestroyView() {
		stopCountdown();
		super.onDestroyView();
	}

	private void stopCountdown() {
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			initData();
			stopCountdown();
			// Reset so each visit counts down from 5 again.
			time = 5;
			countdownThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// tick once a second, then go to login
					for (int t = 5; t > 0; t--) {
						handler.sendEmptyMessage(0);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
					handler.sendEmptyMessage(1);
				}
			});
			countdownThread.start();
		} else {
			stopCountdown();
		}
	}

	private void initData() {
		((FindPasswordActivity) getActivity())
				.setTitle(R.string.find_password_title);
		((FindPasswordActivity) getActivity()).visibleBack();
	}

	private int time = 5;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Drops messages that arrive after the fragment has left its activity or the page is
			// no longer shown.
			if (getActivity() == null || !getUserVisibleHint()) {
				return;
			}
			if (msg.what == 0) {
				// The post-decrement shows 5, 4, 3, 2 and 1 over the five ticks.
				countdown.setText(String.valueOf(time--)
						+ ResUtils.String(R.string.success_go_login));
			} else if (msg.what == 1) {
				((FindPasswordActivity) getActivity()).goLogin();
			}
		}

	};
}
