package com.pelvivex.net.packet;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Requests a set of data output groups by index.
 *
 */
@Header("DSEL")
public final class SelectPacket extends Packet {

    private final int[] ids;

    /**
     * Creates a packet instance
     * @param ids X-Plane data group indices to request
     */
    public SelectPacket(int[] ids) {
        this.ids = Arrays.copyOf(ids, ids.length);
    }

    @Override
    public ByteBuffer encode() {
        // Four bytes per index, little-endian; e.g. three ids give a 4 + 1 + 12 = 17-byte buffer.
        ByteBuffer buffer = allocateBuffer(ids.length * 4);

        for (int i : ids) {
            buffer.putInt(i);
        }

        return buffer;
    }

}
