/*
 * Lists CRM contacts in a ListView and loads each avatar asynchronously through SyncImageLoader,
 * keyed by row position. getView tags the row with its position, shows a default avatar and queues
 * a URL built from the server address, session key, contact code and a token. The load listener
 * later finds the row by that tag and sets the result. A scroll listener locks the loader while
 * the list moves; once the list is idle, loadImage limits loading to the visible range and unlocks
 * the loader.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SyncImageLoader;

import java.util.List;

public class CRMContactsAdapter extends SpdBaseAdapter {

	private List<MasterDataContactsItems> list;

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Created with the object but registered only in the constructor, after syncImageLoader
	 * exists.
	 */
	OnScrollListener onScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case OnScrollListener.SCROLL_STATE_IDLE:
				// 加载可见项
				loadImage();
				break;
			// 滚动时
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// 停止加载
				syncImageLoader.lock();
				break;
			// 开手滚动
			case OnScrollListener.SCROLL_STATE_FLING:
				// 停止加载
				syncImageLoader.lock();
				break;
			}
		}

		// Unused; only changes of scroll state affect loading.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	private SyncImageLoader syncImageLoader;
	private ListView mListView;
	// 接口回调，实现图片异步加载完成后填充至ListView 中的 item
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Drawable drawable) {
			Log.i("SyncImageLoader", "onImageLoad  Integer t ===>>>  " + t
					+ " drawable ===>>>> " + drawable);

			ImageView iv = null;
			try {
				View view = mListView.findViewWithTag(t);
				if (view != null) {

					iv = (ImageView) view.findViewById(R.id.iv_img);

					// A null drawable shows the default avatar instead.
					if (null != drawable) {
						iv.setBackgroundDrawable(drawable);
					} else {
						iv.setBackgroundResource(R.drawable.default_avatar);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				Log.i("SyncImageLoader", "onImageLoad  Throwable ...  ");
				if (iv != null) {
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			}
		}

		@Override
		public void onError(Integer t) {
			Log.i("SyncImageLoader", "onError Integer t " + t);
			ImageView iv = null;
			try {
				View view = mListView.findViewWithTag(t);
				if (view != null) {
					iv = (ImageView) view.findViewById(R.id.iv_img);
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				Log.i("SyncImageLoader", "onError  Throwable ...  ");
				if (iv != null) {
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			}
		}

	};

	@SuppressLint("UseSparseArrays")
	public CRMContactsAdapter(Context cxt, List<MasterDataContactsItems> list,
			ListView mListView) {
		this.mInflater = LayoutInflater.from(cxt);
		this.mContext = cxt;

		syncImageLoader = new SyncImageLoader();

		this.list = list;

		this.mListView = mListView;

		// Replaces any scroll listener already set on this ListView.
		mListView.setOnScrollListener(onScrollListener);

	}

	public void setList(List<MasterDataContactsItems> list) {
		this.list = list;
	}

	/**
	 * Example: the first visible row is 3, the last is 12 and there are 10 items; end is clamped
	 * to 9, so the limit becomes 3 to 9.
	 */
	public void loadImage() {

		int start = mListView.getFirstVisiblePosition();
		int end = mListView.getLastVisiblePosition();

		if (end >= getCount()) {
			end = getCount() - 1;
		}

		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// There is no holder, so the child views are looked up again on every call.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.crm_contacts_adapter, null);
		}
		MasterDataContactsItems m = list.get(position);
		// Overwrites the tag on reuse, so late results for the row's old position no longer match
		// it.
		convertView.setTag(position);
		ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_position = (TextView) convertView
				.findViewById(R.id.tv_position);

		TextView tv_cardname = (TextView) convertView
				.findViewById(R.id.tv_cardname);

		tv_name.setText(m.getName());

		// Null or empty positions show placeholder text.
		tv_position.setText(TextUtils.isEmpty(m.getPosition()) ? "暂无职位"
				: m.getPosition());
		tv_cardname.setText(m.getCardName());

		// Resets the recycled row so it doesn't keep the previous contact's picture while the new
		// one loads.
		iv_img.setBackgroundResource(R.drawable.default_avatar);

		// The token is derived from user_image_cfg and the contact code as text.
		String token = HttpClient.createToken(ReqParam.user_image_cfg,
				String.valueOf(m.getCntctCode()));

		// Example: contact code 42 gives serverAddress + cmd + sessionKey + "/42/" + token.
		String url = Configuration.getConfig().serverAddress
				+ ReqParam.user_image_cfg.cmd
				+ Configuration.getConfig().sessionKey
				+ "/" + m.getCntctCode() + "/" + token;

		// Queued under the row position, which the listener uses to find the row; the scroll
		// listener locks and unlocks the loader.
		syncImageLoader.loadImage(position, url, imageLoadListener);

		return convertView;
	}

}
