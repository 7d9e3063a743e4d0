package com.solnonia.library.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分区列表适配器：头部视图 + 各分区（标题、内容、分区底部）+ 尾部视图
 */
public abstract class IosRecyclerAdapter extends RecyclerView.Adapter<IosRecyclerAdapter.BaseHoder> {

    private static final int KIND_HEADER = 0;
    private static final int KIND_TITLE = 1;
    private static final int KIND_CONTENT = 2;
    private static final int KIND_AREA_FOOTER = 3;
    private static final int KIND_FOOTER = 4;

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    protected Context mContext;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public IosRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getAreaSize();

    protected abstract int getCellCount(int area);

    protected abstract int getContentResource(int area);

    protected abstract void initContentView(BaseHoder holder, int area, int position);

    protected int getCellTitleResource(int area) {
        return 0;
    }

    protected void initCellTitleView(BaseHoder holder, int area) {
    }

    protected int getFooterResource(int area) {
        return 0;
    }

    protected void initFooterView(BaseHoder holder, int area) {
    }

    public void addHeader(View view) {
        mHeaders.add(view);
    }

    public void addFooter(View view) {
        mFooters.add(view);
    }

    public void notifyChange() {
        notifyDataSetChanged();
    }

    /**
     * 位置 -> {类型, 分区, 分区内/头尾视图的序号}
     */
    private int[] locate(int position) {
        if (position < mHeaders.size()) {
            return new int[]{KIND_HEADER, -1, position};
        }
        int p = position - mHeaders.size();
        for (int area = 0, size = getAreaSize(); area < size; area++) {
            if (getCellTitleResource(area) != 0) {
                if (p == 0) {
                    return new int[]{KIND_TITLE, area, 0};
                }
                p--;
            }
            int count = getCellCount(area);
            if (p < count) {
                return new int[]{KIND_CONTENT, area, p};
            }
            p -= count;
            if (getFooterResource(area) != 0) {
                if (p == 0) {
                    return new int[]{KIND_AREA_FOOTER, area, 0};
                }
                p--;
            }
        }
        return new int[]{KIND_FOOTER, -1, p};
    }

    @Override
    public int getItemCount() {
        int count = mHeaders.size() + mFooters.size();
        for (int area = 0, size = getAreaSize(); area < size; area++) {
            count += getCellCount(area);
            if (getCellTitleResource(area) != 0) {
                count++;
            }
            if (getFooterResource(area) != 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        switch (at[0]) {
            case KIND_HEADER:
                return TYPE_HEADER - at[2];
            case KIND_TITLE:
                return getCellTitleResource(at[1]);
            case KIND_CONTENT:
                return getContentResource(at[1]);
            case KIND_AREA_FOOTER:
                return getFooterResource(at[1]);
            default:
                return TYPE_FOOTER - at[2];
        }
    }

    @Override
    public BaseHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType <= TYPE_FOOTER) {
            view = mFooters.get(TYPE_FOOTER - viewType);
        } else if (viewType <= TYPE_HEADER) {
            view = mHeaders.get(TYPE_HEADER - viewType);
        } else {
            return new BaseHoder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseHoder(view);
    }

    @Override
    public void onBindViewHolder(BaseHoder holder, int position) {
        int[] at = locate(position);
        switch (at[0]) {
            case KIND_TITLE:
                initCellTitleView(holder, at[1]);
                break;
            case KIND_CONTENT:
                initContentView(holder, at[1], at[2]);
                break;
            case KIND_AREA_FOOTER:
                initFooterView(holder, at[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 按id缓存子视图的ViewHolder
     */
    public static class BaseHoder extends RecyclerView.ViewHolder {

        private final SparseArray<View> mViews = new SparseArray<>();

        public BaseHoder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getViewById(id);
            textView.setText(text);
        }
    }
}
