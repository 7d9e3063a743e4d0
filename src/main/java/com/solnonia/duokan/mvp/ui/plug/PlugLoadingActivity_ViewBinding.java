/*
 * Binds the activity's empty_view TextView into mEmptyView with ButterKnife and clears it again in
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if that id is missing or the view is not a TextView.
 */
package com.solnonia.duokan.mvp.ui.plug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;

public class PlugLoadingActivity_ViewBinding implements Unbinder {
  private PlugLoadingActivity target;

  @UiThread
  public PlugLoadingActivity_ViewBinding(PlugLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlugLoadingActivity_ViewBinding(PlugLoadingActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlugLoadingActivity target = this.target;
    // target is nulled below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
  }
}
