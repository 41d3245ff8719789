/*
 * Builds X-Plane 11 packets. The subscription is the same 3, 17, 20 as for version 10, but the
 * destination uses Ise4Packet instead of IsetPacket, with 64, address and port.
 */
package com.pelvivex.xplanegps.protocol;

import com.pelvivex.net.packet.Ise4Packet;
import com.pelvivex.net.packet.Packet;
import com.pelvivex.net.packet.SelectPacket;

public final class XPlane11Format implements XPlaneFormat {
    public Packet createSubscription() {
        return new SelectPacket(new int[]{3, 17, 20});
    }

    public Packet createDestination(final String address, final String port) {
        return new Ise4Packet(64, address, port);
    }
}
