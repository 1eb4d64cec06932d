/*
 * Describes one workbench module entry: an id, a title, an image and an optional activity class.
 * Built-in modules use ids from -7 down to -28, plus AddId, and take their title and drawable from
 * resources. Positive ids are looked up in the user's module data, and their image index names a
 * cached JPEG that is fetched from the server when it is missing. getModule decides from the id
 * which kind to build, getAllModules lists the built-in range, and formId_ids maps form id strings
 * to drawables.
 */
package com.selrador.mobile.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.selrador.mobile.activity.contact.CRMContactsActivity;
import com.selrador.mobile.activity.email.EmailActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.UserReportActivity;
import com.selrador.mobile.VisitorReportWeekForm;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 工作台模块实体类 <br/>
 *
 */
public class WorkModule {
	public String title;
	public int image_id;
	/**
	 * The activity opened for the module, or null when none is set; modules built from user data
	 * always leave it null.
	 */
	public Class<?> classt;
	public int id;
	/**
	 * Because ids count downward, min is the upper end and max the lower end of the built-in
	 * range: -7 is in range, and -29 is not.
	 */
	public static final int min = -7;
	public static final int max = -28;
	public static final int AddId = -9999;

	public static final String SYSTEM_ORDER_FORMID_29008="29008";//报销单
	public static final String SYSTEM_ORDER_FORMID_28005="28005";//请假单
	public static final String SYSTEM_ORDER_FORMID_21005="21005";//销售机会
	public static final String SYSTEM_ORDER_FORMID_21401="21401";//销售机会
	public static final String SYSTEM_ORDER_FORMID_21001="21001";//客户管理
	public static final String SYSTEM_ORDER_FORMID_21400="21400";//客户管理
	public static final String SYSTEM_ORDER_FORMID_10092="10092";//物品消费单
	public static final String SYSTEM_ORDER_FORMID_29010="29010";//申购单
	/**
	 * Filled once by the static block; both ids of a pair, such as 21005 and 21401, share one
	 * drawable.
	 */
	public static HashMap<String,Integer> formId_ids = new HashMap<String, Integer>();
	static{
		formId_ids.put(SYSTEM_ORDER_FORMID_29008, R.drawable.module_12);
		formId_ids.put(SYSTEM_ORDER_FORMID_28005, R.drawable.module_09);
		formId_ids.put(SYSTEM_ORDER_FORMID_21005, R.drawable.module_22);
		formId_ids.put(SYSTEM_ORDER_FORMID_21401, R.drawable.module_22);
		formId_ids.put(SYSTEM_ORDER_FORMID_21001, R.drawable.module_21);
		formId_ids.put(SYSTEM_ORDER_FORMID_21400, R.drawable.module_21);
	
		formId_ids.put(SYSTEM_ORDER_FORMID_10092, R.drawable.module_24);
		formId_ids.put(SYSTEM_ORDER_FORMID_29010, R.drawable.module_17);
	}
	public WorkModule(int id, int title_id, int image_id, Class<?> classt) {
		super();
		this.id = id;
		// The title is resolved from its string resource at construction, which needs the
		// application context.
		this.title = SpdApplication.mContext.getString(title_id);
		this.image_id = image_id;
		this.classt = classt;
	}


	public WorkModule(int id) {
		super();
		// id starts at 0 and becomes the requested id only when the lookup succeeds; getModule
		// relies on this to reject unknown ids, and title and image stay unset in that case.
		this.id = 0;
		UserModuleDataItems obj = UtilTool.getUserModuleDataItems(
				SpdApplication.mContext, id);
		if (obj != null) {
			this.id = id;
			this.title = obj.getName();
			this.image_id = obj.getImageIndex();
			this.classt = null;
		}
		
	}

	// 获取 相对 应的图片
	public Bitmap getImage() {
		Bitmap bmp = null;
		// Built-in and AddId modules decode their drawable directly, so id -14 loads module_14.
		// Any other id uses image_id as a file index: image_id 3 reads userImagePath +
		// "module_3.jpg".
		if (id <= min && id >= max || id == AddId)
			bmp = BitmapFactory.decodeResource(
					SpdApplication.mContext.getResources(), image_id);
		else {
			String pathfile = Company.getInstance().userImagePath + "module_"
					+ image_id + ".jpg";
			bmp = SetImage.decodeFile(pathfile); // 从文件内获取
			// On a cache miss the file is fetched to the same path and decoded again, so null is
			// returned if it still cannot be read.
			if (bmp == null) {
				Configuration c = Configuration.getConfig();
				String token = HttpClient.createToken(ReqParam.sys_cfg,
						String.valueOf(image_id));
				String url = c.serverAddress + ReqParam.sys_cfg.cmd
						+ c.sessionKey + "/" + image_id + "/" + token;
				HttpClient.download(pathfile, url);
				bmp = SetImage.decodeFile(pathfile); // 从文件内获取
			}
			if (bmp != null)
				bmp = SetImage.getCirlceImage(bmp); // 转为圆形
		}

		return bmp;
	}

	public static void downModuleImage(int image_idx) {
		// Fetches the image to the cache path without decoding it, building the same URL as
		// getImage from the server address, command, session key, index and a token made from that
		// index.
		Configuration c = Configuration.getConfig();
		String pathfile = Company.getInstance().userImagePath + "module_"
				+ image_idx + ".jpg";
		String token = HttpClient.createToken(ReqParam.sys_cfg,
				String.valueOf(image_idx));
		String url = c.serverAddress + ReqParam.sys_cfg.cmd + c.sessionKey
				+ "/" + image_idx + "/" + token;
		HttpClient.download(pathfile, url);
	}

	public static WorkModule getModule(int id) {
		WorkModule module = null;
		Bundle data = new Bundle();
		// Ids with no branch, such as -11, -15, 0 or any other unlisted negative, return null.
		if (id == -7) {
			module = new WorkModule(-7, R.string.module_07, R.drawable.module_07, EmailActivity.class);
		} else if (id == -8) {
			 module = new WorkModule(-8, R.string.module_08, R.drawable.module_08,UserReportActivity.class);
		} else if (id == -9) {
			module = new WorkModule(-9, R.string.module_09, R.drawable.module_09,null);
		} else if (id == -10) {
			module = new WorkModule(-10, R.string.module_10, R.drawable.module_10,null);
		} else if (id == -12) {
			module = new WorkModule(-12, R.string.module_12, R.drawable.module_12,null);
		} else if (id == -13) {
			module = new WorkModule(-13, R.string.module_13, R.drawable.module_13,null);
		} else if (id == -14) {  //拜访员周报
			module = new WorkModule(id, R.string.module_14, R.drawable.module_14,  VisitorReportWeekForm.class);
		} else if (id == -26) {  //团队周报
			module = new WorkModule(id, R.string.module_26, R.drawable.module_26,  VisitorReportWeekForm.class);
		} else if (id == -27) {  //销售周报
			module = new WorkModule(id, R.string.module_27, R.drawable.module_27,  VisitorReportWeekForm.class);
		} else if (id == -16) {
			module = new WorkModule(-16, R.string.module_16, R.drawable.module_16,null);
		} else if (id == -17) {
			module = new WorkModule(-17, R.string.module_17, R.drawable.module_17,null);
		} else if (id == -18) {
			module = new WorkModule(-18, R.string.module_18, R.drawable.module_18,null);
		} else if (id == -19) {
			module = new WorkModule(-19, R.string.module_19, R.drawable.module_19,null);
		} else if (id == -20) {
			module = new WorkModule(-20, R.string.module_20,R.drawable.module_20, CRMContactsActivity.class);
		} else if (id == -21) {
			module = new WorkModule(-21, R.string.module_21, R.drawable.module_21,null);
		} else if (id == -22) {
			module = new WorkModule(-22, R.string.module_22, R.drawable.module_22,null);
		} else if (id == -23) {
			module = new WorkModule(-23, R.string.module_23, R.drawable.module_23,null);
		} else if (id == -24) {
			module = new WorkModule(-24, R.string.module_24, R.drawable.module_24,null);
		} else if (id == -28) {
			module = new WorkModule(-28, R.string.module_28, R.drawable.workbench_signin,null);
		} else if (id == -25) {
			module = new WorkModule(-25, R.string.module_25, R.drawable.module_25,null);
		} else if (id == AddId) {
			module = new WorkModule(AddId, R.string.module_9999,R.drawable.module_9999,null);
		}
		else if (id > 0) {
			// A positive id is kept only if the lookup found it, which is detected by module.id
			// still being 0.
			module = new WorkModule(id);
			if (module.id != id)
				module = null;
		}
		return module;
	}

	public static ArrayList<WorkModule> getAllModules() {
		ArrayList<WorkModule> array = new ArrayList<WorkModule>();
		// Walks the 22 ids from -7 down to -28; -11 and -15 have no branch in getModule, so the
		// list holds null at those positions.
		for (int i = min; i >= max; i--)
			array.add(getModule(i));

		return array;
	}


	@Override
	public boolean equals(Object o) {
		// Modules are equal when their ids match, whatever their title, image or class.
		if (o == null || getClass() != o.getClass())
			return false;
		WorkModule t = (WorkModule) o;
		if (id == t.id)
			return true;
		return false;
	}
}
