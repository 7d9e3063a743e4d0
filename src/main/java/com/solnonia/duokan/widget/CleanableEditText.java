/*
 * An edit text that shows a clear icon in the right compound-drawable slot only while it has text.
 * Every text change calls updateClearIcon to add or remove the icon. An ACTION_UP over the icon's
 * strip empties the text, which in turn hides the icon.
 */
package com.solnonia.duokan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solnonia.duokan.R;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点它清空内容
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 布局里设了 drawableRight 就用它，否则用默认的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so empty bounds would
        // show nothing; the intrinsic size is used instead.
        if (mClearDrawable != null && mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Runs once here so that the initial text, or its absence, decides whether the icon shows.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调到这里，此时图标还没准备好
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? mClearDrawable : null;
        // The other slots are passed back unchanged, so only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the view's right edge. A width of
            // 600, right padding of 20 and a 48-pixel icon give x from 532 to 600.
            int left = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                // Returning true without calling super keeps EditText from handling this UP
                // itself.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
