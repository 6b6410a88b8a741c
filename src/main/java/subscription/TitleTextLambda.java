/*
 * Draws the pricing screen title with an ellipsis overflow and the titleMedium style from the app
 * typography. It is used through ProPricingLambdas.titleLambda as the title slot of the top bar.
 * invoke returns Unit whether it draws or skips.
 */
package subscription;

import app.compose.bridge.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import app.compose.bridge.material3.ComposeValues;

import app.compose.wrappers2.AppTypography;
import app.language.LocaleStringResources;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

public final class TitleTextLambda implements Function2 {
	public static final TitleTextLambda instance = new TitleTextLambda();

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		// When the low two flag bits are 2 and the composer allows skipping, the text is left as
		// it is.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(116938904, i, -1, "nl.talririx.fmx.activities.pro.containers.ComposableSingletons$ProPricingContainerKt.lambda-1.<anonymous> (ProPricingContainer.kt:185)");
			}
			// The title string is looked up through LocaleStringResources each time this body
			// runs.
			String title = LocaleStringResources.stringResourceLocale(R.string.pro_pricing_title, composer, 6);
			composer.startReplaceGroup(309420516);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(309420516, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-typography> (Theme.kt:96)");
			}
			// Typography is read from the localTypography composition local inside its own replace
			// group, so a theme change recomposes the title with the new style.
			Typography typography = composer.consume(AppTypography.localTypography);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			composer.endReplaceGroup();
			TextStyle titleMedium = typography.getTitleMedium();
			TextKt.Text__4IGK_g(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, ComposeValues.getEllipsis_gIe3tQ8(), false, 1, 0, null, titleMedium, composer, 0, 3120, 55294);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
