/*
 * Reversibly scrambles strings: their bytes are XORed with a repeating fixed key and the result is
 * wrapped in Base64, and decode undoes encode. Both directions convert between text and bytes with
 * the platform default charset.
 */
package xor;

import android.util.Base64;

import androidx.annotation.NonNull;

public final class XorCipher {
    public static String decode(@NonNull String encoded) {
        // flag 8 is Base64.URL_SAFE
        byte[] data = Base64.decode(encoded, 8);
        byte[] key = "XOR_KEY_PLACEHOLDER".getBytes();
        byte[] result = new byte[data.length];
        int length = data.length;

        for (int i = 0; i < length; ++i) {
            // The key repeats: byte i uses key byte i mod key length, so with a 4-byte key, index
            // 5 uses key index 1.
            int keyIndex = i % key.length;
            byte value = (byte) (data[i] ^ key[keyIndex]);
            result[i] = value;
        }

        return new String(result);
    }

    public static String encode(@NonNull String decoded) {
        byte[] data = decoded.getBytes();
        byte[] key = "XOR_KEY_PLACEHOLDER".getBytes();
        byte[] result = new byte[data.length];
        int length = data.length;

        for (int i = 0; i < length; ++i) {
            int keyIndex = i % key.length;
            byte value = (byte) (data[i] ^ key[keyIndex]);
            result[i] = value;
        }

        // Uses the same Base64 flag as decode, so encoded text round-trips through decode.
        return Base64.encodeToString(result, 8).replaceAll("", "");
    }
}
