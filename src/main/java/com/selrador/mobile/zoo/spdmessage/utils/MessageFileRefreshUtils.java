/*
 * Tracks page-number paging for a pull-to-refresh list in static state shared by all callers. A
 * caller first runs getDataFormServer with INIT, UPLOAD or MORELOAD. That stores the mode in
 * States and returns the page to request together with the type. When the reply arrives,
 * HanderSuccess or HanderFail reads States to decide whether to replace or append data and which
 * finish call to make on the registered layout. A second getDataFormServer call before the reply
 * overwrites States, so only one load is tracked at a time.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

public class MessageFileRefreshUtils
{


  /**
   * This field is optional: every use checks for null, so without setPullToRefreshLayout the
   * finish calls are skipped.
   */
  public  static PullToRefreshLayout allpullToRefreshLayout;
  public static int currentpage = 1;
  public static int allpage = 1;
  public static boolean isUpRefresh = true;
  public static boolean isMoreLoad = true;

  public static final int INIT = -111;
  public static final int MORELOAD = -113;
  public static final int UPLOAD = -112;
  public static int States = INIT;

  public static void reset(){
    // Both counters become 0, so a MORELOAD made before any success finds allpage not above
    // currentpage and reports no more data.
    currentpage = 0;
    allpage = 0;
    isUpRefresh = true;
    isMoreLoad = true;
  }

  public static void setPullToRefreshLayout(PullToRefreshLayout PullToRefreshLayout)
  {
    allpullToRefreshLayout = PullToRefreshLayout;
  }

  public static int[] getDataFormServer(Context context ,int fag,int type,boolean isShow){
    // Index 0 is the page to request, with 0 meaning none; index 1 echoes type.
    int[] reslut = new int[2];
    States = fag;
    // Any other fag leaves the result at {0, 0} but is still stored in States, so the handlers
    // then only reset the flags and close the dialog.
    switch (fag){
      case  INIT:
        if (isShow)
        {
          DialogUtils.get().showLoadDialog(context, context.getString(R.string.dialog_waitting));
        }
          reset();
        reslut[0] = 1;
        reslut[1] = type;
        break;
      case  UPLOAD:
        isMoreLoad = false;
        reslut[0] = 1;
        reslut[1] = type;
        break;
      case MORELOAD:
        // Example: with allpage 3 and currentpage 1, page 2 is returned; with both at 3 the result
        // is 0, load-more finishes and a toast is shown.
        if (allpage > currentpage ){
          isUpRefresh = false;
          reslut[0] = currentpage + 1;
          reslut[1] = type;
        }else {
          reslut[0] = 0;
          reslut[1] = type;
          if (allpullToRefreshLayout != null)
          {
            allpullToRefreshLayout.loadmoreFinish(0);
          }
          ToastUtils.showToast(context,"没有数据了！");
        }
        break;

    }
    return reslut;

  }

  /**
   * In MORELOAD mode list is appended to allData, which must be non-null; INIT and UPLOAD return
   * list itself. allpages and currentpages from the reply decide the next MORELOAD.
   */
  public static <T>List<T> HanderSuccess(int allpages,int currentpages,List<T> allData,List<T> list ){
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


    allpage = allpages;
    currentpage = currentpages;
    isUpRefresh = true;
    isMoreLoad = true;
    // The dialog is closed in every mode, including the one INIT opens when isShow is true.
    DialogUtils.get().closeLoadDialog();
    return allData;
  }

  /**
   * Failure leaves the page counters unchanged, so a repeated MORELOAD asks for the same page
   * again.
   */
  public static void HanderFail(){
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
    DialogUtils.get().closeLoadDialog();
  }
}
