/*
 * Preferences are committed before MainActivity is built, so the app reads them from its first
 * start. The service is not started directly: it is built from the intent MainActivity requested,
 * then given a start command. The loop idles the main looper every 100 ms so work posted to it
 * runs, and the service is destroyed once the time is up.
 */
package com.pelvivex.xplanegps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivex.xplanegps.view.activity.MainActivity;
import com.pelvivex.xplanegps.view.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric (mvn test -Pstart, see README), not one of the tests: the
 * Application from the manifest, MainActivity and the DataService that it starts, kept running
 * for -Dstart.seconds. Each -Dpref.KEY=VALUE is written to the default SharedPreferences first,
 * as a user would in Settings. Prints the activity's visible texts whenever they change, and at
 * the end the GPS test provider's last location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(app).edit();
        // The property name minus its five-character "pref." prefix becomes the key; only the
        // exact strings true and false become booleans, so numbers such as a port are stored as
        // strings.
        for (final String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("pref.")) {
                final String value = System.getProperty(name);
                if ("true".equals(value) || "false".equals(value)) {
                    editor.putBoolean(name.substring(5), Boolean.parseBoolean(value));
                } else {
                    editor.putString(name.substring(5), value);
                }
            }
        }
        // commit writes synchronously, so the values are in place before the activity reads them.
        editor.commit();

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the intent MainActivity passed to startService without running the
        // service, so it is built here from that intent with flags 0 and start id 1.
        final ServiceController<DataService> service = Robolectric.buildService(DataService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Integer.getInteger falls back to 30 when the property is missing or not a number.
        final long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 30);
        String shown = "";
        while (System.currentTimeMillis() < end) {
            // Robolectric's main looper runs queued tasks only when idled, so without this the
            // screen would never change.
            shadowOf(Looper.getMainLooper()).idle();
            final String texts = texts(activity.getWindow().getDecorView());
            // Printing only on change keeps the output to one block per visible update.
            if (!texts.equals(shown)) {
                System.out.println("-- screen --\n" + texts);
                shown = texts;
            }
            Thread.sleep(100);
        }
        System.out.println("GPS location: " + app.getSystemService(LocationManager.class)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER));
        service.destroy();
    }

    /**
     * Walks the tree depth first; an invisible or gone view hides its whole subtree, any TextView
     * subclass contributes its text and one line, and other leaf views contribute nothing.
     */
    private static String texts(final View view) {
        final StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
