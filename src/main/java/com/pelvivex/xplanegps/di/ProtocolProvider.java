/*
 * Builds the message listener through AppModule.provideLocationListener, fetching Preferences and
 * EventBus from the given providers on each get. The listener therefore gets whatever those
 * providers hand out, which in this component are the shared single instances. A null result from
 * the module is rejected with NullPointerException.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProtocolProvider implements Factory<MessageListener> {
private final AppModule module;
private final Provider<Preferences> prefsProvider;
private final Provider<EventBus> busProvider;
public ProtocolProvider(
    AppModule module, Provider<Preferences> prefsProvider, Provider<EventBus> busProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
}
public static Factory<MessageListener> create(
    AppModule module, Provider<Preferences> prefsProvider, Provider<EventBus> busProvider) {
    return new ProtocolProvider(module, prefsProvider, busProvider);
}
@Override
public MessageListener get() {
    // Dependencies are resolved here rather than in the constructor, so prefs and bus are created
    // only when the listener is first requested.
    return checkNotNull(
        module.provideLocationListener(prefsProvider.get(), busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
}
}
