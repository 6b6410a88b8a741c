/*
 * Composable body that draws the profile screen's top app bar. The title is the locale-aware
 * profile settings string, and the background comes from the theme's top bar color, read from
 * LocalColors. A remembered BackIconButton wraps onNavigateBack, and
 * ProfileScreenSingletons.lambda_2 is passed as a further slot. As with the other lambdas, when
 * the low two bits of the changed flags equal 2 and skipping is allowed, the whole group is
 * skipped.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.design.composables.DefaultTopAppBarKt;
import app.design.composables.TopAppBarColorDefaultsKt;
import app.language.LocaleStringResources;
import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenContent implements Function2 {

    public final Function0<Unit> onNavigateBack;

    public ProfileScreenContent(Function0<Unit> onNavigateBack) {
        this.onNavigateBack = onNavigateBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(51085356, intValue, -1, "nl.talririx.fmx.activities.menu.composables.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:167)");
            }

            // The string is resolved through LocaleStringResources rather than the platform
            // resources lookup.
            String title = LocaleStringResources.stringResourceLocale(R.string.profile_settings, composer, 6);

            // The replace group wraps the theme color lookup, with its own trace event, so the
            // read of LocalColors sits in a stable slot.
            composer.startReplaceGroup(-1728809788);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
            }

            // Reading the composition local subscribes this scope, so a theme change recomposes
            // the bar.
            ColorTheme colors = composer.consume(ColorResources.LocalColors);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            composer.endReplaceGroup();
            // The back button lambda is created with rememberComposableLambda under a fixed key.
            // Recomposition therefore keeps one instance and only updates the onNavigateBack it
            // calls.
            DefaultTopAppBarKt.DefaultTopAppBar(null, title, TopAppBarColorDefaultsKt.defaultTopAppBarColors(Color.box_impl(colors.getElementColors().getTopBar().getBackground()), composer, 0), 0L, null, ComposableLambdaKt.rememberComposableLambda(-350420844, true, new BackIconButton(this.onNavigateBack), composer, 54), ProfileScreenSingletons.lambda_2, composer, 1769472, 25);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
