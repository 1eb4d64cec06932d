/*
 * Holds one selectable choice, a code and a name, beside Android widgets for it; each constructor
 * builds a fresh placeholder View from the given Context, while edit and imag stay null until
 * assigned.
 */
package com.selrador.mobile.bean.settingfield;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class FieldSelectItem {
	public boolean isAdd;
	public int code;
	public String selectName;
	public EditText edit;
	public ImageView imag;
	public View view;
	public FieldSelectItem(Context context){
		view=new View(context);
	}
	public FieldSelectItem(Context context,int code,String name) {
		view=new View(context);
		this.code=code;
		this.selectName=name;
	}
	@Override
	public String toString() {
		return "FieldSelectItem [isAdd=" + isAdd + ", code=" + code
				+ ", selectName=" + selectName + "]";
	}
}
