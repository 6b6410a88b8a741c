/*
 * Captures the arguments of one ProPricingContent call so the composition can replay it when its
 * restart scope recomposes. All stored values are final and passed back unchanged, and only the
 * composer comes from the caller of invoke.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.pro.ProType;

public final class ProPricingContentInvoker implements Function2 {
   public final boolean $compact;
   /**
    * Default-argument mask of the original call, forwarded as is so the same parameters fall back
    * to their defaults on replay.
    */
   public final int $defaultcommitted;
   public final boolean $highlighted;
   public final Modifier $modifier;
   public final Function0 $onAction;
   public final ProType $plan;
   /**
    * Change flags of the original call, adjusted before each replay.
    */
   public final int $changed;

   public ProPricingContentInvoker(Modifier $modifier, Function0 $onAction, ProType $plan, boolean $highlighted, boolean $compact, int changed, int $defaultcommitted) {
      this.$modifier = $modifier;
      this.$onAction = $onAction;
      this.$plan = $plan;
      this.$highlighted = $highlighted;
      this.$compact = $compact;
      this.$changed = changed;
      this.$defaultcommitted = $defaultcommitted;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // ORing in 1 sets the force bit so the replayed call recomposes its body. updateChangedFlags
      // then adapts the stored flags for reuse in a fresh invocation.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      ProPricingContentKt.ProPricingContent(this.$modifier, this.$onAction, this.$plan, this.$highlighted, this.$compact, composer, updateChangedFlags, this.$defaultcommitted);
      return Unit.INSTANCE;
   }
}
