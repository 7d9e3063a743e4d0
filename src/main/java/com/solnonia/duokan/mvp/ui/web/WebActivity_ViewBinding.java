/*
 * Looks up each view WebActivity declares and assigns it to the matching field, and attaches click
 * listeners on the guide layer, favor and home views that call the activity's handler methods.
 * unbind reverses this by clearing the fields and detaching the three listeners, and refuses a
 * second call. The required lookups fail when an id is not found in the given view tree.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View guideLayerView;
  private View favorView;
  private View homeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", X5WebView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // Views with a click handler are fetched as plain View, cast for the field and also kept in a
    // binding field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.guide_layer, "field 'mGuideLayer' and method 'guideLayerClicked'");
    target.mGuideLayer = Utils.castView(view, R.id.guide_layer, "field 'mGuideLayer'", RelativeLayout.class);
    guideLayerView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap advances the
    // guide by one step only.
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
    WebActivity target = this.target;
    // A null target means unbind already ran; clearing target before the fields makes any further
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed through the saved views because the activity's fields were just set to
    // null.
    guideLayerView.setOnClickListener(null);
    guideLayerView = null;
    favorView.setOnClickListener(null);
    favorView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
