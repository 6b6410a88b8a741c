/*
 * Calls showLogoBlock again with the captured view model and expanded flag when Compose hands it a
 * Composer and an int. The int is unboxed but not used, and the stored changed flags are passed on
 * with bit 0 set.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class AboutContentLambda implements Function2 {
    public final AboutViewModel2 viewModel;
    public final boolean expanded;
    public final int changedFlags;

    public AboutContentLambda(AboutViewModel2 viewModel, boolean expanded, int changedFlags) {
        this.viewModel = viewModel;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        AboutHomeScreenKt.showLogoBlock(this.viewModel, this.expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
