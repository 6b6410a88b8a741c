/*
 * Composable lambda body that shows ProBanner with the blue helmet image and a click callback.
 * ComposableSingletons exposes it as lambda_2. It follows the same skip check as the other
 * lambdas: when the low two bits of the changed flags equal 2 and skipping is allowed, nothing is
 * emitted.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.res.ImageResources_androidKt;

import app.lambdas.ContentLambda;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: CropScreen.kt */
public final class HelmetComposable implements Function2 {
    public static final HelmetComposable INSTANCE = new HelmetComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2094613899, intValue, -1, "nl.talririx.fmx.activities.menu.composables.profile.ComposableSingletons$CropScreenKt.lambda-2.<anonymous> (CropScreen.kt:87)");
            }
            // The replace group scopes the remembered slot, so the callback is looked up in the
            // same slot on every recomposition.
            composer.startReplaceGroup(1990728320);
            Object rememberedValue = composer.rememberedValue();
            // The first composition finds the empty marker and stores a ContentLambda(8). Later
            // passes reuse it, so ProBanner receives the same callback instance and is not
            // invalidated by a new one.
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new ContentLambda(8);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The bitmap is loaded through Compose's image resource loader inside this
            // composition.
            ImageBitmap imageResource = ImageResources_androidKt.imageResource(ImageBitmap.Companion_2, R.drawable.icon_onboarding_blue_helmet, composer, 54);
            ProBannerComposables.ProBanner(function1, imageResource, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
