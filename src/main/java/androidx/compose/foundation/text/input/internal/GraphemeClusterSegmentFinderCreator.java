/*
 * Builds a platform finder that splits the text into grapheme clusters, measuring with the given
 * TextPaint.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeClusterSegmentFinderCreator {
    public static GraphemeClusterSegmentFinder newFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
