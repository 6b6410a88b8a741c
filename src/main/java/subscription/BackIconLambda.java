/*
 * Draws the back arrow icon for the pricing top bar, tinted with the theme's primary icon tint.
 * The single instance is wrapped by ProPricingLambdas.backIconLambda and used as the content of
 * the back IconButton in ProPricingNavigationIcon. invoke takes the Composer and the changed flags
 * and returns Unit on every path.
 */
package subscription;

import app.compose.bridge.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
	public static final BackIconLambda instance = new BackIconLambda();

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		// When the flags' low two bits are 2 and the composer allows skipping, the inputs are
		// unchanged, so the whole group is skipped and nothing is redrawn.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1961796514, i, -1, "nl.talririx.fmx.activities.pro.containers.ComposableSingletons$ProPricingContainerKt.lambda-2.<anonymous> (ProPricingContainer.kt:166)");
			}
			ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_back_rounded, composer, 54);
			// The colors are read from the LocalColors composition local inside their own replace
			// group, so a theme change recomposes the icon with the new tint.
			composer.startReplaceGroup(-1728809788);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
			}
			ColorTheme colorTheme = composer.consume(ColorResources.LocalColors);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			composer.endReplaceGroup();
			IconKt.Icon_ww6aTOc(vectorResource, "", null, colorTheme.getPrimaryColors().getIconTint(), composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
