/*
 * Creates an empty platform LineBreakConfig.Builder so callers can configure line breaking.
 */
package androidx.compose.foundation;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigBuilderCreator {
    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
