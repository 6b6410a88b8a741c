/*
 * Re-invokes one of two composables with arguments captured at construction, chosen by $kind. Kind
 * 0 calls ProPricingCompareScreen with a NavController, a Function1 header action and a ProType;
 * any other kind calls ActionsContent with two Function0 callbacks and an Integer. The Object and
 * Function fields hold different types per kind and are cast only on invoke, so a mismatch throws
 * ClassCastException then.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import components.ActionsContentKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

public final class NavScreenContent implements Function2 {
    public final int $kind;
    public final Modifier $modifier;
    public final Object $navController;
    public final Function $headerAction;
    public final Object $user;
    public final int $$changed;

    /**
     * The kind comes last, after $$changed.
     */
    public NavScreenContent(final Modifier $modifier, final Object $navController, final Function $headerAction, final Object $user, final int $$changed, final int $kind) {
        this.$kind = $kind;
        this.$modifier = $modifier;
        this.$navController = $navController;
        this.$headerAction = $headerAction;
        this.$user = $user;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // The Integer argument must be non-null, though its value is unused; flags are
                // $$changed with bit 0 set, reworked by updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                final Function1 $headerAction = (Function1)this.$headerAction;
                final ProType proType = (ProType)this.$user;
                // Kind 0 needs $modifier to be the bare Modifier.Companion, since it is cast to
                // that type.
                ProPricingCompareScreenKt.ProPricingCompareScreen((Modifier.Companion)this.$modifier, (NavController)this.$navController, $headerAction, proType, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                final Function0 $headerAction = (Function0)this.$headerAction;
                // Here $navController holds a Function0 and $user an Integer, which may be null
                // because it is only cast, not unboxed.
                final Integer value = (Integer)this.$user;
                ActionsContentKt.ActionsContent(this.$modifier, (Function0)this.$navController, $headerAction, value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
