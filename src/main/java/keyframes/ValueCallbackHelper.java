/*
 * Writes each start and end value pair into one reused frameInfo pair and returns the stored
 * callback, which may be null, without calling it.
 */
package keyframes;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.u_2;

public final class ValueCallbackHelper<T> {
  @Nullable public final u_2 callback;
  public final MutablePair<T> frameInfo = new MutablePair<>();

  public ValueCallbackHelper(@Nullable u_2 callback) {
    this.callback = callback;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final Object getValue(Object startValue, Object endValue) {
    // Each call overwrites the previous pair, so frameInfo only holds the values from the latest
    // call, and the casts are unchecked.
    frameInfo.first = (T) startValue;
    frameInfo.second = (T) endValue;
    return callback;
  }

}
