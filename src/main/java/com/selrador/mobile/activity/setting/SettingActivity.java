/*
 * Builds the settings menu and opens the chosen sub-screen. onCreate sets the background and
 * rewrites the organization and role labels through UtilTool.replaceDeptAndRole. It then hides
 * sections according to flags on the Company singleton. choseSetting, bound to the rows, maps the
 * tapped view's ID to an activity and an optional extra.
 */
package com.selrador.mobile.activity.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;

/**
 * 设置模块
 * 设置Acvtivity
 */
public class SettingActivity extends BaseActivity {

    private RelativeLayout setting_dept, setting_role, setting_association_user, setting_expense, setting_client;
    private LinearLayout setting_linear;
    /**
     * Extra keys that tell the shared list screens which variant to show.
     */
    public static final String ISDept = "isDept", ISEXPENSE = "isExpense";
    private RelativeLayout field_setting_layout;
    private TextView tv_name, tv_roll_name;

    /**
     * Kept so onDestroy can detach it.
     */
    private Drawable drawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);

        drawable = getResources().getDrawable(R.drawable.setting_activity_bg);
        findViewById(R.id.parent_layout).setBackgroundDrawable(drawable);

        setting_dept = (RelativeLayout) findViewById(R.id.setting_dept);
        setting_role = (RelativeLayout) findViewById(R.id.setting_role);
        tv_name = (TextView) findViewById(R.id.tv_name);//模块组织架构名称
        tv_roll_name = (TextView) findViewById(R.id.tv_roll_name);//模块角色名称
        // The labels' layout text is run through replaceDeptAndRole; the home-letter version later
        // overwrites both.
        tv_name.setText(UtilTool.replaceDeptAndRole(tv_name.getText().toString()));
        tv_roll_name.setText(UtilTool.replaceDeptAndRole(tv_roll_name.getText().toString()));

        setting_association_user = (RelativeLayout) findViewById(R.id.setting_association_user);

        setting_expense = (RelativeLayout) findViewById(R.id.setting_expense);
        setting_client = (RelativeLayout) findViewById(R.id.setting_client);
        setting_linear = (LinearLayout) findViewById(R.id.setting_linear);
        field_setting_layout = (RelativeLayout) findViewById(R.id.field_setting_layout);
        // superUser 0 hides the whole module configuration block.
        if (Company.getInstance().superUser == 0) {//普通用户不现实实模块配置
            setting_linear.setVisibility(View.GONE);
        }
        // PrivateCloud 1 hides the field configuration row.
        if (Company.getInstance().PrivateCloud == 1) {
            field_setting_layout.setVisibility(View.GONE);
        }
        // Any nonzero IndustryType hides setting_others, and type 3 also swaps the two module
        // labels for the clansman and family strings.
        if (Company.getInstance().IndustryType != 0) {//代表开启了行业版本
            setIndustryVisible();
            if (Company.getInstance().IndustryType == 3) {//代表开启了行业中的家书版本
                setHomeLetterVersion();
            }
        }
    }

    /**
     * 行业版本隐藏部分模块
     */
    private void setIndustryVisible() {
        findViewById(R.id.setting_others).setVisibility(View.GONE);
    }

    /**
     * 设置当前行业版本替换标志（模块名称）
     */
    private void setHomeLetterVersion() {
        tv_name.setText(getString(R.string.letter_version_clansman));
        tv_roll_name.setText(getString(R.string.letter_version_family));
    }


    //返回界面
    public void back(View view) {
        finish();
    }

    public void choseSetting(View view) {
        Intent intent = null;
        // Department and role share SettingDeptOrRoleListActivity and are told apart by ISDept
        // being true; client and expense share SettingExpenseOrClientActivity and are told apart
        // by ISEXPENSE. For example, a tap on setting_expense opens that screen with isExpense set
        // to true.
        switch (view.getId()) {
            case R.id.setting_dept://部门
                intent = new Intent(this, SettingDeptOrRoleListActivity.class);
                intent.putExtra(ISDept, true);
                break;
            case R.id.setting_role:
                //角色
                intent = new Intent(this, SettingDeptOrRoleListActivity.class);
                break;
            case R.id.setting_association_user://强关联人员
                intent = new Intent(this, AssociationUserActivity.class);
                break;
            case R.id.setting_client://客场拜访
                intent = new Intent(this, SettingExpenseOrClientActivity.class);
                break;
            case R.id.setting_expense://支出金
                intent = new Intent(this, SettingExpenseOrClientActivity.class);
                intent.putExtra(ISEXPENSE, true);
                break;
            case R.id.field_setting_layout://字段配置
                intent = new Intent(this, SettingFieldActivity.class);
                break;
            default:
                break;
        }
        // An unmatched ID leaves intent null, and nothing opens.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback drops the drawable's reference to the view it was set on as a
        // background.
        if (drawable != null) {
            drawable.setCallback(null);
        }
        super.onDestroy();
    }
}
