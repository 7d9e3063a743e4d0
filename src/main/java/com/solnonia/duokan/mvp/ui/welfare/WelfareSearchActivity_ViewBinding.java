/*
 * Finds the WelfareSearchActivity's editor, cancel text and result list by id under the decor view
 * or a given root, and assigns them to the activity. unbind nulls all three fields and throws if
 * the bindings were already cleared. No click listeners are attached here, so unbind has only
 * fields to clear.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.CleanableEditText;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

public class WelfareSearchActivity_ViewBinding implements Unbinder {
  private WelfareSearchActivity target;

  @UiThread
  public WelfareSearchActivity_ViewBinding(WelfareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareSearchActivity_ViewBinding(WelfareSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.mSeachContent = Utils.findRequiredViewAsType(source, R.id.seach_content, "field 'mSeachContent'", CleanableEditText.class);
    target.mCancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'mCancelSearch'", TextView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", DesignRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareSearchActivity target = this.target;
    // A second unbind throws; target is cleared right after, so any later call fails the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeachContent = null;
    target.mCancelSearch = null;
    target.mSearchResult = null;
  }
}
