/*
 * Holds one shared composable lambda that draws the rounded close icon for the wrong-way-driver
 * warning sheet. The lambda is created once when the class loads and is wrapped so the runtime can
 * key it. The icon takes its size from the app theme's icon dimension and its tint from the
 * current content colour.
 */
package app.lambda3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeReads;
import app.compose.bridge.SizeKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.compose.wrappers2.AppTheme;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

/* compiled from: WrongWayDriverCustomWarningSheetContent.kt */
public final class WrongWayDriverComposables {
    /**
     * The lambda is created with tracking off and a fixed key. The same key is used when the body
     * starts its trace event.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1598567781, false, WrongWayDriverComposables.CloseIconContent.instance);

    public static final class CloseIconContent implements Function2 {
        public static final WrongWayDriverComposables.CloseIconContent instance = new WrongWayDriverComposables.CloseIconContent();

        @Override
        public final Object invoke(Object object, Object object2) {
            Composer composer = (Composer) object;
            int intValue = ((Number) object2).intValue();
            // The body is skipped when the low two flag bits equal 2 and the composer allows
            // skipping. For example, flags 2 give 2 & 3 = 2, so the body can skip. Flags 3, with
            // the force bit set, give 3, so the icon is drawn.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1598567781, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.custom_warning.wrong_way_driver.ComposableSingletons$WrongWayDriverCustomWarningSheetContentKt.lambda-1.<anonymous> (WrongWayDriverCustomWarningSheetContent.kt:60)");
                }
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, AppTheme.dimensions().icon().size());
                IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close_rounded, composer, 6), "", modifier, ThemeReads.contentColor(composer, 0), composer, 48, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
