/*
 * Lets the user pick files from four tabbed lists in a ViewPager and returns the combined
 * selection to the caller. Each page is a FileSelectListView built with types 1 to 4, a header row
 * of four icon-and-label tabs marks the current page, and a cursor image slides under the tabs.
 * The shared position field ties the pager, the tab highlighting, the cursor animation and the
 * delayed data load together. Page 0 is loaded at start and other pages 300 ms after they are
 * selected. A file returned under request code 1 goes to the fourth list, and determin gathers the
 * selected files of every list into the result.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.data.Constants;
import com.selrador.mobile.widget.spdwidget.FileSelectListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;

import java.util.ArrayList;
import java.util.List;

public class SelectFileList extends BaseActivity {

	ViewPager mViewPager;
	List<OAListViewInterface> fileListViews;
	public int position;
	private ImageView cursor;// 动画图片
	private int bmpW;// 动画图片宽度
	private int offset = 0;// 动画图片偏移量
	ImageView[] images;
	int[] imageIds_selected;
	int[] imageIds_unselected;
	TextView[] tvs;
	int[] colorsIds;
	protected static final int SELECT_FILE = 10001;
	/**
	 * Message 1 loads the data of whichever page position names when the message is handled, not
	 * when it was sent.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				fileListViews.get(position).getshowDataNow();
				break;

			default:
				break;
			}
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_file_activity);
		// Views and cursor geometry must be ready before init, because selecting a page uses
		// images, tvs, offset and bmpW.
		findViewById();
		InitImageView();
		init();
	}

	private void init() {
		fileListViews = new ArrayList<OAListViewInterface>();
		// Types 1 to 4 give four pages, in the same order as the four entries of images and tvs,
		// so page index is type minus one.
		for (int i = 1; i < 5; i++) {
			FileSelectListView fileListView = new FileSelectListView(this, i);
			fileListViews.add(fileListView);
		}
		MyPagerAdapter adapter = new MyPagerAdapter(fileListViews);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				position = arg0;
				imageStartAnimation(position);
				changePageStatus();
				Message obtainMessage = handler.obtainMessage();
				obtainMessage.what = 1;
				// The load waits 300 ms, the same length as the cursor animation.
				handler.sendMessageDelayed(obtainMessage, 300);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The first page gets no onPageSelected call, so its data is loaded here directly.
		fileListViews.get(0).getshowDataNow();
	}

	private void InitImageView() {

		cursor = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.file_select_cursor).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor inside the first quarter of the screen: a 1080-pixel-wide screen and
		// a 60-pixel cursor give offset = (270 - 60) / 2 = 105.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	private void imageStartAnimation(int page) {
		// One step is a quarter of the screen up to integer rounding: 105 * 2 + 60 = 270 in the
		// example above, so page 1 to page 3 translates from 270 to 810.
		int one = offset * 2 + bmpW;// 两个相邻页面的偏移量
		TranslateAnimation animation = new TranslateAnimation(position * one, one * page, 0, 0);// 平移动画
		// position is overwritten only after the start offset has been read from it.
		position = page;// 更新当前页
		animation.setFillAfter(true);// 动画终止时停留在最后一帧
		animation.setDuration(300);// 动画时间
		cursor.startAnimation(animation);// 是动画开始执行
	}

	private void findViewById() {
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		ImageView file_system_image = (ImageView) findViewById(R.id.file_system_image);
		ImageView file_send_image = (ImageView) findViewById(R.id.file_send_image);
		ImageView file_receive_image = (ImageView) findViewById(R.id.file_receive_image);
		ImageView file_home_image = (ImageView) findViewById(R.id.file_home_image);
		images = new ImageView[] { file_system_image, file_send_image, file_receive_image, file_home_image };
		TextView file_system_text = (TextView) findViewById(R.id.file_system_text);
		TextView file_send_text = (TextView) findViewById(R.id.file_send_text);
		TextView file_receive_text = (TextView) findViewById(R.id.file_receive_text);
		TextView file_home_text = (TextView) findViewById(R.id.file_home_text);
		tvs = new TextView[] { file_system_text, file_send_text, file_receive_text, file_home_text };
		// All four arrays follow the tab order system, send, receive, home, which must match the
		// page order because changePageStatus indexes them by page position.
		imageIds_selected = new int[] { R.drawable.file_title_system_selected, R.drawable.file_title_send_selected,
				R.drawable.file_title_receive_selected, R.drawable.file_title_home_selected };
		imageIds_unselected = new int[] { R.drawable.file_title_system_unselected,
				R.drawable.file_title_send_unselected, R.drawable.file_title_receive_unselected,
				R.drawable.file_title_home_unselect };
		// Index 0 is the selected text colour, index 1 the unselected one.
		colorsIds = new int[] { R.color.all_activity_title_bg, R.color.contact_not_select };
	}

	public void titleClick(View view) {
		// An unknown id keeps the current position; setCurrentItem also fires onPageSelected when
		// the page actually changes.
		switch (view.getId()) {
		case R.id.file_system_linear:
			position = 0;
			break;
		case R.id.file_send_linear:
			position = 1;
			break;
		case R.id.file_receive_linear:
			position = 2;
			break;
		case R.id.file_home_linear:
			position = 3;
			break;
		default:
			break;
		}
		mViewPager.setCurrentItem(position);
		changePageStatus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Constants flag is cleared for every result, before data is checked.
		Constants.isopenSystemDontDisConnectionSocket = false;
		if (data != null) {
			switch (requestCode) {
			case 1:
				Uri uri = null;
				if (data != null) {
					uri = data.getData();
				}
				if (uri != null) {
					String filePath = null;
					// No scheme or the file scheme gives the path directly; a content URI is
					// resolved through the MediaStore DATA column; any other scheme leaves
					// filePath null.
					String scheme = uri.getScheme();
					if (scheme == null)
						filePath = uri.getPath();
					else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
						filePath = uri.getPath();
					} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
						Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null,
								null);
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
								if (columnIndex > -1) {
									filePath = cursor.getString(columnIndex);
								}
							}
							// The cursor is closed whether or not a row or column was found.
							cursor.close();
						}
					}
					// The picked file is added to the fourth list, and only when all four pages
					// exist.
					if (fileListViews != null && fileListViews.size() == 4) {
						FileSelectListView listView = (FileSelectListView) fileListViews.get(3);
						listView.addFile(filePath);
					}
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void changePageStatus() {
		// Every tab is first reset to its unselected icon and colour, then the tab at position is
		// highlighted, so one tab at a time looks selected.
		for (int i = 0; i < images.length; i++) {
			images[i].setImageResource(imageIds_unselected[i]);
			tvs[i].setTextColor(this.getResources().getColor(colorsIds[1]));
		}
		images[position].setImageResource(imageIds_selected[position]);
		tvs[position].setTextColor(this.getResources().getColor(colorsIds[0]));
		imageStartAnimation(position);
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Each page view is the list object itself, cast to LinearLayout, so instantiateItem returns
	 * the view as its key and isViewFromObject compares by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		List<OAListViewInterface> mArray;

		public MyPagerAdapter(List<OAListViewInterface> array) {
			super();
			this.mArray = array;
		}

		@Override
		public int getCount() {
			return mArray.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) mArray.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((LinearLayout) mArray.get(position));
			return mArray.get(position);
		}
	}

	public void determin(View view) {
		// Selections from all pages are merged in page order; a list returning null adds nothing,
		// and with nothing selected an empty list is still returned with RESULT_OK.
		ArrayList<FileSelectBean> files = new ArrayList<FileSelectBean>();
		for (int i = 0; i < fileListViews.size(); i++) {
			FileSelectListView fileSelectListView = (FileSelectListView) fileListViews.get(i);
			ArrayList<FileSelectBean> selectedFiles = fileSelectListView.getSelectedFiles();
			if (selectedFiles != null)
				files.addAll(selectedFiles);
		}
		Intent intent = new Intent();
		intent.putExtra("file_list", files);
		setResult(RESULT_OK, intent);
		finish();
	}
}
