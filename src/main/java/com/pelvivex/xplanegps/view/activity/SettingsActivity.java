/*
 * Shows the settings screen defined by the preferences XML resource; PreferenceActivity stores
 * each change in the default SharedPreferences.
 */
package com.pelvivex.xplanegps.view.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.pelvivex.xplanegps.R;

/**
 * Edits the default SharedPreferences that the Preferences proxy reads.
 */
public final class SettingsActivity extends PreferenceActivity {
    /**
     * The suppression covers addPreferencesFromResource, which is deprecated on
     * PreferenceActivity.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
