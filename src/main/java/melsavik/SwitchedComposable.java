package melsavik;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.menu.items.MenuItemImpl;

/**
 * Runs one of two composables by kind. Kind 0 calls melsaVik with a MelsaVikState,
 * and any other kind calls menuItem with a Function0. content must match the kind or the cast
 * fails.
 */
public final class SwitchedComposable implements Function2 {

    public final int kind;

    public final int flags;

    public final Object content; // MelsaVikState or Function0

    public SwitchedComposable(Object content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        final int switching = kind;
        Composer composer_m = ((Composer) o1);
        ((Integer) o2).intValue();
        switch (switching) {
            case 0:
                // Sets bit 0 of the stored flags before updateChangedFlags; for example, flags 6
                // becomes 7.
                MelsaVikKt.melsaVik
                        ((MelsaVikState)this.content, composer_m, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            default:
                MenuItemImpl.menuItem((Function0)this.content,
                        composer_m,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
        }
    }
}
