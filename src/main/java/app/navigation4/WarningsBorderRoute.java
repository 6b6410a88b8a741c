/*
 * Builds the disabled-countries screen for one navigation destination. It passes the stored view
 * model and the boolean setting adapter straight to DisabledCountries, with an empty Modifier. It
 * remembers nothing itself, so the screen gets the same two objects on every recomposition for as
 * long as this instance exists.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import app.settings.warnings.DisabledCountriesKt;
import app.settings.warnings.DisabledCountriesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsBorderRoute implements Function4 {
    public final DisabledCountriesViewModel warningsBorderState;
    /**
     * Adapter given to DisabledCountries as its third argument, right after the view model.
     */
    public final BooleanSettingAdapter borderCallback;

    public WarningsBorderRoute(DisabledCountriesViewModel disabledCountriesViewModel, BooleanSettingAdapter booleanSettingAdapter) {
        this.warningsBorderState = disabledCountriesViewModel;
        this.borderCallback = booleanSettingAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments must not be null. The fourth is the change bitmask and is used
        // only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1523179297, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsBorderGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:998)");
        }
        // Modifier.Companion is the empty modifier, so it adds no size or layout change. A change
        // flag of 0 leaves the callee to compare its inputs itself.
        DisabledCountriesKt.DisabledCountries(Modifier.Companion, this.warningsBorderState, this.borderCallback, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
