/*
 * Keeps a record of the latest dream image in a SharedPreferences file, and loads bitmaps from
 * disk. The file's name is the "myDream_sp_path" setting plus "_dreamimage_last". saveLastImage
 * downloads the image from the server and saveDreamImage copies a local file. Both then write the
 * bean's line number, image path, local path and creation date through saveSharedPreferences.
 * hasDreamImage and getSharedPreferencesImage read those keys back, and loadBitmap can rotate a
 * decoded image by its EXIF orientation.
 */
package com.selrador.mobile.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.bean.mydream.MyDreamBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyDreamConstants {
	public MyDreamConstants() {
	}
	
	/**
	 * Read once when the class is initialized, so a later change to the company's userImagePath is
	 * not seen here.
	 */
	public static String commonImagePath= Company.getInstance().userImagePath;
	/**
	 * 截屏后保存那些最新的数据
	 */
	public static void saveLastImage(MyDreamBean tempDream){
		// Built before the empty check; when ImagePath is empty nothing is downloaded or stored,
		// and the saved record stays as it was.
		String localPath = commonImagePath+tempDream.ImagePath;
		if(!TextUtils.isEmpty(tempDream.ImagePath)){
			File lastImageFile = new File(localPath);
			if(!lastImageFile.exists()){
				try {
					lastImageFile.createNewFile();
				} catch (IOException e) {
					LogUtils.I("Solterel",e.toString());
					e.printStackTrace();
				}
			}
			// Every "-s" is removed from the server path before the download URL is built, and the
			// result is written to localPath, which was created above if missing.
			HttpClient.download(localPath,FileUtils.getDownLoadUrl(tempDream.ImagePath.replace("-s", "")));
			// FileName takes the full local path; then the loaded flag is set and the bean's
			// fields are stored, both after the download call.
			tempDream.FileName=localPath;
			setLoadedStatus(true);
			saveSharedPreferences(tempDream);
		}
	}
	/**
	 * 在我的梦想列表里，点击梦想图片后，我要保存这次图片
	 */
	public static void saveDreamImage(String inFilePath,MyDreamBean tempDream) {
		try {
			File oldfile = new File(inFilePath);
			// The copy is named by the bean's ImagePath under commonImagePath, so the source
			// file's own name is not kept.
			File newImage = new File(commonImagePath, tempDream.ImagePath);
			if (oldfile.exists()) { // 文件存在时
				if(!newImage.exists()){
					newImage.createNewFile();
				}
				InputStream inStream = new FileInputStream(inFilePath); // 读入原文件
				try {
					FileOutputStream fs = new FileOutputStream(newImage);
					try {
						// Copies in 1024-byte chunks until read returns -1; the inner finally
						// closes the output and the outer one closes the input, even when a write
						// fails.
						byte[] buffer = new byte[1024];
						int byteread = 0; // 读取的字节数
						int bytesum=0;//截至现在读取的总字节数
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum+=byteread;
							fs.write(buffer, 0, byteread);
						}
					} finally {
						fs.close();
					}
				} finally {
					if (inStream != null)
						inStream.close();
				}
				// Preferences are updated only after the copy finishes; if the source is missing
				// nothing is stored, and any exception is logged and swallowed.
				MyDreamConstants.saveSharedPreferences(tempDream);
			}
		} catch (Exception e) {
			LogUtils.I("Solterel",e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置我的梦想的加载状态
	 * 
	 * @param isHad
	 */
	public static void setLoadedStatus(boolean isHad){
		String sp_path = IniFile.getString("myDream_sp_path", "");
		// Every method here must build the same file name, or the flag and
		// paths are read from a different file than they were written to.
		SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(sp_path + "_dreamimage_last", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEdit = sp.edit();
		mEdit.putBoolean("had_mydream", isHad);

		mEdit.commit();
	}
	
	/**
	 * 获取我的梦想的加载状态
	 */
	public static boolean getHadMyDreamStatus() {
		String sp_path = IniFile.getString("myDream_sp_path", "");
		SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(sp_path + "_dreamimage_last", Context.MODE_PRIVATE);

		// Returns false when the flag has never been written.
		return sp.getBoolean("had_mydream", false);
	}

	/**
	 * 截屏以后保存我的梦想一系列数据在本地，以供加载大图，或者小图
	 * 此图路径不在Property里，所以存在本地
	 * 
	 * @param tempBean
	 */
	public static void saveSharedPreferences(MyDreamBean tempBean) {
		String sp_path = IniFile.getString("myDream_sp_path", "");
		SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(sp_path + "_dreamimage_last", Context.MODE_PRIVATE);

		SharedPreferences.Editor mEdit = sp.edit();
		mEdit.putLong("lineNum", tempBean.LineNum);
		mEdit.putString("imagePath", tempBean.ImagePath);
		// With an empty ImagePath both path keys end up empty, which makes hasDreamImage return
		// false.
		if (TextUtils.isEmpty(tempBean.ImagePath)) {
			mEdit.putString("localPath", "");
		} else {
			mEdit.putString("localPath", commonImagePath + tempBean.ImagePath);
		}

		mEdit.putString("createDate", tempBean.CreateDate);

		mEdit.commit();
	}

	/**
	 * 判断是否有梦想图片
	 * 
	 * @return
	 */
	public static boolean hasDreamImage() {
		String sp_path = IniFile.getString("myDream_sp_path", "");
		SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(sp_path + "_dreamimage_last", Context.MODE_PRIVATE);
		
		String imagePath = sp.getString("imagePath", null);
		String localPath = sp.getString("localPath", null);

		// True when either key holds a non-empty value; keys never written read as null and count
		// as empty.
		if ((!TextUtils.isEmpty(imagePath)) || (!TextUtils.isEmpty(localPath))) {
			return true;
		}
		
		return false;
	}

	/**
	 * 获取最后一次截屏图片
	 * 
	 * @param img
	 */
	public static void getSharedPreferencesImage(ImageView img) {
		
		String sp_path = IniFile.getString("myDream_sp_path", "");
		SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(sp_path + "_dreamimage_last", Context.MODE_PRIVATE);
		
		String imagePath = sp.getString("imagePath", null);
		String localPath = sp.getString("localPath", null);

		// An existing local file is shown from disk. If that file is gone, the stored remote path
		// is used instead, and if that path is also empty the view is left unchanged. With no
		// local path at all, the bundled start-up drawable is shown.
		if (!TextUtils.isEmpty(localPath)) {
			File file = new File(localPath);
			if (file.exists()) {
				new SetImage(img, "file://" + localPath, true);
			} else {
				if (!TextUtils.isEmpty(imagePath)) {
					// indexOf must be above 0, so a "-s" at index 0 is not replaced; for example
					// "a-s.jpg" becomes "a.jpg".
					if (imagePath.indexOf("-s") > 0) {
						imagePath = imagePath.replace("-s", "");
					}
					new SetImage(img, imagePath);
				}
			}
		} else {
			int drawableId = R.drawable.start_up_image2;
			new SetImage(img, "drawable://" + drawableId, true);
		}
	}

	/**
	 * @param imgpath
	 * @return
	 */
	public static android.graphics.Bitmap loadBitmap(String imgpath) {
		// Returns null when the file is missing or cannot be decoded.
		return  BitmapFactory.decodeFile(imgpath);
	}
	
	/**
	 * @param imgpath 图片路径
	 * @param adjustOritation 是否要根据图片文件信息调整图片方向
	 * @return
	 */
	public static Bitmap loadBitmap(String imgpath, boolean adjustOritation) {
		if(!adjustOritation) {
			return loadBitmap(imgpath);
		} else {
			Bitmap bm = loadBitmap(imgpath);
			int digree = 0;
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(imgpath);
			} catch (IOException e) {
				e.printStackTrace();
				exif = null;
			}
			if(exif != null) {
				// 读取图片中相机方向信息
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				// Only the three plain rotations are mapped; mirrored or undefined orientations,
				// and a failed EXIF read, leave the image unrotated.
				switch(ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					digree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					digree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					digree = 270;
					break;
				default:
					digree = 0;
					break;
				}
			}
			
			if(digree != 0) {
				// 旋转图片
				Matrix m = new Matrix();
				m.postRotate(digree);
				// Returns a new bitmap; for 90 or 270 degrees width and height swap, so 400x300
				// becomes 300x400.
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			}
			
			return bm;
		}
	}

}
