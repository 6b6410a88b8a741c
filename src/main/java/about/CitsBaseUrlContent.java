/*
 * Restart lambda that re-runs CitsBaseUrlItem for one base URL, with the captured flag and toggle
 * callback.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

public final class CitsBaseUrlContent implements Function2 {
    public final CITSBaseURL baseUrl;
    public final boolean flag;
    public final Function1 onToggle;
    public final int changed;

    public CitsBaseUrlContent(CITSBaseURL baseUrl, boolean flag, Function1 onToggle, int changed) {
        this.baseUrl = baseUrl;
        this.flag = flag;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed mask is forced and refreshed here. The changed argument passed into
        // invoke is ignored.
        AboutCitsEnvironmentScreenKt.CitsBaseUrlItem(this.baseUrl, this.flag, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
