/*
 * Sets MainActivity's injected prefs field from its provider and rejects a null activity with
 * NullPointerException. The constructor's assert checks the provider only when assertions are
 * enabled. prefs gets whatever the provider returns at the moment of injection.
 */
package com.pelvivex.xplanegps.view.activity;

import com.pelvivex.xplanegps.prefs.Preferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
private final Provider<Preferences> prefsProvider;
public MainActivityMembersInjector(Provider<Preferences> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
}
public static MembersInjector<MainActivity> create(Provider<Preferences> prefsProvider) {
    return new MainActivityMembersInjector(prefsProvider);
}
@Override
public void injectMembers(MainActivity instance) {
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
}
}
