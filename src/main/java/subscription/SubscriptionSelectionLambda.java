/*
 * Captures the arguments of a subscriptionSelectionRow call so the row can be composed again with
 * the same plan state, three callbacks and busy flag. invoke replays the call with the given
 * Composer.
 */
package subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import nl.talririx.fmx.activities.pro.ProType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionSelectionLambda implements Function2 {
	public final ProType $proState;
	public final Function1 $onPlanSelected;
	public final Function1 $onSelectionChanged;
	public final Function1 $onContinue;
	public final boolean $isBusy;
	public final int $$changed;

	public SubscriptionSelectionLambda(ProType proState, Function1 onPlanSelected, Function1 onSelectionChanged, Function1 onContinue, boolean isBusy, int changed) {
		this.$proState = proState;
		this.$onPlanSelected = onPlanSelected;
		this.$onSelectionChanged = onSelectionChanged;
		this.$onContinue = onContinue;
		this.$isBusy = isBusy;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		// The flags argument is only checked for null by getClass, which throws on null; its value
		// is unused.
		p2.getClass();
		ProType proType = this.$proState;
		Function1 onPlanSelected = this.$onPlanSelected;
		Function1 onSelectionChanged = this.$onSelectionChanged;
		Function1 onContinue = this.$onContinue;
		boolean isBusy = this.$isBusy;
		// The stored flags get bit 0 set before updateChangedFlags. Example: 4 becomes 5, and 5
		// stays 5.
		SubscriptionRowKt.subscriptionSelectionRow(proType, onPlanSelected, onSelectionChanged, onContinue, isBusy, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
		return Unit.INSTANCE;
	}
}
