/*
 * Empty class carrying only a StabilityInferred annotation; it has no members.
 */
package stability;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
