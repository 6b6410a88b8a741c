/*
 * Empty class that carries only a Compose stability annotation.
 */
package compose.stub;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
