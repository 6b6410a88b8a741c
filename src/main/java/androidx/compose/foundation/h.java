package androidx.compose.foundation;

import android.graphics.text.LineBreakConfig;

public final class h {
    /**
     * LineBreakConfig.Builder exists only from Android API level 33.
     */
    public static LineBreakConfig.Builder a() {
        return new LineBreakConfig.Builder();
    }
}
