/*
 * A ClickableSpan drawn in a given colour with no underline that, when tapped, opens
 * JumpFragmentActivity on a visit week report for one user and date range. The static
 * jumpVisitReportForm builds and starts that intent and can also be called without a span.
 */
package com.selrador.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {
	private String start,end;
	private int userSign;
	private int color;
	private Context context;
	private String formId;

	public NoLineClickSpan(String start, String end, int userSign, int color,
			Context context, String formId) {

		super();
		this.start = start;
		this.end = end;
		this.userSign = userSign;
		this.color = color;
		this.context = context;
		this.formId = formId;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View v) {

		// The span always passes "@" as the card code.
		jumpVisitReportForm(start, end, userSign, context, formId, "@");

	}
	
	/**
	 * All report values travel in one Bundle added as extras; only jumpType is put on the intent
	 * directly.
	 */
	public static void jumpVisitReportForm(String start, String end,
			int userSign, Context context, String formId, String cardCode) {
		Intent intent = new Intent(context, JumpFragmentActivity.class);
		intent.putExtra("jumpType", 1);
		Bundle bundle = new Bundle();
		bundle.putInt("orderType", 11);
		bundle.putInt("createUser", userSign);
		bundle.putString("StartDate", start);
		bundle.putString("EndDate", end);
		bundle.putString("form_id", formId);
		bundle.putBoolean("isVisitWeekReport", true);
		bundle.putString("cardCode", cardCode);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
