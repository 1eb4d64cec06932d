/*
 * Lists the accounts found by the verification step and lets the user pick one. Each time the page
 * becomes visible, initData rebuilds one row per entry in FindPasswordActivity.access. Tapping a
 * row copies that account into the activity and calls goLogin. Tapping the highlighted reset text
 * copies the same account and moves the pager to page 2, the password-setting page. The account
 * travels as the tag of the row's txt_personal view, and both click paths read it through
 * setAccessData.
 */
package com.selrador.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.FindPasswordActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.FindPassWord;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.ResUtils;

public class FindPasswordResultFragment extends Fragment implements
		OnClickListener {

	private ViewPager Views;
	private Context context;

	private TextView txt_server;
	private LinearLayout layout;

	public FindPasswordResultFragment() {
	}

	public FindPasswordResultFragment(Context context, ViewPager vp) {
		this.context = context;
		this.Views = vp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		if (Views == null && container instanceof ViewPager) {
			Views = (ViewPager) container;
		}
		View view = inflater.inflate(R.layout.fragment_findpassword2, null);
		initView(view);
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			initData();
		}
	}
	
	private void initData() {
		// Clearing first keeps repeated visits from stacking duplicate rows.
		layout.removeAllViews();
		FindPasswordActivity ra = (FindPasswordActivity) this.getActivity();
		if (ra.access != null) {
			LogUtils.I("Tester", ra.access.toString());
			for (final FindPassWord bean : ra.access) {
				View view = View.inflate(context, R.layout.find_password_result,
						null);

				TextView txt_companyName = (TextView) view
						.findViewById(R.id.txt_company_name);
				txt_companyName.setText(bean.CompanyName);

				TextView txt_company = (TextView) view
						.findViewById(R.id.txt_company);
				txt_company.setText(ResUtils
						.String(R.string.common_company_access)
						+ bean.CompanyCode);

				final TextView txt_personal = (TextView) view
						.findViewById(R.id.txt_personal);
				txt_personal.setText(getClickableSpan(bean.UserName));

				// Without LinkMovementMethod the TextView would not pass taps on to the
				// ClickableSpan.
				txt_personal.setMovementMethod(LinkMovementMethod.getInstance());
				// Both click handlers find this row's account through this tag.
				txt_personal.setTag(bean);

				TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
				txt_name.setText(ResUtils
						.String(R.string.common_personal_name)
						+ bean.UserName);

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the account from txt_personal rather than from the row, since only
						// txt_personal carries the tag.
						setAccessData(txt_personal);
						((FindPasswordActivity) FindPasswordResultFragment.this
								.getActivity()).goLogin();
					}
				});
				layout.addView(view);
			}
		}
	}

	/**
	 * Expects a view whose tag is a FindPassWord. It copies that account's company and user fields
	 * into the activity, where the setting page reads them when shown.
	 */
	private void setAccessData(View v) {
		FindPassWord fw = (FindPassWord) v.getTag();
		FindPasswordActivity ac = ((FindPasswordActivity) FindPasswordResultFragment.this
				.getActivity());
		ac.CompanyName = fw.CompanyName;
		ac.CompanyCode = fw.CompanyCode;
		ac.UserCode = fw.UserCode;
		ac.UserName = fw.UserName;
	}

	private SpannableString getClickableSpan(String name) {
		OnClickListener cListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A ClickableSpan receives the TextView it lies in, here txt_personal, so the tag
				// lookup finds the row's account.
				setAccessData(v);
				FindPasswordResultFragment.this.Views.setCurrentItem(2);
			}
		};
		String data = ResUtils.String(R.string.common_personal_access) + name
				+ "（重置密码）";
		// The span starts at the first occurrence of that character and ends one short of the
		// string's end, leaving the closing bracket plain. For example, in a 14-character string
		// with the character at index 9, characters 9 through 12 are clickable.
		int indexOf = data.indexOf("重");
		SpannableString spanableInfo = new SpannableString(data);
		int start = indexOf;
		int end = spanableInfo.length() - 1;
		Clickable clickable = new Clickable(cListener);
		spanableInfo.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	private void initView(View view) {
		layout = (LinearLayout) view.findViewById(R.id.result);
		txt_server = (TextView) view.findViewById(R.id.txt_server);
		txt_server.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_server:
			((FindPasswordActivity) FindPasswordResultFragment.this
					.getActivity()).callServer();
			break;
		}
	}

	/**
	 * Adapts an OnClickListener to a ClickableSpan and draws the span in the contact_select colour
	 * with no underline.
	 */
	class Clickable extends ClickableSpan implements OnClickListener {
		private final OnClickListener mListener;

		public Clickable(OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

		public void updateDrawState(TextPaint ds) {
			ds.setColor(ResUtils.Color(R.color.contact_select));
			ds.setUnderlineText(false);
		}
	}

}
