/*
 * Fills InfoFragment's three injected fields from their providers, in the order bus, prefs,
 * transport. Each field receives what its provider returns when injectMembers runs. A null
 * fragment throws NullPointerException before any provider is asked. The constructor's asserts
 * check the providers only when assertions are enabled, so otherwise a null provider fails at the
 * first injection.
 */
package com.pelvivex.xplanegps.view.fragment;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.prefs.Preferences;

import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InfoFragmentMembersInjector implements MembersInjector<InfoFragment> {
private final Provider<EventBus> busProvider;
private final Provider<Preferences> prefsProvider;
private final Provider<MulticastTransport> transportProvider;
public InfoFragmentMembersInjector(
    Provider<EventBus> busProvider,
    Provider<Preferences> prefsProvider,
    Provider<MulticastTransport> transportProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert transportProvider != null;
    this.transportProvider = transportProvider;
}
/**
 * Static factory that passes its providers straight to the constructor.
 */
public static MembersInjector<InfoFragment> create(
    Provider<EventBus> busProvider,
    Provider<Preferences> prefsProvider,
    Provider<MulticastTransport> transportProvider) {
    return new InfoFragmentMembersInjector(busProvider, prefsProvider, transportProvider);
}
@Override
public void injectMembers(InfoFragment instance) {
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.prefs = prefsProvider.get();
    instance.transport = transportProvider.get();
}
}
