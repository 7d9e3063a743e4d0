/*
 * Binds LoadingView's fields to views in its hierarchy and routes clicks on the loading content
 * container to tryAgain. The single-argument constructor uses the target itself as the view
 * source. The clicked view is kept in a field so unbind can remove its listener as well as null
 * every bound field.
 */
package com.solnonia.duokan.widget.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  private View view2131230856;

  @UiThread
  public LoadingView_ViewBinding(LoadingView target) {
    this(target, target);
  }

  @UiThread
  public LoadingView_ViewBinding(final LoadingView target, View source) {
    this.target = target;

    View view;
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgress'", ImageView.class);
    target.mResultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'mResultNull'", ImageView.class);
    target.mTryAgain = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'mTryAgain'", TextView.class);
    // Looked up untyped first because the same view supplies both the mLoadingContentView field
    // and the click binding for tryAgain.
    view = Utils.findRequiredView(source, R.id.loading_content_view, "field 'mLoadingContentView' and method 'tryAgain'");
    target.mLoadingContentView = Utils.castView(view, R.id.loading_content_view, "field 'mLoadingContentView'", ViewGroup.class);
    view2131230856 = view;
    // The debouncing listener suppresses rapid repeated clicks, so tryAgain is not fired twice by
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingView target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescribe = null;
    target.mProgress = null;
    target.mResultNull = null;
    target.mTryAgain = null;
    target.mLoadingContentView = null;

    // Removing the listener stops clicks from reaching a target whose fields are now null.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
  }
}
