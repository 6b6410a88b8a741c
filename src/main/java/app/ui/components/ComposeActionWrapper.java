/*
 * Wraps two composable calls as a Function2 that takes a Composer. Mode 0 draws a Banner.Message
 * with a modifier, and mode 1 draws the device-settings update prompt with a modifier and an
 * action. The constructor chosen sets the mode and what action holds, and invoke casts it back
 * accordingly.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import features.bledevices.composables.DeviceSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {
    public final int mode;
    public final Modifier.Companion modifier;
    public final Object action;
    public final int flags;

    public ComposeActionWrapper(int i, Modifier.Companion companion, Function0 action) {
        this.mode = 1;
        this.modifier = companion;
        this.action = action;
        this.flags = i;
    }

    public ComposeActionWrapper(Banner.Message message, Modifier.Companion companion, int i) {
        this.mode = 0;
        this.action = message;
        this.modifier = companion;
        this.flags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The lowest changed bit is set so the restarted call is forced to run; for flags
                // 4 the call gets updateChangedFlags(5). The final 0 marks no parameter as
                // defaulted.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Banner.Message message = (Banner.Message) this.action;
                Modifier.Companion modifier = this.modifier;
                // The two targets take their arguments in different orders, so each call must
                // follow its own signature (Content: modifier, composer, changed, defaults).
                message.Content(modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Mode 1 computes its flags inline the same way, and neither mode uses the second
                // invoke argument.
                DeviceSettingsContentKt.UpdateAvailable(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer2, this.modifier, (Function0) this.action);
                return Unit.INSTANCE;
        }
    }
}
