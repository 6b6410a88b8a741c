/*
 * Captures the arguments of one SettingsOverlay call so Compose can invoke it again as a
 * two-argument function with a Composer and an int.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeEffectAdapter implements Function2 {
    public final Modifier.Companion modifier;
    public final OverlaySettingsViewModel overlayViewModel;
    public final ConfirmationDialogViewModel dialogViewModel;
    public final Function1 onResult;
    public final Function0 action;
    public final int flags;

    public ComposeEffectAdapter(Modifier.Companion modifier, OverlaySettingsViewModel overlayViewModel, ConfirmationDialogViewModel dialogViewModel, Function1 onResult, Function0 action, int flags) {
        this.modifier = modifier;
        this.overlayViewModel = overlayViewModel;
        this.dialogViewModel = dialogViewModel;
        this.onResult = onResult;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The int argument is unboxed and ignored; the flags used are the captured ones.
        Composer p1Composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The captured flags get their lowest bit set and go through updateChangedFlags.
        // SettingsOverlay receives the result together with the current composer.
        int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SettingsOverlayKt.SettingsOverlay(this.modifier, this.overlayViewModel, this.dialogViewModel, this.onResult, this.action, p1Composer, flags0);
        return Unit.INSTANCE;
    }
}
