package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.net.packet.MulticastTransport;

import dagger.internal.Factory;

public final class TimeSourceProvider implements Factory<MulticastTransport> {
private final AppModule module;
public TimeSourceProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<MulticastTransport> create(AppModule module) {
    return new TimeSourceProvider(module);
}
@Override
public MulticastTransport get() {
    // Each call builds a new DefaultMulticastTransport; a null result is rejected here and never
    // returned.
    return checkNotNull(
        module.provideTimeSource(), "Cannot return null from a non-@Nullable @Provides method");
}
}
