/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and turns two gestures into
 * RefreshListener calls: pulling down calls refresh, and scrolling until the last item shows calls
 * loadingMore. Three flags guard paging: mCanLoading is set by the caller, mLoading holds from one
 * loadingMore until loadingFinish or loadingAll, and mLoadingAll is set by loadingAll and cleared
 * by refreshFinish or setCanLoading(true). The owner must end each page with loadingFinish or
 * loadingAll, or no further pages are requested.
 */
package com.solnonia.library.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 下拉刷新 + 滑到底部分页加载的列表
 */
public class DesignRefreshRecyclerView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void refresh();

        void loadingMore();
    }

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RefreshListener mRefreshListener;
    private boolean mCanLoading = true;
    private boolean mLoading;
    private boolean mLoadingAll;

    public DesignRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public DesignRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.refresh();
            }
        });
        // This runs on every scroll step, so only the flags stop loadingMore from firing again for
        // the same page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadingMore();
            }
        });
    }

    /**
     * 列表显示中、最后一项可见且列表已离开顶部（用户滑动过）时加载下一页
     */
    private void checkLoadingMore() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null || mRefreshListener == null || !mCanLoading || mLoading || mLoadingAll || !isShown()) {
            return;
        }
        int count = adapter.getItemCount();
        // Example: with 20 items the last visible position must be 19. canScrollVertically(-1) is
        // false while the list is at its top, so a short list that fits on screen never pages by
        // itself.
        if (count > 0 && mLayoutManager.findLastVisibleItemPosition() == count - 1
                && mRecyclerView.canScrollVertically(-1)) {
            mLoading = true;
            mRefreshListener.loadingMore();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Disabling the swipe layout turns off only the pull gesture; paging is switched separately
     * through setCanLoading.
     */
    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    /**
     * Turning paging off leaves the all-loaded mark untouched; turning it on also clears that
     * mark.
     */
    public void setCanLoading(boolean canLoading) {
        mCanLoading = canLoading;
        if (canLoading) {
            mLoadingAll = false;
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * 结束下拉刷新；新的一次请求结束后重新允许分页，全部加载完成由之后的loadingAll再次设置
     */
    public void refreshFinish() {
        setRefreshing(false);
        mLoadingAll = false;
    }

    /**
     * 本页加载结束，可以加载下一页
     */
    public void loadingFinish() {
        mLoading = false;
    }

    /**
     * 全部加载完成，下一次请求结束前不再分页
     */
    public void loadingAll() {
        mLoading = false;
        mLoadingAll = true;
    }
}
