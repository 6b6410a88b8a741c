/*
 * Keeps every argument of a ProPricingContainer call, including both flag words, and replays that
 * call with a given Composer.
 */
package subscription;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import nl.talririx.fmx.activities.pro.ProType;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProPricingContainerLambda implements Function2 {
	public final Modifier $modifier;
	public final boolean $proState;
	public final List $plans;
	public final List $features;
	public final WindowInsets $windowInsets;
	public final ComposableLambda $content;
	public final int $$changed;
	public final int $$default;


	public final ProType $isPro;
	public final NavController $navController;

	/**
	 * The parameters follow ProPricingContainer's order: navController and isPro come before
	 * proState. defaultFlags is stored as given.
	 */
	public ProPricingContainerLambda(Modifier modifier, NavController navController, ProType isPro, boolean proState, List plans, List features, WindowInsets windowInsets, ComposableLambda content, int changed, int defaultFlags) {
		this.$modifier = modifier;
		this.$navController = navController;
		this.$isPro = isPro;
		this.$proState = proState;
		this.$plans = plans;
		this.$features = features;
		this.$windowInsets = windowInsets;
		this.$content = content;
		this.$$changed = changed;
		this.$$default = defaultFlags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		// The second argument is only null-checked through getClass, and its value is discarded.
		p2.getClass();
		Modifier modifier = this.$modifier;
		ComposableLambda content = this.$content;
		// Only $$changed gets bit 0 set and goes through updateChangedFlags. $$default is
		// forwarded unchanged, so the same parameters fall back to their defaults as in the first
		// call.
		ProPricingContainerKt.ProPricingContainer(modifier, this.$navController, this.$isPro, this.$proState, this.$plans, this.$features, this.$windowInsets, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
		return Unit.INSTANCE;
	}
}
