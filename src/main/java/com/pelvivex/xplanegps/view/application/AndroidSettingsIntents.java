/*
 * Builds plain intents for the system's location-source and developer settings screens, for a
 * caller to pass to startActivity.
 */
package com.pelvivex.xplanegps.view.application;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pelvivex.xplanegps.view.gps.SettingsIntents;

/**
 * Opens the system's location and developer settings screens.
 */
public final class AndroidSettingsIntents implements SettingsIntents {
    private final Context context;

    public AndroidSettingsIntents(final Context context) {
        this.context = context;
    }

    @Override
    public Intent getLocationSettingsIntent() {
        // No flags are set, so the intent suits startActivity from an Activity or Fragment, as
        // DataFragment's buttons use it.
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    @Override
    public Intent getDeveloperSettingsIntent() {
        // The developer options screen is where Android's mock location setting lives.
        return new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
    }
}
