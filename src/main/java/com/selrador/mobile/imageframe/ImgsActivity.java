/*
 * Grid screen for picking images from one folder, one at a time or several up to nine. The
 * launching intent supplies the folder as a parcelable and an optional count already chosen. The
 * adapter reports taps to onItemClickClass, which keeps the path list, the strip of small previews
 * and the counter on the button in step; tapping a preview in the strip undoes that choice. The
 * chosen paths go back to the caller under "filelist", through determin in multi-choice mode or at
 * once in single-choice mode.
 */
package com.selrador.mobile.imageframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.utils.UtilTool;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class ImgsActivity extends BaseActivity {

    private boolean multiChoise; //true表示多选
    private Bundle bundle;
    private FileTraversal fileTraversal;
    private LinearLayout select_layout;
    private Button choise_button;
    private GridView imgGridView;
    private ImgsAdapter imgsAdapter;
    /**
     * Maps grid position to the preview view added to the strip, so unchecking that cell removes
     * the right view.
     */
    private HashMap<Integer, ImageView> hashImage;
    private ArrayList<String> filelist;
    private Activity context;
    private Util util;
    /**
     * Count of chosen images; it starts from the launcher's value when that is positive, else
     * zero, and enforces the nine-image limit.
     */
    private int chouseImgSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photogrally);

        context = this;
        multiChoise = getIntent().getBooleanExtra("multi_choice", true);

        imgGridView = (GridView) findViewById(R.id.gridView);
        bundle = getIntent().getExtras();
        fileTraversal = bundle.getParcelable("data");
        chouseImgSize = bundle.getInt("chouseImgSize", -1);
        imgsAdapter = new ImgsAdapter(this, fileTraversal.filecontent, onItemClickClass);
        imgGridView.setAdapter(imgsAdapter);
        select_layout = (LinearLayout) findViewById(R.id.selected_image_layout);
        choise_button = (Button) findViewById(R.id.button3);
        // A positive incoming count is shown on the button at once; the default -1 or any
        // non-positive value resets it to zero.
        if (chouseImgSize > 0) {
            choise_button.setText("已选择(" + chouseImgSize + ")张");
        } else {
            chouseImgSize = 0;
        }
        hashImage = new HashMap<Integer, ImageView>();
        filelist = new ArrayList<String>();
        util = new Util(this);
    }

    /**
     * Passed to util.imgExcute in iconImage; it puts the returned bitmap on the preview view.
     */
    ImgCallBack imgCallBack = new ImgCallBack() {
        @Override
        public void resultImgCall(ImageView imgView, Bitmap bitmap) {
            imgView.setImageBitmap(bitmap);
        }
    };
    ImgsAdapter.OnItemClickClass onItemClickClass = new ImgsAdapter.OnItemClickClass() {
        public void OnItemClick(View v, int Position, CheckBox checkBox) {
            String filapath = fileTraversal.filecontent.get(Position);

            if (multiChoise) {
                // An unchecked box is treated as a deselection: the preview, the path and one from
                // the count are all removed.
                if (!checkBox.isChecked()) {
                    select_layout.removeView(hashImage.get(Position));

                    filelist.remove(filapath);
                    chouseImgSize--;
                    choise_button.setText("已选择(" + chouseImgSize + ")张");
                } else {
                    try {
                        // Limit of nine: the tenth check is reverted and a toast shown instead of
                        // adding.
                        if (chouseImgSize >= 9) {
                            checkBox.setChecked(false);
                            UtilTool.toastShow(context, getString(R.string.picture_more_than_nine));
                        } else {
                            chouseImgSize++;
                            ImageView imageView = iconImage(filapath, Position, checkBox);
                            if (imageView != null) {
                                hashImage.put(Position, imageView);
                                filelist.add(filapath);

                                select_layout.addView(imageView);

                                choise_button.setText("已选择(" + chouseImgSize + ")张");
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Single choice: the tapped path is returned at once in the list and the screen
                // closes.
                filelist.add(filapath);

                Intent intent = new Intent();
                intent.putStringArrayListExtra("filelist", filelist);

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    // 显示选定的图片的缩略图
    public ImageView iconImage(String filepath, int i, CheckBox checkBox) throws FileNotFoundException {
        // Builds a 60 dp square preview stretched to fit; the image is loaded through util with
        // imgCallBack, and tapping the preview undoes the selection through ImgOnclick.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UtilTool.dip2px(context, 60), UtilTool.dip2px(context, 60));
        final ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        util.imgExcute(imageView, imgCallBack, filepath);
        imageView.setOnClickListener(new ImgOnclick(filepath, checkBox));
        return imageView;
    }

    /**
     * Tap handler for a strip preview: it unchecks the matching grid cell, removes the view,
     * lowers the count and drops the path, the same effect as unchecking in onItemClickClass.
     */
    class ImgOnclick implements View.OnClickListener {
        String filepath;
        CheckBox checkBox;

        public ImgOnclick(String filepath, CheckBox checkBox) {
            this.filepath = filepath;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(false);
            select_layout.removeView(v);

            chouseImgSize--;
            choise_button.setText("已选择(" + chouseImgSize + ")张");

            filelist.remove(filepath);
        }

    }

    ;

    /**
     * Closes without setting a result, so the caller receives the default cancelled result.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Returns every path chosen so far under "filelist" with RESULT_OK, even when the list is
     * empty.
     */
    public void determin(View v) {
        // 完成事件
        Intent intent = new Intent();
        intent.putStringArrayListExtra("filelist", filelist);
        setResult(RESULT_OK, intent);
        finish();
    }

}
