/*
 * Composable lambda body that draws the round check drawable as a Material 3 Icon with an empty
 * content description. ComposableSingletons exposes it as lambda_1.
 */
package app.profile;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

/* compiled from: CropScreen.kt */
public final class CheckIconComposable implements Function2 {
    public static final CheckIconComposable INSTANCE = new CheckIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // icon is not drawn again. For example, 2 with skipping on skips; 3 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the key ComposableSingletons registers this lambda under.
                ComposerKt.traceEventStart(1896853624, intValue, -1, "nl.talririx.fmx.activities.menu.composables.profile.ComposableSingletons$CropScreenKt.lambda-1.<anonymous> (CropScreen.kt:77)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_check_round, composer, 6), "", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
