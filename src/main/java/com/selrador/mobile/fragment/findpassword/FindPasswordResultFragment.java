/*
 * Lists the accounts in the host FindPasswordActivity's access list, one inflated row each, and
 * rebuilds them every time the page becomes visible. Tapping a row copies that account's fields
 * onto the activity and calls goLogin. Tapping the reset-password link inside a row copies the
 * same fields and moves the pager to page 2. The server text asks for CALL_PHONE permission or
 * dials a fixed number. initData uses layout, so it needs onCreateView to have run before the page
 * is shown.
 */
package com.selrador.mobile.fragment.findpassword;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.FindPasswordActivity;
import com.selrador.mobile.bean.login.FindPassWord;
import com.selrador.mobile.utils.UtilTool;

/**
 * 用户通过手机号和验证码后进入的界面，分情况显示
 */
public class FindPasswordResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds one row per account; it is emptied at the start of each initData.
     */
    private LinearLayout layout;
    public static int mCallPhonePermissionRequestCode = 100;
    private ViewPager Views;
    private TextView txt_server;

    private Context context;

    /**
     * Fields are set directly on the instance, so onCreateView fills in any that are missing.
     */
    public static FindPasswordResultFragment getInstance(Context context, ViewPager views) {
        FindPasswordResultFragment sfFragment = new FindPasswordResultFragment();
        sfFragment.Views = views;
        sfFragment.context = context;
        return sfFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpassword2, null);
        // Uses the activity only when getInstance supplied no context.
        if (context == null) context = getActivity();
        if (Views == null && container instanceof ViewPager) Views = (ViewPager) container;
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds on each showing so the rows match whatever access currently holds.
        if (isVisibleToUser) {
            initData();
        }
    }

    private void initData() {
        // Removes the old rows so repeat visits don't add duplicates.
        layout.removeAllViews();
        FindPasswordActivity ra = (FindPasswordActivity) getActivity();
        // A null list, or an empty one, leaves the page with no rows.
        if (ra.access != null) {
            for (final FindPassWord bean : ra.access) {
                View view = View.inflate(context, R.layout.find_password_result, null);
                final TextView txt_companyName = (TextView) view.findViewById(R.id.txt_company_name);
                txt_companyName.setText(bean.CompanyName);
                TextView txt_company = (TextView) view.findViewById(R.id.txt_company);
                txt_company.setText(getActivity().getResources().getString(R.string.common_company_access) + bean.CompanyCode);
                final TextView txt_personal = (TextView) view.findViewById(R.id.txt_personal);
                txt_personal.setText(getClickableSpan(bean.UserCode));
                // A ClickableSpan gets taps only when the TextView uses LinkMovementMethod.
                txt_personal.setMovementMethod(LinkMovementMethod.getInstance());
                // setAccessData reads the bean back from this tag, both for the link tap and for
                // the row tap.
                txt_personal.setTag(bean);
                TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
                txt_name.setText(getActivity().getResources().getString(R.string.common_personal_name) + bean.UserName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes txt_personal rather than the row, because only txt_personal
                        // carries the bean tag.
                        setAccessData(txt_personal);
                        ((FindPasswordActivity)getActivity()).goLogin();
                    }
                });
                layout.addView(view);
            }
        }
    }
    /**
     * Copies the chosen account onto the activity, where the settings step reads it in its
     * initData.
     */
    private void setAccessData(View v) {
        FindPassWord fw = (FindPassWord) v.getTag();
        FindPasswordActivity ac=(FindPasswordActivity)getActivity();
        ac.CompanyName=fw.CompanyName;
        ac.CompanyCode=fw.CompanyCode;
        ac.UserCode=fw.UserCode;
        ac.UserName=fw.UserName;
    }
    /**
     * Builds the account line and makes only its reset-password words tappable.
     */
    private SpannableString getClickableSpan(String name) {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the TextView holding the span, so it carries the bean tag.
                setAccessData(v);
                Views.setCurrentItem(2);
            }
        };
        // For example, prefix "P:" and name "u1" give "P:u1（重置密码）", which has 10 characters.
        // indexOf gives 5 and end is 9, so the span covers 重置密码 and leaves out the closing
        // bracket. The first "重" in the text is the one used.
        String data = getActivity().getResources().getString(R.string.common_personal_access) + name+"（重置密码）";
        int indexOf = data.indexOf("重");
        SpannableString spanableInfo = new SpannableString(data);
        int start = indexOf;
        int end = spanableInfo.length()-1;
        spanableInfo.setSpan(new Clickable(l), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Passes taps on the span to a plain OnClickListener. One onClick(View) method satisfies both
     * ClickableSpan and the interface.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 设置链接文字颜色，去掉下划线
            // Link colour comes from the context field; the underline is removed.
            ds.setColor(context.getResources().getColor(R.color.contact_select));
            ds.setUnderlineText(false);
        }

    }
    private void initView(View view) {
        layout = (LinearLayout) view.findViewById(R.id.result);
        txt_server = (TextView) view.findViewById(R.id.txt_server);
        txt_server.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_server:
                // ACTION_CALL needs CALL_PHONE, so a tap without it only asks for permission.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((FragmentActivity) context, new String[]{android.Manifest.permission.CALL_PHONE}, mCallPhonePermissionRequestCode);
                }
                else
                    callPhone();
                break;
        }
    }

    /**
     * 打开电话程序拨打电话
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        if (UtilTool.isExterProgramResponse(intent, context)) {
            // 直接拨出电话
            context.startActivity(intent);
        }
    }
}
