/*
 * Lists points of interest near the coordinates passed in the "lat" and "lnt" extras, fetched from
 * the Baidu reverse-geocoding API, and returns the tapped one to the caller. getShowData runs the
 * request on a new thread and posts the result back through handler to the main thread, where the
 * shared pois list read by LocalListAdapter is replaced. Pull-to-refresh repeats the request after
 * a one-second delay.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.BaiduOverAddress;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;

import java.util.List;

public class LocalAddressList extends BaseActivity {

	Context context;
	PullToRefreshListView lv_data_view;
	LocalListAdapter adapter;
	public List<BaiduOverAddress.Poi> pois;
	double lat;
	double lnt;
	BaiduOverAddress result;
	
	/**
	 * Messages are ignored; the handler only runs posted Runnables on the main thread, where the
	 * list and adapter may be touched.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			return true;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.activity_local_address_list);
		// A missing extra gives 0, so the query then uses coordinate 0.
		lat = this.getIntent().getDoubleExtra("lat", 0);
		lnt = this.getIntent().getDoubleExtra("lnt", 0);
		lv_data_view = (PullToRefreshListView) findViewById(R.id.lv_data_view);
		lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						getShowData();
					}
				}, 1000);
			}
		});
		adapter = new LocalListAdapter();
		lv_data_view.setAdapter(adapter);
		getShowData();
	}
	
	private void getShowData() {
		// Coordinates are sent as "lat,lnt" in the gcj02ll system, and pois=1 asks for nearby
		// points in the reply.
		final String url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK" + "&location=" + lat + "," + lnt + "&output=json&pois=1&coordtype=gcj02ll";
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final BaiduOverAddress response = (BaiduOverAddress) HttpClient.httpGet(url, BaiduOverAddress.class, false);
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// The refresh spinner is stopped whatever the outcome; a failed request, a
						// non-zero status or an empty poi list keeps the previous rows.
						lv_data_view.onRefreshComplete();
						if (response != null && response.status == 0) {
							if (response.result != null) {
								// result is stored together with pois, so a row click can read the
								// city from it.
								result = response;
								if (result.result.pois != null && result.result.pois.size() > 0) {
									pois = result.result.pois;
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				});
			}
		}).start();
	}
	
	public void back(View view) {
		finish();
	}
	
	class LocalListAdapter extends SpdBaseAdapter {

		@Override
		public int getCount(){
			// Before the first successful reply pois is null and the list shows no rows.
			return pois == null ? 0 : pois.size();
		}

		@Override
		public Object getItem(int position){
			return pois.get(position);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent){
			Holder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
				holder = new Holder();
				holder.textView = (TextView) convertView.findViewById(R.id.address_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final BaiduOverAddress.Poi poi = pois.get(position);
			// The row text is the address followed directly by the place name, with no separator.
			holder.textView.setText(poi.addr + poi.name);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("cityName", result.result.addressComponent.city);
					i.putExtra("addressName", poi.addr + poi.name);
					// The caller receives result code 1002 with the city of the queried point and
					// the chosen row's text.
					setResult(1002, i);
					finish();
				}
			});
			return convertView;
		}
		
		class Holder {
			TextView textView;
		}
		
	}
	
}
