/*
 * Connects the home fragment's layout to its fields and click handlers. bind looks up each view by
 * resource ID in source, stores four of them in the target's fields, and gives eleven views a
 * click listener that forwards to the matching target method. authLayout is both stored and
 * clickable. unbind clears the four fields but leaves the listeners on the views, so after unbind
 * the fragment holds no view references while the views can still call back into it. The binder
 * shares the fragment's package because some bound fields, such as authLayout, are
 * package-private.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class ICQueryHomeFragment$$ViewBinder<T extends ICQueryHomeFragment> implements ViewBinder<T>
{
  @Override
  public void bind(final Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView throws when the ID is absent from source, and the quoted text names the
    // field or method in that error. Every lookup in bind is required, so removing any of these
    // views from the layout makes the whole bind fail.
    view = finder.findRequiredView(source, R.id.frg_ic_query_title, "field 'titleView'");
    // castView converts to the declared field type, so a layout view of a different class fails
    // here rather than later when the field is used.
    target.titleView = finder.castView(view, R.id.frg_ic_query_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_ic_query_qr_auth, "field 'authLayout' and method 'clickAuth'");
    target.authLayout = finder.castView(view, R.id.frg_ic_query_qr_auth, "field 'authLayout'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls clickAuth once instead of opening its screen twice. The same listener type is used
    // for every click below.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_qr_alert, "field 'alertView'");
    target.alertView = finder.castView(view, R.id.frg_ic_query_qr_alert, "field 'alertView'");
    view = finder.findRequiredView(source, R.id.frg_ic_query_partner_layout, "field 'mineTopLayout'");
    target.mineTopLayout = finder.castView(view, R.id.frg_ic_query_partner_layout, "field 'mineTopLayout'");
    // From here on the views are only wired to handlers and no field is kept, because the fragment
    // never touches them directly.
    view = finder.findRequiredView(source, R.id.frg_ic_query_search, "method 'clickSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_send, "method 'clickSend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_receive, "method 'clickReceive'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_report, "method 'clickReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickReport();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_partner, "method 'clickPartner'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickPartner();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_qr_code, "method 'clickQrCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickQrCode();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_repertory, "method 'clickRepertory'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickRepertory();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_circle, "method 'clickCircle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_qr_store, "method 'clickStore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickStore();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ic_query_qr_card, "method 'clickCard'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickCard();
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the lookups in bind that kept no field leave nothing
   * to undo.
   */
  @Override
  public void unbind(T target)
  {
    target.titleView = null;
    target.authLayout = null;
    target.alertView = null;
    target.mineTopLayout = null;
  }
}
