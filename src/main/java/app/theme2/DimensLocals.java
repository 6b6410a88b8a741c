package app.theme2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import defaults.DefaultValueFactory;

public final class DimensLocals {
    public static final ProvidableCompositionLocal<StyleSet> LocalDimens = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(1));

    /** The same local, under the name some callers read it by. */
    public static final ProvidableCompositionLocal<StyleSet> LocalDimensions = LocalDimens;
}
