/*
 * Builds X-Plane 9 packets. The subscription asks for index 18 instead of 17, which
 * LocationUpdater also reads as bearing, and the destination IsetPacket gets 60 rather than 64.
 */
package com.pelvivex.xplanegps.protocol;

import com.pelvivex.net.packet.IsetPacket;
import com.pelvivex.net.packet.Packet;
import com.pelvivex.net.packet.SelectPacket;

public final class XPlane9Format implements XPlaneFormat {
    public Packet createSubscription() {
        return new SelectPacket(new int[]{3, 18, 20});
    }

    public Packet createDestination(final String address, final String port) {
        return new IsetPacket(60, address, port);
    }
}
