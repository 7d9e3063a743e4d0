/*
 * Dims the whole view with a translucent black fill, leaving a circular hole near the bottom-right
 * corner; setOther moves the hole's vertical position and redraws. onDraw rebuilds the circle from
 * the current measured size each frame, clips to the view bounds, then XOR-clips the circle so the
 * fill lands only outside it.
 */
package com.solnonia.duokan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solnonia.library.utils.DisplayUtil;

public class ClipView extends View {

    private Path mPath;
    private boolean mOther = false;

    public ClipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPait();
    }

    private void initPait() {
        mPath = new Path();
    }

    public void setOther(boolean other) {
        mOther = other;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path field is reused across frames, so without this reset every draw would add
        // another circle.
        mPath.reset();
        canvas.save();
        canvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (!mOther)
            mPath.addCircle(getMeasuredWidth() - DisplayUtil.dip2px(getContext(), 39), getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 39), DisplayUtil.dip2px(getContext(), 28), Path.Direction.CW);
        else {
            // Same x offset and 28dp radius as the default circle, but the centre sits 101dp above
            // the bottom edge instead of 39dp, which is 62dp higher.
            mPath.addCircle(getMeasuredWidth() - DisplayUtil.dip2px(getContext(), 39), getMeasuredHeight() - DisplayUtil.dip2px(getContext(), 101), DisplayUtil.dip2px(getContext(), 28), Path.Direction.CW);
        }
        // darken everything except the circular hole
        canvas.clipPath(mPath, Region.Op.XOR);
        canvas.drawColor(0x66000000);
    }
}
