/*
 * Outcomes the exit sheet can report, dismiss or confirm. Each case is one shared INSTANCE, so a
 * handler can tell them apart by identity or instanceof.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ExitSheetEvent {

    @StabilityInferred(parameters = 1)
    public static final class DismissEvent extends ExitSheetEvent {
        public static final DismissEvent INSTANCE = new DismissEvent();
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfirmEvent extends ExitSheetEvent {
        public static final ConfirmEvent INSTANCE = new ConfirmEvent();
    }
}
