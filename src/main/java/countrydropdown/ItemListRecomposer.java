/*
 * Keeps the arguments of CountryDropDownMenu so the menu can be recomposed with them when its
 * scope restarts: a Modifier.Companion, a concrete ArrayList of items, a boolean, the chosen
 * Country2 and the selection callback.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import app.countries.Country2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListRecomposer implements Function2 {
    public final Modifier modifier;
    /**
     * The second argument is the Modifier.Companion object itself rather than a built modifier
     * chain.
     */
    public final Modifier.Companion companion;
    public final Modifier modifier2;
    /**
     * Typed as ArrayList, not List, so callers must hand in that concrete class.
     */
    public final ArrayList items;
    public final boolean flag;
    public final Country2 content;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int exFlags;

    public ItemListRecomposer(Modifier modifier, Modifier.Companion companion, Modifier modifier2, ArrayList items, boolean flag, Country2 content, Function1 onSelect, int changedFlags, int exFlags) {
        this.modifier = modifier;
        this.companion = companion;
        this.modifier2 = modifier2;
        this.items = items;
        this.flag = flag;
        this.content = content;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.exFlags = exFlags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Integer) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Arguments follow constructor order; exFlags stays as given, while changedFlags gets bit
        // 0 set and passes through updateChangedFlags.
        CountryDropDownMenuKt.CountryDropDownMenu(this.modifier, this.companion, this.modifier2, this.items, this.flag, this.content, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.exFlags);
    }
}
