package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import b.a.a.c_2;
import dagger.internal.Factory;

public final class BusProvider implements Factory<c_2> {
private final AppModule module;
public BusProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<c_2> create(AppModule module) {
    return new BusProvider(module);
}
@Override
public c_2 get() {
    // Each call builds a new instance through provideBus(); a null result is rejected with this
    // message.
    return checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
}
}
