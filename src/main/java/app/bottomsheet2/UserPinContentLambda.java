/*
 * Recomposition entry for one user-pin row. On invoke it calls BottomSheetUserPinItem again with
 * the modifier, the pin, the enabled and selected flags and the change callback captured at
 * construction. The changed flags are the captured ones with the lowest bit set, passed through
 * updateChangedFlags. The default mask goes through exactly as captured.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmcore.models.enums.UserPin;

public final class UserPinContentLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function1 onPinChanged;
    public final Modifier.Companion modifier;
    public final UserPin userPin;

    public UserPinContentLambda(Modifier.Companion modifier, UserPin userPin, boolean isEnabled, boolean isSelected, Function1 onPinChanged, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.userPin = userPin;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onPinChanged = onPinChanged;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        UserPinBottomSheetKt.BottomSheetUserPinItem(this.modifier, this.userPin, this.isEnabled, this.isSelected, this.onPinChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
