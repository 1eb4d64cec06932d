/*
 * Text view bound to a form Control, ColumnBand and FormQueryEntity. setControl formats the
 * current text through DynamicEditView.showByMask and replaces a stored value with its description
 * from a non-query drop list. For control type 8 it renders textValue as scrollable HTML.
 * getControlID exposes the column band's name.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.DropField;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.widget.DynamicEditView;

import java.util.List;

public class SpdDinamicTextView extends SpdTextView
{
	private Control control;
	public String textValue;
	private ColumnBand columnBand;
	private FormQueryEntity formQueryEntity;
	private Paint testPaint;
	private float cTextSize;
	public Control getControl() {
		return control;
	}

	public void setControl(Control control) {
		// A null control is ignored and leaves any earlier control in place.
		if(control!=null)
		{
			this.control = control;
			DynamicEditView.showByMask(SpdDinamicTextView.this,getText().toString(),control);
			DropItem dropItem=control.getDropItem();
			if(dropItem!=null && dropItem.getIsQuery()==0)
			{
				List<DropField> dropList=dropItem.getItems();
				if (dropList.size()>0) {
					// Each match overwrites the text and the loop keeps going, so later fields
					// compare against the replaced text. Example: with text A and fields A to
					// Apple then Apple to Fruit, the result is Fruit.
					for (int i = 0; i < dropList.size(); i++) 
					{
						DropField dropField=dropList.get(i);
						if (getText().toString().equals(dropField.FieldValue)) 
						{
							setText(dropField.FieldDesc);
						}
					}
				}
			}
			if(control.getControlType()==8)
			{
				setMovementMethod(ScrollingMovementMethod.getInstance());
				// textValue must be assigned before setControl, since it is read only here. An
				// empty value keeps the current text.
				if(!TextUtils.isEmpty(textValue))
				{
					setText(Html.fromHtml(textValue));
				}
			}
			
		}
	}

	public ColumnBand getColumnBand() {
		return columnBand;
	}

	public void setColumnBand(ColumnBand columnBand) {
		this.columnBand = columnBand;
	}

	public SpdDinamicTextView(Context context)
	{
		super(context);
	}

	public SpdDinamicTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public SpdDinamicTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FormQueryEntity getFormQueryEntity() {
		return formQueryEntity;
	}

	public void setFormQueryEntity(FormQueryEntity formQueryEntity) {
		this.formQueryEntity = formQueryEntity;
	}

	public String getControlID() {
		return columnBand != null ? columnBand.Name : null;
	}
}
