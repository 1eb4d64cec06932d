/*
 * Shows the visit report detail layout, keeps a reference to its add_ll container, and closes the
 * screen when back is pressed.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class VisitorReportDetail extends BaseActivity 
{
	LinearLayout add_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_report_detail);
		add_ll = (LinearLayout) findViewById(R.id.add_ll);
		
		
	}
	
	public void back(View v)
	{
		finish();
	}

}
