/*
 * Re-runs the SettingsPrivacy composable with the modifier, view model and two callbacks captured
 * at construction. It acts as the two-argument function that a Compose restart scope invokes with
 * a Composer and a changed mask.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelaysClickAction implements Function2 {
    public final Modifier.Companion $modifier;
    public final PrivacyViewModel $state;
    public final Function1 $onBack;
    public final Function1 $onAction;
    public final int $$changed;

    public DelaysClickAction(Modifier.Companion companion, PrivacyViewModel privacyViewModel, Function1 function1, Function1 function12, int i) {
        this.$modifier = companion;
        this.$state = privacyViewModel;
        this.$onBack = function1;
        this.$onAction = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        // The incoming changed argument is unboxed and discarded. Instead, the stored $$changed
        // with its lowest bit set goes through updateChangedFlags, so every re-run starts from the
        // mask captured at construction.
        SettingsPrivacyKt.SettingsPrivacy(this.$modifier, this.$state, this.$onBack, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
