/*
 * Empty final class with no members that only carries a Compose stability-inference annotation.
 */
package app.ui.stability;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
