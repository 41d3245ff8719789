/*
 * Fills DataFragment's four injected fields from their providers, in the order intents, prefs,
 * bus, transport. Each field gets the value its provider returns at the time injectMembers runs. A
 * null fragment throws NullPointerException before any provider is asked. The constructor's
 * asserts reject null providers only when assertions are enabled; otherwise a null provider shows
 * up as a NullPointerException on the first injection.
 */
package com.pelvivex.xplanegps.view.fragment;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataFragmentMembersInjector implements MembersInjector<DataFragment> {
private final Provider<SettingsIntents> intentsProvider;
private final Provider<Preferences> prefsProvider;
private final Provider<EventBus> busProvider;
private final Provider<MulticastTransport> transportProvider;
public DataFragmentMembersInjector(
    Provider<SettingsIntents> intentsProvider,
    Provider<Preferences> prefsProvider,
    Provider<EventBus> busProvider,
    Provider<MulticastTransport> transportProvider) {
    assert intentsProvider != null;
    this.intentsProvider = intentsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert transportProvider != null;
    this.transportProvider = transportProvider;
}
/**
 * Static factory that only forwards its four providers to the constructor, in the same order.
 */
public static MembersInjector<DataFragment> create(
    Provider<SettingsIntents> intentsProvider,
    Provider<Preferences> prefsProvider,
    Provider<EventBus> busProvider,
    Provider<MulticastTransport> transportProvider) {
    return new DataFragmentMembersInjector(
        intentsProvider, prefsProvider, busProvider, transportProvider);
}
@Override
public void injectMembers(DataFragment instance) {
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intents = intentsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.bus = busProvider.get();
    instance.transport = transportProvider.get();
}
}
