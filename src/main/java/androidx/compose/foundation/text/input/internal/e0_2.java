package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class e0_2 {
    /**
     * Splits the text by grapheme clusters, measured with the given paint.
     */
    public static GraphemeClusterSegmentFinder c(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
