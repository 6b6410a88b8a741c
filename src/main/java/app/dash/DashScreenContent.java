/*
 * Composable body for the dash screen's top bar, called with a Composer and changed flags. Unless
 * it can skip, it loads the localized menu title and reads the current ColorTheme from
 * ColorResources.LocalColors. It then draws DefaultTopAppBar with colors derived from that theme's
 * light/dark element color, a remembered lambda wrapping the stored onClose in CloseButton, and
 * DashComposables.topAppBarLambda.
 */
package app.dash;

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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

public final class DashScreenContent implements Function2 {

    public final Function0<Unit> onClose;

    public DashScreenContent(Function0<Unit> function0) {
        this.onClose = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping.
        // For example, changed 2 gives 2 & 3 = 2 and may skip, while changed 3 gives 3 and always
        // draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1642776783, changed, -1, "nl.talririx.fmx.activities.menu.composables.dash.DashScreen.<anonymous> (DashScreen.kt:97)");
            }
            String title = LocaleStringResources.stringResourceLocale(R.string.menu_talririx_dash, composer, 6);
            // The color lookup sits in its own replace group. startReplaceGroup and
            // endReplaceGroup must stay paired around the consume call.
            composer.startReplaceGroup(-1728809788);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
            }
            ColorTheme colors = (ColorTheme) composer.consume(ColorResources.LocalColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The title and colors must be computed before this call, since both are passed in as
            // plain values.
            DefaultTopAppBarKt.DefaultTopAppBar(null, title, TopAppBarColorDefaultsKt.defaultTopAppBarColors(Color.box_impl(colors.getElementColors().getLightDarkColors().getValue()), composer, 0), 0L, null, ComposableLambdaKt.rememberComposableLambda(-923162215, true, new CloseButton(this.onClose), composer, 54), DashComposables.topAppBarLambda, composer, 1769472, 25);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
