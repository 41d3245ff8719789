package com.pelvivex.net.packet;

import java.net.DatagramPacket;

/**
 * Callback interface for processing raw and decoded packets
 *
 */
public interface PacketListener {

    /**
     * Gets the UDP port packets are received on
     * @return The receive port
     */
    int getReceivePort();

    /**
     * Called when X-Plane messages have been decoded from a datagram
     */
    void onPacket(Packet packet);

    /**
     * Called when a raw datagram has been received from an X-Plane target
     */
    void onDatagram(DatagramPacket datagram);

    /**
     * Called on shutdown
     */
    void stop();

}
