/*
 * Captures the arguments of CountryCallingCodeDropDownMenu so the calling-code menu can be
 * composed again with the same modifier, Modifier.Companion, items, Country2 and callback.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.countries.Country2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentRecomposer implements Function2 {
    public final Modifier modifier;
    public final Modifier.Companion companion;
    public final List items;
    public final Country2 content;
    public final Function1 onSelect;
    /**
     * A single mask; unlike the larger menus, this one carries no second flags word.
     */
    public final int flags;

    public ListContentRecomposer(Modifier modifier, Modifier.Companion companion, List items, Country2 content, Function1 onSelect, int flags) {
        this.modifier = modifier;
        this.companion = companion;
        this.items = items;
        this.content = content;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The cast to Integer fails for other Number types.
        invoke((Composer) composer, ((Integer) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is ignored; flags gets bit 0 set and then passes through
        // updateChangedFlags before the call.
        CountryCallingCodeDropDownMenuKt.CountryCallingCodeDropDownMenu(this.modifier, this.companion, this.items, this.content, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
