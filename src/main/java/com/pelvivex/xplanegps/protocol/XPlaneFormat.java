/*
 * Builds, per X-Plane version, a subscription packet and a destination packet for an address and
 * port.
 */
package com.pelvivex.xplanegps.protocol;

import com.pelvivex.net.packet.Packet;

public interface XPlaneFormat {
    Packet createSubscription();
    Packet createDestination(String address, String port);
}
