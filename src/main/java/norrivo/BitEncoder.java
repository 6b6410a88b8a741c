/*
 * Turns a string into a text of '0' and '1' characters, eight per byte of its default-charset
 * encoding, most significant bit first, keeping or inverting each bit according to the range
 * table.
 */
package norrivo;

public final class BitEncoder {
    // pairs of (last bit index, invert flag); bits past the table are inverted
    public static final int[] BIT_TABLE = {6, 1, 12, 0, 24, 1, 31, 0, 42, 1, 51, 0, 75, 1, 124, 0, 209, 1, 308, 0, 404, 1, 501, 0, 623, 1, 710, 0, 830, 1, 906, 0, 1011, 1, 1104, 0, 1201, 1, 1306, 0, 1404, 1, 1507, 0, 1610, 1, 1733, 0, 1856, 1, 1989, 0};

    /**
     * tableIndex only moves forward because bitIndex only grows, so the table is scanned once
     * overall; an empty string gives an empty result.
     */
    public static String encode(String str) {
        byte[] bytes = str.getBytes();
        StringBuilder builder = new StringBuilder(bytes.length * 8);
        int tableIndex = 0;
        int bitIndex = 0;
        for (byte value : bytes) {
            for (int shift = 7; shift >= 0; shift--) {
                int invert = 1;
                while (true) {
                    // 52 is the table length, so this check keeps both tableIndex and tableIndex +
                    // 1 inside the array.
                    if (tableIndex >= 52) {
                        break;
                    }
                    int[] table = BIT_TABLE;
                    if (bitIndex <= table[tableIndex]) {
                        invert = table[tableIndex + 1];
                        break;
                    }
                    tableIndex += 2;
                }
                // Example with the byte 0b01000001: bit indexes 0 to 6 fall in the first pair,
                // whose flag 1 inverts them, and index 7 is at most 12 with flag 0 and is kept,
                // giving 10111111.
                int bit = (value >> shift) & 1;
                int set = bit > 0 ? 1 : 0;
                int expected = 1;
                if (invert != 0) {
                    expected = 0;
                }
                builder.append(expected == set ? '1' : '0');
                bitIndex++;
            }
        }
        return builder.toString();
    }
}
