/*
 * Tracks cursor-based paging for a pull-to-refresh message list in static state shared by all
 * callers. getDataFormServer records the mode in States and returns the cursor to send. When the
 * reply arrives, HanderSuccess or HanderFail reads States to replace or append data, stores the
 * next cursor and end flag, finishes the layout's refresh or load-more and hides the progress. The
 * context passed in must be a MesageBaseActivity, since the INIT path and both handlers cast it.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.activity.MesageBaseActivity;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

public class MessageRefreshUtils {

  public  static PullToRefreshLayout allpullToRefreshLayout;
  public static long DataPoint = 0;
  /**
   * A ReadOver of 1 blocks further MORELOAD requests; any other value allows them.
   */
  public static int ReadOver = 0;
  public static boolean isUpRefresh = true;
  public static boolean isMoreLoad = true;

  public static final int INIT = -111;
  public static final int MORELOAD = -113;
  public static final int UPLOAD = -112;
  public static int States = INIT;

  public static void reset(){
    DataPoint = 0;
    ReadOver = 0;
    isUpRefresh = true;
    isMoreLoad = true;
    // reset also sets States back to INIT, so running it between getDataFormServer and the handler
    // of a non-INIT load changes how that reply is handled.
    States = INIT;
  }

  public static void setPullToRefreshLayout(PullToRefreshLayout PullToRefreshLayout)
  {
    allpullToRefreshLayout = PullToRefreshLayout;
  }

  public static long[] getDataFormServer(Context context ,int fag){
    // Index 0 is the cursor to send, which is 0 for INIT and UPLOAD. Index 1 is 1 when loading
    // goes ahead and 0 when MORELOAD finds no more data.
    long[] reslut = new long[2];
    States = fag;
    switch (fag){
      case  INIT:
        ((MesageBaseActivity)context).showProgress();
          reset();
        reslut[0] = 0;
        reslut[1] = 1;
        break;
      case  UPLOAD:
        isMoreLoad = false;
        reslut[0] = 0;
        reslut[1] = 1;
        break;
      case MORELOAD:
        // Example: after a reply with dataPoint 500 and readOver 0, MORELOAD returns {500, 1}.
        // After readOver 1 it returns {0, 0}, finishes load-more and shows a toast.
        if (ReadOver != 1 ){
          isUpRefresh = false;
          reslut[0] = DataPoint;
          reslut[1] = 1;
        }else {
          reslut[0] = 0;
          reslut[1] = 0;
          if (allpullToRefreshLayout != null)
          {
            allpullToRefreshLayout.loadmoreFinish(0);
          }
          ToastUtils.showToast(context, SpdApplication.mContext.getString(R.string.im_message_already_no_data));
        }
        break;

    }
    return reslut;

  }

  /**
   * dataPoint and readOver from the reply are kept for the next MORELOAD. In MORELOAD mode allData
   * must be non-null, because list is appended to it.
   */
  public static <T>List<T> HanderSuccess(Context context,long dataPoint,int readOver,List<T> allData,List<T> list ){
    switch (States){
      case  INIT:
          allData = list;
        break;
      case  UPLOAD:
          allData = list;
        if (allpullToRefreshLayout != null)
        {
          allpullToRefreshLayout.refreshFinish(0);
        }

        break;
      case MORELOAD:
            allData.addAll(list);
        if (allpullToRefreshLayout != null)
        {
          allpullToRefreshLayout.loadmoreFinish(0);
        }
        break;
    }


    DataPoint = dataPoint;
    ReadOver = readOver;
    isUpRefresh = true;
    isMoreLoad = true;
   ((MesageBaseActivity)context).dissmssProgress();
    return allData;
  }

  /**
   * Failure keeps DataPoint and ReadOver, so the next MORELOAD retries from the same cursor.
   */
  public static void HanderFail(Context context){
    switch (States){
      case  INIT:
        break;
      case  UPLOAD:
        if (allpullToRefreshLayout != null)
        {
          allpullToRefreshLayout.refreshFinish(1);
        }
        break;
      case MORELOAD:
        if (allpullToRefreshLayout != null)
        {
          allpullToRefreshLayout.loadmoreFinish(1);
        }
        break;
    }
    isUpRefresh = true;
    isMoreLoad = true;
    ((MesageBaseActivity)context).dissmssProgress();
  }
}
