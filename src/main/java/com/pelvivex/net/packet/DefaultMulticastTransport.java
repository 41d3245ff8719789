/*
 * Implements the UDP transport around one lazily opened unicast socket bound to PORT. getSocket
 * creates the socket on first use, and the send methods and startReceiving share it; close stops
 * the receive loop and releases the socket, so the next call opens a fresh one. broadcast takes
 * the first site-local interface address and unicasts to every other value of its fourth byte.
 * openGroupSocket returns a separate multicast socket that the caller keeps. Errors are logged and
 * become null or an early return instead of being thrown.
 */
package com.pelvivex.net.packet;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation.
 *
 */
public final class DefaultMulticastTransport implements MulticastTransport {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultMulticastTransport.class);

    /**
     * The shared unicast socket; it is null until getSocket opens it and null again after close.
     */
    private DatagramSocket socket;

    /**
     * The loop started by startReceiving; isReceiving reports only whether this is set.
     */
    private ReceiveLoop receiver;

    /**
     * Produces space-separated uppercase hex pairs, then the printable characters in parentheses,
     * with bytes outside 32..126 shown as dots. For example, {0x41, 0x0A} gives "41 0A (A.)".
     */
    public static String hexDump(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        sb.append('(');
        for (byte b : bytes) {
            if (b < 32 || b >= 127) {
                sb.append('.');
            }
            else {
                sb.append((char)b);
            }
        }
        sb.append(')');
        return sb.toString();
    }

    @Override
    public InetAddress getLocalAddress() {
        try {
            // Returns the first site-local address in interface enumeration order. A result of
            // null means no such address was found or enumeration failed.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                for (InetAddress inetAddress : Collections.list(addresses)) {
                    if (inetAddress.isSiteLocalAddress()) {
                        return inetAddress;
                    }
                }
            }
        }
        catch (Exception e) {
            LOG.error("Exception determining site-local internet address!", e);
        }
        return null;
    }

    @Override
    public MulticastSocket openGroupSocket(final String address, final int port) {
        MulticastSocket socket;
        try {
            // The returned socket belongs to the caller; this class keeps no reference to it and
            // close does not touch it.
            socket = new MulticastSocket(port);
            socket.joinGroup(InetAddress.getByName(address));
        }
        catch (Exception e) {
            LOG.error("Error joining multicast group", e);
            socket = null;
        }
        return socket;
    }

    /**
     * Opens a socket and begins receiving. Continues until close() is called.
     */
    @Override
    public void startReceiving(PacketListener listener) {
        // Receives on the shared unicast socket, opening it first if needed. If it can't be
        // opened, nothing starts and isReceiving stays false.
        DatagramSocket s = getSocket();
        if (null == s) {
            return;
        }
        // The loop runs on its own thread, and close reaches it through receiver.
        receiver = new ReceiveLoop(s, listener);
        Thread listenerThread = new Thread(receiver);
        listenerThread.start();
    }

    /**
     * Broadcasts UDP data to all addresses in the local subnet.
     */
    @Override
    public void broadcast(byte[] dgTransmit, int port) {
        try {
            InetAddress localAddress = getLocalAddress();
            if (null != localAddress) {
                LOG.debug("Sending datagram to subnet from address {} {}", localAddress, hexDump(dgTransmit));
                byte[] ip = localAddress.getAddress();
                final byte suppressOctet = ip[3];
                for (int i = 1; i < 255; ++i) {
                    // Masking gives the octet as 0..255; without it, 200 would compare as -56 and
                    // never match.
                    if (i != (suppressOctet & 0xFF)) {
                        ip[3] = (byte)i;
                        InetAddress address = InetAddress.getByAddress(ip);
                        // A failed send is logged inside sendToAddress and does not stop the loop.
                        sendToAddress(dgTransmit, address, port);
                    }
                }
            }
        }
        catch (Exception e) {
            LOG.error("Error sending datagram to subnet", e);
        }
    }

    /**
     * Sends UDP data to a specific hostname or IP address
     */
    @Override
    public void sendToHost(byte[] dgTransmit, String host, int port) {
        try {
            // If name resolution fails, the error is logged and nothing is sent.
            InetAddress address = InetAddress.getByName(host);
            sendToAddress(dgTransmit, address, port);
        } catch (UnknownHostException e) {
            LOG.error("Error sending datagram packet", e);
        }
    }

    @Override
    public void sendToAddress(byte[] dgTransmit, InetAddress address, int port) {
        try {
            DatagramSocket s = getSocket();
            if (socket.isClosed()) {
                LOG.warn("Can't send packet because socket is closed: {}", hexDump(dgTransmit));
                return;
            }
            DatagramPacket packet = new DatagramPacket(dgTransmit, dgTransmit.length, address, port);
            s.send(packet);
            // The arguments are built even when debug logging is off, so every send runs hexDump
            // and getHostName.
            LOG.debug("Sent packet to {}:{} - ({}) {}", address.getHostName(), port, dgTransmit.length,
                        hexDump(dgTransmit));
        }
        catch (Exception e) {
            LOG.error("Error sending datagram packet", e);
        }
    }

    @Override
    public DatagramSocket getSocket() {
        if (null == socket) {
            try {
                // Binds the fixed PORT. On failure the error is logged and null is returned, and
                // the next call tries again.
                socket = new DatagramSocket(PORT);
            }
            catch (SocketException e) {
                LOG.error("Unable to open socket", e);
            }
        }
        return socket;
    }

    @Override
    public boolean isReceiving() {
        // Reflects only whether a receiver is held, not the state of its thread.
        return receiver != null;
    }

    @Override
    public void close() {
        // Stops the receiver before closing the socket it reads from, then clears both fields so a
        // later start or send opens a new socket.
        if (null != receiver) {
            receiver.stop();
            receiver = null;
        }
        if (null != socket) {
            socket.close();
            socket = null;
        }
    }

}
