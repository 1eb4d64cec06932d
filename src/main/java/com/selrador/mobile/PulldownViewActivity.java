package com.selrador.mobile;

/**
 * Has no members of its own, so all behaviour comes from BaseActivity.
 */
public class PulldownViewActivity extends BaseActivity{
}
