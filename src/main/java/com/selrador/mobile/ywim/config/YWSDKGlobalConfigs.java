/*
 * Provides a process-wide SDK configuration as a single, lazily built instance with a null
 * Pointcut. Its overrides turn on tribe @ features, auto login, the blacklist, read and input
 * status, compressed heads, and conversation drafts, and they fix the profile refresh gap instead
 * of using the SDK default.
 */
package com.selrador.mobile.ywim.config;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfigs extends com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig {
	public static volatile YWSDKGlobalConfigs mInstance = null;

	/**
	 * The volatile field and the second null check under the class lock keep concurrent first
	 * callers from building two instances.
	 */
	public static YWSDKGlobalConfigs getInstance(){
		if(mInstance == null) {
			synchronized(YWSDKGlobalConfigs.class){
				if(mInstance == null){
					mInstance = new YWSDKGlobalConfigs(null);
				}
			}
		}

		return mInstance;
	}

	private YWSDKGlobalConfigs(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * 设置获取用户资料信息的更新间隔时间
	 * 一天后再次获取用户头像等相关信息
	 */
	@Override
	public long getReadyProfileReUpdateTimeGap() {
		// Evaluates to 86400, which is one day only if the SDK reads this gap in seconds.
		return 60*60*24;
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

	@Override
	public boolean enableConversationDraft() {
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

}
