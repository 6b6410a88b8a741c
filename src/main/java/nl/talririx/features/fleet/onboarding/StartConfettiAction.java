/*
 * Builds a confetti emitter on the stored ConstraintLayout and starts its animation whenever it is
 * invoked; FleetCompanyAddedFragment hands it to runAfterLayout, and a null layout fails the
 * not-null check before any emitter is made.
 */
package nl.talririx.features.fleet.onboarding;

import app.util.SharingStartedStrategyKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartConfettiAction extends Lambda implements Function0 {
   public final ConstraintLayout layout;

   public StartConfettiAction(ConstraintLayout layout) {
      super(0);
      this.layout = layout;
   }

   @Override
   public final Object invoke() {
      ConstraintLayout layout = this.layout;
      Intrinsics.checkNotNullExpressionValue(layout, "invoke");
      SharingStartedStrategyKt.createConfettiEmitter(layout).animate();
      return Unit.INSTANCE;
   }
}
