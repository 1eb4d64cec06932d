/*
 * Makes an @-mention clickable: a click drops the first character, looks up the rest as a user
 * name in the local database and opens that user's information screen, drawing the text in a fixed
 * color without underline.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.UtilTool;

public class ActUserClickSpan extends ClickableSpan {

	private Context context;
	private String actString;
	public ActUserClickSpan(Context context,String actString){
		this.context = context;
		this.actString = actString;
	}
	@Override
	public void onClick(View widget) {
		if(context==null||TextUtils.isEmpty(actString)){
			return;
		}
		// drop the leading "@" to get the user name
		String name = actString.substring(1, actString.length());
		T_OUSI user = DbUtils.queryT_OUSI_GetUserByUserName(name);
		// When no user matches the name, the click does nothing.
		if(user!=null){
			Bundle bundle = new Bundle();  
			bundle.putInt("userSign", user.UserSign);
			UtilTool.openCommonInformation(context, 1, user.UserSign,null,null);
		}
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		// This reads context without the null check that onClick has.
		ds.setColor(context.getResources().getColor(R.color.dynamic_bule_association));
		ds.setUnderlineText(false);
	}
}
