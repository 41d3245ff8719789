/*
 * End-to-end tests under Robolectric in which a local UDP socket, sim, stands in for the
 * simulator. Each test writes preferences first, then start() brings up MainActivity and the
 * DataService it requests; the test drives the app by sending datagrams to MulticastTransport.PORT
 * and checks the GPS provider, the views and what the app sends back to sim. A later preference
 * change is picked up by sending the service another start command, and the main looper is idled
 * explicitly because work posted to it runs only then.
 */
package com.pelvivex.xplanegps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvivex.net.packet.MulticastTransport;
import com.pelvivex.xplanegps.prefs.Preferences;

import com.pelvivex.xplanegps.view.activity.MainActivity;
import com.pelvivex.xplanegps.view.activity.SettingsActivity;
import com.pelvivex.xplanegps.view.application.GpsApplication;
import com.pelvivex.xplanegps.view.service.DataService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences that the app reads and that SettingsActivity edits.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private DatagramSocket sim;
    private ActivityController<MainActivity> activity;
    private ServiceController<DataService> service;

    @Before
    public void setUp() throws Exception {
        // Bound to an ephemeral loopback port; storing that port as the "port" preference below
        // makes the app send its outgoing packets here.
        sim = new DatagramSocket(0, loopback);
        // Reads time out after five seconds, so a packet that never comes fails the test instead
        // of hanging it.
        sim.setSoTimeout(5000);
        prefs.edit().putString("sim_address", "127.0.0.1")
                .putString("port", String.valueOf(sim.getLocalPort())).commit();
    }

    @After
    public void tearDown() {
        // service stays null in tests that never call start(), such as the one that only rebuilds
        // the activity.
        if (service != null) {
            service.destroy();
        }
        sim.close();
    }

    /** Starts the app as Android would: MainActivity, then the service that it starts. */
    private void start() {
        // setup() drives the activity through its lifecycle until it is visible, which is when it
        // requests the service.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        final Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DataService.class.getName(), started.getComponent().getClassName());
        // Start id 1; autoconfigureSendsEachVersionsPackets sends ids 2 to 4 afterwards to make
        // the service reread its preferences.
        service = Robolectric.buildService(DataService.class, started).create().startCommand(0, 1);
    }

    /** A DATA packet with one entry of eight values for each index. */
    private static byte[] data(final int[] indices, final float[][] values) {
        // Five header bytes plus 36 per entry, an int index and eight floats, with missing values
        // sent as zero; three indices give 5 + 108 = 113 bytes.
        final ByteBuffer buffer = ByteBuffer.allocate(5 + 36 * indices.length)
                .order(ByteOrder.LITTLE_ENDIAN).put("DATA\0".getBytes());
        for (int i = 0; i < indices.length; i++) {
            buffer.putInt(indices[i]);
            for (int v = 0; v < 8; v++) {
                buffer.putFloat(v < values[i].length ? values[i][v] : 0);
            }
        }
        return buffer.array();
    }

    private Location sendAndAwaitLocation(final byte[] packet) throws Exception {
        final LocationManager manager = app.getSystemService(LocationManager.class);
        // The wait compares references, so it ends as soon as the provider reports a different
        // Location object, even one with the same values.
        final Location before = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        sim.send(new DatagramPacket(packet, packet.length, loopback, MulticastTransport.PORT));
        await(() -> manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != before);
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    private static void await(final BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; a timeout does not fail by itself, so
        // the caller's assertions catch it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startsFromTheManifest() {
        assertTrue(app instanceof GpsApplication);
        start();
        assertNotNull(activity.get().findViewById(R.id.fragment_container));
    }

    @Test
    public void dataPacketBecomesTheGpsLocation() throws Exception {
        start();
        // Index 3's fourth value of 100 comes out as a speed of 51.44445 m/s (100 × 1852 / 3600),
        // index 17's third value as the bearing, and index 20 gives latitude, longitude and an
        // altitude of 1000 that comes out as 304.8 m (1000 × 0.3048).
        final Location location = sendAndAwaitLocation(data(new int[] {3, 17, 20},
                new float[][] {{0, 0, 0, 100}, {0, 0, 90}, {47.5f, 8.25f, 1000}}));
        assertNotNull(location);
        assertEquals(51.44445, location.getSpeed(), 1e-3);
        assertEquals(90, location.getBearing(), 1e-3);
        assertEquals(47.5, location.getLatitude(), 1e-6);
        assertEquals(8.25, location.getLongitude(), 1e-6);
        assertEquals(304.8, location.getAltitude(), 1e-3);
        // Without easy VFR the reported accuracy is 1 m.
        assertEquals(1, location.getAccuracy(), 1e-6);
        assertEquals("Latitude: 47.500000", text(R.id.latitude));
        assertEquals("Altitude: 304.8 m", text(R.id.altitude));

        // Version 9's group 18 is the bearing too, and easy VFR reports a coarse accuracy.
        prefs.edit().putBoolean("easy_vfr", true).commit();
        // The preference change is made without a new start command, so the service must read
        // easy_vfr while handling each packet.
        final Location coarse = sendAndAwaitLocation(data(new int[] {18}, new float[][] {{0, 0, 45}}));
        assertEquals(45, coarse.getBearing(), 1e-3);
        assertEquals(1234, coarse.getAccuracy(), 1e-6);
    }

    @Test
    public void dataTabWarnsWhenMockLocationsAreNotAllowed() throws Exception {
        // Marking the mock location app-op as errored for this app makes it treat mock locations
        // as not allowed.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        start();
        assertEquals(View.VISIBLE, activity.get().findViewById(R.id.mock_location_warning).getVisibility());
        // Each button must launch its settings screen; getNextStartedActivity consumes the
        // recorded intent, so the second check sees only the second click.
        activity.get().findViewById(R.id.developer_settings).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(activity.get()).getNextStartedActivity().getAction());
        activity.get().findViewById(R.id.location_settings).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity.get()).getNextStartedActivity().getAction());

        // The tab still shows the data, but the GPS provider gets no location.
        final byte[] packet = data(new int[] {20}, new float[][] {{1, 2, 3}});
        sim.send(new DatagramPacket(packet, packet.length, loopback, MulticastTransport.PORT));
        // With no GPS location to wait for, the wait is on the latitude text becoming non-empty.
        await(() -> !text(R.id.latitude).isEmpty());
        assertEquals("Latitude: 1.000000", text(R.id.latitude));
        assertNull(app.getSystemService(LocationManager.class)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void infoTabShowsTheAddressesAndTheChosenTabIsKept() {
        start();
        assertEquals(View.GONE, activity.get().findViewById(R.id.mock_location_warning).getVisibility());
        selectTab("info");
        assertEquals("This device: 10.211.0.1:49000", text(R.id.device_address));
        assertEquals("Simulator: 127.0.0.1:" + sim.getLocalPort(), text(R.id.simulator_address));
        assertEquals("Receiving", text(R.id.receiving));

        // A fresh activity is built after the old one is destroyed; finding the info tab's view
        // and not the data tab's shows the chosen tab is restored.
        activity.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(activity.get().findViewById(R.id.device_address));
        assertNull(activity.get().findViewById(R.id.latitude));
    }

    @Test
    public void autoconfigureSendsEachVersionsPackets() throws Exception {
        prefs.edit().putBoolean("autoconfigure", true).putString("xplane_version", "9").commit();
        start();
        // Each row holds the version, the header of the destination packet and the int that
        // follows it.
        final String[][] expected = {{"9", "ISET", "60"}, {"10", "ISET", "64"}, {"11", "ISE4", "64"}};
        for (int i = 0; i < expected.length; i++) {
            if (i > 0) {
                prefs.edit().putString("xplane_version", expected[i][0]).commit();
                // A new start command makes the service read xplane_version again and send both
                // packets anew.
                service.startCommand(0, i + 1);
            }
            final ByteBuffer select = receive(sim);
            assertEquals("DSEL", header(select));
            assertEquals(3, select.getInt());
            // Version 9 subscribes to index 18 in place of 17.
            assertEquals("9".equals(expected[i][0]) ? 18 : 17, select.getInt());
            assertEquals(20, select.getInt());
            final ByteBuffer destination = receive(sim);
            assertEquals(expected[i][1], header(destination));
            assertEquals(Integer.parseInt(expected[i][2]), destination.getInt());
            // A 16-byte address field, an 8-byte port field, then an int of 1, as in
            // PacketCodecTest's ISET layout.
            assertEquals("10.211.0.1", cString(destination, 16));
            assertEquals("49000", cString(destination, 8));
            assertEquals(1, destination.getInt());
        }
        // An unset version sends nothing.
        prefs.edit().remove("xplane_version").commit();
        service.startCommand(0, 4);
        // No packet within one second is taken to mean nothing was sent.
        sim.setSoTimeout(1000);
        assertThrows(SocketTimeoutException.class, () -> receive(sim));
    }

    @Test
    public void autoconfigureBroadcastsToTheSubnet() throws Exception {
        // Inside the test's network namespace, where every address of the subnet is this host's;
        // the broadcast ends with the last address.
        try (DatagramSocket subnet = new DatagramSocket(0, InetAddress.getByName("10.211.0.254"))) {
            subnet.setSoTimeout(5000);
            // Pointing the port preference at the subnet socket means a datagram arrives there
            // only if the broadcast reaches 10.211.0.254.
            prefs.edit().putBoolean("autoconfigure", true).putBoolean("broadcast_subnet", true)
                    .putString("xplane_version", "10")
                    .putString("port", String.valueOf(subnet.getLocalPort())).commit();
            start();
            // The subscription comes first, then the destination packet, as in the unicast case.
            assertEquals("DSEL", header(receive(subnet)));
            assertEquals("ISET", header(receive(subnet)));
        }
    }

    @Test
    public void datagramsAreForwardedUnchanged() throws Exception {
        prefs.edit().putBoolean("enable_udp_forward", true).putString("forward_address", "127.0.0.1")
                .commit();
        start();
        // Not a valid packet, so the forwarded copy cannot depend on decoding.
        final byte[] packet = "anything at all".getBytes();
        sim.send(new DatagramPacket(packet, packet.length, loopback, MulticastTransport.PORT));
        final ByteBuffer forwarded = receive(sim);
        // Only the received length is compared, since the receive buffer is 1024 bytes.
        assertEquals(new String(packet), new String(forwarded.array(), 0, forwarded.limit()));
    }

    @Test
    public void settingsScreenEditsThePreferences() {
        // Cleared so the getters below return their defaults.
        prefs.edit().clear().commit();
        // The returned object reads the live store: values changed on the settings screen later
        // show up in it without creating it again.
        final Preferences preferences = d.b.a.PreferenceFactory.create(app, Preferences.class);
        assertEquals("49000", preferences.getPort());
        assertEquals(app.getString(R.string.simulator_address_default), preferences.getSimAddress());
        assertNull(preferences.getXplaneVersion());
        start();
        shadowOf(activity.get()).clickMenuItem(R.id.settings);
        // The menu item must launch SettingsActivity, and that same intent is used to build it.
        final Intent intent = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent)
                .setup().get();
        for (final String key : new String[] {"autoconfigure", "broadcast_subnet", "sim_address",
                "port", "xplane_version", "enable_udp_forward", "forward_address", "easy_vfr"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        ((EditTextPreference) settings.findPreference("sim_address")).setText("127.0.0.2");
        ((ListPreference) settings.findPreference("xplane_version")).setValue("11");
        ((CheckBoxPreference) settings.findPreference("easy_vfr")).setChecked(true);
        // Setting the preference widgets persists the values at once, without the settings
        // activity being paused or finished.
        assertEquals("127.0.0.2", preferences.getSimAddress());
        assertEquals("11", preferences.getXplaneVersion());
        assertTrue(preferences.isEasyVfr());
    }

    /**
     * Idling first applies pending UI updates before the text is read.
     */
    private String text(final int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.get().findViewById(id)).getText().toString();
    }

    private void selectTab(final String tag) {
        ((TabHost) activity.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The wrapped buffer is limited to the received length and set to little-endian, matching the
     * protocol.
     */
    private static ByteBuffer receive(final DatagramSocket socket) throws Exception {
        final DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
        socket.receive(packet);
        return ByteBuffer.wrap(packet.getData(), 0, packet.getLength()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static String header(final ByteBuffer buffer) {
        // A header is four letters and a zero, five bytes in all.
        return cString(buffer, 5);
    }

    /** Reads a field of the given width and returns its text up to the first zero. */
    private static String cString(final ByteBuffer buffer, final int width) {
        // The buffer always advances by the full width, wherever the zero falls; a field with no
        // zero is returned whole.
        final byte[] field = new byte[width];
        buffer.get(field);
        return new String(field).split("\0", 2)[0];
    }
}
