/*
 * Long-running service that the activity starts on every resume. Each start makes sure the
 * transport is receiving with this object as its listener and, when enabled, sends the
 * autoconfigure packets from a background thread. Received data packets go to the MessageListener,
 * and raw datagrams may be forwarded to another host. Location events from the bus become the GPS
 * test provider's location while mock locations are allowed. onDestroy unregisters from the bus
 * and closes the transport.
 */
package com.pelvivex.xplanegps.view.service;

import android.app.Service;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.pelvivex.net.packet.DataPacket;
import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.net.packet.Packet;
import com.pelvivex.net.packet.PacketCodec;
import com.pelvivex.net.packet.PacketListener;
import com.pelvivex.xplanegps.di.AppInjector;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.protocol.MessageListener;
import com.pelvivex.xplanegps.protocol.XPlaneFormat;
import com.pelvivex.xplanegps.protocol.XPlaneFormats;
import com.pelvivex.xplanegps.view.gps.MockLocationChecker;
import com.pelvivex.xplanegps.view.gps.SettingsIntents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Receives the simulator's data, makes each location the GPS test provider's, forwards datagrams
 * and sends the autoconfigure packets.
 */
public final class DataService extends Service implements PacketListener {
    private static final Logger LOG = LoggerFactory.getLogger(DataService.class);

    @Inject
    SettingsIntents intents;
    @Inject
    Preferences prefs;
    @Inject
    EventBus bus;
    @Inject
    MulticastTransport transport;
    @Inject
    MessageListener listener;

    private boolean testProviderAdded;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInjector.INSTANCE.getComponent().inject(this);
        // Registered for the service's whole life, so Location events reach the test provider even
        // when no fragment is visible.
        bus.register(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // onStartCommand runs on every startService call; this check keeps a repeated start from
        // starting receiving a second time.
        if (!transport.isReceiving()) {
            transport.startReceiving(this);
        }
        if (prefs.isAutoconfigure()) {
            // Network calls may not run on the main thread.
            new Thread(this::autoconfigure).start();
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        transport.close();
        super.onDestroy();
    }

    private void autoconfigure() {
        // Any IllegalArgumentException in here, including NumberFormatException when the stored
        // port is not a number, is logged and ends autoconfigure. Other exceptions are not caught.
        try {
            final XPlaneFormat format = XPlaneFormats.forVersion(prefs.getXplaneVersion());
            final InetAddress address = transport.getLocalAddress();
            if (address == null) {
                LOG.warn("No local address, autoconfigure skipped for version {}",
                        prefs.getXplaneVersion());
                return;
            }
            // The subscription goes first, then the destination, which carries this device's
            // address and the receive port as text.
            send(PacketCodec.encode(format.createSubscription()));
            send(PacketCodec.encode(format.createDestination(address.getHostAddress(),
                    String.valueOf(getReceivePort()))));
        } catch (final IllegalArgumentException e) {
            LOG.error("Autoconfigure skipped", e);
        }
    }

    private void send(final byte[] bytes) {
        // The port is parsed from the string preference on every send. Broadcast goes to the
        // subnet; otherwise the packet goes to the configured simulator address.
        final int port = Integer.parseInt(prefs.getPort());
        if (prefs.isBroadcastSubnet()) {
            transport.broadcast(bytes, port);
        } else {
            transport.sendToHost(bytes, prefs.getSimAddress(), port);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(final Location location) {
        // Locations are dropped while mock locations are not allowed, so the test provider calls
        // below are never made then.
        if (!MockLocationChecker.isMockLocationEnabled(this)) {
            return;
        }
        final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The flag makes sure the provider is added and enabled only once per service instance.
        if (!testProviderAdded) {
            // The arguments, in order, say: no network, satellite or cell requirement; no monetary
            // cost; supports altitude, speed and bearing; low power; fine accuracy.
            manager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false,
                    true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            manager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
            testProviderAdded = true;
        }
        manager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Override
    public int getReceivePort() {
        return MulticastTransport.PORT;
    }

    @Override
    public void onPacket(final Packet packet) {
        // Packets of any other type are ignored.
        if (packet instanceof DataPacket) {
            listener.handle((DataPacket) packet);
        }
    }

    @Override
    public void onDatagram(final DatagramPacket datagram) {
        if (prefs.isEnableUdpForward()) {
            // Copies only the received bytes, from the offset for the length, so the forwarded
            // payload is exactly the datagram and does not share its buffer.
            final byte[] bytes = Arrays.copyOfRange(datagram.getData(), datagram.getOffset(),
                    datagram.getOffset() + datagram.getLength());
            // Sent to the forward address on the same port number as the simulator port
            // preference; a non-numeric port throws here.
            transport.sendToHost(bytes, prefs.getForwardAddress(), Integer.parseInt(prefs.getPort()));
        }
    }

    @Override
    public void stop() {
        // Only logs; the transport is closed in onDestroy, not here.
        LOG.debug("Receiving stopped");
    }
}
