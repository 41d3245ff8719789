/*
 * Dagger factory that returns the module's MulticastTransport on each get call. The constructor's
 * assert runs only when assertions are enabled. The null check in get always runs and throws
 * NullPointerException with the given message.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.net.packet.MulticastTransport;

import dagger.internal.Factory;

public final class TransportProvider implements Factory<MulticastTransport> {
private final AppModule module;
public TransportProvider(AppModule module) {
    assert module != null;
    this.module = module;
}
public static Factory<MulticastTransport> create(AppModule module) {
    return new TransportProvider(module);
}
@Override
public MulticastTransport get() {
    // Each call builds a new DefaultMulticastTransport; a null result is rejected here and never
    // returned.
    return checkNotNull(
        module.provideTransport(), "Cannot return null from a non-@Nullable @Provides method");
}
}
