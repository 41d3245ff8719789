package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Packet carrying a value for a given dataref.
 *
 */
@Header("DREF")
public final class DatarefPacket extends Packet {

    private final float value;

    private final String name;

    /**
     * Creates a packet for the given dataref and value
     *
     * @param name Dataref name (maximum 500 bytes)
     * @param value Dataref value
     */
    public DatarefPacket(String name, float value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Decoding constructor
     * @param payload The packet payload (header stripped out)
     */
    public DatarefPacket(ByteBuffer payload) {
        // Same order as encode: value first, then the zero-terminated name.
        value = payload.getFloat();
        name = readCString(payload);
    }

    @Override
    public ByteBuffer encode() throws UnsupportedEncodingException {
        // Fixed 504-byte payload: the float, then the name. Bytes after the name stay zero and act
        // as terminator and padding.
        ByteBuffer buffer = allocateBuffer(500 + 4);
        buffer.putFloat(value);
        buffer.put(name.getBytes(Packet.ASCII_CHARSET));
        return buffer;
    }

}
