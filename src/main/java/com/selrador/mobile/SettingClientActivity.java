package com.selrador.mobile;

/**
 * No fields or overrides; it behaves exactly as BaseActivity.
 */
public class SettingClientActivity extends BaseActivity {

}
