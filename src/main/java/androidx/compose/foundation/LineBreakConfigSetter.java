/*
 * Applies a LineBreakConfig to a StaticLayout.Builder in place; nothing is returned, so callers
 * keep using their own builder.
 */
package androidx.compose.foundation;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class LineBreakConfigSetter {
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
