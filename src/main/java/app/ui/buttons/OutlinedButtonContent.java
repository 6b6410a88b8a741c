/*
 * Holds a modifier, a rounded corner shape, padding values, a click handler and composable content
 * for one ButtonsKt.FMSecondaryButton call. invoke replays the call with the Composer it is given.
 */
package app.ui.buttons;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes FMSecondaryButton with the captured arguments. The field names are kept as they are,
 * not matched to meaning.
 */
public final class OutlinedButtonContent implements Function2 {
    public final Modifier $this_with;
    public final RoundedCornerShape $shape;
    /**
     * $profileIcon holds the PaddingValues argument, passed in third position to
     * FMSecondaryButton.
     */
    public final PaddingValues $profileIcon;
    public final Function0 $onClick;
    public final ComposableLambda $content;
    public final int $$changed;
    public final int $$default;

    public OutlinedButtonContent(Modifier modifier, RoundedCornerShape shape, PaddingValues profileIcon, Function0 onClick, ComposableLambda content, int changed, int defaults) {
        this.$this_with = modifier;
        this.$shape = shape;
        this.$profileIcon = profileIcon;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The ComposableLambda content is passed as a Function2. changed gets its lowest bit set
        // and runs through updateChangedFlags.
        ButtonsKt.FMSecondaryButton(this.$this_with, this.$shape, this.$profileIcon, this.$onClick, (Function2) this.$content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
