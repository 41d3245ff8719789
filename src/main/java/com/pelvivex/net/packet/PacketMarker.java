package com.pelvivex.net.packet;

/**
 * Marker interface
 *
 */
public interface PacketMarker {
}
