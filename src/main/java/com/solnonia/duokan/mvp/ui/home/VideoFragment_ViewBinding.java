/*
 * Binds VideoFragment's content list field to a view under the given root, and routes debounced
 * clicks on the search view to target.search(). unbind() clears the field and the listener and may
 * run only once.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View searchView;

  /**
   * Takes the root explicitly and has no one-argument form. The findRequired calls throw when an
   * id is missing or the view has the wrong type.
   */
  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", DesignRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentList = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
