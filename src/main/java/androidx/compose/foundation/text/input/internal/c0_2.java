/*
 * Narrows an Object to SegmentFinder; other types throw ClassCastException, while null passes
 * through.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.SegmentFinder;

public final class c0_2 {
    public static SegmentFinder b(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void d() {
    }
}
