/*
 * Pins down PacketCodec's wire layouts byte for byte: every packet starts with a five-byte header
 * of four letters and a zero, and numbers are little-endian. encode produces bytes for the
 * sendable types and null for the receive-only beacon and data packets; decode builds the
 * receivable types and returns null for unknown headers, types it does not decode and truncated
 * entries.
 */
package com.pelvivex.net.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import org.junit.Test;

public class PacketCodecTest {

    /**
     * Allocated buffers are zero-filled, so fixed-width fields compare equal including their
     * trailing zero padding.
     */
    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void encodesEachSendableType() {
        // CMND has no fixed size: the command text follows the header with no terminating zero.
        assertArrayEquals("CMND\0go".getBytes(), PacketCodec.encode(new CommandPacket("go")));

        // DREF is always 509 bytes: header 5, float value 4, then the path zero-padded over the
        // remaining 500 bytes.
        ByteBuffer dref = buffer(509).put("DREF\0".getBytes()).putFloat(1.5f).put("a/b".getBytes());
        assertArrayEquals(dref.array(), PacketCodec.encode(new DatarefPacket("a/b", 1.5f)));

        // One int per selected index: 5 + 3 × 4 = 17 bytes.
        ByteBuffer dsel = buffer(17).put("DSEL\0".getBytes()).putInt(3).putInt(17).putInt(20);
        assertArrayEquals(dsel.array(), PacketCodec.encode(new SelectPacket(new int[] {3, 17, 20})));

        // 5 header + int 64 + 16-byte address + 8-byte port + int 1 = 37 bytes.
        ByteBuffer iset = buffer(37).put("ISET\0".getBytes()).putInt(64)
                .put("10.0.0.2\0\0\0\0\0\0\0\0".getBytes()).put("49000\0\0\0".getBytes()).putInt(1);
        assertArrayEquals(iset.array(), PacketCodec.encode(new IsetPacket(64, "10.0.0.2", "49000")));
        // ISE4 is laid out exactly like ISET, so only the four header letters are overwritten.
        iset.position(0);
        iset.put("ISE4".getBytes());
        assertArrayEquals(iset.array(), PacketCodec.encode(new Ise4Packet(64, "10.0.0.2", "49000")));
        // A string already at the requested width comes back unchanged, with no padding added.
        assertEquals("10.0.0.2", Packet.padRight("10.0.0.2", 8, '\0'));

        // 5 header + int 2 + int 7 + zero-terminated path of 4 bytes = 17.
        ByteBuffer rref = buffer(17).put("RREF\0".getBytes()).putInt(2).putInt(7).put("x/y\0".getBytes());
        assertArrayEquals(rref.array(), PacketCodec.encode(new RrefPacket(2, 7, "x/y")));
    }

    @Test
    public void beaconAndDataAreNotEncoded() {
        assertNull(PacketCodec.encode(new DataPacket(buffer(36))));
        // 2 + 3 × 4 + 2 + 1 = 17 bytes are written; flip limits the buffer to them before the
        // beacon is built.
        ByteBuffer beacon = buffer(19).put(new byte[] {1, 2}).putInt(3).putInt(4).putInt(5)
                .putShort((short) 6).put((byte) 0);
        beacon.flip();
        assertNull(PacketCodec.encode(new BeaconPacket(beacon)));
    }

    @Test
    public void decodesEachReceivableType() {
        // 77 = 5 + 2 × 36: the first entry has index 3, and skipping 12 bytes passes its first
        // three floats, so 100 lands in values[3]; the second entry starts at offset 41 with index
        // 20 and values 47.5 and 8.25.
        ByteBuffer data = buffer(77).put("DATA\0".getBytes()).putInt(3);
        data.position(data.position() + 12).putFloat(100f).position(41);
        data.putInt(20).putFloat(47.5f).putFloat(8.25f);
        List<DataPacket.DataEntry> entries = ((DataPacket) PacketCodec.decode(data.array(), 77)).getEntries();
        assertEquals(2, entries.size());
        assertEquals(3, entries.get(0).getIndex());
        assertEquals(100f, entries.get(0).getValues()[3], 0);
        assertEquals(20, entries.get(1).getIndex());
        assertEquals(8.25f, entries.get(1).getValues()[1], 0);

        // Two version bytes, three ints, a short status and the zero-terminated name; the
        // assertions read the first byte as the major version, the second int as the listen port
        // and the short as the status.
        ByteBuffer becn = buffer(64).put("BECN\0".getBytes()).put(new byte[] {11, 2}).putInt(9)
                .putInt(49000).putInt(1).putShort((short) -1).put("sim\0".getBytes());
        // Only the written length, 25 bytes, is passed, not the 64-byte capacity.
        BeaconPacket beacon = (BeaconPacket) PacketCodec.decode(becn.array(), becn.position());
        assertEquals(11, beacon.getMajorVersion());
        assertEquals(49000, beacon.getListenPort());
        assertEquals(-1, beacon.getStatus());
        assertEquals("sim", beacon.getName());

        byte[] dref = PacketCodec.encode(new DatarefPacket("a/b", 1.5f));
        assertEquals(DatarefPacket.class, PacketCodec.decode(dref, dref.length).getClass());

        // A received RREF carries (int index, float value) pairs after the header: 5 + 2 × 8 = 21
        // bytes.
        ByteBuffer rref = buffer(21).put("RREF\0".getBytes()).putInt(1).putFloat(2.5f).putInt(2).putFloat(-1f);
        List<RrefPacket.RefEntry> refs = ((RrefPacket) PacketCodec.decode(rref.array(), 21)).getEntries();
        assertEquals(2, refs.size());
        assertEquals(2, refs.get(1).getIndex());
        assertEquals(-1f, refs.get(1).getValue(), 0);
    }

    @Test
    public void otherHeadersAndBrokenPacketsDecodeToNull() {
        assertNull(PacketCodec.decode("XXXX\0abcd".getBytes(), 9));
        // DSEL can be encoded but is not decoded, so its own bytes decode to null.
        byte[] dsel = PacketCodec.encode(new SelectPacket(new int[] {3}));
        assertNull(PacketCodec.decode(dsel, dsel.length));
        // A DATA entry cut short
        assertNull(PacketCodec.decode(buffer(20).put("DATA\0".getBytes()).array(), 20));
    }
}
