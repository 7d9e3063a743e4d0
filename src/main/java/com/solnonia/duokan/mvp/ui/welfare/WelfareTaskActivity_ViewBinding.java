/*
 * Finds the WelfareTaskActivity's task list by id under the decor view or a given root and assigns
 * it to the activity's field. unbind nulls that field and throws if called again.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

public class WelfareTaskActivity_ViewBinding implements Unbinder {
  private WelfareTaskActivity target;

  @UiThread
  public WelfareTaskActivity_ViewBinding(WelfareTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareTaskActivity_ViewBinding(WelfareTaskActivity target, View source) {
    this.target = target;

    // Throws if task_list is missing or is not a DesignRefreshRecyclerView.
    target.mTaskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskList'", DesignRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareTaskActivity target = this.target;
    // A repeat unbind throws; clearing target next makes every later call fail too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskList = null;
  }
}
