/*
 * Decodes an incoming DATA payload into a list of entries, reading a little-endian int index and
 * eight floats per entry until the buffer's limit; encoding is not offered and returns null.
 */
package com.pelvivex.net.packet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data packet containing entries of an index followed by eight values.
 *
 */
@Header("DATA")
public final class DataPacket extends Packet {

    private final List<DataEntry> entries = new ArrayList<>();

    public DataPacket(ByteBuffer payload) {
        // Each entry takes 36 bytes (4 + 8 × 4), so 72 remaining bytes give two entries. The
        // do-while reads one entry before testing, so an empty payload throws
        // BufferUnderflowException.
        do {
            DataEntry entry = new DataEntry();
            entry.index = payload.getInt();
            for (int i = 0; i < 8; ++i) {
                entry.values[i] = payload.getFloat();
            }
            entries.add(entry);
        } while (payload.position() < payload.limit());
    }

    public List<DataEntry> getEntries() {
        return entries;
    }

    @Override
    public ByteBuffer encode() {
        // encoding is not supported for this packet
        return null;
    }

    public static final class DataEntry {

        private int index;

        private final float[] values = new float[8];

        DataEntry() {
        }

        public int getIndex() {
            return index;
        }

        public float[] getValues() {
            // Hands out a copy, so changes by the caller never reach the stored entry.
            return Arrays.copyOf(values, values.length);
        }

    }

}
