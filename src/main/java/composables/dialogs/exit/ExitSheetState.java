/*
 * Whether the exit sheet is closed or open, as two singleton cases. Because each case has one
 * INSTANCE, comparing states by identity gives the same answer as instanceof.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ExitSheetState {

    @StabilityInferred(parameters = 1)
    public static final class ClosedState extends ExitSheetState {
        public static final ClosedState INSTANCE = new ClosedState();
    }

    @StabilityInferred(parameters = 1)
    public static final class OpenState extends ExitSheetState {
        public static final OpenState INSTANCE = new OpenState();
    }
}
