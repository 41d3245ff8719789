/*
 * Tests DefaultMulticastTransport against real sockets: its receive loop and listener callbacks,
 * sending to a host name, an address and a multicast group, subnet broadcast that skips this host,
 * and the hex dump format. JUnit creates a new test instance per method, so each test gets its own
 * transport, and tearDown closes it so MulticastTransport.PORT is free for the next test.
 */
package com.pelvivex.net.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/**
 * Runs in the test JVM's network namespace (src/test/netns), where this host is 10.211.0.1 and
 * every address of 10.211.0.0/24 is local.
 */
public class DefaultMulticastTransportTest {

    private final DefaultMulticastTransport transport = new DefaultMulticastTransport();

    /**
     * Four header letters, a zero and one more byte; the receive test expects this to arrive only
     * as a raw datagram, with no decoded packet queued after it.
     */
    private final byte[] payload = {'C', 'M', 'N', 'D', 0, 'x'};

    @After
    public void tearDown() {
        // Closing ends reception and releases the receive port, which receivesUntilClosed binds
        // again itself.
        transport.close();
    }

    /**
     * The five-second timeout makes a missing datagram fail the test instead of hanging it, and
     * only the received length is copied out of the 100-byte buffer.
     */
    private static byte[] receive(DatagramSocket socket) throws Exception {
        socket.setSoTimeout(5000);
        DatagramPacket packet = new DatagramPacket(new byte[100], 100);
        socket.receive(packet);
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    @Test
    public void receivesUntilClosed() throws Exception {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        final PacketListener listener = new PacketListener() {
            public int getReceivePort() {
                return MulticastTransport.PORT;
            }
            public void onPacket(Packet packet) {
                received.add(packet);
            }
            public void onDatagram(DatagramPacket datagram) {
                received.add(Arrays.copyOf(datagram.getData(), datagram.getLength()));
            }
            public void stop() {
                received.add("stopped");
            }
        };
        // Holding the port makes the first startReceiving unable to bind; the test expects this to
        // show as isReceiving() being false rather than as a thrown exception, and the second call
        // succeeds once the try block has closed the socket.
        try (DatagramSocket taken = new DatagramSocket(MulticastTransport.PORT)) {
            transport.startReceiving(listener);
            assertFalse(transport.isReceiving());
        }
        transport.startReceiving(listener);
        assertTrue(transport.isReceiving());
        // 41 bytes is a five-byte header plus one 36-byte entry: a little-endian int index (byte 5
        // set to 20, the rest zero) followed by eight zero floats.
        byte[] data = new byte[41];
        System.arraycopy("DATA".getBytes(), 0, data, 0, 4);
        data[5] = 20;
        transport.sendToHost(payload, "localhost", MulticastTransport.PORT);
        transport.sendToHost(data, "127.0.0.1", MulticastTransport.PORT);

        // Each datagram reaches onDatagram first; the DATA one is then also decoded and handed to
        // onPacket, which is why the DataPacket is the third item queued.
        assertArrayEquals(payload, (byte[]) received.poll(5, TimeUnit.SECONDS));
        assertArrayEquals(data, (byte[]) received.poll(5, TimeUnit.SECONDS));
        DataPacket packet = (DataPacket) received.poll(5, TimeUnit.SECONDS);
        assertEquals(20, packet.getEntries().get(0).getIndex());

        // close must both clear the receiving state and call the listener's stop, queued here as
        // "stopped".
        transport.close();
        assertFalse(transport.isReceiving());
        assertEquals("stopped", received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void sendsToAnAddressAndAGroup() throws Exception {
        // The peer listens on an ephemeral loopback port, and the group socket comes from the
        // transport itself, joined to GROUP_ADDRESS on ALT_PORT.
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             MulticastSocket group = transport.openGroupSocket(MulticastTransport.GROUP_ADDRESS,
                     MulticastTransport.ALT_PORT)) {
            transport.sendToAddress(payload, peer.getLocalAddress(), peer.getLocalPort());
            assertArrayEquals(payload, receive(peer));
            transport.sendToAddress(payload, InetAddress.getByName(MulticastTransport.GROUP_ADDRESS),
                    MulticastTransport.ALT_PORT);
            assertArrayEquals(payload, receive(group));
        }
    }

    @Test
    public void broadcastsToTheSubnetButThisHost() throws Exception {
        assertEquals(InetAddress.getByName("10.211.0.1"), transport.getLocalAddress());
        // Both sockets share one port but bind different local addresses of the namespace, so a
        // datagram reaching one and not the other shows which addresses the broadcast went to.
        try (DatagramSocket self = new DatagramSocket(0, transport.getLocalAddress());
             DatagramSocket other = new DatagramSocket(self.getLocalPort(),
                     InetAddress.getByName("10.211.0.254"))) {
            transport.broadcast(payload, self.getLocalPort());
            assertArrayEquals(payload, receive(other));
            // No datagram within 200 ms is taken to mean this host's own address was left out of
            // the broadcast.
            self.setSoTimeout(200);
            try {
                self.receive(new DatagramPacket(new byte[100], 100));
                throw new AssertionError("This host's own address was sent to");
            }
            catch (SocketTimeoutException e) {
                // expected
            }
        }
    }

    @Test
    public void hexDumpShowsBytesAndText() {
        // Each byte is shown as two uppercase hex digits separated by spaces, then the text in
        // parentheses with unprintable bytes as dots: 0x41 shows as A, while 0x00 and 0x7F both
        // become dots.
        assertEquals("41 00 7F (A..)", DefaultMulticastTransport.hexDump(new byte[] {0x41, 0, 0x7F}));
    }
}
