/*
 * Wires SearchActivity's views and click handlers with ButterKnife. The constructor looks up each
 * required view by id, assigns it to the matching field, and attaches debounced click listeners
 * that call cancelSearch, cartoonChoose, bookChoose and videoChoose. The four clickable views are
 * also kept in fields here so that unbind can detach their listeners. unbind clears every field
 * set on the activity and may run only once.
 */
package com.solnonia.duokan.mvp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnonia.duokan.R;
import com.solnonia.duokan.widget.CleanableEditText;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * References to the four clickable views, used only to remove their listeners in unbind.
   */
  private View cancelSearchView;
  private View cartoonLabelLayerView;
  private View bookLabelLayerView;
  private View videoLayerView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the quoted description names the
    // field in the error.
    target.mSeachContent = Utils.findRequiredViewAsType(source, R.id.seach_content, "field 'mSeachContent'", CleanableEditText.class);
    View view;
    // For views that serve both a field and a click method, the raw View is fetched first so it
    // can be cast for the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'mCancelSearch' and method 'cancelSearch'");
    target.mCancelSearch = Utils.castView(view, R.id.cancel_search, "field 'mCancelSearch'", TextView.class);
    cancelSearchView = view;
    // target is declared final in the constructor so these anonymous listeners can capture it.
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap does
    // not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", DesignRefreshRecyclerView.class);
    target.mCartoonLabel = Utils.findRequiredViewAsType(source, R.id.cartoon_label, "field 'mCartoonLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartoon_label_layer, "field 'mCartoonLabelLayer' and method 'cartoonChoose'");
    target.mCartoonLabelLayer = Utils.castView(view, R.id.cartoon_label_layer, "field 'mCartoonLabelLayer'", LinearLayout.class);
    cartoonLabelLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartoonChoose();
      }
    });
    target.mBookLabel = Utils.findRequiredViewAsType(source, R.id.book_label, "field 'mBookLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_label_layer, "field 'mBookLabelLayer' and method 'bookChoose'");
    target.mBookLabelLayer = Utils.castView(view, R.id.book_label_layer, "field 'mBookLabelLayer'", LinearLayout.class);
    bookLabelLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookChoose();
      }
    });
    target.mVideoLabel = Utils.findRequiredViewAsType(source, R.id.video_label, "field 'mVideoLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_layer, "field 'mVideoLayer' and method 'videoChoose'");
    target.mVideoLayer = Utils.castView(view, R.id.video_layer, "field 'mVideoLayer'", LinearLayout.class);
    videoLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeachContent = null;
    target.mCancelSearch = null;
    target.mSearchResult = null;
    target.mCartoonLabel = null;
    target.mCartoonLabelLayer = null;
    target.mBookLabel = null;
    target.mBookLabelLayer = null;
    target.mVideoLabel = null;
    target.mVideoLayer = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    cartoonLabelLayerView.setOnClickListener(null);
    cartoonLabelLayerView = null;
    bookLabelLayerView.setOnClickListener(null);
    bookLabelLayerView = null;
    videoLayerView.setOnClickListener(null);
    videoLayerView = null;
  }
}
