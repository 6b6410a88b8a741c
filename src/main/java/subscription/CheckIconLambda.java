/*
 * Draws the filled check icon for the subscription row without reading theme colors, unlike the
 * back and close icons. Its single instance is wrapped by
 * SubscriptionSelectionLambdas.checkIconLambda.
 */
package subscription;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;

import nl.talririx.R;

import kotlin.jvm.functions.Function2;

public final class CheckIconLambda implements Function2 {
	public static final CheckIconLambda instance = new CheckIconLambda();

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		// Skips the body when the low two flag bits are 2 and the composer allows skipping, so an
		// unchanged icon is not redrawn.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1243415609, i, -1, "nl.talririx.fmx.activities.pro.containers.ComposableSingletons$SubscriptionSelectionRowKt.lambda-1.<anonymous> (SubscriptionSelectionRow.kt:163)");
			}
			IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_check_rounded_filled, composer, 54), "", null, 0L, composer, 48, 12);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
