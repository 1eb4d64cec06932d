/*
 * Lists a department's users in the picker by reusing ContactWorkmateAdapter unchanged.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;

/**
 * 选人界面部门下的人员列表，与同事列表（ContactWorkmateAdapter）相同：按首字母分组、可勾选、搜索关键字高亮
 */
public class ContactSelectDeptsUserAdapter extends ContactWorkmateAdapter {

    public ContactSelectDeptsUserAdapter(Context context) {
        super(context);
    }
}
