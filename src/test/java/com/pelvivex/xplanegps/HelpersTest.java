/*
 * Checks two helpers: ViewOverlap against views positioned by a real layout pass, and
 * XPlaneFormats' choice of packet format by version number, given as an int or a string.
 */
package com.pelvivex.xplanegps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvivex.net.packet.PacketCodec;
import com.pelvivex.xplanegps.protocol.XPlaneFormats;
import com.pelvivex.xplanegps.view.gps.ViewOverlap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void viewsOverlapOnlyWhenTheyShareArea() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        final View[] views = new View[4];
        // Every view is 100 × 50, so view 0 covers x 0–99 and y 0–49: the one at (99, 49) shares a
        // single corner pixel and counts as overlapping, while (100, 0) and (0, 50) only touch its
        // right or bottom edge and do not.
        final int[][] positions = {{0, 0}, {99, 49}, {100, 0}, {0, 50}};
        for (int i = 0; i < views.length; i++) {
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
            params.leftMargin = positions[i][0];
            params.topMargin = positions[i][1];
            views[i] = new View(activity);
            frame.addView(views[i], params);
        }
        // Layout runs only when the main looper is idled; before that the views have no position
        // or size.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewOverlap.overlaps(views[0], views[1]));
        assertFalse(ViewOverlap.overlaps(views[0], views[2]));
        assertFalse(ViewOverlap.overlaps(views[0], views[3]));
    }

    @Test
    public void formatsAreChosenByVersion() {
        assertEquals(XPlaneFormats.forVersion(10), XPlaneFormats.forVersion("10"));
        // A subscription of three indices encodes to 5 + 3 × 4 = 17 bytes.
        assertEquals(17, PacketCodec.encode(XPlaneFormats.forVersion(11).createSubscription()).length);
        // 12 is outside the supported versions, and a null or non-numeric string is rejected with
        // the same exception.
        assertThrows(IllegalArgumentException.class, () -> XPlaneFormats.forVersion(12));
        assertThrows(IllegalArgumentException.class, () -> XPlaneFormats.forVersion((String) null));
        assertThrows(IllegalArgumentException.class, () -> XPlaneFormats.forVersion("eleven"));
    }
}
