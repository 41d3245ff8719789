/*
 * Inflates the location fields and the warning block, and wires the two buttons to the settings
 * intents. It is registered on the event bus only between onResume and onPause, so location events
 * reach it only while it is visible. Each resume rechecks whether mock locations are allowed: if
 * they are, the warning and both buttons hide; otherwise they show. onLocation then fills the five
 * text fields from each Location on the main thread.
 */
package com.pelvivex.xplanegps.view.fragment;

import android.app.Fragment;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.R;
import com.pelvivex.xplanegps.di.AppInjector;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.view.gps.MockLocationChecker;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Shows each location, or a warning with the settings to open while mock locations are not
 * allowed.
 */
public final class DataFragment extends Fragment {
    @Inject
    SettingsIntents intents;
    @Inject
    Preferences prefs;
    @Inject
    EventBus bus;
    @Inject
    MulticastTransport transport;

    private TextView latitude;
    private TextView longitude;
    private TextView altitude;
    private TextView speed;
    private TextView bearing;
    private View warning;
    private View developerSettings;
    private View locationSettings;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onResume use intents and bus.
        AppInjector.INSTANCE.getComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_data, container, false);
        latitude = view.findViewById(R.id.latitude);
        longitude = view.findViewById(R.id.longitude);
        altitude = view.findViewById(R.id.altitude);
        speed = view.findViewById(R.id.speed);
        bearing = view.findViewById(R.id.bearing);
        warning = view.findViewById(R.id.mock_location_warning);
        developerSettings = view.findViewById(R.id.developer_settings);
        locationSettings = view.findViewById(R.id.location_settings);
        // The intent is fetched when the button is clicked, not when the view is inflated.
        developerSettings.setOnClickListener(
                v -> startActivity(intents.getDeveloperSettingsIntent()));
        locationSettings.setOnClickListener(
                v -> startActivity(intents.getLocationSettingsIntent()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // Rechecked on every resume because the user may have just come back from the settings
        // screens. Enabled gives GONE; disabled gives VISIBLE.
        final int visibility = MockLocationChecker.isMockLocationEnabled(getActivity())
                ? View.GONE : View.VISIBLE;
        warning.setVisibility(visibility);
        developerSettings.setVisibility(visibility);
        locationSettings.setVisibility(visibility);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whichever thread posted the Location, as updating
     * TextViews requires. Events arrive only between register and unregister, after onCreateView
     * has set the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(final Location location) {
        // Each string resource formats the number it is given; speed and bearing are the
        // Location's float values.
        latitude.setText(getString(R.string.latitude, location.getLatitude()));
        longitude.setText(getString(R.string.longitude, location.getLongitude()));
        altitude.setText(getString(R.string.altitude, location.getAltitude()));
        speed.setText(getString(R.string.speed, location.getSpeed()));
        bearing.setText(getString(R.string.bearing, location.getBearing()));
    }
}
