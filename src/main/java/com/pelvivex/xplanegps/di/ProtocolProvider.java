package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;

import b.a.a.c_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the MessageListener from the module together with the Preferences and bus supplied by the
 * two providers.
 */
public final class ProtocolProvider implements Factory<MessageListener> {
private final AppModule module;
private final Provider<Preferences> prefsProvider;
private final Provider<c_2> busProvider;
public ProtocolProvider(
    AppModule module, Provider<Preferences> prefsProvider, Provider<c_2> busProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
}
public static Factory<MessageListener> create(
    AppModule module, Provider<Preferences> prefsProvider, Provider<c_2> busProvider) {
    return new ProtocolProvider(module, prefsProvider, busProvider);
}
@Override
public MessageListener get() {
    // Both dependencies are fetched on every call, so this provider must be created after
    // prefsProvider and busProvider exist.
    return checkNotNull(
        module.provideLocationListener(prefsProvider.get(), busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
}
}
