/*
 * Chooses and draws the navigation button of the pricing top bar. With a previous back stack entry
 * it shows the back icon with a remembered ClickActionHandler. Otherwise, if showCloseIcon is set,
 * it shows the close icon with a remembered MixedTaskB built from the Context. Failing both, it
 * draws nothing. ProPricingTopBar builds a new instance with its own captured values each time it
 * composes.
 */
package subscription;

import android.content.Context;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavController;

import app.dialogs3.ClickActionHandler;
import app.dispatch.MixedTaskB;
import nl.talririx.fmx.activities.pro.ProType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProPricingNavigationIcon implements Function2 {
	public final NavController $navController;
	public final ProType $isPro;
	public final boolean $showCloseIcon;
	public final Context $context;

	public ProPricingNavigationIcon(NavController navController, ProType isPro, boolean showCloseIcon, Context context) {
		this.$navController = navController;
		this.$isPro = isPro;
		this.$showCloseIcon = showCloseIcon;
		this.$context = context;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int i = ((Number) p2).intValue();
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1486519978, i, -1, "nl.talririx.fmx.activities.pro.containers.ProPricingContainer.<anonymous>.<anonymous> (ProPricingContainer.kt:155)");
			}
			NavController navController = this.$navController;
			// The back button takes precedence: showCloseIcon is read only when there is no
			// previous entry.
			if (navController.getPreviousBackStackEntry() != null) {
				// Each branch opens a replace group with its own key, so switching branches
				// replaces the emitted content rather than reusing the other branch's slots.
				composer.startReplaceGroup(714268748);
				composer.startReplaceGroup(-1362430412);
				// Uses | rather than || so both changed calls run and the composer records both
				// inputs. The handler is rebuilt when the NavController instance or isPro changes,
				// or when nothing is remembered yet; otherwise the remembered one is reused.
				boolean changedInstance = composer.changedInstance(navController) | composer.changed(this.$isPro);
				ProType proType = this.$isPro;
				Object rememberedValue = composer.rememberedValue();
				if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
					rememberedValue = new ClickActionHandler(2, navController, proType);
					composer.updateRememberedValue(rememberedValue);
				}
				composer.endReplaceGroup();
				IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, (Function2) ProPricingLambdas.backIconLambda, composer, 196608, 30);
				composer.endReplaceGroup();
			} else if (this.$showCloseIcon) {
				composer.startReplaceGroup(715178846);
				composer.startReplaceGroup(-1362401040);
				Context context = this.$context;
				// Only the Context is tracked here, so a new MixedTaskB is remembered only when
				// the Context instance changes or nothing is remembered yet.
				boolean changedInstance2 = composer.changedInstance(context);
				Object rememberedValue2 = composer.rememberedValue();
				if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
					rememberedValue2 = new MixedTaskB(context, 7);
					composer.updateRememberedValue(rememberedValue2);
				}
				composer.endReplaceGroup();
				IconButtonKt.IconButton((Function0) rememberedValue2, null, false, null, null, (Function2) ProPricingLambdas.closeIconLambda, composer, 196608, 30);
				composer.endReplaceGroup();
			} else {
				// An empty group is still started and ended, so the group structure stays the same
				// shape when neither icon is shown.
				composer.startReplaceGroup(715630516);
				composer.endReplaceGroup();
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
