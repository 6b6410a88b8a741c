/*
 * On each restart of its scope, calls the two-text form of the column again. It passes the
 * Composer from its first argument and the items, texts and click callback fixed at construction.
 * The second argument, an Integer, is cast and discarded, and the stored changedFlags are used
 * instead.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ButtonsKt.FMXMultiToggleColumn (two texts form). It reruns the column with the captured
 * items, both texts and the click callback.
 */
public final class TextPairLambda implements Function2 {
    public final Modifier.Companion modifierFactory;
    public final ArrayList items;
    public final String primaryText;
    public final String secondaryText;
    public final Function2 onClick;
    public final int changedFlags;

    public TextPairLambda(Modifier.Companion modifierFactory, ArrayList items, String primaryText, String secondaryText, Function2 onClick, int changedFlags) {
        this.modifierFactory = modifierFactory;
        this.items = items;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // Bit 0 forces the rerun, then updateChangedFlags reworks the per-parameter bits.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The 0 after the flags is the defaults mask, so every argument is passed explicitly.
        ButtonsKt.FMXMultiToggleColumn(this.modifierFactory, this.items, this.primaryText, this.secondaryText, this.onClick, composer0, v, 0);
        return Unit.INSTANCE;
    }
}
