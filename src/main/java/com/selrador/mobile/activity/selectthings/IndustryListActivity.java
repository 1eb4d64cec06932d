/*
 * Shows a list of industry names fetched by an HTTP GET and returns the one the user taps.
 * onCreate sets up the views, adapter and flag list, then runs the request on a new thread. When
 * the request finishes, the names are stored in command with one false flag each, and the adapter
 * is attached on the UI thread. A tap marks that row, sends its name back under "result" with code
 * 4 and closes the screen.
 */
package com.selrador.mobile.activity.selectthings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.CommandResult3;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

public class IndustryListActivity extends BaseActivity{
	private ListView industry_list;
	private IndustryListActivity context;
	private IndustryAdapter adapter;
	private LayoutInflater inflate;
	private CommandResult3 command;
	private String result;
	/**
	 * One checked flag per item, indexed the same way as command.getItems().
	 */
	private List<Boolean> radios;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.industry_list);
		context = this;
		init();
		new Thread() {
			public void run() {
				startProgress();
			}
		}.start();
	}

	private void startProgress() {
		// The request runs on its own thread, started from onCreate; the list is set on the UI thread.
		String tag = "http://registry.example:36010/api/Register/Industry";
		command = new CommandResult3();
		// A null reply becomes an empty list, so getCount can still read the size.
		List<String> list = (List<String>) HttpClient.httpGet(tag, String.class, false);
		if (list == null) {
			list = new ArrayList<String>();
		}
		command.setItems(list);
		for (int i = 0; i < command.getItems().size(); i++) {
			radios.add(false);
		}
		runOnUiThread(new Runnable() {
			public void run() {
				// The adapter is attached only after command and radios are filled, because
				// getCount and getView read both.
				industry_list.setAdapter(adapter);
			}
		});
	}

	private void init() {
		inflate = LayoutInflater.from(context);
		industry_list = (ListView) findViewById(R.id.industry_list);
		adapter = new IndustryAdapter();
		radios = new ArrayList<>();
		SpdTextView title = (SpdTextView) findViewById(R.id.tv_title);
		title.setText("行业选择");
		ImageButton btn1 = (ImageButton) findViewById(R.id.imgBtn_back);
		// The back button is hidden, so a tap on a row is the way this screen returns a result.
		btn1.setVisibility(View.INVISIBLE);
		industry_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// All flags are cleared before the tapped one is set, so at most one row is
				// checked.
				for (int i = 0; i < radios.size(); i++) {
					radios.set(i, false);
				}
				radios.set(position, true);
				adapter.notifyDataSetChanged();
				result = command.getItems().get(position);
				Intent it = new Intent();
				it.putExtra("result", result);
				setResult(4, it);
				finish();
			}
		});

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
			// Each row view keeps its Holder in its tag, so a reused view skips the inflate and
			// lookup steps.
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
}
