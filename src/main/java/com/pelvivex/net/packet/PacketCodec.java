/*
 * Turns received datagrams into packet objects, and packet objects into bytes. decode reads the
 * four-character header, skips its zero byte, and passes the rest of the little-endian buffer to
 * the ByteBuffer constructor of the listed class whose @Header matches. encode calls the packet's
 * own encode and returns its backing array. Both methods log failures and return null instead of
 * throwing.
 */
package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides utility methods to encode and decode packets.
 *
 */
public final class PacketCodec {

    private static final Logger log = LoggerFactory.getLogger(PacketCodec.class);

    private static final Class[] PACKET_TYPES = new Class[] {BeaconPacket.class, DataPacket.class, DatarefPacket.class,
            RrefPacket.class};

    private PacketCodec() {
        // Utility Class
    }

    public static Packet decode(byte[] bytes, int length) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).limit(length);

        byte[] stringBytes = new byte[Packet.HEADER_LENGTH];
        try {
            // The offset is position(), which is 0 here. A datagram shorter than five bytes
            // underflows here or at the terminator read, and the error is logged below.
            byteBuffer.get(stringBytes, byteBuffer.position(), stringBytes.length);
            String sPacketType = new String(stringBytes, Packet.ASCII_CHARSET);
            // chomp the null terminator after header string
            byteBuffer.get();
            for (Class packetClass : PACKET_TYPES) {
                Header headerAnnotation = (Header)packetClass.getAnnotation(Header.class);
                if (headerAnnotation == null) {
                    throw new IllegalStateException(packetClass.getSimpleName()
                            + " does not have a @Header annotation!");
                }
                if (sPacketType.equals(headerAnnotation.value())) {
                    try {
                        // If a constructor throws, for example by reading past the limit, the
                        // error is logged and the loop goes on; with distinct headers nothing else
                        // matches, so null follows.
                        return (Packet)packetClass.getConstructor(ByteBuffer.class).newInstance(byteBuffer);
                    } catch (Exception e) {
                        log.error("Error decoding packet", e);
                    }
                }
            }
        } catch (UnsupportedEncodingException | BufferUnderflowException e) {
            log.error("Exception decoding packet", e);
        }
        // Reached for unknown headers and after any failure above. It dumps the whole array, not
        // only the first length bytes.
        log.debug("Received undecodable packet: {}", DefaultMulticastTransport.hexDump(bytes));
        return null;
    }

    public static byte[] encode(Packet packet) {
        byte[] bytes = null;
        try {
            // array() returns the whole backing array, so unwritten bytes stay zero;
            // DatarefPacket, for example, always yields 509 bytes. A null from encode, as
            // DataPacket returns, is logged and gives null.
            bytes = packet.encode().array();
        } catch (Exception e) {
            log.error("Exception encoding packet", e);
        }
        return bytes;
    }

}
