/*
 * Declares the callbacks a drag view uses to load its list of applications, report an icon click
 * or removal, and ask for a sync.
 */
package com.selrador.mobile.widget.dragview;

import java.util.List;

public interface Controller {

    public void initData( List<ApplicationInfo> a_applications);

    /**
     * 图标点击
     *
     * @param info
     */
    public void onAppClick(ApplicationInfo info);

    /**
     * 图标移除
     *
     * @param info
     */
    public void onAppRemove(ApplicationInfo info);

    public void onSynchronize();
}
