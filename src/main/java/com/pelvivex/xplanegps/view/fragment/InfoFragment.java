/*
 * Shows the device address with the fixed receive port, the simulator address and port from
 * preferences, and whether the transport is receiving. refresh redraws all three on each resume.
 * It also redraws them on each Location event while the fragment is registered on the bus, so the
 * status follows incoming data without a timer of its own.
 */
package com.pelvivex.xplanegps.view.fragment;

import android.app.Fragment;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.R;
import com.pelvivex.xplanegps.di.AppInjector;
import com.pelvivex.xplanegps.prefs.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.InetAddress;

import javax.inject.Inject;

/**
 * Shows this device's and the simulator's addresses, and whether data is being received.
 */
public final class InfoFragment extends Fragment {
    @Inject
    EventBus bus;
    @Inject
    Preferences prefs;
    @Inject
    MulticastTransport transport;

    private TextView deviceAddress;
    private TextView simulatorAddress;
    private TextView receiving;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before onResume reads bus and refresh reads transport and prefs.
        AppInjector.INSTANCE.getComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_info, container, false);
        deviceAddress = view.findViewById(R.id.device_address);
        simulatorAddress = view.findViewById(R.id.simulator_address);
        receiving = view.findViewById(R.id.receiving);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        refresh();
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(final Location location) {
        refresh();
    }

    private void refresh() {
        // A null local address shows the unknown string instead of failing on getHostAddress.
        final InetAddress address = transport.getLocalAddress();
        deviceAddress.setText(getString(R.string.device_address,
                address == null ? getString(R.string.unknown) : address.getHostAddress(),
                MulticastTransport.PORT));
        // The simulator address and port are shown as stored in preferences; the port is kept
        // there as a string.
        simulatorAddress.setText(getString(R.string.simulator_address,
                prefs.getSimAddress(), prefs.getPort()));
        // setText with a resource id picks one of two fixed strings from the transport's current
        // state.
        receiving.setText(transport.isReceiving() ? R.string.receiving : R.string.not_receiving);
    }
}
