/*
 * Shows the agenda in three tabs, a today fragment, a list fragment and a calendar fragment,
 * hosted in a FragmentTabHost that uses inflated card layouts as tab indicators. The screen opens
 * on the tab index passed in the "AGENDA" intent extra, and its click handler either closes the
 * screen or starts AgendaEditActivity to create a new entry.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

public class AgendaActivity extends BaseActivity {

	Calendar mCalendar;
	int []mList;
	int mStartPos,mEndPos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_agenda);
        
        FragmentTabHost mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);   		          
		// setup must run before any addTab call, because the host needs the fragment manager and
		// content container to attach tab fragments.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		
		// Inflated with a null root and without attaching, so the card view can be handed to the
		// tab as its indicator.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.agenda_card0, null, false);
		mTabHost.addTab(mTabHost.newTabSpec("tab0").setIndicator(layout),
				AgendaTodayFragment.class,null);
		
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.agenda_card1, null, false);
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(layout),
				AgendaListFragment.class,null);
		
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.agenda_card2, null, false);
		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(layout),
				CalendarFragment.class,null);
		
		// The index follows the addTab order: 0 is today, 1 is the list and 2 is the calendar,
		// with 0 used when the extra is absent.
		int cur = getIntent().getIntExtra("AGENDA", 0);        
 		mTabHost.setCurrentTab(cur);
 	
	}
	
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.agenda_back) {
			finish();
		} else if (id == R.id.agenda_create) {
			Intent intent = new Intent(this,AgendaEditActivity.class);
			startActivity(intent);
		}
		
	}
	
	
}
