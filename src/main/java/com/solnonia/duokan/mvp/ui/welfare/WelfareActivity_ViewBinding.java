/*
 * Finds the WelfareActivity's one list view by id and assigns it to the activity's field. The root
 * is either the window decor view or a given view. unbind nulls that field and throws if called a
 * second time.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
    this.target = target;

    // Throws if search_result is missing from the layout or is not a DesignRefreshRecyclerView.
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", DesignRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity target = this.target;
    // Throws on a repeat call, then clears target so later calls also fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchResult = null;
  }
}
