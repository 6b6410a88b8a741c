/*
 * Re-invokes DeviceSettingsBatteryKt.DeviceSettingsBatteryContent with the captured modifier, two
 * enabled flags and their two change callbacks when called with a Composer. Flags and callbacks
 * are passed in pairs by position: the first flag goes with onFirstChange and the second with
 * onSecondChange. Swapping either pair would compile but mismatch them.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwoCallbackComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final int changed;

    public TwoCallbackComposable(Modifier.Companion companion, boolean firstEnabled, boolean secondEnabled, Function1 onFirstChange, Function1 onSecondChange, int changed) {
        this.modifier = companion;
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Int argument is dropped; the change bits come from the captured value with its
        // lowest bit set.
        DeviceSettingsBatteryKt.DeviceSettingsBatteryContent(this.modifier, this.firstEnabled, this.secondEnabled, this.onFirstChange, this.onSecondChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
