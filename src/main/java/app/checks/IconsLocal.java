/*
 * Exposes ChecksState to composables via a static composition local; without a provider, reads
 * fall back to the NavigationEventSupplier(8) factory.
 */
package app.checks;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import norsavex.NavigationEventSupplier;

public final class IconsLocal {
    public static final ProvidableCompositionLocal<ChecksState> localIcons =
            CompositionLocalKt.staticCompositionLocalOf(new NavigationEventSupplier(8));
}
