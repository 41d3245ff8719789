package com.pelvivex.xplanegps.protocol;

import com.pelvivex.net.packet.DataPacket;

/**
 * Receives data packets from the simulator.
 */
public interface MessageListener {
    /**
     * Handles a received data packet.
     */
    void handle(final DataPacket packet);
}
