/*
 * Converts between packets held as a type name paired with data, and their wire forms. Type names
 * map to the digits 0 to 6 through two mirrored tables built at class load. Text packets are the
 * type digit followed by the data, which can optionally be UTF-8 encoded as one byte per char
 * using the shared lenient options. Binary packets store the type code in their first byte. encode
 * hands its result to a PacketCallback instead of returning it, so framing callbacks can join
 * several packets into one payload.
 */
package engineio.parser;


import io.socket.utf8.UTF8Exception;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import utf8.Utf8Codec;

public final class PacketCodec {
    /**
     * The reverse of TYPE_CODES, filled by the static block, so decode can turn a type digit back
     * into its name.
     */
    public static final HashMap<Integer, String> TYPE_NAMES;
    public static final HashMap<String, Integer> TYPE_CODES;

    /**
     * Integer.MAX_VALUE has 10 decimal digits.
     */
    public static final int MAX_INT_DIGITS = String.valueOf(Integer.MAX_VALUE).length();

    /**
     * The single result decode returns for null input, invalid UTF-8 and out-of-range type digits.
     */
    public static final Pair2<String> ERROR = new Pair2<>("error", "parser error");

    static {
        TYPE_CODES = new HashMap<String, Integer>() {{
            put("open", 0);
            put("close", 1);
            put("ping", 2);
            put("pong", 3);
            put("message", 4);
            put("upgrade", 5);
            put("noop", 6);
        }};

        TYPE_NAMES = new HashMap<>();
        // All seven codes are distinct, so the inverted table also has seven entries, and decode
        // uses that size as its upper bound.
        for (final Map.Entry<String, Integer> e : TYPE_CODES.entrySet()) {
            TYPE_NAMES.put(e.getValue(), e.getKey());
        }
    }

    /**
     * Decodes a packet from a given string.
     *
     * @param data the encoded string.
     * @param utf8 boolean whether to decode UTF-8.
     * @return either a packet or an error packet.
     */
    public static Pair2<String> decode(final String data, final boolean utf8) {
        if (data == null)
            return ERROR;

        int packetType = -1;
        try {
            // An empty string throws here, which leaves packetType at -1 for the range check to
            // reject. Letters give 10 or more and other chars give -1, so both are rejected too.
            // For example "4hello" gives 4.
            packetType = Character.getNumericValue(data.charAt(0));
        } catch (final IndexOutOfBoundsException ignored) {
            // Do nothing
        }

        final String decoded;
        if (utf8) {
            try {
                // The type digit is decoded along with the data. ASCII decodes to itself, so the
                // digit stays as the first char.
                decoded = Utf8Codec.decode(data, utf8Options);
            } catch (final UTF8Exception e) {
                return ERROR;
            }
        } else decoded = data;

        // Only 0 to 6 are accepted. For example '7' or 'a' returns ERROR.
        if (packetType < 0 || packetType >= TYPE_NAMES.size()) {
            return ERROR;
        }

        // Strips the type digit. A one-char packet such as "2" decodes to ping with null data, not
        // an empty string.
        if (decoded.length() > 1) {
            return new Pair2<>(TYPE_NAMES.get(packetType), decoded.substring(1));
        } else {
            return new Pair2<>(TYPE_NAMES.get(packetType), null);
        }
    }

    public static Pair2<byte[]> decodeBinary(final byte[] data) {
        // The first byte is used directly as the type code, and an unknown code leaves the key
        // null. An empty array throws ArrayIndexOutOfBoundsException.
        final int type = data[0];
        final byte[] slice = new byte[data.length - 1];
        System.arraycopy(data, 1, slice, 0, slice.length);

        return new Pair2<>(TYPE_NAMES.get(type), slice);
    }

    /**
     * Callback for an encoded packet.
     *
     * @param <T> data type.
     */
    public interface PacketCallback<T> {
        void accept(final Serializable data);
    }

    /**
     * Encodes a packet.
     * <pre>
     *     <packet type id> [ <data> ]
     * </pre>
     *
     * Binary is encoded in an identical principle.
     *
     * @param obj      data
     * @param utf8encode boolean whether to encode UTF-8.
     * @param fn       a callback that receives the packet string or buffer.
     */
    public static void encode(final Pair2 obj, final boolean utf8encode, final PacketCallback fn) {
        // Binary data skips text encoding entirely. For example message with {9,8} becomes
        // {4,9,8}.
        if (obj.value instanceof byte[]) {
            final byte[] rawData = (byte[]) obj.value;
            final byte[] encoded = new byte[rawData.length + 1];
            encoded[0] = (byte) TYPE_CODES.get((String) obj.key).intValue();
            System.arraycopy(rawData, 0, encoded, 1, rawData.length);
            fn.accept(encoded);
            return;
        }

        // An unknown key gives a null code, and String.valueOf turns that into the text "null".
        final Integer msgType = TYPE_CODES.get(obj.key);
        String encoded = String.valueOf(msgType);

        // With null data only the type digit is sent, so ping encodes as "2".
        if (null != obj.value) {
            final StringBuilder builder = new StringBuilder(encoded);
            String msg = String.valueOf(obj.value);
            if (utf8encode) {
                // Encode each code point as UTF-8, one char per byte
                final boolean strict = utf8Options.strict;
                final int length = msg.length();
                final int count = msg.codePointCount(0, length);
                final int[] codePoints = new int[count];
                // Walks by code point so that each surrogate pair becomes a single value above
                // 0xFFFF.
                for (int i = 0, j = 0; i < length; j++) {
                    final int codePoint = msg.codePointAt(i);
                    codePoints[j] = codePoint;
                    i += Character.charCount(codePoint);
                }
                final StringBuilder out = new StringBuilder();
                for (int k = 0; k < count; k++) {
                    int codePoint = codePoints[k];
                    final StringBuilder symbol = new StringBuilder();
                    if ((codePoint & ~0x7f) == 0) {
                        symbol.append(Character.toChars(codePoint));
                    } else {
                        // Two-byte form for values up to 0x7FF. For example é (0xE9) gives 0xC3
                        // here, then 0xA9 from the shared last step.
                        if ((codePoint & ~0x7ff) == 0) {
                            symbol.append(Character.toChars(codePoint >> 6 & 0x1f | 0xc0));
                        } else if ((codePoint & ~0xffff) == 0) {
                            // A value that isValidScalar rejects under the non-strict options is
                            // written as U+FFFD instead.
                            if (!Utf8Codec.isValidScalar(codePoint, strict)) {
                                codePoint = 0xFFFD;
                            }
                            symbol.append(Character.toChars(codePoint >> 12 & 0xf | 0xe0));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        } else if ((codePoint & ~0x1fffff) == 0) {
                            symbol.append(Character.toChars(codePoint >> 18 & 7 | 0xf0));
                            symbol.append(Character.toChars(codePoint >> 12 & 0x3f | 0x80));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        }
                        // Every multi-byte form ends with the low six bits as a continuation byte
                        // marked 10xxxxxx.
                        symbol.append(Character.toChars(codePoint & 0x3f | 0x80));
                    }
                    out.append(symbol.toString());
                }
                msg = out.toString();
            }
            encoded = builder.append(msg).toString();
        }

        fn.accept(encoded);
    }

    /**
     * Shared by decode and encode. The static block after it sets strict to false during class
     * initialization, before any method can read it.
     */
    public static final Utf8Codec.Options utf8Options = new Utf8Codec.Options();

    static {
        utf8Options.strict = false;
    }
}
