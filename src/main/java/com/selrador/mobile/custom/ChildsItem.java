package com.selrador.mobile.custom;

import java.io.Serializable;

/**
 * One child item of a MyInformationData group.
 */
public class ChildsItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
