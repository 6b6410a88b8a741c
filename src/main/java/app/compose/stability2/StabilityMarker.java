/*
 * Empty final class whose only content is a Compose StabilityInferred annotation.
 */
package app.compose.stability2;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
