package com.pelvivex.net.packet;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * Multicast UDP control interface
 *
 */
public interface MulticastTransport {

    /** Unicast port to use */
    int PORT = 49000;

    /** Multicast group address */
    String GROUP_ADDRESS = "239.255.1.1";

    /** Alternative port */
    int ALT_PORT = 49707;

    /**
     * Returns a site-local address of this host, or null when none is found.
     */
    InetAddress getLocalAddress();

    /**
     * Opens a socket and joins the specified multicast group which persists unless the socket is explicitly closed.
     *
     * @return Opened socket or null if error
     */
    MulticastSocket openGroupSocket(final String address, final int port);

    /**
     * Opens a socket and begins receiving. Continues until close() is called.
     */
    void startReceiving(PacketListener listener);

    /**
     * Broadcasts UDP data to all addresses in the local subnet.
     */
    void broadcast(byte[] dgTransmit, int port);

    /**
     * Sends UDP data to a specific hostname or IP address
     */
    void sendToHost(byte[] dgTransmit, String host, int port);

    /**
     * Sends UDP data to a specific address
     */
    void sendToAddress(byte[] dgTransmit, InetAddress address, int port);

    /** Gets the unicast socket used for communication. */
    DatagramSocket getSocket();

    /**
     * True once receiving has started and until close is called.
     */
    boolean isReceiving();

    /**
     * Stops receiving and releases the unicast socket.
     */
    void close();

}
