/*
 * Shows a grid of the image messages stored for one conversation. The "DocEntry" extra selects
 * T_OP2P rows with MediaType 1. Each row's Path yields a full download URL and a thumbnail URL,
 * kept in two parallel lists whose indexes match and which feed OAImageAdapter.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.selrador.mobile.adapter.OAImageAdapter;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.imageframe.ImageThuUtils;
import com.selrador.mobile.utils.FileUtils;

import java.util.ArrayList;

public class ChatImages extends BaseActivity {
	GridView gridView;
	String DocEntry;
	ArrayList<T_OP2P> msgT_OP2P;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_images);
		DocEntry = getIntent().getStringExtra("DocEntry");
		gridView = (GridView) findViewById(R.id.gridView);

		// Quotes in DocEntry are doubled to keep it inside the SQL literal; a null extra becomes
		// the text "null".
		String sql = "SELECT * FROM T_OP2P where DocEntry = '"+String.valueOf(DocEntry).replace("'", "''")+"' and MediaType = 1";
		msgT_OP2P = (ArrayList<T_OP2P>) DbfEngine.getInstance().query(
				T_OP2P.class, sql, null);
		// With no matching rows, no adapter is set and the grid stays empty.
		if (msgT_OP2P!=null&&msgT_OP2P.size()>0) {
			ArrayList<String> listPicName = new ArrayList<String>();
			ArrayList<String> thuListPicName = new ArrayList<String>();
			for (int j = 0; j < msgT_OP2P.size(); j++) {  
				String url = FileUtils.getDownLoadUrl(msgT_OP2P.get(j).Path);  
				listPicName.add(url);
				// Thumbnail URL is built from the same Path plus the stored image width and
				// height, at the same index as its full URL.
				String thuUrl = ImageThuUtils.picThuUrl(msgT_OP2P.get(j).Path, msgT_OP2P.get(j).ImageWidth, msgT_OP2P.get(j).ImageHeight, 3);  
				thuListPicName.add(thuUrl);
			}
			OAImageAdapter adapter = new OAImageAdapter(listPicName, this,thuListPicName);
			gridView.setAdapter(adapter);
		}
	}
	public void back(View v) {
		finish();
	}
}
