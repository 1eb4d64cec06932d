/*
 * Manages a grid of "dream" images backed by the shared static list mdreamDatas. Cell 0 is a
 * placeholder that opens a camera or gallery choice, and the other cells are images that can be
 * viewed or, on long press, deleted. On creation it asks the server for the image list and binds
 * UploadServer. Chosen files are queued on the service binder. When mApiHandler receives
 * UP_LOADED_IMAGE with a server path, the path is posted with addDream, and the bean in the
 * POST_ADD_DREAM reply is inserted at index 1. All HttpClient replies and upload results are
 * handled in mApiHandler on the main thread.
 */
package com.selrador.mobile.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.DreamImageGridViewAdapter;
import com.selrador.mobile.bean.MyDreamConstants;
import com.selrador.mobile.bean.mydream.MyDreamBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.imageframe.ImgFileListActivity;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.permission.OnSelectedFilePermissionListener;
import com.selrador.mobile.permission.OnTakePhotoPermissionListener;
import com.selrador.mobile.permission.OnWriteExternalStorageListener;
import com.selrador.mobile.service.UploadServer;
import com.selrador.mobile.service.UploadServerBinder;
import com.selrador.mobile.synchronize.DreamImageLastSync;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDreamEditActivity extends BaseActivity {

    /**
     * Request code for the camera capture started by takePhoto and handled in onActivityResult.
     */
    private static final int ACT_PHOTO = 11;
    /** Request code for picking images from the gallery list. */
    private static final int ACT_PICK_IMAGES = 2000;

    /**
     * Message codes handled in mApiHandler; GET_DREAM, POST_ADD_DREAM and
     * DELETE_IMAGE_FROM_ADAPTER are passed to HttpClient.HttpType as the reply code.
     */
    public static final int UP_LOADED_IMAGE = 0x03;
    public static final int GET_DREAM = 0x02;
    public static final int POST_ADD_DREAM = 0x01;
    public static final int DELETE_IMAGE_FROM_ADAPTER = 0x04;
    /**
     * Local path of the latest finished upload, read from the "localUrl" bundle entry on
     * UP_LOADED_IMAGE and stored as FileName on the bean returned by POST_ADD_DREAM.
     */
    private String lastUpLoadImagePath;
    private ImageButton btnBack;
    private SpdTextView dreamTitle;
    private TextView dreamContent;
    private GridView imageGridView;
    private DreamImageGridViewAdapter adapter;
    private Button clearAllImag;
    /**
     * Replaced by initData on every onCreate; once initAddIcon has run, index 0 holds the
     * placeholder cell and real images follow it.
     */
    public static ArrayList<MyDreamBean> mdreamDatas;
    private Context mContext;
    /**
     * Fixed camera output file, read in onActivityResult when the camera result carries no "data"
     * bitmap.
     */
    private String mImagePath;
    private Uri mUri;
    private UploadServerBinder mBinder;
    /**
     * Set as soon as bindService is called, not when the connection arrives; onDestroy unbinds
     * only when it is true.
     */
    private boolean binded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_image);
        mContext = this;
        // initData must run before initGridView so that the adapter receives the new list; the
        // GET_DREAM reply arrives later, on mApiHandler.
        initData();
        initViews();
        initGridView();
        bindServices();
    }

    private void initData() {
        mdreamDatas = new ArrayList<>();
        HttpClient.HttpType(mApiHandler, GET_DREAM, ReqParam.getDream);
    }

    private void initViews() {
        btnBack = (ImageButton) findViewById(R.id.back);
        dreamTitle = (SpdTextView) findViewById(R.id.tv_title);
        dreamContent = (TextView) findViewById(R.id.dream_text_content);
        imageGridView = (GridView) findViewById(R.id.gridViewImage);
        clearAllImag = (Button) findViewById(R.id.clearAllImag);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGridView() {
        // Adds the placeholder before the server reply so position 0 is the add cell from the
        // start.
        initAddIcon(mdreamDatas);
        adapter = new DreamImageGridViewAdapter(mContext, mdreamDatas);
        imageGridView.setAdapter(adapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so tapping it opens the capture or gallery menu
                // instead of the viewer.
                if (position == 0) {
                    selectImage();
                } else {
                    clickImage(position);
                }
            }

        });
        imageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it; the
                // placeholder cannot be deleted.
                if (position != 0) {
                    deleteImage(position);
                }
                return true;
            }
        });
    }


    /**
     * Builds a one-entry path list for ViewPagerActivity, preferring the local FileName and
     * otherwise using ImagePath turned into a download URL.
     */
    private void clickImage(int position) {
        MyDreamBean dreamBean = adapter.getItem(position);
        ArrayList<String> imagPathList = new ArrayList<>();
        String imagePath = dreamBean.ImagePath;
        String localPath = dreamBean.FileName;
        // indexOf > 0 skips a "-s" at index 0; replace removes every occurrence, e.g. "pic-s.jpg"
        // becomes "pic.jpg".
        if (imagePath.indexOf("-s") > 0) {
            imagePath = imagePath.replace("-s", "");
        }

        if (!TextUtils.isEmpty(localPath)) {
            imagPathList.add(localPath);
        } else if (!TextUtils.isEmpty(imagePath)) {
            //非本地路径处理方式
            if (!(imagePath.startsWith("/storage/") || imagePath.startsWith("/data/data"))) {
                String urlPath = FileUtils.getDownLoadUrl(imagePath);
                imagPathList.add(urlPath);
            }
        } else {
            imagPathList.add(imagePath);
        }
        Intent intent = new Intent(mContext, ViewPagerActivity.class);
        intent.putStringArrayListExtra("listPicName", imagPathList);
        // The viewer receives isLocal only when the entry came from FileName.
        if (!TextUtils.isEmpty(localPath)) {
            intent.putExtra("isLocal", true);
        }
        startActivity(intent);
    }


    private void deleteImage(final int itemPostion) {
        final MyDreamBean itemDream = adapter.getItem(itemPostion);

        MyDialog.showMenu(mContext, "是否删除这张照片？", new String[]{"删除"}, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int idx) {
                if (idx == 0) {
                    // The contains check keeps a second confirm for the same bean from sending
                    // another delete request.
                    if (mdreamDatas.contains(itemDream)) {
                        mdreamDatas.remove(itemDream);
                        // The bean is removed locally before the server replies; a failed reply
                        // only shows a toast and does not restore the bean.
                        HttpClient.HttpType(mApiHandler, DELETE_IMAGE_FROM_ADAPTER, ReqParam.deleteDream, String.valueOf(itemDream.LineNum));
                        adapter.notifyDataSetChanged();
                    }

                    // Index 1 holds the first real image, the slot where new uploads are inserted.
                    // After removing it, the bean now at index 1 is saved as the first image, and
                    // when its file is missing under commonImagePath the loaded status is cleared
                    // and DreamImageLastSync is created.
                    if (itemPostion == 1) {
                        if (mdreamDatas != null && mdreamDatas.size() > 1) {
                            final MyDreamBean nextDreamImageBean = mdreamDatas.get(1);
                            if (nextDreamImageBean != null) {
                                MyDreamConstants.saveSharedPreferences(nextDreamImageBean);
                                if (!new File(MyDreamConstants.commonImagePath + nextDreamImageBean.ImagePath).exists()) {
                                    MyDreamConstants.setLoadedStatus(false);
                                    new DreamImageLastSync();
                                }
                            }
                        }
                    }
                    // Only the placeholder is left, so an empty bean replaces the saved first
                    // image.
                    if (mdreamDatas.size() == 1) {
                        MyDreamConstants.saveSharedPreferences(new MyDreamBean());
                    }
                }
            }
        });
    }

    private void selectImage() {
        MyDialog.showMenu(mContext, "请选择", new String[]{"拍照", "相册"}, new MyDialog.MenuItemClickListener() {

            @Override
            public void confirm(int idx) {
                // Choice 0 (camera) needs write-storage permission and then camera permission,
                // chained through the listeners. Choice 1 (gallery) needs file permission. The
                // refusal callbacks are empty, so a refusal just ends the flow.
                switch (idx) {
                    case 0:
                        setOnWriteExternalStorageListener(new OnWriteExternalStorageListener() {
                            @Override
                            public void onWriteExternalStorage() {
                                checkTakePhotoPermission();
                            }

                            @Override
                            public void onRefuseWriteExternalStorage() {
                            }
                        });
                        getWriteExternalStoragePremission();
                        break;
                    case 1:
                        setOnSelectedFilePermissionListener(new OnSelectedFilePermissionListener() {
                            @Override
                            public void onSelectedFile() {
                                toImgFileListActivity();
                            }
                        });
                        getSelectedFilePermission();
                        break;
                }
            }
        });
    }

    private void checkTakePhotoPermission() {
        setOnTakePhotoPermissionListener(new OnTakePhotoPermissionListener() {

            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onRefuseTakePhoto() {
            }
        });
        getTakePhotoPermission();
    }

    private void toImgFileListActivity() {
        Intent mPickIntent = new Intent(mContext, ImgFileListActivity.class);
        mPickIntent.putExtra("multi_choice", true);
        startActivityForResult(mPickIntent, ACT_PICK_IMAGES);
    }

    private void takePhoto() {
        // The same file name is used for every capture, so each photo overwrites the previous one
        // until onActivityResult copies it to a new timestamped path.
        mImagePath = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";
        mUri = Uri.fromFile(new File(mImagePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        // The capture activity starts only when UtilTool.isExterProgramResponse returns true for
        // this intent.
        if (UtilTool.isExterProgramResponse(intent, mContext)) {
            startActivityForResult(intent, ACT_PHOTO);
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Gives the binder this activity instance; mBinder stays null until this callback
            // runs.
            mBinder = (UploadServerBinder) service;
            if (mBinder != null)
                mBinder.setActivityInstance(MyDreamEditActivity.this);
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void bindServices() {
        Intent serverIntent = new Intent(this, UploadServer.class);
        mContext.bindService(serverIntent, conn, Context.BIND_AUTO_CREATE);
        binded = true;
    }

    @SuppressLint("HandlerLeak")
    public Handler mApiHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DELETE_IMAGE_FROM_ADAPTER:
                    // arg1 carries the status code; anything other than 200 shows the failure
                    // toast, and the list has already been changed.
                    if (msg.arg1 != 200) {
                        UtilTool.toastShow(mContext, mContext.getString(R.string.delete_to_server_failed));
                    }
                    break;
                case POST_ADD_DREAM:
                    if (msg.obj != null) {
                        MyDreamBean tempDream = (MyDreamBean) msg.obj;
                        // Skips a bean already in the list, using MyDreamBean's equality.
                        if (!mdreamDatas.contains(tempDream)) {
                            // Restores the placeholder if the list became empty, so index 1 is
                            // valid for the insert.
                            initAddIcon(mdreamDatas);
                            // The pattern yyyyMMddHHmmss yields a 14-digit local timestamp.
                            tempDream.CreateDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            tempDream.FileName = lastUpLoadImagePath;
                            // Inserting at index 1 keeps the newest image directly after the
                            // placeholder.
                            mdreamDatas.add(1, tempDream);
                            adapter.setData(mdreamDatas);
                            MyDreamConstants.saveDreamImage(lastUpLoadImagePath, tempDream);

                        }
                    }
                    break;

                case GET_DREAM:
                    List<MyDreamBean> getDreams = (List<MyDreamBean>) msg.obj;
                    if (getDreams != null && getDreams.size() > 0) {
                        initAddIcon(mdreamDatas);
                        // The fetched list is appended whole unless every fetched bean is already
                        // present.
                        if (!mdreamDatas.containsAll(getDreams)) {
                            mdreamDatas.addAll(getDreams);
                        }
                        adapter.setData(mdreamDatas);
                    }
                    break;
                case UP_LOADED_IMAGE:
                    // Marks the current upload as done and ends it before reading the result.
                    // nextUpload runs last, after the addDream request has been sent.
                    mBinder.isFinishCommit = true;
                    UploadServerBinder.progress = 100;
                    UploadServerBinder.cancelled = true;
                    mBinder.finish();
                    String requestDreamPath = (String) msg.obj;
                    Bundle localBundle = msg.getData();
                    // Cleared first, so a message without a bundle does not reuse the previous
                    // path.
                    lastUpLoadImagePath = null;
                    if (localBundle != null)
                        lastUpLoadImagePath = localBundle.getString("localUrl");
                    setMyDreamFirstImage(requestDreamPath);
                    mBinder.nextUpload();
                    break;
            }
            return false;
        }

    });

    /**
     * Adds a placeholder bean, built from -1L, two empty strings and Integer.MAX_VALUE as text,
     * only to an empty list, so it always lands at index 0.
     */
    private void initAddIcon(ArrayList<MyDreamBean> mdreamDatas) {
        if (mdreamDatas != null && mdreamDatas.size() == 0) {
            mdreamDatas.add(new MyDreamBean(-1L, "", "", String.valueOf(Integer.MAX_VALUE)));
        }

    }

    /**
     * Does nothing while mBinder is null, that is, before onServiceConnected. When bound, it
     * queues the file and starts the binder.
     */
    private void upLoadImageUrl(String locfile) {
        if (mBinder != null) {
            if (binded) {
                mBinder.addUpLoadEntity(locfile);
                mBinder.start();
            } else {
                Intent serverIntent = new Intent(this, UploadServer.class);
                mContext.bindService(serverIntent, conn, Context.BIND_AUTO_CREATE);
                binded = true;
            }
        }
    }

    /**
     * Sends {"ImagePath": requestDreamPath} with addDream; the reply returns as POST_ADD_DREAM.
     */
    private void setMyDreamFirstImage(String requestDreamPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ImagePath", requestDreamPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.HttpType(mApiHandler, POST_ADD_DREAM, ReqParam.addDream, jsonObject.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, and super is not called for them
        // either.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACT_PICK_IMAGES:
                    String locfile;
                    // "filelist" is the extra read back from ImgFileListActivity, which was
                    // started with multi_choice.
                    ArrayList<String> temp = data.getStringArrayListExtra("filelist");
                    if (temp != null) {
                        for (int i = 0; i < temp.size(); i++) {
                            locfile = temp.get(i);
                            // The first missing file shows a toast and returns; earlier files in
                            // the list are already queued, and later ones are skipped.
                            if (locfile == null || !new File(locfile).exists()) {
                                Toast.makeText(this, R.string.chat_getfilefail, Toast.LENGTH_LONG).show();
                                return;
                            }
                            upLoadImageUrl(locfile);
                        }
                    } else {
                        return;
                    }
                    break;
                case ACT_PHOTO:
                    // A fresh timestamped name under userFilePath, so each capture gets its own
                    // upload file.
                    String newPath = Company.getInstance().userFilePath
                            + new SimpleDateFormat("yyyyMMddHHmmss").
                            format(new Date()) + ".jpg";
                    if (data != null) {
                        // When the result carries a "data" bitmap, that bitmap is converted;
                        // otherwise the full file written to mImagePath is read.
                        if (data.hasExtra("data")) {
                            Bitmap tempBitmap = (Bitmap) data.getParcelableExtra("data");
                            SetImage.transImage(tempBitmap, newPath, 960, 80);
                        } else {
                            SetImage.transImage(mImagePath, newPath, 960, 80);
                        }
                    } else {
                        SetImage.transImage(mImagePath, newPath, 960, 80);
                    }
                    upLoadImageUrl(newPath);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService was called.
        if (binded)
            unbindService(conn);
    }

}
