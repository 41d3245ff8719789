/*
 * Adapts AppModule.provideBus to a Dagger Factory. Each get calls the module anew and throws
 * NullPointerException if it returns null, so sharing relies on the DoubleCheck wrapper.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;

public final class BusProvider implements Factory<EventBus> {
private final AppModule module;
public BusProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<EventBus> create(AppModule module) {
    return new BusProvider(module);
}
@Override
public EventBus get() {
    return checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
}
}
