package app.ui.settings;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(
   parameters = 0
)
public final class AnimationConfig {
   /**
    * Progress starts at 1.0.
    */
   public final MutableStateFlow<Float> progress = StateFlowKt.MutableStateFlow(1.0F);
   public final int retryCount;
   public final long timeoutNanos;

   public AnimationConfig() {
      this.retryCount = 3;
      // timeoutNanos holds the raw value of a 500 ms Kotlin Duration; retryCount is fixed at 3.
      long timeout = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      this.timeoutNanos = timeout;
   }

   /**
    * The banner's bounce has played all its passes: the target goes back to its starting value.
    */
   public final void onBounceFinished() {
      this.progress.setValue(1.0F);
   }
}
