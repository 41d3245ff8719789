/*
 * Encodes an outgoing ISET packet with the same layout as ISE4: an index, a 16-character
 * null-padded name, an 8-character null-padded unit and a fixed version.
 */
package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Packet carrying an index, a name padded to 16 bytes and a unit padded to 8 bytes.
 *
 */
@Header("ISET")
public final class IsetPacket extends Packet {

    private static final int VERSION = 1;


    private final int index;

    private final String name;

    private final String unit;

    public IsetPacket(int index, String name, String unit) {
        this.index = index;
        this.name = name;
        this.unit = unit;
    }

    @Override
    public ByteBuffer encode() throws UnsupportedEncodingException {
        String sName = padRight(name, 16, '\0');
        String sUnit = padRight(unit, 8, '\0');

        // Short strings give a 32-byte payload (4 + 16 + 8 + 4). padRight leaves longer strings
        // whole, so they enlarge the buffer and shift the unit and version.
        ByteBuffer buffer = allocateBuffer(sName.length() + 4 + sUnit.length() + 4);

        buffer.putInt(index);
        buffer.put(sName.getBytes(Packet.ASCII_CHARSET));
        buffer.put(sUnit.getBytes(Packet.ASCII_CHARSET));
        buffer.putInt(VERSION);

        return buffer;
    }

}
