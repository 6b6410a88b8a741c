/*
 * Holds two static methods, b and c, whose bodies do nothing.
 */
package androidx.compose.foundation.text.input.internal;

public final class w_2 {
    public static void b() {
    }

    public static void c() {
    }
}
