/*
 * Supplies the concrete object behind each injected type and is called through the provider
 * factories. The Context given at construction backs the preferences and the settings intents.
 */
package com.pelvivex.xplanegps.di;

import android.content.Context;

import com.pelvivex.net.packet.DefaultMulticastTransport;
import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;
import com.pelvivex.xplanegps.view.application.AndroidSettingsIntents;
import com.pelvivex.xplanegps.view.gps.LocationUpdater;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import org.greenrobot.eventbus.EventBus;

public final class AppModule {

    private final Context context;

    public AppModule(final Context context) {
        this.context = context;
    }

    /**
     * Returns a LocationUpdater, so packets handed to the listener become Location objects posted
     * on the given bus.
     */
    MessageListener provideLocationListener(final Preferences prefs, final EventBus bus) {
        return new LocationUpdater(prefs, bus);
    }

    Preferences providePrefs() {
        return d.b.a.PreferenceFactory.create(context, Preferences.class);
    }

    /**
     * Creates a new EventBus on every call; only the component's DoubleCheck wrapper makes all
     * injected classes share one bus.
     */
    EventBus provideBus() {
        return new EventBus();
    }

    MulticastTransport provideTransport() {
        return new DefaultMulticastTransport();
    }

    SettingsIntents provideSettingsIntents() {
        return new AndroidSettingsIntents(context);
    }
}
