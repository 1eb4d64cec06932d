package com.selrador.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Groups the icon and label views that AddNewFunctionAdapter fills for one item.
 */
class AddNewFunctionHolder {
    
    ImageView ivMessageAdd;
    TextView tvMessageAddName;
}
