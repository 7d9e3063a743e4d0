/*
 * Wires LoadingActivity's ad image, countdown layer and countdown text to views under a source
 * view, and routes debounced taps on the ad image to adClick(). unbind() nulls those fields and
 * drops the listener, and throws if it is called a second time.
 */
package com.solnonia.duokan.mvp.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View adImageView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // The ad image is looked up once. It is cast to ImageView for the mAdImage field and also kept
    // as the click target that unbind() releases.
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'mAdImage' and method 'adClick'");
    target.mAdImage = Utils.castView(view, R.id.ad_image, "field 'mAdImage'", ImageView.class);
    adImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
    // The delay layer is bound as a plain View, so no type check applies to it.
    target.mDelayLayer = Utils.findRequiredView(source, R.id.delay_layer, "field 'mDelayLayer'");
    target.mDelayTime = Utils.findRequiredViewAsType(source, R.id.delay_time, "field 'mDelayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
    target.mDelayLayer = null;
    target.mDelayTime = null;

    adImageView.setOnClickListener(null);
    adImageView = null;
  }
}
