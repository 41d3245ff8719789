package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class to represent a generic packet format. Provides helper methods related to encoding/decoding data from
 * ByteBuffers or byte arrays.
 *
 */
public abstract class Packet implements PacketMarker {

    public static final String ASCII_CHARSET = "US-ASCII";

    static final int HEADER_LENGTH = 4;

    private static final Logger log = LoggerFactory.getLogger(Packet.class);

    private String getHeaderType() {
        Header headerAnnotation = getClass().getAnnotation(Header.class);
        if (headerAnnotation == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " does not have a @Header annotation!");
        }
        return headerAnnotation.value();
    }

    /**
     * Pads s on the right with ch up to n characters, e.g. "ab", 4, '\0' gives "ab\0\0". A string of
     * n or more characters is returned unchanged.
     */
    public static String padRight(String s, Integer n, char ch) {
        return n <= s.length() ? s
                : s + String.format("%" + (n - s.length()) + "s", "").replace(" ", String.valueOf(ch));
    }

    /**
     * Consumes bytes up to and including a zero terminator, mapping each byte directly to a char.
     * Throws BufferUnderflowException if no zero byte comes before the limit.
     */
    public static String readCString(ByteBuffer buffer) {
        byte b;
        StringBuilder sb = new StringBuilder();
        while ((b = buffer.get()) != 0) {
            sb.append((char)b);
        }
        return sb.toString();
    }

    /**
     * Returns a little-endian buffer of header + terminator + dataLength bytes, positioned just
     * after the terminator so subclasses write their payload next. For example, dataLength 8 gives
     * 13 bytes.
     */
    protected final ByteBuffer allocateBuffer(int dataLength) {
        String headerType = getHeaderType();
        if (headerType == null || headerType.length() != HEADER_LENGTH) {
            throw new IllegalArgumentException("Bad header: " + headerType);
        }
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + 1 + dataLength);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        try {
            buffer.put(headerType.getBytes(ASCII_CHARSET));
        } catch (UnsupportedEncodingException e) {
            log.error("Unable to encode header", e);
            return buffer;
        }
        // null terminator after the header
        buffer.put((byte) 0);
        return buffer;
    }

    protected final ByteBuffer wrapBuffer(byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    abstract ByteBuffer encode() throws UnsupportedEncodingException;

}
