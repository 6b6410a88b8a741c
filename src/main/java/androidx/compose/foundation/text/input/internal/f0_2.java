/*
 * Holds a single static method c whose body does nothing.
 */
package androidx.compose.foundation.text.input.internal;

public final class f0_2 {
    public static void c() {
    }
}
