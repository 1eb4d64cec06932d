/*
 * Deprecated, empty subclass of HeadActivity with no behaviour.
 */
package com.selrador.mobile.activity.contact;

import com.selrador.mobile.activity.HeadActivity;

@Deprecated
public class CRMContactsActivity extends HeadActivity{
}
