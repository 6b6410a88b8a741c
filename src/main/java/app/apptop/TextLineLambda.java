/*
 * Reruns AppTopComponents.TextLine with the two captured strings when Compose recomposes the scope
 * of that call.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLineLambda implements Function2 {
    public final String first;
    public final String second;
    public final int changed;

    public TextLineLambda(String str, String str2, int i) {
        this.first = str;
        this.second = str2;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing 1 into the stored flags sets the lowest bit, which forces the rerun to execute
        // instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppTopComponents.TextLine(first, second, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
