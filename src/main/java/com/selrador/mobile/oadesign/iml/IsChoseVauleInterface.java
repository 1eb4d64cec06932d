/*
 * Declares a callback that signals a value was chosen, plus setters that hand over a DropItem and
 * a MatchField list.
 */
package com.selrador.mobile.oadesign.iml;

import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.MatchField;

import java.util.ArrayList;

public interface IsChoseVauleInterface {
	void isChoseVaule();
	void setDropItem(DropItem dropItem);
	void setMatchFields(ArrayList<MatchField> matchFields);
}
