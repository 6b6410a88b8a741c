/*
 * Stores the arguments of a costText call and replays it with a given Composer. It passes the
 * selected flag and label unchanged and the stored flags with bit 0 set.
 */
package subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LabeledToggleLambda implements Function2 {
	public final boolean $isSelected;
	public final String $label;
	public final int $$changed;

	/**
	 * The parameter order is changed, label, isSelected, which differs from the order costText
	 * takes them in.
	 */
	public LabeledToggleLambda(int changed, String label, boolean isSelected) {
		this.$isSelected = isSelected;
		this.$label = label;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		((Integer) p2).intValue();
		SubscriptionRowKt.costText(this.$isSelected, this.$label, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
		return Unit.INSTANCE;
	}
}
