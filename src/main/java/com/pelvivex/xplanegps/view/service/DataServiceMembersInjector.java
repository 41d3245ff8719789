/*
 * Fills DataService's five injected fields from their providers, in the order intents, prefs, bus,
 * transport, listener. Each field gets the value its provider returns at the moment injectMembers
 * runs, which DataService triggers in onCreate. A null service throws NullPointerException before
 * any provider is asked. The constructor's asserts reject null providers only when assertions are
 * enabled; otherwise a null provider fails at the first injection.
 */
package com.pelvivex.xplanegps.view.service;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataServiceMembersInjector implements MembersInjector<DataService> {
private final Provider<SettingsIntents> intentsProvider;
private final Provider<Preferences> prefsProvider;
private final Provider<EventBus> busProvider;
private final Provider<MulticastTransport> transportProvider;
private final Provider<MessageListener> listenerProvider;
public DataServiceMembersInjector(
    Provider<SettingsIntents> intentsProvider,
    Provider<Preferences> prefsProvider,
    Provider<EventBus> busProvider,
    Provider<MulticastTransport> transportProvider,
    Provider<MessageListener> listenerProvider) {
    assert intentsProvider != null;
    this.intentsProvider = intentsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert transportProvider != null;
    this.transportProvider = transportProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
}
/**
 * Static factory that forwards the five providers to the constructor in the same order.
 */
public static MembersInjector<DataService> create(
    Provider<SettingsIntents> intentsProvider,
    Provider<Preferences> prefsProvider,
    Provider<EventBus> busProvider,
    Provider<MulticastTransport> transportProvider,
    Provider<MessageListener> listenerProvider) {
    return new DataServiceMembersInjector(
        intentsProvider, prefsProvider, busProvider, transportProvider, listenerProvider);
}
@Override
public void injectMembers(DataService instance) {
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intents = intentsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.bus = busProvider.get();
    instance.transport = transportProvider.get();
    instance.listener = listenerProvider.get();
}
}
