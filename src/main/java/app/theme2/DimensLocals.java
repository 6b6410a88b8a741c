package app.theme2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;


public final class DimensLocals {
    public static final ProvidableCompositionLocal<StyleSet> LocalDimens = CompositionLocalKt.staticCompositionLocalOf(() -> { throw new IllegalStateException("No dimensions provided"); });

    /** The same local, under the name some callers read it by. */
    public static final ProvidableCompositionLocal<StyleSet> LocalDimensions = LocalDimens;
}
