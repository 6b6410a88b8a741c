/*
 * Supplies a back icon and a close icon as static ComposableLambda instances, built when the class
 * loads. Each lambda wraps a stateless Function2 singleton. That body skips its work when Compose
 * reports no change and the composer is skipping. Otherwise it draws an icon from a drawable
 * resource, inside trace calls that run only while tracing is active.
 */
package norsavex;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

import app.compose.wrappers2.AppTheme;
import theme.ColorLocals;
import theme.ThemeColors;
import app.theme.ThemeReads;

/**
 * Holds the composable lambdas used by the norsavex screen. Each is created once with a fixed key
 * and reused by every composition.
 */
public final class NorsavexSingletons {

    /**
     * The same numeric key is passed to traceEventStart in the body, so the two should be changed
     * together.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(894008230, false, BackIconLambda.instance);

    public static final class BackIconLambda implements Function2 {

        public static final BackIconLambda instance = new BackIconLambda();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            // This is the standard Compose skip test. When the low two bits of the changed value
            // equal 2 and the composer allows skipping, the group is left as it was.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(894008230, intValue, -1, "nl.talririx.features.common4411.norsavex.composables.ComposableSingletons$NorsavexScreenKt.lambda-1.<anonymous> (NorsavexScreen.kt:298)");
                }
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_back_rounded, composer, 6);
                // A fixed 18 dp square, unlike the close icon, which takes its size from the
                // theme.
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18));
                // Theme colors are read inline from the composition local
                composer.startReplaceGroup(-1728809788);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                ThemeColors colors = composer.consume(ColorLocals.localColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This closes the replace group opened above. The start and end calls must stay
                // balanced on every path.
                composer.endReplaceGroup();
                // The tint is the content icon color read inside the group, and the content
                // description is the literal back.
                IconKt.Icon_ww6aTOc(painter, "back", modifier, colors.getContentColors().getIcon().getColor(), composer, 432, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Keyed, like the back icon, with the same number that its body passes to traceEventStart.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(321762630, false, CloseIconLambda.instance);

    public static final class CloseIconLambda implements Function2 {

        public static final CloseIconLambda instance = new CloseIconLambda();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(321762630, intValue, -1, "nl.talririx.features.common4411.norsavex.composables.ComposableSingletons$NorsavexScreenKt.lambda-2.<anonymous> (NorsavexScreen.kt:318)");
                }
                // The size comes from the theme's iconMedium and the tint from textPrimaryColor,
                // both read through composable calls. The content description is the literal
                // close.
                IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.ic_close_rounded, composer, 6), "close", SizeKt.size_3ABfNKs(Modifier.Companion, AppTheme.getTheme(composer, 0).getSizes().getIconMedium()), ThemeReads.textPrimaryColor(composer, 0), composer, 48, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
