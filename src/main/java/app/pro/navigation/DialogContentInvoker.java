package app.pro.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import la.c0_2;

import nl.talririx.fmx.activities.pro.ProType;

import za.l;
import za.p_2;

public final class DialogContentInvoker implements p_2 {
    public final boolean $isEnabled;
    public final ProType $settings;
    public final String $title;
    public final l $onDismiss;
    public final int $$changed;

    public DialogContentInvoker(String str, l function1, ProType proType, boolean z, int i) {
        this.$title = str;
        this.$onDismiss = function1;
        this.$settings = proType;
        this.$isEnabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Re-runs the nav host with the captured arguments unchanged. The lowest changed bit is
        // set before the flags are updated.
        ProPricingNavGraph.ProPricingNavHost(this.$title, this.$onDismiss, this.$settings, this.$isEnabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return c0_2.a;
    }
}
