package com.pelvivex.net.packet;

import java.nio.ByteBuffer;

/**
 * Beacon packet used for UDP X-Plane discovery process.
 *
 */
@Header("BECN")
public final class BeaconPacket extends Packet {

    private final byte majorVersion;

    private final byte minorVersion;

    private final int serialNumber;

    private final int listenPort;

    private final int flags;

    private final int status;

    private final String name;

    /**
     * Creates a read-only packet instance using the supplied ByteBuffer. Assumes ByteBuffer has bounds
     * equal to the packet size, and cursor positioned at start of payload.
     *
     * @param payload The packet payload (header stripped out)
     */
    public BeaconPacket(ByteBuffer payload) {
        // Fields are read in wire order, little-endian: two version bytes, three ints, a short,
        // then a zero-terminated name. Reordering them breaks decoding.
        majorVersion = payload.get();
        minorVersion = payload.get();
        serialNumber = payload.getInt();
        listenPort = payload.getInt();
        flags = payload.getInt();
        // Only two bytes are read, sign-extended into the int.
        status = payload.getShort();
        name = readCString(payload);
    }

    public byte getMajorVersion() {
        return majorVersion;
    }

    public byte getMinorVersion() {
        return minorVersion;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getListenPort() {
        return listenPort;
    }

    public int getFlags() {
        return flags;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    @Override
    ByteBuffer encode() {
        // Beacons are only decoded; encoding throws, so PacketCodec.encode returns null.
        throw new IllegalArgumentException("Not implemented!");
    }

}
