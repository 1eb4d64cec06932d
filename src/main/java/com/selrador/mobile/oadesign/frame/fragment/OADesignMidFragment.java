/*
 * Serves as a middle step that, when its bundle says "scan", opens the zxing capture screen. It
 * posts a decoded result on EventBus, tagged with the caller's event id, and then closes its
 * activity. The id read in initUI is kept in eventBackTagByTank so that subscribers can match the
 * reply to their own request.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.event.OAMobileMidEvenet;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class OADesignMidFragment extends BaseFragment {
    private static final int RESULT_SCAN = 100;

    /**
     * Stays 0 when the bundle has no OADesignMidIndex entry.
     */
    private long eventBackTagByTank = 0;
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oadesign_mid;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle=getBundle();
        eventBackTagByTank=bundle.getLong("OADesignMidIndex",0);//事件标示
        // Any TransPage value other than "scan" starts nothing, and the fragment just stays on its
        // layout.
        if(bundle.getString("TransPage","").equals("scan")){
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, RESULT_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan does not finish the activity; only RESULT_OK reaches the close calls.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case RESULT_SCAN:
                Bundle bundle = data.getExtras();
                if (bundle == null){
                    this.getActivity().finish();//扫描结果为空,直接关闭中间层
                    break;
                }
                // result_type 1 carries the decoded string and 2 means decoding failed. Any other
                // value posts nothing, yet the activity still closes below.
                if (bundle.getInt("result_type") == 1 ) {
                    String result = bundle.getString("result_string");
                    EventBus.getDefault().post(new OAMobileMidEvenet(eventBackTagByTank,result));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
                this.getActivity().finish();
                break;
            default:
                break;
            }
        }
    }

}
