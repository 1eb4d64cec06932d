/*
 * Describes a work-area module as an id, a title, an icon and, for some built-in modules, the
 * activity class to open. getModule maps each built-in module, with a fixed id from -7 down to -31
 * or AddId, to string and drawable resources. Positive ids are looked up in the user's module data
 * through DbUserUtils. Their icons come from a cached "module_<image_id>.jpg" under the company's
 * image path, are downloaded from the sys_cfg command on a miss and are cropped to a circle.
 * Equality compares only the id.
 */
package com.selrador.mobile.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.UserReportActivity;
import com.selrador.mobile.VisitorReportWeekForm;
import com.selrador.mobile.activity.email.EmailActivity;
import com.selrador.mobile.activity.knowledge.KnowledgeActivity;
import com.selrador.mobile.activity.score.MyScoreActivity;
import com.selrador.mobile.activity.sign.WifiSignInActivity;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.pay.PayHomeActivity;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.SetImage;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkModule {
	/**
	 * min and max bound the built-in range; max is the more negative value, so loops run downward
	 * from min.
	 */
	public static final int min = -7;
	public static final int max = -31;
	public static final int AddId = -9999;
	public int id;
	public String title;
	public int image_id;
	public Class<?> classt;
	 
	/**
	 * title is resolved from the string resource at once through the application context, which
	 * must already be set.
	 */
	public WorkModule(int id, int title_id, int image_id, Class<?> classt) {
		this.id = id;
		this.title = SpdApplication.mContext.getString(title_id);
		this.image_id = image_id;
		this.classt = classt;
	}
	
	/**
	 * id starts at 0 and takes the requested value only when a data row exists, which getModule
	 * relies on to detect a miss. With no row, title and classt stay null and image_id stays 0.
	 */
	public WorkModule(int id) {
		this.id = 0;
		UserModuleDataItems item = DbUserUtils.getUserModuleDataItems(id);
		if(item != null) {
			this.id = id;
			this.title = item.getName();
			this.image_id = item.getImageIndex();
			this.classt = null;
		}
	}

	public Bitmap getImage() {
		Bitmap bmp = null;
		// Ids above -7 or below -31 load their icon from the cache file or the server, except
		// AddId; every other id treats image_id as a drawable resource. For example, id 5 with
		// image_id 12 reads module_12.jpg, while id -14 decodes R.drawable.module_14.
		if((id > min || id < max) && id != WorkModule.AddId) {
			String pathfile = Company.getInstance().userImagePath + "module_" + image_id + ".jpg";
			bmp = SetImage.decodeFile(pathfile);
			if(bmp == null) {
				Configuration c = Configuration.getConfig();
				String token = HttpClient.createToken(ReqParam.sys_cfg, String.valueOf(image_id));
				String url = c.serverAddress + ReqParam.sys_cfg.cmd + 
						c.sessionKey + "/" + image_id + "/" + token;
				// Downloads into the cache path and decodes again; if that still gives null, null
				// is returned without the circle crop.
				HttpClient.download(pathfile, url);
				bmp = SetImage.decodeFile(pathfile);
			}
			if(bmp != null)
				bmp = SetImage.getCirlceImage(bmp);
		} else {
			bmp = BitmapFactory.decodeResource(SpdApplication.mContext.getResources(), image_id);						
		}
		return bmp;
	}
	
	public Bitmap getMoudleImage(){
		String pathfile = Company.getInstance().userImagePath + "module_" + image_id + ".jpg";
		// Only reads the cache and never downloads; image_id 0, as left by a missing data row,
		// returns null.
		if(image_id != 0){
			return SetImage.decodeFile(pathfile);
		}else{
			return null;
		}
	}
	/**
	 * Fetches an icon into the same cache path that getImage reads, so a later getImage call finds
	 * it without a request. The URL joins server address, command, session key, image index and a
	 * token built from the command and index.
	 */
	public static void downModuleImage(int image_idx){
		Configuration c = Configuration.getConfig();
		String pathfile = Company.getInstance().userImagePath + "module_" + image_idx + ".jpg";
		String token = HttpClient.createToken(ReqParam.sys_cfg, String.valueOf(image_idx));
		String url = c.serverAddress + ReqParam.sys_cfg.cmd + c.sessionKey + "/" + image_idx
				+ "/" + token;
		HttpClient.download(pathfile, url);
	}
	
	/**
	 * Maps a form id string to the drawable shown for it; it is filled once by the static block,
	 * and several form ids share one drawable.
	 */
	public static HashMap<String, Integer> formId_ids = new HashMap<String, Integer>();
	
	public static final String SYSTEM_ORDER_FORMID_29008 = "29008";
	public static final String SYSTEM_ORDER_FORMID_28005 = "28005";
	public static final String SYSTEM_ORDER_FORMID_21005 = "21005";
	public static final String SYSTEM_ORDER_FORMID_21401 = "21401";
	public static final String SYSTEM_ORDER_FORMID_21001 = "21001";
	public static final String SYSTEM_ORDER_FORMID_21400 = "21400";
	public static final String SYSTEM_ORDER_FORMID_10092 = "10092";
	public static final String SYSTEM_ORDER_FORMID_29010 = "29010";
	static
	{
		formId_ids.put(SYSTEM_ORDER_FORMID_29008, R.drawable.module_12);
		formId_ids.put(SYSTEM_ORDER_FORMID_28005, R.drawable.module_09);
		formId_ids.put(SYSTEM_ORDER_FORMID_21005, R.drawable.module_22);
		formId_ids.put(SYSTEM_ORDER_FORMID_21401, R.drawable.module_22);
		formId_ids.put(SYSTEM_ORDER_FORMID_21001, R.drawable.module_21);
		formId_ids.put(SYSTEM_ORDER_FORMID_21400, R.drawable.module_21);
		formId_ids.put(SYSTEM_ORDER_FORMID_10092, R.drawable.module_24);
		formId_ids.put(SYSTEM_ORDER_FORMID_29010, R.drawable.module_17);
	}
	
	
	/**
	 * Ids with no branch here, such as -11, -15 or 0, return null, and a positive id returns null
	 * when its data row is missing.
	 */
	public static WorkModule getModule(int id) {
		Bundle bundle = new Bundle();
		WorkModule module = null;
		if(id == min) {
			module = new WorkModule(id, R.string.module_07, R.drawable.module_07, EmailActivity.class);
		} else if(id == -8) {
			module = new WorkModule(id, R.string.module_08, R.drawable.module_08, UserReportActivity.class);
		} else if(id == -9) {
			module = new WorkModule(id, R.string.module_09, R.drawable.module_09, null);
		} else if(id == -10) {
			module = new WorkModule(id, R.string.module_10, R.drawable.module_10, null);
		} else if(id == -12) {
			module = new WorkModule(id, R.string.module_12, R.drawable.module_12, null);
		} else if(id == -13) {
			module = new WorkModule(id, R.string.module_13, R.drawable.module_13, null);
		} else if(id == -14) {
			module = new WorkModule(id, R.string.module_14, R.drawable.module_14, VisitorReportWeekForm.class);
		} else if(id == -16) {
			module = new WorkModule(id, R.string.module_16, R.drawable.module_16, null);
		} else if(id == -17) {
			module = new WorkModule(id, R.string.module_17, R.drawable.module_17, null);
		} else if(id == -18) {
			module = new WorkModule(id, R.string.module_18, R.drawable.module_18, null);
		} else if(id == -19) {
			module = new WorkModule(id, R.string.module_19, R.drawable.module_19, null);
		} else if(id == -20) {
			module = new WorkModule(id, R.string.module_20, R.drawable.module_20, null);
		} else if(id == -21) {
			module = new WorkModule(id, R.string.module_21, R.drawable.module_21, null);
		} else if(id == -22) {
			module = new WorkModule(id, R.string.module_22, R.drawable.module_22, null);
		} else if(id == -23) {
			module = new WorkModule(id, R.string.module_23, R.drawable.module_23, null);
		} else if(id == -24) {
			module = new WorkModule(id, R.string.module_24, R.drawable.module_24, null);
		} else if(id == -25) {
			module = new WorkModule(id, R.string.module_25, R.drawable.module_25, null);
		}else if(id == -26){
			// Both -26 and -27 open VisitorReportWeekForm, as -14 does.
			module = new WorkModule(id, R.string.module_26, R.drawable.daylog_img, VisitorReportWeekForm.class);
		} else if(id == -27){
			module = new WorkModule(id, R.string.module_27, R.drawable.module_27, VisitorReportWeekForm.class);
		} else if(id == -28)	{
			module = new WorkModule(id, R.string.wifi_signin, R.drawable.wifi_singin, WifiSignInActivity.class);
		} else if(id == -29)	{ 
			module = new WorkModule(id, R.string.module_29, R.drawable.module_29_scrore, MyScoreActivity.class);
		} else if(id == -30)	{ 
			module = new WorkModule(id, R.string.module_30, R.drawable.module_30_know, KnowledgeActivity.class);
		}else if(id == -31)	{ 
			module = new WorkModule(id, R.string.module_31, R.drawable.module_31, PayHomeActivity.class);
		}else if(id == WorkModule.AddId) {
			module = new WorkModule(id, R.string.module_9999, R.drawable.module_9999, null);
		} else if(id > 0){
			module = new WorkModule(id);
			// The one-argument constructor leaves id at 0 on a miss, so a mismatch means no row
			// was found.
			if(module.id != id)
				module = null;
		}
		return module;
	}
	
	public static ArrayList<WorkModule> getAllModules() {
		ArrayList<WorkModule> array = new ArrayList<WorkModule>();
		// Walks -7 down to -31 inclusive, 25 ids. -11 and -15 have no branch in getModule, so the
		// list holds 25 elements of which two are null.
		for(int i=min; i>=max; i--) {
			array.add(getModule(i));
		}
		return array;
	}

	@Override
	public boolean equals(Object obj) {
		// The getClass check means a subclass instance never equals a plain WorkModule; title,
		// image and class are ignored in the comparison.
		if (obj == null || this.getClass() != obj.getClass())
			return false;

		return this.id == ((WorkModule) obj).id;

	}
}
