/*
 * A RelativeLayout that, on a measure pass once it has children, inserts a centre-cropped
 * ImageView and a translucent dark overlay View beneath them, both sized to the measured header.
 * getBookBgImage returns that image so callers can load a background into it.
 */
package com.solnonia.duokan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * description: 带书籍背景图的头部布局
 */

public class DetailHeaderLayout extends RelativeLayout {
    private ImageView mImageView;
    private View mView;

    public DetailHeaderLayout(Context context) {
        this(context, null);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mView = new View(getContext());
        mView.setBackgroundColor(0x25000000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The insertion happens once: it is skipped while there are no children, once the image
        // has a parent, or when the first child is already an ImageView.
        if (getChildAt(0) instanceof ImageView || getChildCount() == 0 || mImageView.getParent() != null)
            return;
        // Indexes 0 and 1 draw the image and overlay under the existing children; their sizes are
        // fixed at the measured size at this moment.
        addView(mImageView, 0, new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        addView(mView, 1, new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
    }


    /**
     * Returns null until the background image has been inserted, for example before the first
     * measure.
     */
    public ImageView getBookBgImage() {
        if (getChildCount() != 0 && getChildAt(0) instanceof ImageView)
            return (ImageView) getChildAt(0);
        return null;
    }
}
