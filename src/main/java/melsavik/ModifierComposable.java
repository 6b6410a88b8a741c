package melsavik;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.menu.items.MenuItemImpl;

/**
 * Kind 0 draws LoadingContentContainer with content as a Modifier.Companion. Any other kind draws
 * dashMenuItem with content as a Function0.
 */
public final class ModifierComposable implements Function2 {
    public final int kind;

    public ModifierComposable(Object content, int i1, int i2) {
        this.kind = i2;
        this.content = content;
        this.flags = i1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {

        // Despite its name, this holds kind rather than flags, and it selects the branch.
        final int updatedFlags = this.kind;

        Composer composer = (Composer) o1;
        Integer n = (Integer) o2;

        switch (updatedFlags) {
            case 0:
                n.intValue();
                // Bit 0 is set before updateChangedFlags; for example, flags 0 becomes 1. The
                // default mask 0 marks the modifier as passed.
                MelsaVikKt.LoadingContentContainer((Modifier.Companion) this.content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                        0
                        );
                return Unit.INSTANCE;
            default:
                n.intValue();
                MenuItemImpl.dashMenuItem((Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public final Object content;
    public final int flags;
}
