/*
 * Runs password recovery as four fragments in a pager, in this order: code, result, setting and
 * success. Each fragment is given this activity's context and the pager. The back button walks the
 * pages backwards, with special cases for the first two. goLogin ends the flow by opening
 * LoginActivity with the company and user codes held in the public fields, and permission results
 * for the call request codes defined in three fragments come back here to place a phone call when
 * granted.
 */
package com.selrador.mobile.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.login.FindPassWord;
import com.selrador.mobile.fragment.findpassword.FindPasswordCodeFragment;
import com.selrador.mobile.fragment.findpassword.FindPasswordResultFragment;
import com.selrador.mobile.fragment.findpassword.FindPasswordSettingFragment;
import com.selrador.mobile.fragment.findpassword.FindPasswordSuccessFragment;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.viewpager.NotMoveViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordActivity extends FragmentActivity {
    public NotMoveViewPager Views;
    /**
     * Public so other classes can set them; goLogin forwards CompanyCode and UserCode to the login
     * screen.
     */
    public String CompanyCode;
    public String UserCode;
    public String UserName;
    public String CompanyName;
    public String url;
    public List<FindPassWord> access = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FindPasswordViewPager adapter;
    private Context context;
    public TextView title;
    public ImageButton back;
    /**
     * Kept separately because the back button reads and resets its btnStatus.
     */
    public FindPasswordCodeFragment codeFrament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        context = this;
        initTitle();
        initView();
    }

    /**
     * 初始化视图并赋值
     */
    private void initView() {
        // The list must be filled before setAdapter, since the adapter serves pages straight from
        // it and reports its size as the page count.
        Views = (NotMoveViewPager) findViewById(R.id.find_password_view);
        codeFrament=FindPasswordCodeFragment.getInstance(context, Views);
        fragments.add(codeFrament);
        fragments.add(FindPasswordResultFragment.getInstance(context, Views));
        fragments.add(FindPasswordSettingFragment.getInstance(context, Views));
        fragments.add(FindPasswordSuccessFragment.getInstance(context, Views));
        adapter = new FindPasswordViewPager(getSupportFragmentManager());
        Views.setAdapter(adapter);
        Views.setCurrentItem(0);
    }
    /**
     * 初始化标题
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On page 0, btnStatus 0 closes the screen, while 1 resets the fragment to 0 and
                // calls setGetCode instead of closing. Page 1 closes, and later pages step back
                // one, so from page 3 back goes to 2, then 1, then closes.
                if (Views.getCurrentItem() == 0) {
                    if(codeFrament.btnStatus==0){
                        finish();
                    }else if(codeFrament.btnStatus==1) {
                        codeFrament.btnStatus=0;
                        codeFrament.setGetCode();
                    }
                } else if (Views.getCurrentItem() == 1){
                   finish();
                }else {
                    Views.setCurrentItem(Views.getCurrentItem() - 1);
                }
            }

        });
    }
    public void goLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("companycode", CompanyCode);
        intent.putExtra("usercode", UserCode);
        startActivity(intent);
        finish();
    }
    /**
     * 设置标题
     */
    @Override
    public void setTitle(int resId) {
        title.setText(context.getString(resId));
    }
    /**
     * 隐藏返回按钮
     */
    public void visibleBack() {
        back.setVisibility(View.INVISIBLE);
    }
    //----------------------重写方法--------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All three request codes lead to the same handling.
        if(requestCode==FindPasswordCodeFragment.mCallPhonePermissionRequestCode)
        {
            permissionResult(grantResults);
        }else if(requestCode==FindPasswordResultFragment.mCallPhonePermissionRequestCode)
        {
            permissionResult(grantResults);
        }else if(requestCode==FindPasswordSettingFragment.mCallPhonePermissionRequestCode)
        {
            permissionResult(grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //权限处理结果
    private void permissionResult(int[] grantResult)
    {
        // An empty result array, as when the request is interrupted, is ignored; only the first
        // permission's result is checked.
        if(grantResult.length>0)
        {
            if(grantResult[0]==PackageManager.PERMISSION_GRANTED)
            {
                callPhone();
            }
            else
            {
                //用户拒绝了
                UtilTool.ShowPermissionTip(context,4);
            }
        }
    }
    private void callPhone() {
        //打电话请求
        Intent callPhoneReq = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        //判断能否打开电话
        if(UtilTool.isExterProgramResponse(callPhoneReq,context)){
            context.startActivity(callPhoneReq);
        }


    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones.
     */
    class FindPasswordViewPager extends FragmentPagerAdapter {

        public FindPasswordViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
