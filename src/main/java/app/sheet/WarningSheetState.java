/*
 * Two-value state for the warning sheet, idle or active. Each value is held as one shared
 * instance, so code can compare states by identity.
 */
package app.sheet;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class WarningSheetState {

    @StabilityInferred(parameters = 1)
    public static final class IdleState extends WarningSheetState {
        public static final IdleState instance = new IdleState();
    }

    @StabilityInferred(parameters = 1)
    public static final class ActiveState extends WarningSheetState {
        public static final ActiveState instance = new ActiveState();
    }
}
