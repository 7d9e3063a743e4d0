/*
 * Binds ADWebActivity's swipe-refresh layout, progress bar and web view fields to the views found
 * by id, and sets them back to null on unbind.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.X5WebView;

public class ADWebActivity_ViewBinding implements Unbinder {
  private ADWebActivity target;

  @UiThread
  public ADWebActivity_ViewBinding(ADWebActivity target) {
    // With no root given, lookups search the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADWebActivity_ViewBinding(ADWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADWebActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mProgress = null;
    target.mX5WebView = null;
  }
}
