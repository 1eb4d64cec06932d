/*
 * Keeps a static flag about the IM SDK cache and wraps the SDK cache service so callers can read
 * its size or clear it. The flag is written by the config comparison or by the setter and read
 * through isClearYMCache. The cache calls report back through IWxCallback.
 */
package com.selrador.mobile.ywim.imManager;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.utils.IYWCacheService;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

/**
 * 云旺返回的缓存
 */
public class IMYMCacheManager  {

    /**
     * 是否清除云旺缓存
     */
    private static boolean isClearYMCache=false;

    /**
     *  检测公司和用户是否与配置相同
     * @return 公司和用户都相同时返回 true
     */
    public static boolean isIsClearYMCacheConfig(Configuration config, String companyCode, String userCode) {

        // Returns false when config is null. Otherwise both the company code and the user code
        // must equal the stored values. The outcome is also stored in the shared flag.
        if (config != null && config.companyCode.equals(companyCode)
            && config.userCode.equals(userCode)) {
            isClearYMCache = true;

        } else {
            isClearYMCache = false;
        }

      return isClearYMCache;
    }

    /**
     * 得到缓存的大小
     */
    public static void getCacheSize() {
        // Each call fetches the cache service from the logged-in kit again.
        final IYWCacheService cacheService = ImYWLoginUtils.getInstance().getYWIMKit().getCacheService();
        cacheService.getCacheSize(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first result value is read as a double size.
                double size = (double) result[0];
            }

            @Override
            public void onError(int code, String info) {
              /*不理*/
            }

            @Override
            public void onProgress(int i) {
            }
        });

    }
    /**
     * 清理缓存
     */
    public static void clearCache() {
        final IYWCacheService cacheService = ImYWLoginUtils.getInstance().getYWIMKit().getCacheService();
        // Success and failure are both ignored. Use clearIMCache when the caller needs the
        // outcome.
        cacheService.clearCache(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {}

            @Override
            public void onError(int code, String info) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }


    /**
     * 清理缓存 提供外部回掉
     * @param iWxCallback
     */
    public static void clearIMCache(IWxCallback iWxCallback) {
        final IYWCacheService cacheService = ImYWLoginUtils.getInstance().getYWIMKit().getCacheService();
        // The caller's callback receives the outcome directly.
        cacheService.clearCache(iWxCallback);
    }


    public static boolean isClearYMCache() {
        return isClearYMCache;
    }

    public static void setIsClearYMCache(boolean isClearYMCache) {
        IMYMCacheManager.isClearYMCache = isClearYMCache;
    }
}
