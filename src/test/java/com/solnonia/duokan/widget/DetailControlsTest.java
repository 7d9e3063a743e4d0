/*
 * Builds a DescribeLayerView and a DetailHeaderLayout by hand and measures them at a fixed width.
 * The paused main looper is run forward so that the fold animations can end before heights are
 * checked.
 */
package com.solnonia.duokan.widget;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnonia.duokan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The detail page's folding description and header background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so a long text wraps
public class DetailControlsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private static int measure(View view) {
        // The width is exactly 300 px; a height spec of 0 is UNSPECIFIED, so the view reports the
        // height its content wants.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        return view.getMeasuredHeight();
    }

    private static void animate() {
        // Runs queued main-looper work for 400 ms; the test counts on each toggle animation ending
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void describeFoldsToItsMinimumLinesAndTogglesOpenAndShut() {
        // Forty copies of one sentence, long enough to wrap past three lines at 300 px.
        String text = new String(new char[40]).replace("\0", "一段很长的简介文字 ");
        DescribeLayerView view = new DescribeLayerView(mContext, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.describeText, text).addAttribute(R.attr.describeMinLine, "3").build());
        TextView folded = (TextView) view.getChildAt(0);
        TextView full = (TextView) view.getChildAt(1);
        int collapsed = measure(view);
        assertEquals(text, full.getText().toString());
        assertEquals(3, folded.getLineCount());
        assertEquals(folded.getMeasuredHeight(), collapsed);
        // Without more than three lines, the toggle would change nothing.
        assertTrue(full.getLineCount() > 3);

        view.taggle();
        animate();
        assertEquals(full.getMeasuredHeight(), measure(view));
        assertEquals(View.VISIBLE, full.getVisibility());

        view.taggle();
        animate();
        assertEquals(collapsed, measure(view));
        // Once shut, the full text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, full.getVisibility());
    }

    @Test
    public void headerPutsItsImageBehindItsChildrenOnce() {
        DetailHeaderLayout header = new DetailHeaderLayout(mContext);
        measure(header);
        assertEquals(0, header.getChildCount());
        TextView title = new TextView(mContext);
        header.addView(title);
        measure(header);
        // A second measure must not add the image again, which the count of three checks.
        measure(header);
        assertEquals(3, header.getChildCount());
        assertTrue(header.getChildAt(0) instanceof ImageView);
        assertSame(header.getChildAt(0), header.getBookBgImage());
        assertSame(title, header.getChildAt(2));
    }
}
