/*
 * Adapts two composable calls to a two-argument Kotlin function, so either can be re-run with a
 * Composer. The constructor used fixes the mode: mode 0 draws the movement-sensitivity settings
 * from an AutoStartUiState and two callbacks, and mode 1 draws the purchase-screen header list
 * inside a column scope. The generic fields content, first and second hold different types in each
 * mode, and invoke casts them back according to that mode.
 */
package app.autostart;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components2.OnboardingProPurchaseScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    /**
     * Either 0 or 1, fixed by the constructor; invoke's switch reads it to know how to cast the
     * shared fields.
     */
    public final int mode;
    public final Object content;
    public final Modifier.Companion modifier;
    public final Object first;
    public final Object second;
    public final int flags;

    public ContentWrapper(ColumnScopeInstance columnScopeInstance, Modifier.Companion companion, Boolean bool, String str, int i) {
        this.mode = 1;
        this.content = columnScopeInstance;
        this.modifier = companion;
        this.first = bool;
        this.second = str;
        this.flags = i;
    }

    public ContentWrapper(Modifier.Companion companion, AutoStartViewModel.AutoStartUiState autoStartUiState, Function1 function1, Function1 function12, int i) {
        this.mode = 0;
        this.modifier = companion;
        this.content = autoStartUiState;
        this.first = function1;
        this.second = function12;
        this.flags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // OR-ing 1 sets the lowest changed bit, which forces the restarted call to run
                // rather than skip; for flags 6 the call gets updateChangedFlags(7). The second
                // invoke argument is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 buttonCallBack = (Function1) this.first;
                Function1 onOptionSelected = (Function1) this.second;
                SettingsAutoStartOnMovementKt.SettingsOnMovementSensitivity(this.modifier, (AutoStartViewModel.AutoStartUiState) this.content, buttonCallBack, onOptionSelected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any mode other than 0 lands here, and only the first constructor sets mode 1.
            default:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Boolean bool = (Boolean) this.first;
                String str = (String) this.second;
                OnboardingProPurchaseScreenKt.HeaderList((ColumnScopeInstance) this.content, this.modifier, bool, str, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
