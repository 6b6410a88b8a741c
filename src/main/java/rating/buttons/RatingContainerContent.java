/*
 * Restarts the negative rating button for recomposition, replaying its call with the captured
 * modifier factory, the content callback and updated change flags.
 */
package rating.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RatingContainerContent implements Function2 {
    public final Function0<Unit> content;
    public final Modifier.Companion modifierFactory;
    public final int changedFlags;

    /**
     * The constructor takes the flags first, and the call below passes flags, composer, modifier
     * and content in that order, so both orders must match the called function.
     */
    public RatingContainerContent(int i, Modifier.Companion companion, Function0<Unit> function0) {
        this.content = function0;
        this.modifierFactory = companion;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ButtonsKt.NegativeRatingButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifierFactory, this.content);
        return Unit.INSTANCE;
    }
}
