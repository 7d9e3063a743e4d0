package com.solnonia.duokan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 收藏页横幅：布局没有给定高度时，高度取宽度的 12%
 */
public class FavorBannerView extends AppCompatImageView {

    public FavorBannerView(Context context) {
        super(context);
    }

    public FavorBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * 12 / 100);
        }
    }
}
