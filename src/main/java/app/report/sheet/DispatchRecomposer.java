/*
 * Recomposition callback that Compose calls with a Composer and a boxed Integer to draw a screen
 * again from the arguments captured at first composition. It holds a modifier, one content object
 * and the caller's changed flags, and passes them through unchanged apart from the flags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import settings.warnings.SettingsWarningsKt;

/**
 * One class serves two composables. switchId 0 calls ReportBottomSheetScreen and needs content to
 * be ReportBottomSheetViewModel. Any other id calls settingsDelays and needs content to be a Function1.
 */
public final class DispatchRecomposer implements Function2 {
    /**
     * Chooses the target composable, so it must agree with the runtime type stored in content, or
     * the cast below throws ClassCastException.
     */
    public final int switchId;
    public final Modifier.Companion modifier;
    public final Object content;
    public final int changedFlags;

    public DispatchRecomposer(Modifier.Companion modifier, Object content, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int choice = this.switchId;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (choice) {
            case 0:
                // OR-ing 1 sets bit 0 of the changed mask before updateChangedFlags rewrites it
                // for the new call; for example, captured flags 6 become 7 before the rewrite.
                int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReportBottomSheetKt.ReportBottomSheetScreen(this.modifier, (ReportBottomSheetViewModel) this.content, composer, newChangedFlags);
                return Unit.INSTANCE;
            default:
                // Same flag handling as case 0, so both targets get a mask built the same way from
                // the captured value.
                int updateFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsWarningsKt.settingsDelays(this.modifier, (Function1) this.content, composer, updateFlags);
                return Unit.INSTANCE;
        }
    }
}
