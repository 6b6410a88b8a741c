/*
 * Repeats one of two settings composables when invoked with a Composer and an int. kind picks
 * which one, and the single captured arg is cast to the type that composable needs.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import settings.warnings.SettingsWarningsKt;

public final class SettingsSectionAdapter2 implements Function2 {
    public final Modifier.Companion modifier;
    public final Object arg;
    public final int flags;

    public SettingsSectionAdapter2(Modifier.Companion modifier, Object arg, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg = arg;
        this.flags = flags;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1Composer = (Composer) p1;
        ((Integer) p2).intValue();
        // kind 0 treats arg as a PrivacyViewModel for the privacy list; any other kind treats it
        // as a Function1 for the experimental warnings section. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsPrivacyKt.SettingsPrivacyList(this.modifier, (PrivacyViewModel) this.arg, p1Composer, flags0);
                return Unit.INSTANCE;
            default:
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsWarningsKt.settingsWarningsExperimental(this.modifier, (Function1) this.arg, p1Composer, flags1);
                return Unit.INSTANCE;
        }
    }
    /**
     * This field is final and is assigned in the constructor, although it is declared last.
     */
    public final int kind;
}
