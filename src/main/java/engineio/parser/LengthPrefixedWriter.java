/*
 * Packet callback that frames each encoded string as its length, a colon, then the string, and
 * appends the frame to a shared builder. For example "4hi" becomes "3:4hi". The length counts
 * UTF-16 chars.
 */
package engineio.parser;

import java.io.Serializable;

public final class LengthPrefixedWriter implements PacketCodec.PacketCallback {
    public final StringBuilder builder;

    public LengthPrefixedWriter(final StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(final Serializable enc) {
        final String encoded = (String) enc;
        final String frame = encoded.length() + ":" + encoded;
        builder.append(frame);
    }
}
