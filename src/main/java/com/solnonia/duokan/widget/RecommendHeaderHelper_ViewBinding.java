/*
 * Connects RecommendHeaderHelper.mHomeImage to the home_image view inside a source view, and
 * clears that link on unbind.
 */
package com.solnonia.duokan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;

public class RecommendHeaderHelper_ViewBinding implements Unbinder {
  private RecommendHeaderHelper target;

  @UiThread
  public RecommendHeaderHelper_ViewBinding(RecommendHeaderHelper target, View source) {
    this.target = target;

    // Throws if home_image is missing from the source or is not an ImageView.
    target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'mHomeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHeaderHelper target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeImage = null;
  }
}
