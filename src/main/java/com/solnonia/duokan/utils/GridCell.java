/*
 * Each item's offsets come only from its adapter position: position mod span gives the column for
 * left and right, and position div span gives the row for top and bottom.
 */
package com.solnonia.duokan.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间 spacing，四周留 edge（像素），各列宽度相等
 */
public class GridCell extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final int mEdge;

    public GridCell(int spanCount, int spacing, int edge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mEdge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        int column = position % mSpanCount;
        // 所有横向留白 total 按列均分（误差不超过 1px），相邻两项之间正好 spacing，两端正好 edge
        int total = 2 * mEdge + (mSpanCount - 1) * mSpacing;
        // Example with 3 columns, spacing 10 and edge 20: total is 60, so each column gets 20.
        // Column 0 gets left 20 and right 0, column 1 gets 10 and 10, column 2 gets 0 and 20,
        // which leaves exactly 10 between neighbours.
        outRect.left = mEdge + column * mSpacing - column * total / mSpanCount;
        outRect.right = (column + 1) * total / mSpanCount - column * mSpacing - mEdge;

        int row = position / mSpanCount;
        // With 7 items and 3 columns, lastRow is 6 / 3 = 2, so only position 6 gets the bottom
        // edge.
        int lastRow = (state.getItemCount() - 1) / mSpanCount;
        outRect.top = row == 0 ? mEdge : mSpacing;
        outRect.bottom = row == lastRow ? mEdge : 0;
    }
}
