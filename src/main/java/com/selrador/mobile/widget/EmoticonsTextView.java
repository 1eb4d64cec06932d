/*
 * An empty class declaring no fields, methods or supertype.
 */
package com.selrador.mobile.widget;

public class EmoticonsTextView {
}
