/*
 * Holds a snapshot of one call to the selected-index form of the column. On each restart it hands
 * that form the Composer from its first argument together with the snapshot. The Integer second
 * argument is only cast, and the stored changedFlags drive the rerun instead.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ButtonsKt.FMXMultiToggleColumn (selected index form). It reruns the column with the captured
 * items, selected index, enabled flag and callback.
 */
public final class SelectionLambda implements Function2 {
    public final Modifier.Companion modifierFactory;
    public final ArrayList items;
    public final int selectedIndex;
    public final boolean enabled;
    public final Function2 onChange;
    public final int changedFlags;

    public SelectionLambda(Modifier.Companion modifierFactory, ArrayList items, int selectedIndex, boolean enabled, Function2 onChange, int changedFlags) {
        this.modifierFactory = modifierFactory;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // Setting bit 0 forces the rerun rather than letting it skip, and updateChangedFlags
        // reworks the per-parameter bits.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The final 0 marks no parameter as using its default value.
        ButtonsKt.FMXMultiToggleColumn(this.modifierFactory, this.items, this.selectedIndex, this.enabled, this.onChange, composer0, v, 0);
        return Unit.INSTANCE;
    }
}
