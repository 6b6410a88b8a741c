/*
 * Handles a Boolean switch change for a basic warning. It first reports the warning's screen
 * together with the new value, then sends BUMPY_ROAD to a second callback only when the value is
 * true.
 */
package app.valsadex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;

/* Reports the new value for the state's screen and, when switched on, passes BUMPY_ROAD on. */
public final class SignalBumpyRoadCallback implements Function1 {

    public final Function1 onBumpyRoad;

    public final Function2 onResult;
    public final WarningsSettingsViewModel.BasicWarningUIState state;

    public SignalBumpyRoadCallback(Function2 onResult, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, Function1 onBumpyRoad) {
        this.onResult = onResult;
        this.state = basicWarningUIState;
        this.onBumpyRoad = onBumpyRoad;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // Unboxing happens before any callback, so a null argument throws NullPointerException and
        // neither callback runs. A true value leads to two calls, a false one to a single call.
        boolean checked = value.booleanValue();
        this.onResult.invoke(this.state.getScreen(), value);
        if (checked) {
            this.onBumpyRoad.invoke(SignalScreens.BUMPY_ROAD);
        }
        return Unit.INSTANCE;
    }
}
