/*
 * Empty final class carrying only a StabilityInferred annotation with parameters set to 1.
 */
package app.marker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {}
