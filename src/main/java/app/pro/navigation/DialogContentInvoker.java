/*
 * Restart callback that re-runs ProPricingNavHost with the captured title, dismiss handler,
 * ProType and enabled flag when Compose recomposes that scope.
 */
package app.pro.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import nl.talririx.fmx.activities.pro.ProType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentInvoker implements Function2 {
    public final boolean $isEnabled;
    public final ProType $settings;
    public final String $title;
    public final Function1 $onDismiss;
    public final int $$changed;

    /**
     * Parameters arrive in the order ProPricingNavHost takes them, with the change flags last.
     */
    public DialogContentInvoker(String str, Function1 function1, ProType proType, boolean z, int i) {
        this.$title = str;
        this.$onDismiss = function1;
        this.$settings = proType;
        this.$isEnabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Sets the lowest change-flag bit before updateChangedFlags; the second argument is only
        // checked.
        ProPricingNavGraph.ProPricingNavHost(this.$title, this.$onDismiss, this.$settings, this.$isEnabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
