package androidx.compose.foundation;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class g {
    public static void a(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // setLineBreakConfig exists only from Android API level 33.
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
