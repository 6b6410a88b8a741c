/*
 * Repeats a SettingsAnalyticsAndImprovements call with its captured modifier, view model and flags
 * when invoked with a Composer and an int.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionAdapter implements Function2 {
    public final Modifier.Companion modifier;
    public final PrivacyViewModel viewModel;
    public final int flags;

    public SettingsSectionAdapter(Modifier.Companion modifier, PrivacyViewModel viewModel, int flags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1Composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the captured flags matter: the lowest bit is set and the value runs through
        // updateChangedFlags. The int argument is unboxed and dropped.
        int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SettingsPrivacyKt.SettingsAnalyticsAndImprovements(this.modifier, this.viewModel, p1Composer, flags0);
        return Unit.INSTANCE;
    }
}
