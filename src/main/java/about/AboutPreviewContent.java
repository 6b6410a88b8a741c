/*
 * Restart lambda that re-runs showPrivacyPolicyTermsBlock, which takes no arguments besides the
 * composer and the change mask.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutPreviewContent implements Function2 {
    public final int changed;

    public AboutPreviewContent(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        AboutHomeScreenKt.showPrivacyPolicyTermsBlock(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
