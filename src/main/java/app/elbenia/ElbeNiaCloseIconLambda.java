/*
 * Draws the close icon for the dialog. It loads a drawable and a localized content description,
 * reads the current color theme from a composition local, and renders an Icon tinted with the
 * theme's primary icon tint. One stateless shared instance serves every call, and the composer and
 * changed flags arrive as its two untyped arguments.
 */
package app.elbenia;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.language.LocaleStringResources;
import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

public final class ElbeNiaCloseIconLambda implements Function2 {
    /**
     * Shared single instance. It holds no fields, so one object can back every use of this lambda.
     */
    public static final ElbeNiaCloseIconLambda INSTANCE = new ElbeNiaCloseIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // If the low two bits of the changed flags equal 2, the caller reports that nothing
        // changed. If the composer can also skip, the whole body is skipped and the earlier output
        // is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1495934869, changed, -1, "nl.talririx.fmx.composables.elbenia.ComposableSingletons$ElbeNiaDialogKt.lambda-1.<anonymous> (ElbeNiaDialog.kt:131)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_action_close, composer, 6);
            String stringResourceLocale = LocaleStringResources.stringResourceLocale(R.string.close, composer, 6);
            // The color lookup sits in its own replace group. That group has to be ended before
            // Icon is called, or the group nesting would be unbalanced.
            composer.startReplaceGroup(-1728809788);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
            }
            ColorTheme colors = composer.consume(ColorResources.LocalColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The default mask 4 marks the third parameter, the null modifier, so Icon uses its
            // default modifier in its place.
            IconKt.Icon_ww6aTOc_3(painterResource, stringResourceLocale, null, colors.getPrimaryColors().getIconTint(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
