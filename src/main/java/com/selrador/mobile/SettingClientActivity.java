/*
 * Empty activity that inherits all behavior from BaseActivity.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;

public class SettingClientActivity extends BaseActivity {

}
