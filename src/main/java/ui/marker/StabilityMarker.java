/*
 * An empty final class whose only content is the StabilityInferred annotation.
 */
package ui.marker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
