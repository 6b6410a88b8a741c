/*
 * Draws the close icon from a painter resource, tinted with the theme's primary icon tint. It is
 * used through ProPricingLambdas.closeIconLambda. ProPricingNavigationIcon shows it when there is
 * no previous back stack entry and the close icon is enabled.
 */
package subscription;

import app.compose.bridge.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
	public static final CloseIconLambda instance = new CloseIconLambda();

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-870121323, i, -1, "nl.talririx.fmx.activities.pro.containers.ComposableSingletons$ProPricingContainerKt.lambda-3.<anonymous> (ProPricingContainer.kt:176)");
			}
			// A Painter is loaded here, so Icon_ww6aTOc_3, which takes a Painter, draws it. The
			// back icon instead passes an ImageVector to Icon_ww6aTOc.
			Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_rounded, composer, 6);
			composer.startReplaceGroup(-1728809788);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
			}
			// Reading LocalColors inside its own replace group means a theme change recomposes
			// this icon with the new tint.
			ColorTheme colorTheme = composer.consume(ColorResources.LocalColors);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			composer.endReplaceGroup();
			IconKt.Icon_ww6aTOc_3(painter, "", null, colorTheme.getPrimaryColors().getIconTint(), composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
