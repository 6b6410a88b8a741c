package subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import nl.talririx.fmx.activities.pro.ProType;

import la.c0_2;

import za.l;
import za.p_2;

/**
 * Restart block that calls subscriptionSelectionRow again with the arguments captured when it was
 * first composed.
 */
public final class SubscriptionSelectionLambda implements p_2 {
	public final ProType $proState;
	public final l $onPlanSelected;
	public final l $onSelectionChanged;
	public final l $onContinue;
	public final boolean $isBusy;
	public final int $$changed;

	public SubscriptionSelectionLambda(ProType proState, l onPlanSelected, l onSelectionChanged, l onContinue, boolean isBusy, int changed) {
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
		// Throws if the second argument is null.
		p2.getClass();
		ProType proType = this.$proState;
		l onPlanSelected = this.$onPlanSelected;
		l onSelectionChanged = this.$onSelectionChanged;
		l onContinue = this.$onContinue;
		boolean isBusy = this.$isBusy;
		// OR-ing 1 forces the restarted call to recompose instead of skipping.
		SubscriptionRowKt.subscriptionSelectionRow(proType, onPlanSelected, onSelectionChanged, onContinue, isBusy, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
		return c0_2.a;
	}
}
