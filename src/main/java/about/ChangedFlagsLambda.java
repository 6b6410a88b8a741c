/*
 * Restart callback that calls showSocialMediaBlock again with the Composer it receives. It passes
 * its stored changed flags with bit 0 set; the int argument is unboxed and ignored.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ChangedFlagsLambda implements Function2 {
    public final int flags;

    public ChangedFlagsLambda(int changed) {
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        AboutHomeScreenKt.showSocialMediaBlock(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
