/*
 * Abstract support-library Fragment base whose subclasses must supply the
 * ScrollableHelper.ScrollableContainer methods.
 */
package com.selrador.mobile.fragment;

import android.support.v4.app.Fragment;

public abstract class ScrollAbleFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
}
