/*
 * Draws the pricing screen's centered top app bar. Its colors are two transparent values and three
 * reads of the theme content color. The title slot comes from ProPricingLambdas.titleLambda. The
 * navigation slot is a ProPricingNavigationIcon that receives this object's NavController,
 * ProType, close flag and Context.
 */
package subscription;

import android.content.Context;

import app.theme.ThemeReads;
import app.compose.bridge.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import app.compose.bridge.material3.ComposeValues;
import androidx.navigation.NavController;

import nl.talririx.fmx.activities.pro.ProType;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProPricingTopBar implements Function2 {
	public final NavController $navController;
	public final ProType $isPro;
	public final boolean $showCloseIcon;
	public final Context $context;

	public ProPricingTopBar(NavController navController, ProType isPro, boolean showCloseIcon, Context context) {
		this.$navController = navController;
		this.$isPro = isPro;
		this.$showCloseIcon = showCloseIcon;
		this.$context = context;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		// The low two flag bits being 2 while the composer allows skipping means nothing changed,
		// so the bar is not recomposed.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-839751907, i, -1, "nl.talririx.fmx.activities.pro.containers.ProPricingContainer.<anonymous> (ProPricingContainer.kt:153)");
			}
			Color.Companion companion = Color.Companion;
			TopAppBarColors topAppBarColors = AppBarKt.topAppBarColors(ComposeValues.getTransparent_0d7_KjU(), ComposeValues.getTransparent_0d7_KjU(), ThemeReads.contentColor(composer, 0), ThemeReads.contentColor(composer, 0), ThemeReads.contentColor(composer, 0));
			// rememberComposableLambda keeps one lambda object across recompositions and swaps in
			// the newly built ProPricingNavigationIcon. The navigation slot sees the latest
			// captured values while the lambda's identity stays the same.
			AppBarKt.CenterAlignedTopAppBar_GHTll3U((Function2) ProPricingLambdas.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1486519978, true, new ProPricingNavigationIcon(this.$navController, this.$isPro, this.$showCloseIcon, this.$context), composer, 54), null, 0.0f, null, topAppBarColors, null, composer, 390, 186);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
