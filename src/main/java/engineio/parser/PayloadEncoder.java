/*
 * Packet callback that frames each encoded packet for a binary payload and passes the frame to a
 * ByteArrayCollector. A frame is a marker byte, 0 for a string and 1 for binary, then the decimal
 * length with one byte per digit, then the byte 255, then the packet bytes.
 */
package engineio.parser;

import bytes.ByteArrays;

import java.io.Serializable;

public final class PayloadEncoder implements PacketCodec.PacketCallback {
    public final ByteArrayCollector collector;

    public PayloadEncoder(final ByteArrayCollector collector) {
        this.collector = collector;
    }

    @Override
    public void accept(final Serializable enc) {
        // Is string
        if (enc instanceof String) {
            final String encoded = (String) enc;
            // For example a 12-char string gives the header {0,1,2,255}. The length counts chars,
            // which matches the body because each char becomes one byte.
            final String l = String.valueOf(encoded.length());
            final byte[] lBytes = new byte[2 + l.length()];
            lBytes[0] = (byte) 0;
            for (int i = 0; i < l.length(); i++) {
                lBytes[i + 1] = (byte) Character.getNumericValue(l.charAt(i));
            }
            lBytes[lBytes.length - 1] = (byte) 255;
            final byte[] p = new byte[encoded.length()];
            for (int i = 0; i < encoded.length(); i++) {
                // Each char is narrowed to one byte, so only its low eight bits are kept.
                p[i] = (byte) Character.codePointAt(encoded, i);
            }
            collector.accept(ByteArrays.concat(new byte[][]{lBytes, p}));
            return;
        }

        // Is binary
        final byte[] encoded = (byte[]) enc;
        final String l = String.valueOf(encoded.length);
        final byte[] lBytes = new byte[2 + l.length()];
        lBytes[0] = (byte) 1;
        // Same digit-per-byte length header as the string case, but with marker 1. For example 300
        // bytes gives {1,3,0,0,255}.
        for (int i = 0; i < l.length(); i++) {
            lBytes[i + 1] = (byte) Character.getNumericValue(l.charAt(i));
        }
        lBytes[lBytes.length - 1] = (byte) 255;
        collector.accept(ByteArrays.concat(new byte[][]{lBytes, encoded}));
    }
}
