/*
 * Text view for a dynamic form field that turns a stored value into display text according to its
 * Control. It applies the control's mask, swaps a drop-down value for its description, and shows
 * type-8 controls as scrollable HTML. ColumnBand and FormQueryEntity are held for callers, and the
 * column band's name serves as the control id.
 */
package com.selrador.mobile;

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

public class SpdDinamicTextView extends SpdTextView {

	public SpdDinamicTextView(Context context) {
		super(context);
	}

	public SpdDinamicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpdDinamicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Control control;
	private Paint testPaint;
	private float cTextSize;
	private ColumnBand columnBand;
	private FormQueryEntity formQueryEntity;
	public String textValue;

	public Control getControl() {
		return control;
	}

	/**
	 * A null control is ignored and the previous one is kept. Set textValue before calling,
	 * because type-8 controls read it here.
	 */
	public void setControl(Control ctl) {
		if (ctl != null) {
			control = ctl;
			DynamicEditView.showByMask(this, getText().toString(), ctl);
			DropItem dropItem = ctl.getDropItem();
			// Only drop-downs with IsQuery 0 are mapped here. Each option whose FieldValue equals
			// the current text replaces it with FieldDesc; for example, text "2" with options
			// ("1","Low") and ("2","High") becomes "High". Later options are compared with the
			// already replaced text.
			if (dropItem != null && dropItem.getIsQuery() == 0) {
				List<DropField> dropList = dropItem.getItems();
				if (dropList.size() > 0) {
					for (int i = 0; i < dropList.size(); i++) {
						DropField dropField = dropList.get(i);
						if (getText().toString().equals(dropField.FieldValue)) {
							setText(dropField.FieldDesc);
						}
					}
				}
			}

			// Type 8 makes the text scrollable and, when textValue is non-empty, replaces the text
			// with textValue rendered as HTML.
			if (ctl.getControlType() == 8) {
				setMovementMethod(ScrollingMovementMethod.getInstance());
				if (!TextUtils.isEmpty(textValue)) {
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

	public FormQueryEntity getFormQueryEntity() {
		return formQueryEntity;
	}

	public void setFormQueryEntity(FormQueryEntity formQueryEntity) {
		this.formQueryEntity = formQueryEntity;
	}

	/**
	 * Returns null until a column band has been set.
	 */
	public String getControlID() {
		return columnBand != null ? columnBand.Name : null;
	}
}
