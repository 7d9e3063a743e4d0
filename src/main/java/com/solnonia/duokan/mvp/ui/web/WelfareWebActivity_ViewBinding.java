/*
 * Connects a WelfareWebActivity to the views of its layout. It looks up each view by id under a
 * root view and stores it in the activity's field. It also attaches debounced click listeners that
 * call the activity's guideLayerClicked, favor and home methods. The one-argument constructor uses
 * the activity's window decor view as that root. unbind nulls every field and detaches the three
 * listeners, and it may run only once per binding.
 */
package com.solnonia.duokan.mvp.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.ClipView;
import com.solnonia.duokan.widget.X5WebView;

public class WelfareWebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it has already
   * run.
   */
  private WelfareWebActivity target;

  /**
   * This view and the two fields below are kept only so unbind can remove their click listeners.
   */
  private View guideLayerView;

  private View favorView;

  private View homeView;

  @UiThread
  public WelfareWebActivity_ViewBinding(WelfareWebActivity target) {
    // The decor view is the root of the whole window, so the lookups below search the full layout.
    // The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareWebActivity_ViewBinding(final WelfareWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an X5WebView; the quoted text names the field
    // in that error.
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", X5WebView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // This way the same instance is stored and receives the listener.
    view = Utils.findRequiredView(source, R.id.guide_layer, "field 'mGuideLayer' and method 'guideLayerClicked'");
    target.mGuideLayer = Utils.castView(view, R.id.guide_layer, "field 'mGuideLayer'", RelativeLayout.class);
    guideLayerView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a fast double tap calls guideLayerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideLayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favor, "field 'mFavor' and method 'favor'");
    target.mFavor = Utils.castView(view, R.id.favor, "field 'mFavor'", FloatingActionButton.class);
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favor();
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'mHome' and method 'home'");
    target.mHome = Utils.castView(view, R.id.home, "field 'mHome'", FloatingActionButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.clip_view, "field 'mClipView'", ClipView.class);
    target.mHomeNotice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'mHomeNotice'", ImageView.class);
    target.mFavorNotice = Utils.findRequiredViewAsType(source, R.id.favor_notice, "field 'mFavorNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareWebActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a re-entrant or later call hits the check above.
    this.target = null;

    target.mX5WebView = null;
    target.mSwipeRefresh = null;
    target.mProgress = null;
    target.mGuideLayer = null;
    target.mFavor = null;
    target.mHome = null;
    target.mClipView = null;
    target.mHomeNotice = null;
    target.mFavorNotice = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    guideLayerView.setOnClickListener(null);
    guideLayerView = null;
    favorView.setOnClickListener(null);
    favorView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
