/*
 * Builds and holds the app's dependency graph from one AppModule. The builder requires the module,
 * the constructor wires the providers, and each inject call hands its target to a members
 * injector. Prefs, bus, transport, intents and the message listener are wrapped in DoubleCheck.
 * Each is therefore created once per component, on first use, and then shared by every target
 * injected through that component. The message listener provider reads the same prefs and bus
 * providers, so the listener and the DataService receive the very instances the fragments get.
 */
package com.pelvivex.xplanegps.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.protocol.MessageListener;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.view.activity.MainActivity;
import com.pelvivex.xplanegps.view.activity.MainActivityMembersInjector;
import com.pelvivex.xplanegps.view.fragment.DataFragment;
import com.pelvivex.xplanegps.view.fragment.DataFragmentMembersInjector;
import com.pelvivex.xplanegps.view.fragment.InfoFragment;
import com.pelvivex.xplanegps.view.fragment.InfoFragmentMembersInjector;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;
import com.pelvivex.xplanegps.view.service.DataService;
import com.pelvivex.xplanegps.view.service.DataServiceMembersInjector;

import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
private Provider<SettingsIntents> intentsProvider;
private Provider<Preferences> prefsProvider;
private Provider<EventBus> busProvider;
private Provider<MulticastTransport> transportProvider;
private MembersInjector<DataFragment> dataFragmentInjector;
private Provider<MessageListener> protocolListenerProvider;
private MembersInjector<DataService> dataServiceInjector;
private MembersInjector<MainActivity> mainActivityInjector;
private MembersInjector<InfoFragment> infoFragmentInjector;
private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
}
public static Builder builder() {
    return new Builder();
}
private void initialize(final Builder builder) {
    // Order matters here. The four single-instance providers must be assigned before the injectors
    // and the protocol provider that capture them; otherwise those would be handed null fields.
    this.intentsProvider = DoubleCheck.provider(IntentsProvider.create(builder.appModule));
    this.prefsProvider = DoubleCheck.provider(PrefsProvider.create(builder.appModule));
    this.busProvider = DoubleCheck.provider(BusProvider.create(builder.appModule));
    this.transportProvider = DoubleCheck.provider(TransportProvider.create(builder.appModule));
    this.dataFragmentInjector =
    DataFragmentMembersInjector.create(
        intentsProvider, prefsProvider, busProvider, transportProvider);
    // Wrapped in DoubleCheck like the others, so one LocationUpdater is built lazily on the first
    // get and then reused.
    this.protocolListenerProvider =
    DoubleCheck.provider(ProtocolProvider.create(builder.appModule, prefsProvider, busProvider));
    this.dataServiceInjector =
    DataServiceMembersInjector.create(
        intentsProvider,
        prefsProvider,
        busProvider,
        transportProvider,
        protocolListenerProvider);
    this.mainActivityInjector = MainActivityMembersInjector.create(prefsProvider);
    this.infoFragmentInjector =
    InfoFragmentMembersInjector.create(busProvider, prefsProvider, transportProvider);
}
@Override
public void inject(MainActivity target) {
    mainActivityInjector.injectMembers(target);
}
@Override
public void inject(DataFragment target) {
    dataFragmentInjector.injectMembers(target);
}
@Override
public void inject(InfoFragment target) {
    infoFragmentInjector.injectMembers(target);
}
@Override
public void inject(DataService target) {
    dataServiceInjector.injectMembers(target);
}
public static final class Builder {
    private AppModule appModule;
    private Builder() {}
    public AppComponent build() {
        // Without a module no provider could be created, so build throws IllegalStateException
        // naming AppModule. The appModule setter itself rejects null through checkNotNull.
        if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(this);
    }
    public Builder appModule(AppModule appModule) {
        this.appModule = checkNotNull(appModule);
        return this;
    }
}
}
