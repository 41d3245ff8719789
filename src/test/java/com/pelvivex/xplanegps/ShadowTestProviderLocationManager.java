/*
 * Registered through @Config in AppTest and AppStart, this shadow routes the LocationManager
 * test-provider calls onto ShadowLocationManager's own state. Adding a provider leaves it
 * disabled, enabling sets its enabled flag, and setting a location passes it to simulateLocation,
 * so getLastKnownLocation reports it afterwards.
 */
package com.pelvivex.xplanegps;

import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Makes the GPS test provider observable: Robolectric's own shadow leaves these calls without
 * effect, so they are mapped onto its provider state and simulated locations.
 */
@Implements(LocationManager.class)
public class ShadowTestProviderLocationManager extends ShadowLocationManager {
    @Implementation
    protected void addTestProvider(final String provider, final boolean requiresNetwork,
            final boolean requiresSatellite, final boolean requiresCell,
            final boolean hasMonetaryCost, final boolean supportsAltitude,
            final boolean supportsSpeed, final boolean supportsBearing,
            final int powerRequirement, final int accuracy) {
        // Only the provider name is used; the capability flags, power requirement and accuracy are
        // not kept.
        setProviderEnabled(provider, false);
    }

    @Implementation
    protected void setTestProviderEnabled(final String provider, final boolean enabled) {
        setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(final String provider, final Location location) {
        // The provider argument is not passed on; the location is handed to simulateLocation as it
        // is.
        simulateLocation(location);
    }
}
