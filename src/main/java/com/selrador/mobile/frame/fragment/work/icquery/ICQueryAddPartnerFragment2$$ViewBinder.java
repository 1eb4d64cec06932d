/*
 * Binds the two-step partner form's title, two item views and button by resource ID into the
 * target fragment, and routes button taps to buttonClick through a debounced listener; unbind
 * nulls the four fields.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryAddPartnerFragment2$$ViewBinder<T extends ICQueryAddPartnerFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner2_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_icquery_partner2_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner2_phone, "field 'firstItem'");
    target.firstItem = finder.castView(view, R.id.fragment_icquery_partner2_phone, "field 'firstItem'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner2_code, "field 'secondItem'");
    target.secondItem = finder.castView(view, R.id.fragment_icquery_partner2_code, "field 'secondItem'");
    // One button both advances from the lookup page and sends the final request, depending on the
    // fragment's page flag. The debouncing listener drops taps that arrive while an earlier tap is
    // still being handled.
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner2_button, "field 'buttonView' and method 'buttonClick'");
    target.buttonView = finder.castView(view, R.id.fragment_icquery_partner2_button, "field 'buttonView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.firstItem = null;
    target.secondItem = null;
    target.buttonView = null;
  }
}
