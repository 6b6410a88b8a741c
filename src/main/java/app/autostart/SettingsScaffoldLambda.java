/*
 * Reruns AutoStartWithDeviceSettings with the captured modifier, the back, toggle and navigation
 * callbacks, the auto-start state and the scroll state.
 */
package app.autostart;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScaffoldLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onBack;
    public final Function1 onCheckedChange;
    public final Function1 onNavigate;
    public final AutoStartViewModel.AutoStartState state;
    /**
     * The same ScrollState object is handed back on each rerun, so the scroll position it holds
     * carries over.
     */
    public final ScrollState scrollState;
    public final int changed;

    public SettingsScaffoldLambda(Modifier.Companion modifier, Function0 onBack, Function1 onCheckedChange, Function1 onNavigate, AutoStartViewModel.AutoStartState autoStartState, ScrollState scrollState, int changed) {
        this.modifier = modifier;
        this.onBack = onBack;
        this.onCheckedChange = onCheckedChange;
        this.onNavigate = onNavigate;
        this.state = autoStartState;
        this.scrollState = scrollState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit makes the rerun execute even when the arguments compare equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AutoStartViewModel.AutoStartState state = this.state;
        ScrollState scrollState = this.scrollState;
        // Passes a constant 0 as the last argument, unlike the content row lambda, which replays
        // its stored defaults.
        AutoStartSettingsKt.AutoStartWithDeviceSettings(modifier, onBack, this.onCheckedChange, onNavigate, state, scrollState, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
