/*
 * Replays ProThankYouImageWithAnimation: invoke hands the captured modifier back to that
 * composable, together with the Composer it receives and the stored changed flags with their
 * lowest bit set.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int changed;

    public ModifierLambda(Modifier.Companion modifier, int $changed) {
        this.modifier = modifier;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The cast and getClass throw if the flag argument is null or not an Integer; otherwise
        // its value is ignored in favour of the stored flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        // The modifier is passed, so no default bit is set.
        ProThanksAnimationKt.ProThankYouImageWithAnimation(modifier, $composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
