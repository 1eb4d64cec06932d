/*
 * Callback for list item views: one method for a reply click, and two for click and long click
 * that also pass absX, absY and aX.
 */
package com.selrador.mobile.zoo.spdmessage.listener;

import android.view.View;

public interface MessageOnContentClickListener
{
    void onReplyClick(View v, int position);

    void onContentClick(View v, int position,int absX,int absY,int aX);

    void onContentLongClick(View v, int position,int absX,int absY,int aX);
}
