/*
 * Holds every argument of DefaultDropDownMenu so the whole menu can be called again when its scope
 * restarts: three modifiers, the item list, the current Country2, the selection callback and three
 * composable slots. The call passes these values in the same order, so any change to
 * DefaultDropDownMenu's parameter list has to be matched both in the constructor and in invoke.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.countries.Country2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderItemsRecomposer implements Function2 {
    public final Modifier modifier;
    public final Modifier modifier2;
    public final Modifier modifier3;
    public final List items;
    public final Country2 content;
    public final Function1 onSelect;
    /**
     * Slots are stored as ComposableLambda and cast back to the function arities
     * DefaultDropDownMenu takes: two arguments for the title, and four each for item and trailing
     * content.
     */
    public final ComposableLambda titleContent;
    public final ComposableLambda itemContent;
    public final ComposableLambda trailingContent;
    public final int changedFlags;
    public final int exFlags;

    public HeaderItemsRecomposer(Modifier modifier, Modifier modifier2, Modifier modifier3, List items, Country2 content, Function1 onSelect, ComposableLambda titleContent, ComposableLambda itemContent, ComposableLambda trailingContent, int changedFlags, int exFlags) {
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.items = items;
        this.content = content;
        this.onSelect = onSelect;
        this.titleContent = titleContent;
        this.itemContent = itemContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.exFlags = exFlags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Integer) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only changedFlags gets bit 0 and updateChangedFlags; exFlags is passed through
        // unchanged.
        DropDownMenuKt.DefaultDropDownMenu(this.modifier, this.modifier2, this.modifier3, this.items, this.content, this.onSelect, (Function2) this.titleContent, (kotlin.jvm.functions.Function4) this.itemContent, (kotlin.jvm.functions.Function4) this.trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.exFlags);
    }
}
