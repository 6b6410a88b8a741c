/*
 * Restart lambda shared by two composables that each take a modifier and a string: with selector 0
 * invoke re-runs OnboardingProPurchaseScreenKt.ProFeatureRow, with any other value
 * ElbeNiaDialogKt.TitleText, in both cases with the Composer it is handed.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.elbenia.ElbeNiaDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    // selects which composable this shared lambda class restarts
    public final int $r8$classId;
    public final Modifier.Companion $modifier;
    public final String $text;
    public final int $$changed;

    /**
     * The third argument is the changed mask and the fourth the selector, so TitleComposable(m, s,
     * mask, 0) restarts ProFeatureRow.
     */
    public TitleComposable(Modifier.Companion companion,
                                           String str,
                                           int i, int i2) {
            this.$r8$classId = i2;
            this.$modifier = companion;
            this.$text = str;
            this.$$changed = i;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object i) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        switch (classId) {
            case 0:
                {
                // Both branches force the call with the lowest bit and update the mask the same
                // way; only the target differs, and TitleText takes no trailing argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OnboardingProPurchaseScreenKt.ProFeatureRow(this.$modifier, this.$text, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
                }
            default:
                {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElbeNiaDialogKt.TitleText(this.$modifier, this.$text, composer, updateChangedFlags);
                return Unit.INSTANCE;
                }
        }
    }
}
