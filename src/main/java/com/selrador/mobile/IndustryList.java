/*
 * Shows a single-choice list of industries fetched from a web API and returns the chosen name to
 * the caller. The fetch runs on a worker thread. It fills command with the names and radios with
 * one unchecked flag per name, then posts message 0 so the handler attaches the adapter on the
 * main thread. Tapping a row checks only that row and keeps its name in result; save sends it back
 * with result code 4.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.CommandResult3;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class IndustryList extends BaseActivity {

	private IndustryList context;
	private IndustryAdapter adapter;
	private LayoutInflater inflate;
	private ListView industry_list;
	/**
	 * Check state per row, at the same index as command's items.
	 */
	private List<Boolean> radios;
	private CommandResult3 command;
	private String result;// 保存最终选择的行业

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.industry_list);
		context = this;
		init();
		// The HTTP call runs off the main thread, because Android rejects network access on the
		// main thread.
		new Thread() {
			public void run() {
				startProgress();
			}
		}.start();
	}

	private void startProgress() {
		String url = "http://cloud2.service-host.example:36010/api/Register/Industry";
		command = new CommandResult3();
		List<String> items = (List<String>) HttpClient.httpGet(url, String.class, false);
		// A null reply becomes an empty list, so getCount returns 0 instead of failing.
		command.setItems(items != null ? items : new ArrayList<String>());
		for (int i = 0; i < command.getItems().size(); i++) {
			radios.add(false);
		}
		// The adapter is set only after command exists, since getCount reads it.
		handler.sendEmptyMessage(0);
	}

	/**
	 * 获取各元素
	 */
	private void init() {
		inflate = LayoutInflater.from(context);
		industry_list = (ListView) findViewById(R.id.industry_list);
		adapter = new IndustryAdapter();
		radios = new ArrayList<>();
		industry_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clear every flag, then set the tapped one: tapping row 2 of four rows leaves
				// false, false, true, false.
				for (int i = 0; i < radios.size(); i++) {
					radios.set(i, false);
				}
				radios.set(position, true);
				adapter.notifyDataSetChanged();
				result = command.getItems().get(position);
			}
		});
	}

	/**
	 * 保存选择
	 */
	public void save(View view) {
		if (result == null) {
			UtilTool.toastShow(context, "你还没有做出选择");
		} else {
			Intent intent = new Intent();
			intent.putExtra("result", result);
			// The chosen name goes back under the key result with result code 4 rather than
			// RESULT_OK.
			this.setResult(4, intent);
			this.finish();
		}
	}

	private class IndustryAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return command.getItems().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled: a new row stores its views in a Holder tag, a reused row reads
			// the tag back, and both get their text and check state set each time.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflate.inflate(R.layout.industry_choice_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.check = (CheckBox) convertView.findViewById(R.id.item_radio);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.check.setChecked(radios.get(position));
			holder.name.setText((CharSequence) command.getItems().get(position));
			return convertView;
		}

		class Holder {
			TextView name;
			CheckBox check;
		}
	}

	public void onReturn(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				industry_list.setAdapter(adapter);
				break;
			default:
				// Any code other than 0 shows command's error message.
				UtilTool.toastShow(context, command.getErrorMessage());
				break;
			}
			return true;
		}
	});
}
