/*
 * Holds one mutable static int, zero until some code assigns it.
 */
package app.notification;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SwitchMapHolder {

    public static int version;
}
