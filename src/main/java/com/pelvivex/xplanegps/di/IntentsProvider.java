/*
 * Exposes AppModule.provideSettingsIntents as a Dagger Factory. get calls the module each time and
 * rejects a null result with NullPointerException; the component wraps this factory so only one
 * instance is kept.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import dagger.internal.Factory;

public final class IntentsProvider implements Factory<SettingsIntents> {
private final AppModule module;
public IntentsProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<SettingsIntents> create(AppModule module) {
    return new IntentsProvider(module);
}
@Override
public SettingsIntents get() {
    return checkNotNull(
        module.provideSettingsIntents(),
        "Cannot return null from a non-@Nullable @Provides method");
}
}
