/*
 * Runs on its own thread, blocking in socket.receive. Each datagram goes to the listener first as
 * received and then, when PacketCodec.decode returns non-null, as a Packet. To stop it, call
 * stop() and then close the socket. The flag alone does not wake a blocked receive, and setting it
 * first keeps the resulting exception out of the log. The listener's stop is always called once
 * when run ends.
 */
package com.pelvivex.net.packet;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives datagrams on a socket and hands each one, raw and decoded, to a listener until it is
 * stopped or the socket closes.
 *
 */
final class ReceiveLoop implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(ReceiveLoop.class);

    /** Larger than any UDP payload, so no datagram is cut short. */
    private static final int BUFFER_SIZE = 65536;

    private final DatagramSocket socket;

    private final PacketListener listener;

    /**
     * Volatile because stop() is called on a different thread from the one where run reads it.
     */
    private volatile boolean running = true;

    ReceiveLoop(DatagramSocket socket, PacketListener listener) {
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void run() {
        // One buffer serves every datagram, and the next receive overwrites it. A listener must
        // copy any bytes it keeps past its callback.
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (running && !socket.isClosed()) {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                socket.receive(datagram);
                listener.onDatagram(datagram);
                // The offset is 0 here because the packet wraps the whole buffer, so the length
                // alone bounds the received bytes.
                Packet packet = PacketCodec.decode(datagram.getData(), datagram.getLength());
                if (null != packet) {
                    listener.onPacket(packet);
                }
            }
        }
        catch (Exception e) {
            if (running) {
                LOG.error("Error receiving datagram", e);
            }
        }
        finally {
            listener.stop();
        }
    }

    /**
     * Ends the loop; a receive in progress ends when the socket is closed.
     */
    void stop() {
        running = false;
    }

}
