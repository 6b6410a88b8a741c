/*
 * Restart lambda shared by two composables, with $r8$classId picking which one invoke re-runs.
 * With 0 it calls OnboardingProPurchaseScreenKt.Loader with content as a Modifier.Companion; with
 * any other value it calls MenuConfettiKt.MenuConfetti with content as an IconData.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.IconData;
import app.menu2.MenuConfettiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    /**
     * Its type has to match $r8$classId: a mismatch fails with ClassCastException at the cast in
     * invoke.
     */
    public final Object content;
    public final int $$changed;
    public final int $r8$classId;

    public IconComposable(Object content, int $$changed, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.content = content;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch ($r8$classId) {
            case 0:
                obj2.getClass();
                Composer composer = (Composer) obj;
                Modifier.Companion companion = (Modifier.Companion) content;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                OnboardingProPurchaseScreenKt.Loader(companion, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                final IconData iconData = (IconData) content;
                int i = $$changed | 1;
                MenuConfettiKt.MenuConfetti(iconData, composer2, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
        }
    }
}
