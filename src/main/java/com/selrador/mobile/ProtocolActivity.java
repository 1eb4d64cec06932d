/*
 * Shows the protocol text read from the app asset protocol.txt, rendered as HTML in a TextView,
 * and closes through the back handler. If reading fails or the file is empty, the text view is
 * left unchanged.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ProtocolActivity extends BaseActivity{
	TextView protocolText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol);
		protocolText = (TextView)findViewById(R.id.protocolText);
		String protocol = getFromAssets("protocol.txt");
		
		if (!TextUtils.isEmpty(protocol)) {
			protocolText.setText(Html.fromHtml(protocol));
		}
	}
	
	public void back(View v){
		finish();
	}
	
	/**
	 * Reads the asset line by line into one string; returns null if opening or reading throws.
	 */
	public String getFromAssets(String fileName){ 
        try {
        InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line="";
        String Result="";
        while((line = bufReader.readLine()) != null) {
        	// Line breaks are dropped, so any layout must come from HTML tags in the file.
        	Result += line;
        }
        return Result;
        } catch (Exception e) {
        	e.printStackTrace();
       }

    	return null;
    }

}
