/*
 * Lets the user pick files from four tabbed lists and returns them. A ViewPager holds four
 * FileSelectListView pages built with types 1 to 4, a row of tab images and labels marks the
 * selected page, and a cursor image sits under it. Selecting a page, by swipe or by tapping a tab,
 * updates the shared position field and restyles the tabs; 300 ms later, through handler, it asks
 * that page to load its data. determin gathers the selections of every page, uploads local files
 * for a chat listener when flag is 1, and returns the list as file_list. A file picked in a child
 * activity is size-checked and added to the fourth page.
 */
package com.selrador.mobile.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.bean.uisetting.OAButtonItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.FileSelectListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;
import com.selrador.mobile.ywim.configui.ChattingOperationCustom;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectFileListActivity extends BaseActivity {

    private TextView tv_title;
    private ViewPager mViewPager;
    private ImageView[] images;
    private TextView[] tvs;
    private int imageIds_selected[];
    private int imageIds_unselected[];
    private int colorsIds[];
    private List<OAListViewInterface> fileListViews;
    private int flag;
    private ImageView cursor;
    private int bmpW;
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_file_activity);
        // flag is -1 when the extra is absent; only 1 triggers the upload branch in determin.
        flag = getIntent().getIntExtra("flag", -1);
        findViewById();
        initImageView();
        init();
    }

    /**
     * A private no-argument overload of Activity.findViewById; the calls inside pass an id, so
     * they resolve to the framework method.
     */
    @SuppressWarnings("deprecation")
    private void findViewById() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        ImageView file_system_image = (ImageView) findViewById(R.id.file_system_image);
        ImageView file_send_image = (ImageView) findViewById(R.id.file_send_image);
        ImageView file_receive_image = (ImageView) findViewById(R.id.file_receive_image);
        ImageView file_home_image = (ImageView) findViewById(R.id.file_home_image);

        // These arrays and the drawable arrays below are indexed by page: 0 system, 1 send, 2
        // receive, 3 home, matching the pager order and titleClick.
        images = new ImageView[]{file_system_image, file_send_image, file_receive_image, file_home_image};

        TextView file_system_text = (TextView) findViewById(R.id.file_system_text);
        TextView file_send_text = (TextView) findViewById(R.id.file_send_text);
        TextView file_receive_text = (TextView) findViewById(R.id.file_receive_text);
        TextView file_home_text = (TextView) findViewById(R.id.file_home_text);

        tvs = new TextView[]{file_system_text, file_send_text, file_receive_text, file_home_text};

        imageIds_selected = new int[]{R.drawable.file_title_system_selected, R.drawable.file_title_send_selected,
                R.drawable.file_title_receive_selected, R.drawable.file_title_home_selected};
        imageIds_unselected = new int[]{R.drawable.file_title_system_unselected, R.drawable.file_title_send_unselected,
                R.drawable.file_title_receive_unselected, R.drawable.file_title_home_unselect};
        // colorsIds[0] colours the selected tab label and colorsIds[1] the others.
        colorsIds = new int[]{R.color.all_activity_title_bg, R.color.contact_not_select};

        // An item with ButtonType 4 and non-empty Text replaces the title; if several match, the
        // last one in the list wins.
        if (CompanyUI_Utils.getOAButtonItems() != null) {
            for (int i = 0; i < CompanyUI_Utils.getOAButtonItems().size(); i++) {
                OAButtonItem item = CompanyUI_Utils.getOAButtonItems().get(i);
                if (item.ButtonType == 4) {
                    if (!TextUtils.isEmpty(item.Text))
                        tv_title.setText(item.Text);
                }
            }
        }

    }

    private void initImageView() {
        cursor = (ImageView) findViewById(R.id.cursor);
        // Only the cursor bitmap's width is used, to centre the cursor within one quarter of the
        // screen width.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.file_select_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: a 1080-pixel screen and a 120-pixel cursor give (270 - 120) / 2 = 75 pixels of
        // margin on each side of the cursor within its tab.
        offset = (screenW / 4 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    private void init() {
        fileListViews = new ArrayList<OAListViewInterface>();
        // Page types 1 to 4 land at indexes 0 to 3; each page must also be a LinearLayout, because
        // the adapter casts it to add and remove it.
        for (int i = 1; i < 5; i++) {
            FileSelectListView listView = new FileSelectListView(this, i);
            fileListViews.add(listView);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(fileListViews);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // imageStartAnimation stores the new page in the position field, which
                // changePageStatus and the delayed message both read.
                imageStartAnimation(position);
                changePageStatus();
                Message msg = handler.obtainMessage();
                msg.what = 1;
                // The handler reads position when the message arrives, not when it was sent, so
                // after quick swipes every pending message loads the latest page.
                handler.sendMessageDelayed(msg, 300);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page is loaded directly because no page-selected event fires for the initial
        // item.
        fileListViews.get(0).getshowDataNow();
    }

    private int position;

    private void imageStartAnimation(int position) {
        // x is one tab width, the margin on both sides plus the cursor: 75 * 2 + 120 = 270, so
        // page 2 places the cursor at 540.
        int x = offset * 2 + bmpW;
        // From and to are the same point, so the cursor jumps rather than slides; the parameter
        // shadows the field, and the assignment below is what moves the shared selection.
        Animation animation = new TranslateAnimation(x * position, x * position, 0, 0);
        this.position = position;
        animation.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Loads the page named by the position field, which titleClick and page
                    // changes keep within 0 to 3.
                    fileListViews.get(position).getshowDataNow();
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Each page object is itself the view: instantiateItem adds it to the pager and returns it as
     * the key, so isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        List<OAListViewInterface> mArray;

        public MyPagerAdapter(List<OAListViewInterface> array) {
            mArray = array;
        }

        @Override
        public int getCount() {
            return mArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the same object that instantiateItem added, which keeps the pager's children in
         * step with the list.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) mArray.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(((LinearLayout) mArray.get(position)));
            return mArray.get(position);
        }
    }

    public void changePageStatus() {
        // Resets all four tabs to unselected, then highlights the one at position; the cursor move
        // is repeated so that titleClick, which sets position itself, also moves it.
        for (int i = 0; i < images.length; i++) {
            images[i].setImageResource(imageIds_unselected[i]);
            tvs[i].setTextColor(getResources().getColor(colorsIds[1]));
        }
        images[position].setImageResource(imageIds_selected[position]);
        tvs[position].setTextColor(getResources().getColor(colorsIds[0]));
        imageStartAnimation(position);
    }

    public void back(View view) {
        finish();
    }

    public void determin(View view) {
        ArrayList<FileSelectBean> selectFiles = new ArrayList<FileSelectBean>();
        // Each page is cast to FileSelectListView and pages returning null are skipped; the
        // combined list keeps page order.
        for (int i = 0; i < fileListViews.size(); i++) {
            ArrayList<FileSelectBean> pageSelects = ((FileSelectListView) fileListViews.get(i)).getSelectedFiles();
            if (pageSelects != null)
                selectFiles.addAll(pageSelects);
        }

        // Only with flag 1 and a registered chat listener are local files uploaded. Each upload
        // runs here in the click handler, and its returned name overwrites Path, so the returned
        // intent also carries the uploaded names.
        if (flag == 1 && ChattingOperationCustom.mISelectListener != null) {
            for (int i = 0; i < selectFiles.size(); i++) {
                FileSelectBean fileSelectBean = selectFiles.get(i);
                if (fileSelectBean.isLocal) {
                    String fileName = HttpClient.upLoadFile(fileSelectBean.Path);
                    fileSelectBean.Path = fileName;
                }
            }
            ChattingOperationCustom.mISelectListener.onSelectCompleted(selectFiles);
        }

        Intent intent = new Intent();
        // file_list is returned with RESULT_OK whatever flag is; a caller with any other flag gets
        // the paths as selected.
        intent.putExtra("file_list", selectFiles);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An unknown view id leaves position unchanged, so the pager stays on its current page.
     */
    public void titleClick(View view) {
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
        }
        // setCurrentItem can also fire onPageSelected, which restyles the tabs too; the explicit
        // call below restyles them either way.
        mViewPager.setCurrentItem(position);
        changePageStatus();
    }

    @SuppressWarnings("static-access")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a requestCode 1 result with data is handled; anything else stops after the
        // superclass call.
        if (resultCode == RESULT_OK && requestCode == 1 && null != data) {
            Uri uri = data.getData();
            String path = UtilTool.getPathFromUri(SelectFileListActivity.this, uri);
            if (!TextUtils.isEmpty(path)) {
                // 获取到本地存储的文件路径
                File file = new File(path);
                // fileSize stays 0 when the file is missing or cannot be opened, and the check
                // below then reports it as an empty file.
                int fileSize = 0;
                if (file != null && file.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // Read once at the start of a fresh stream, available() for a local file
                        // gives the bytes left, that is the whole length, as an int.
                        fileSize = fis.available();// 单位是Byte字节
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (fileSize == 0) {
                    Toast.makeText(this, "当前文件大小为0,不能发送", Toast.LENGTH_SHORT).show();
                } else if (fileSize > 10 * 1024 * 1024) {
                    Toast.makeText(this, "文件大小不能超过10M", Toast.LENGTH_SHORT).show();
                } else {
                    // The file goes to the fourth page, home, only when all four pages exist;
                    // otherwise it is dropped without a message.
                    if (fileListViews != null && fileListViews.size() == 4) {
                        FileSelectListView listView = (FileSelectListView) fileListViews.get(3);
                        listView.addFile(path);
                    }
                }
            }
        }
    }
}
