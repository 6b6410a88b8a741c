/*
 * Two mutable static flags shared across the process, both false until code assigns them.
 */
package app.notification;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ServiceFlags {
    public static boolean restorePending;
    public static boolean restoreEnabled;
}
