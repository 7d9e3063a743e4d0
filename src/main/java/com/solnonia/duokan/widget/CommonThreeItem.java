package com.solnonia.duokan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnonia.duokan.R;

/**
 * 一行三个格子，每格封面 + 名称
 */
public class CommonThreeItem extends LinearLayout {

    public interface LoadImage {
        void load(ImageView imageView, String url);
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    private static final int COUNT = 3;

    private final ImageView[] mCovers = new ImageView[COUNT];
    private final TextView[] mNames = new TextView[COUNT];
    private LoadImage mLoadImage;
    private ItemClickListener mItemClickListener;

    public CommonThreeItem(Context context) {
        this(context, null);
    }

    public CommonThreeItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < COUNT; i++) {
            View cell = inflater.inflate(R.layout.view_three_item_cell, this, false);
            mCovers[i] = cell.findViewById(R.id.three_cover);
            mNames[i] = cell.findViewById(R.id.three_name);
            final int position = i;
            cell.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(position);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setLoadImage(LoadImage loadImage) {
        mLoadImage = loadImage;
    }

    public void setImageUrl(int index, String url) {
        if (mLoadImage != null) {
            mLoadImage.load(mCovers[index], url);
        }
    }

    public void setName(int index, String name) {
        mNames[index].setText(name);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
