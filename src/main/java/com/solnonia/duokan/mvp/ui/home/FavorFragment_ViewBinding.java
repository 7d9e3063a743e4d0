/*
 * Binds FavorFragment's view fields to views in the given layout by id and wires the search and
 * banner clicks to the fragment's methods. Each lookup is required, so a missing or wrongly typed
 * view fails at bind time with the description string in the error. The clicked views are kept so
 * that unbind can detach their listeners and clear every field it set.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.FavorBannerView;

public class FavorFragment_ViewBinding implements Unbinder {
  private FavorFragment target;

  private View searchView;

  private View favorBannerView;

  @UiThread
  public FavorFragment_ViewBinding(final FavorFragment target, View source) {
    this.target = target;

    View view;
    // One view serves both as the mSearch field and as the trigger for search(); the description
    // string only names them in the error message.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'search'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    searchView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before they call into the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
    // The banner is bound the same way as search: a required lookup, a typed field and a click
    // routed to BannerClick.
    view = Utils.findRequiredView(source, R.id.favor_banner, "field 'mFavorBanner' and method 'BannerClick'");
    target.mFavorBanner = Utils.castView(view, R.id.favor_banner, "field 'mFavorBanner'", FavorBannerView.class);
    favorBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BannerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mContentList = null;
    target.mFavorBanner = null;

    // The listeners are removed because the anonymous classes capture target, so leaving them
    // attached would keep the fragment reachable from its views.
    searchView.setOnClickListener(null);
    searchView = null;
    favorBannerView.setOnClickListener(null);
    favorBannerView = null;
  }
}
