/*
 * Reruns PickerKt.Picker when Compose restarts its scope, replaying the items, modifiers,
 * PickerState, index bounds and text style that were captured at construction. The composer
 * arrives as the first argument, and the second argument, an Integer, is only cast and then
 * dropped.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoiceGroupLambda implements Function2 {
    public final ArrayList items;
    public final Modifier.Companion modifierFactory;
    public final PickerState selectableItem;
    public final int startIndex;
    public final int endIndex;
    public final Modifier modifier;
    public final TextStyle textStyle;
    /**
     * Changed flags from the original Picker call; each rerun reuses them instead of the integer
     * passed to invoke.
     */
    public final int changedFlags;

    public ChoiceGroupLambda(ArrayList items, Modifier.Companion modifierFactory, PickerState selectableItem, int startIndex, int endIndex, Modifier modifier, TextStyle textStyle, int changedFlags) {
        this.items = items;
        this.modifierFactory = modifierFactory;
        this.selectableItem = selectableItem;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // OR-ing in 1 sets the force bit so the rerun is not skipped, and updateChangedFlags then
        // rewrites the per-parameter change bits.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PickerKt.Picker(this.items, this.modifierFactory, this.selectableItem, this.startIndex, this.endIndex, this.modifier, this.textStyle, composer0, v);
        return Unit.INSTANCE;
    }
}
