/*
 * Wraps AppModule.providePrefs as a Dagger Factory. get delegates on every call and throws
 * NullPointerException on a null result; the component's DoubleCheck wrapper keeps the first
 * Preferences for reuse.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.xplanegps.prefs.Preferences;

import dagger.internal.Factory;

public final class PrefsProvider implements Factory<Preferences> {
private final AppModule module;
public PrefsProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<Preferences> create(AppModule module) {
    return new PrefsProvider(module);
}
@Override
public Preferences get() {
    return checkNotNull(
        module.providePrefs(), "Cannot return null from a non-@Nullable @Provides method");
}
}
