/*
 * Supplies intents for the location settings and developer settings screens.
 */
package com.pelvivex.xplanegps.view.gps;

import android.content.Intent;

public interface SettingsIntents {
    Intent getLocationSettingsIntent();
    Intent getDeveloperSettingsIntent();
}
