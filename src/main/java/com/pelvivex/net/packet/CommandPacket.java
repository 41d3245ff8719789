/*
 * Builds an outgoing CMND packet whose payload is the command text as ASCII bytes after the
 * four-byte header and its zero byte; there is no decoding constructor.
 */
package com.pelvivex.net.packet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Packet carrying a command as ASCII text.
 *
 */
@Header("CMND")
public final class CommandPacket extends Packet {

    private final String text;

    public CommandPacket(String text) {
        this.text = text;
    }

    @Override
    ByteBuffer encode() throws UnsupportedEncodingException {
        // The buffer is 5 + text.length() bytes, which ASCII text fills exactly.
        ByteBuffer buffer = allocateBuffer(text.length());
        buffer.put(text.getBytes(Packet.ASCII_CHARSET));
        return buffer;
    }

}
