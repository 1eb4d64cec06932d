/*
 * A single callback through which a caller can ask an implementer to refresh its views.
 */
package com.selrador.mobile.widget.spdwidget;

public interface GeneralInterface {
	void notifyByViews();
}
