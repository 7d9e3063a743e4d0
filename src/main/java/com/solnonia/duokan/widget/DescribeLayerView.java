/*
 * An expandable text block. Two overlapping TextViews hold the same text: one is capped at
 * mMinLine lines with an end ellipsis, and the other is unbounded and hidden at first. onMeasure
 * measures both to learn the collapsed and full heights, then sizes the layout for the current
 * status. taggle starts a ValueAnimator between those heights; each frame stores the animated
 * height and requests layout, so onMeasure does the actual resizing. Status goes MIN, then CHANGE,
 * then MAX and back, and taggle ignores calls while in CHANGE.
 */
package com.solnonia.duokan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.library.utils.DisplayUtil;

/**
 * description: 描述控件
 */

public class DescribeLayerView extends FrameLayout {

    @IntDef({Status.MIN, Status.MAX, Status.CHANGE})
    private @interface Status {
        int MIN = 0;
        int MAX = 1;
        int CHANGE = 2;
    }

    private CharSequence mText;
    private TextView mMinTextView, mMaxTextView;
    /**
     * Height from the running animation, read by onMeasure only in CHANGE; it is reset to 0 when
     * an animation reaches its end.
     */
    private int mCurrentHeight;
    /**
     * Both heights are refreshed on every measure pass, so they follow text or width changes.
     */
    private int mMinHeight;
    private int mMaxHeight;
    private
    @Status
    int mCurrentStatus = Status.MIN;
    private static final int ANIM_TIME = 300;//动画时间
    private int mMinLine;
    private int mTextColor, mTextSize, mLineHeight;

    public DescribeLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.DescribeLayerView);
        mText = ty.getText(R.styleable.DescribeLayerView_describeText);
        mMinLine = ty.getInt(R.styleable.DescribeLayerView_describeMinLine, 2);
        mTextColor = ty.getColor(R.styleable.DescribeLayerView_describeTextColor, Color.BLACK);
        // Defaults are 12sp text and 4sp extra spacing between lines, both converted to pixels.
        mTextSize = ty.getDimensionPixelSize(R.styleable.DescribeLayerView_describeTextSize, DisplayUtil.sp2px(getContext(), 12));
        mLineHeight = ty.getDimensionPixelSize(R.styleable.DescribeLayerView_describeLineMargin, DisplayUtil.sp2px(getContext(), 4));
        ty.recycle();
        mMinTextView = new TextView(getContext());
        mMaxTextView = new TextView(getContext());
        mMaxTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mMinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mMaxTextView.setTextColor(mTextColor);
        mMinTextView.setTextColor(mTextColor);
        mMaxTextView.setText(mText);
        mMinTextView.setText(mText);
        // An added amount of mLineHeight pixels with multiplier 1 keeps the normal line height
        // plus that fixed gap.
        mMaxTextView.setLineSpacing(mLineHeight, 1);
        mMinTextView.setLineSpacing(mLineHeight, 1);
        // INVISIBLE rather than GONE, so the full view is still laid out and measured while only
        // the collapsed one draws.
        mMaxTextView.setVisibility(INVISIBLE);
        mMinTextView.setMaxLines(mMinLine);
        mMinTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Child order matters: onMeasure treats child 0 as the collapsed view and child 1 as the
        // full one.
        addView(mMinTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mMaxTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        this.mText = text;
        mMaxTextView.setText(mText);
        mMinTextView.setText(mText);
        // Re-measuring recomputes both heights for the new text.
        requestLayout();
    }


    /**
     * On expand, the full text is shown before the animation starts, so it is visible while the
     * height grows. On collapse, the swap back waits for the final frame.
     */
    public void taggle() {
        if (mCurrentStatus != Status.CHANGE) {
            if (mCurrentStatus == Status.MIN) {
                mMaxTextView.setVisibility(VISIBLE);
                mMinTextView.setVisibility(INVISIBLE);
                changeTo(mMinHeight, mMaxHeight, false);
            } else {
                changeTo(mMaxHeight, mMinHeight, true);
            }
        }
    }


    private void changeTo(int start, int end, boolean isToMin) {
        mCurrentStatus = Status.CHANGE;
        // For example, with a collapsed height of 60px and a full height of 180px, expanding
        // animates 60 to 180 over 300ms, starting slowly and speeding up.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(ANIM_TIME);
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mCurrentHeight = value;
            // Once the value reaches the target, the status settles, the ellipsized view returns
            // for a collapse, and mCurrentHeight goes back to 0.
            if (isToMin && value <= end) {
                mMaxTextView.setVisibility(INVISIBLE);
                mMinTextView.setVisibility(VISIBLE);
                mCurrentStatus = Status.MIN;
                mCurrentHeight = 0;
            }
            if (!isToMin && value >= end) {
                mCurrentStatus = Status.MAX;
                mCurrentHeight = 0;
            }
            // Each frame's re-layout makes onMeasure read mCurrentHeight while the status is still
            // CHANGE.
            requestLayout();
        });

        valueAnimator.start();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The collapsed view gets the parent's height spec, but the full view gets an UNSPECIFIED
        // height, so it reports the complete text height whatever the parent allows.
        measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
        measureChild(getChildAt(1), widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMinHeight = getChildAt(0).getMeasuredHeight();
        mMaxHeight = getChildAt(1).getMeasuredHeight();
        if (mCurrentStatus == Status.MIN) {
            // Width is always the spec size; vertical padding is added on top of the chosen child
            // height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mMinHeight + getPaddingTop() + getPaddingBottom());
        } else if (mCurrentStatus == Status.MAX) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mMaxHeight + getPaddingTop() + getPaddingBottom());
        } else {//动画中,高度为0时保持不变
            if (mCurrentHeight != 0)
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mCurrentHeight + getPaddingTop() + getPaddingBottom());
        }
    }
}
