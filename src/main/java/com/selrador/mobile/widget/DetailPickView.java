/*
 * Vertical layout that, when built from code, requests a picture list on a pool thread and shows
 * it in a list once the response reaches the handler. The handler creates the adapter on the first
 * successful result, or shows a toast with the server's error message or a generic failure text.
 * Each row shows a name, a remark and an image loaded from the item's file path.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.base.MyBaseListView;
import com.selrador.mobile.bean.others.DetailPick;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

public class DetailPickView extends LinearLayout {
	Context context;

	/**
	 * This constructor builds the views only; no data request is made on this path.
	 */
	public DetailPickView(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		initView(_context);
	}

	public DetailPickView(final Context context) {
		super(context);

		this.context = context;

		Log.i("ActivityManager", "PicView" );
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		initView(context);
		// The request runs off the main thread; its result comes back through mHandler with what
		// equal to 1.
		ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
			@Override
			public void run() {
				requestApi();
			}
		});

	}

	private void requestApi() {

		// Message code 1 here must match the case handled in mHandler.
		HttpClient.HttpType(mHandler, 1, ReqParam.detailPick, String.valueOf(1),
				String.valueOf(1));
	}

	MyBaseListView mListView;

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);

		View.inflate(context, R.layout.custom_detailpick, this);

		mListView = (MyBaseListView) findViewById(R.id.lv_data_view2);
	}

	/**
	 * Created on the thread that constructs the view, so handleMessage runs on that thread's
	 * looper and may touch views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				HttpParse.DetailPickResult detailPick = (HttpParse.DetailPickResult) msg.obj;
				if (detailPick != null) {
					if (detailPick.ErrorCode == 0) {
						List<DetailPick> detailPickList = detailPick.getItems();

						// The first success installs the adapter; later results only call
						// notifyDataSetChanged on the existing adapter.
						if (adapter == null) {
							adapter = new MyDetailPickAdapter(context,
									detailPickList);
							mListView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}

					} else {
						UtilTool.toastShow(
								context,
								new StringBuilder().append(
										detailPick.ErrorMessage).toString());
					}

				} else {
					UtilTool.toastShow(context,getResources().getString(R.string.failed_to_get_data));
				}
				break;

			default:
				break;
			}
		};
	};

	MyDetailPickAdapter adapter;

	public class MyDetailPickAdapter extends MyBaseAdapter<DetailPick> {

		public MyDetailPickAdapter(Context context, List<DetailPick> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			// Rows are cached per position in cacheView, so each position is inflated and bound
			// once and then returned as is; convertView is not reused.
			View convertView1 = cacheView.get(position);
			if (convertView1 == null) {
	
				if (convertView1 == null) {
					holder = new Holder();
					convertView1 = LayoutInflater.from(context).inflate(
							R.layout.item_picview, null);

					holder.ivPic = (ImageView) convertView1
							.findViewById(R.id.ivPic);
					holder.tvPic = (TextView) convertView1
							.findViewById(R.id.tvPic);

					holder.tvPic2 = (TextView) convertView1
							.findViewById(R.id.tvPic2);

				}
				holder.tvPic.setText(list.get(position).getName());

				holder.tvPic2.setText(list.get(position).getRemark());

				// Removes every "-s" from the path before loading, e.g. "a-s.jpg" becomes "a.jpg".
				String url = list.get(position).getFilePath().replaceAll("-s","");

				new SetImage(holder.ivPic, url);
				cacheView.put(position, convertView1);
			}
			
			return convertView1;
		}

	}

	class Holder {
		ImageView ivPic;
		TextView tvPic;
		TextView tvPic2;

	}

}
