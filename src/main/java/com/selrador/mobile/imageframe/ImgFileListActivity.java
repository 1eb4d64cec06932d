/*
 * Builds its whole layout in code, a title above a ListView, then fills the folders field once in
 * onCreate by calling Util.LocalImgFileList directly on the creating thread. FolderAdapter and
 * onItemClick both index that same list by position, so the tapped row and the passed folder
 * always agree. Each row loads the thumbnail of its folder's first image asynchronously through
 * Util, and a finished pick comes back through onActivityResult.
 */
package com.selrador.mobile.imageframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Album picker, first step: lists the folders that hold images. Tapping one opens ImgsActivity on
 * it; the paths chosen there come back to this screen's caller unchanged, as the "filelist"
 * string list of a RESULT_OK. Extras "multi_choice" and "chouseImgSize" are passed on.
 */
public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Tags the ImgsActivity launch; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_IMGS = 1;

    /**
     * Starts empty so the adapter shows zero rows when the media-store query throws; a successful
     * load replaces the whole list.
     */
    private List<FileTraversal> folders = new ArrayList<FileTraversal>();
    /**
     * Shared by the folder load in onCreate and by every row's thumbnail load.
     */
    private Util util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        util = new Util(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.choose_from_album);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        int pad = UtilTool.dip2px(this, 12);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        // Height 0 with weight 1 makes the list take all the height left under the title.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        try {
            folders = util.LocalImgFileList();
        } catch (Exception e) {
            // No access to the media store: the list stays empty.
            e.printStackTrace();
        }
        listView.setAdapter(new FolderAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImgsActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes the same list the adapter shows, so the folder of the tapped row is
        // sent; being Parcelable lets it travel in the bundle.
        bundle.putParcelable("data", folders.get(position));
        // Defaults when this screen's caller gave no extras: size 0 and multi-choice on.
        bundle.putInt("chouseImgSize", getIntent().getIntExtra("chouseImgSize", 0));
        bundle.putBoolean("multi_choice", getIntent().getBooleanExtra("multi_choice", true));
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_IMGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from this screen's own request is passed on; a cancel in ImgsActivity
        // leaves this list open so another folder can be picked.
        if (requestCode == REQUEST_IMGS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Reads the activity's folders field on every call, so it always shows whatever list that
     * field holds at that moment.
     */
    private class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            // A new row is built only when no recycled view is given; the code below relies on its
            // child order, image at index 0 and text at index 1.
            if (convertView == null) {
                row = new LinearLayout(ImgFileListActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = UtilTool.dip2px(ImgFileListActivity.this, 8);
                row.setPadding(pad, pad, pad, pad);
                // Thumbnails are 64dp squares, cropped to fill.
                int size = UtilTool.dip2px(ImgFileListActivity.this, 64);
                ImageView image = new ImageView(ImgFileListActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(ImgFileListActivity.this);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                text.setPadding(pad, 0, 0, 0);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                row = (LinearLayout) convertView;
            }
            final ImageView image = (ImageView) row.getChildAt(0);
            TextView text = (TextView) row.getChildAt(1);
            FileTraversal folder = folders.get(position);
            // Shows the folder name with its image count, for example a folder of 12 images reads
            // "Camera (12)".
            text.setText(folder.filename + " (" + folder.filecontent.size() + ")");
            // Clears any bitmap left from the row's earlier position so it doesn't show while the
            // new load runs.
            image.setImageBitmap(null);
            // Marks which position the row currently shows; the load callback compares against
            // this tag.
            image.setTag(position);
            // A folder with no paths starts no load and keeps the empty image.
            if (!folder.filecontent.isEmpty()) {
                util.imgExcute(image, new ImgCallBack() {
                    @Override
                    public void resultImgCall(ImageView imgView, Bitmap bitmap) {
                        // The row may have been recycled before the load ended: loaded for
                        // position 3, then reused for 10, its tag reads 10 and the late bitmap for
                        // 3 is dropped.
                        if (Integer.valueOf(position).equals(imgView.getTag())) {
                            imgView.setImageBitmap(bitmap);
                        }
                    }
                }, folder.filecontent.get(0));
            }
            return row;
        }
    }
}
