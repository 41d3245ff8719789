/*
 * Builds X-Plane 10 packets: a SelectPacket subscribing to data indexes 3, 17 and 20, and an
 * IsetPacket built from 64 plus the given address and port.
 */
package com.pelvivex.xplanegps.protocol;

import com.pelvivex.net.packet.IsetPacket;
import com.pelvivex.net.packet.Packet;
import com.pelvivex.net.packet.SelectPacket;

public final class XPlane10Format implements XPlaneFormat {
    public Packet createSubscription() {
        return new SelectPacket(new int[]{3, 17, 20});
    }
    public Packet createDestination(String address, String port) {
        return new IsetPacket(64, address, port);
    }
}
