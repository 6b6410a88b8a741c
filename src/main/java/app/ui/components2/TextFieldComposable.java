/*
 * Restart lambda that re-runs OnboardingProPurchaseScreenKt.ProPurchaseScreen with the captured
 * modifier, two Function0 values, text and boxed Boolean, plus the Composer given to invoke.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final int $flags;
    public final Function0 $leadingIcon;
    /**
     * Boxed, so it can hold null as well as true or false; it is passed on without unboxing.
     */
    public final Boolean $enabled;
    public final Function0 $trailingIcon;
    public final String $text;

    /**
     * Parameter order matches the ProPurchaseScreen call apart from the Composer; the two
     * Function0 arguments would compile in either order, so leadingIcon has to come before
     * trailingIcon.
     */
    public TextFieldComposable(Modifier.Companion modifier,
                                           Function0 leadingIcon,
                                           Function0 trailingIcon,
                                           String text,
                                           Boolean bool,
                                           int flags) {
            this.$modifier = modifier;
            this.$leadingIcon = leadingIcon;
            this.$trailingIcon = trailingIcon;
            this.$text = text;
            this.$enabled = bool;
            this.$flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        {
        // Setting the lowest bit forces ProPurchaseScreen to run rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        OnboardingProPurchaseScreenKt.ProPurchaseScreen(this.$modifier, this.$leadingIcon, this.$trailingIcon, this.$text, this.$enabled, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
}
