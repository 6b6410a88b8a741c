/*
 * Provides one shared ChecksState built from fresh check and close icon sets.
 */
package app.checks;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class IconsDefaults {
    public static final ChecksState defaultIcons = new ChecksState(new CheckIcons(), new CloseIcons());
}
