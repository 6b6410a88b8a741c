/*
 * Composes the disabled speed cameras destination by passing the stored view model and
 * BooleanToggleAction straight to DisabledSpeedCams. Nothing is remembered, so both are the
 * objects the constructor received.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import draneza.DisabledSpeedCamsKt;
import draneza.DisabledSpeedCamsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsSpeedCamScreenRoute implements Function4 {

    public final DisabledSpeedCamsViewModel contentHolder;
    /**
     * Despite its name, this field holds the BooleanToggleAction given as itemStyle, which goes in
     * as the third argument.
     */
    public final BooleanToggleAction navHolder;

    public WarningsSpeedCamScreenRoute(
            DisabledSpeedCamsViewModel disabledSpeedCamsViewModel,
            BooleanToggleAction itemStyle
    ) {
        this.contentHolder = disabledSpeedCamsViewModel;
        this.navHolder = itemStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        // A null scope or entry throws here; the entry is not used otherwise.
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(408096652, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsSpeedCamGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:960)");
        }
        // Mask 1 marks only the leading null as defaulted, and the 0 passes no change information.
        DisabledSpeedCamsKt.DisabledSpeedCams(null, this.contentHolder, this.navHolder, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
