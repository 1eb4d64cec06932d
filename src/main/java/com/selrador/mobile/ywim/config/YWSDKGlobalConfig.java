/*
 * Supplies the IM SDK with a process-wide global configuration. It is a single, lazily created
 * instance built with a null Pointcut. Its overrides turn on tribe @ features, auto login, the
 * blacklist, read-status and input-status notices, and compressed contact heads, and they enable
 * the shortcut badger only on one maker's devices.
 */
package com.selrador.mobile.ywim.config;

import android.os.Build;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig extends com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig {
	public static volatile YWSDKGlobalConfig mInstance = null;

	/**
	 * The volatile field and the second null check under the class lock keep concurrent first
	 * callers from building two instances.
	 */
	public static YWSDKGlobalConfig getInstance(){
		if(mInstance == null) {
			synchronized(YWSDKGlobalConfig.class){
				if(mInstance == null){
					mInstance = new YWSDKGlobalConfig(null);
				}
			}
		}
		
		return mInstance;
	}

	private YWSDKGlobalConfig(Pointcut pointcut) {
		super(pointcut);
	}


	/**
	 * 设置获取用户资料信息的更新间隔时间
	 */
	@Override
	public long getReadyProfileReUpdateTimeGap() {
		// Delegates to the base class, so the gap stays at the SDK default.
		return super.getReadyProfileReUpdateTimeGap();
	}

	/**
	 * 设置是否要开启群里的at相关特性
	 * @return
	 */
	@Override
	public boolean enableTheTribeAtRelatedCharacteristic() {
	    return true;
	}
	
	
	
	/**
	 * 设定启动SDK时，是否自动登录 
	 * @return
	 */
	@Override
	public boolean enableAutoLogin() {
		return true;
	}


	/**
	 * 设置是否要开启黑名单功能
	 * @return
	 */
	@Override
	public boolean enableBlackList() {
		return true;
	}

	/**
	 * 设置是否需要传递conversation读状态业务通知的SDK
	 * @return
	 */
	@Override
	public boolean enableMsgReadStatus() {
	    return true;
	}

	/**
	 * 设置是否需要显示输入状态
	 * @return
	 */
	@Override
	public boolean enableInputStatus() {
	    return true;
	}

	/**
	 * 设置是否需要压缩聊天界面、通知栏图片头像的尺寸
	 * @return
	 */
	@Override
	public boolean enableCompressContactHead() {
	    return true;
	}
	

	/**
	 * 是否使用shortcutBadger显示未读消息数，仅在小米设备上开启
	 * @return
	 */
	
	@Override
	public boolean enableShortcutBadger() {
		// Compares the device maker with "Xiaomi" ignoring case; every other maker gets false.
		return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
	}


}
