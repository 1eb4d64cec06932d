/*
 * An activity with no code of its own; it inherits everything from BaseActivity.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;

public class PulldownViewActivity extends BaseActivity{
}
