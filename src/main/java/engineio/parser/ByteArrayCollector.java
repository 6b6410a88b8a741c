/*
 * Packet callback that adds each encoded packet, cast to a byte array, to a list the caller
 * supplies, so the output of several encode calls can be gathered and joined afterwards.
 */
package engineio.parser;

import java.io.Serializable;
import java.util.ArrayList;

public final class ByteArrayCollector implements PacketCodec.PacketCallback<byte[]> {
    public final ArrayList<byte[]> buffers;

    public ByteArrayCollector(final ArrayList<byte[]> buffers) {
        this.buffers = buffers;
    }

    @Override
    public void accept(final Serializable enc) {
        final byte[] buf = (byte[]) enc;
        buffers.add(buf);
    }
}
