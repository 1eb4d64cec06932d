package com.selrador.mobile.providers.downloads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表: the names of the files in the external Download folder, where the chat keeps the
 * files it has downloaded.
 */
public class DownloadList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		File[] files = new File(Environment.getExternalStorageDirectory().getPath() + "/Download/").listFiles();
		if (files != null) {
			for (File file : files) {
				names.add(file.getName());
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		setContentView(listView);
	}
}
