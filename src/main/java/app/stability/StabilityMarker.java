/*
 * Empty final class whose only content is a Compose stability annotation.
 */
package app.stability;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
