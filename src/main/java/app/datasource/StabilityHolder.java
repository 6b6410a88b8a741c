/*
 * Final class with no members; it carries only a Compose stability annotation.
 */
package app.datasource;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityHolder {
}
