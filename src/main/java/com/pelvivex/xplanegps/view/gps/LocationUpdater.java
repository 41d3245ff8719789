/*
 * Turns a simulator data packet into an Android GPS Location and posts it on the event bus.
 * Entries are matched by index: 3 gives speed, 17 or 18 gives bearing, and 20 gives position and
 * altitude. Other indexes are ignored, and any field without a matching entry stays unset.
 */
package com.pelvivex.xplanegps.view.gps;

import android.location.Location;
import android.location.LocationManager;

import com.pelvivex.net.packet.DataPacket;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public final class LocationUpdater implements MessageListener {
    private final Preferences prefs;
    private final EventBus bus;

    public LocationUpdater(final Preferences prefs,
                           final EventBus bus) {
        this.prefs = prefs;
        this.bus = bus;
    }

    public void handle(final DataPacket packet) {
        final Location location = new Location(LocationManager.GPS_PROVIDER);

        for (final DataPacket.DataEntry entry : packet.getEntries()) {
            switch (entry.getIndex()) {
                case 3:
                    // Knots to metres per second: 100 kt becomes about 51.44 m/s.
                    location.setSpeed(0.5144445f * entry.getValues()[3]);
                    break;
                case 17:
                case 18:
                    location.setBearing(entry.getValues()[2]);
                    break;
                case 20:
                    location.setLatitude(entry.getValues()[0]);
                    location.setLongitude(entry.getValues()[1]);
                    // Feet to metres: 1000 ft becomes 304.8 m.
                    location.setAltitude(0.3048f * entry.getValues()[2]);
                    break;
            }
        }

        // Fill in bogus values to make the location appear complete
        location.setTime(System.currentTimeMillis());
        // Accuracy in metres is 1234 when the easy_vfr setting is on and 1 otherwise.
        location.setAccuracy(prefs.isEasyVfr() ? 1234.0f : 1.0f);
        try {
            // makeComplete is looked up by reflection, so any failure to find or call it is
            // swallowed and the location is still posted.
            final Method makeComplete = Location.class.getMethod("makeComplete");
            if (makeComplete != null) {
                makeComplete.invoke(location);
            }
        } catch (final Exception e) {
            // Ignored
        }

        bus.post(location);
    }
}
