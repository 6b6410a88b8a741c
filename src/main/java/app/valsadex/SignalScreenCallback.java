/*
 * Turns a Boolean switch change into follow-up actions in one of two modes, chosen by the
 * constructor used. The signal-type constructor sets variant 0 and the pager constructor sets
 * variant 1. Each mode stores different types in the two Object fields, so the casts in invoke
 * only hold while variant matches the constructor that built the object.
 */
package app.valsadex;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import nl.talririx.fmcore.models.enums.AlertSignalTypes;
import nl.talririx.models.enums.SignalScreens;
import draneza.SettingsWarningsSpeedCheckKt;
import settings.warnings.WarningsSettingsViewModel;
import kotlinx.coroutines.CoroutineScope;

/*
 * Variant 0 stores the alert signal type and passes RAILWAY_CROSSING on when switched on;
 * variant 1 moves the pager to page 1 and forwards the value.
 */
public final class SignalScreenCallback implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final Object scopeOrSender;
    public final Object stateOrPager;

    public SignalScreenCallback(Function1 function1, CoroutineScope scope, PagerState pagerState) {
        this.variant = 1;
        this.callback = function1;
        this.scopeOrSender = scope;
        this.stateOrPager = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Boolean value = (Boolean) obj;
        switch (i) {
            case 0:
                boolean checked = value.booleanValue();
                SignalScreens screen = ((WarningsSettingsViewModel.BasicWarningUIState) this.stateOrPager).screen;
                Boolean bool = Boolean.FALSE;
                // Example: true sends (screen, FALSE, DEFAULT) and then passes RAILWAY_CROSSING to
                // the callback. False sends (screen, FALSE, SILENT) and does nothing more. The
                // screen is read from the state's field directly.
                AlertSignalTypes alertSignalTypes = checked ? AlertSignalTypes.DEFAULT : AlertSignalTypes.SILENT;
                ((Function3) this.scopeOrSender).invoke(screen, bool, alertSignalTypes);
                if (checked) {
                    SignalScreens signalScreens = SignalScreens.RAILWAY_CROSSING;
                    this.callback.invoke(signalScreens);
                }
                return Unit.INSTANCE;
            default:
                value.booleanValue();
                // The pager is asked to move to page 1 before the callback receives the unchanged
                // Boolean. A null value fails at the unboxing above, before either step.
                SettingsWarningsSpeedCheckKt.animateToPage((CoroutineScope) this.scopeOrSender, (PagerState) this.stateOrPager, 1);
                this.callback.invoke(value);
                return Unit.INSTANCE;
        }
    }

    public SignalScreenCallback(Function3 function3, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, Function1 function1) {
        this.variant = 0;
        this.scopeOrSender = function3;
        this.stateOrPager = basicWarningUIState;
        this.callback = function1;
    }
}
