/*
 * Tells whether the on-screen rectangles of two views intersect, built from screen positions plus
 * measured sizes, so both views must already be measured.
 */
package com.pelvivex.xplanegps.view.gps;

import android.graphics.Rect;
import android.view.View;

public final class ViewOverlap {
    public static boolean overlaps(final View a, final View b) {
        final int[] aLocation = new int[2];
        final int[] bLocation = new int[2];

        a.getLocationOnScreen(aLocation);
        b.getLocationOnScreen(bLocation);

        Rect rect1 = new Rect(aLocation[0],
                aLocation[1],
                aLocation[0] + a.getMeasuredWidth(),
                aLocation[1] + a.getMeasuredHeight());

        Rect rect2 = new Rect(bLocation[0],
                bLocation[1],
                bLocation[0] + b.getMeasuredWidth(),
                bLocation[1] + b.getMeasuredHeight());

        // Rect.intersects excludes touching edges: a view ending at x=100 and one starting at
        // x=100 do not overlap.
        return Rect.intersects(rect1, rect2);
    }
}
