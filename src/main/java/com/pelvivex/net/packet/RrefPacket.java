/*
 * Handles RREF in both directions. The three-argument constructor builds a request of group id,
 * flags and a zero-terminated dataref name. The ByteBuffer constructor decodes a reply into
 * index/value entries and leaves the request fields at zero and an empty name. A built request has
 * no entries.
 */
package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Packet for data references; encodes a request and decodes a list of index/value entries.
 *
 */
@Header("RREF")
public final class RrefPacket extends Packet {

    private final List<RefEntry> entries = new ArrayList<>();

    private final int groupId;

    private final int flags;

    private final String name;

    /**
     * Bi-directional packet for data references
     *
     * @param groupId Group ID
     * @param flags Flags
     * @param name Dataref name
     */
    public RrefPacket(int groupId, int flags, String name) {
        this.groupId = groupId;
        this.flags = flags;
        this.name = name;
    }

    public RrefPacket(ByteBuffer payload) {
        this.flags = 0;
        this.groupId = 0;
        this.name = "";

        // Each entry is an int and a float, 8 bytes, so a 16-byte payload gives two entries; the
        // do-while makes an empty payload throw BufferUnderflowException.
        do {
            RefEntry entry = new RefEntry();
            entry.index = payload.getInt();
            entry.value = payload.getFloat();
            entries.add(entry);
        } while (payload.position() < payload.limit());
    }

    public List<RefEntry> getEntries() {
        return entries;
    }

    @Override
    ByteBuffer encode() throws UnsupportedEncodingException {
        // The size counts groupId and flags (8), the name, and its terminator (1). A 10-character
        // name gives 5 + 19 = 24 bytes.
        ByteBuffer buffer = allocateBuffer(name.length() + 8 + 1);
        buffer.putInt(groupId);
        buffer.putInt(flags);
        buffer.put(name.getBytes(Packet.ASCII_CHARSET));
        buffer.put((byte) 0);
        return buffer;
    }

    public static final class RefEntry {

        private int index;

        private float value;

        RefEntry() {
        }

        public int getIndex() {
            return index;
        }

        public float getValue() {
            return value;
        }
    }

}
