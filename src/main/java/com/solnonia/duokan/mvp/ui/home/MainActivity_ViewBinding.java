/*
 * Binds MainActivity's home menu and content fields to views found under a source view, and sends
 * debounced clicks on the welfare view to target.welfare(). unbind() undoes all of it and may run
 * only once.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.menu.MenuContenter;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View welfareView;

  /**
   * Searches the window's decor view, so it only finds these views after the activity's content
   * view has been set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'mHomeMenu'", MenuContenter.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    // The welfare view is kept only so that unbind() can remove its click listener.
    view = Utils.findRequiredView(source, R.id.welfare, "method 'welfare'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welfare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind() throws at the check above instead of
    // running again.
    this.target = null;

    target.mHomeMenu = null;
    target.mContent = null;

    welfareView.setOnClickListener(null);
    welfareView = null;
  }
}
