/*
 * Describes one animation segment between a start and an end value over a frame range of a Lottie
 * composition, with either one interpolator or separate X and Y interpolators. Start and end
 * progress are derived from the frames relative to the composition's frame range, computed on
 * first use and cached. A keyframe with no interpolator counts as static, and the single-value
 * constructor builds one spanning every frame.
 */
package keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe<T> {

  @Nullable public final com.airbnb.lottie.LottieComposition composition;
  @Nullable public final T startValue;
  /**
   * Not final, unlike startValue, so the end value can be replaced after construction.
   */
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;

  public final float startFrame;

  public float startValueFloat = -3.9876458E6f;
  public float endValueFloat = -3.9876458E6f;

  public int startValueInt = 784923401;
  public int endValueInt = 784923401;

  /**
   * Float.MIN_VALUE, the smallest positive float, marks a progress value as not yet computed, and
   * each getter fills it on first call.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  /**
   * No constructor sets these control points, so they stay null until assigned directly.
   */
  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  /**
   * A null end frame means the segment runs to the end of the composition, and getEndProgress then
   * returns 1.
   */
  @Nullable public Float endFrame;

  public Keyframe(com.airbnb.lottie.LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(com.airbnb.lottie.LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Used by interpolated keyframes with separate interpolator for X and Y attributes.
   */
  public Keyframe(com.airbnb.lottie.LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue,
      @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame) {
    this.composition = composition;
    // The casts are unchecked, so a value of the wrong type only fails later, where it is read as
    // T.
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  /**
   * Static keyframe holding a single value.
   */
  public Keyframe(T value) {
    composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    // With no composition, the progress getters return 0 and 1, so this value covers the whole
    // animation.
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final boolean isStatic() {
    // True only when all three interpolators are null; other constructors give a static keyframe
    // only when passed null interpolators.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public final float getStartProgress() {
    // A keyframe without a composition, such as a static one, always starts at progress 0.
    if (composition == null) {
      return 0;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Maps startFrame into the composition range. With frames 0 to 100 and startFrame 25, this gives
      // 0.25. If the end frame equals the start frame, the result is infinite or NaN.
      startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Adds the segment length as a fraction of the composition: with frames 0 to 100,
        // startFrame 25 and endFrame 75, this gives 0.25 + 50 / 100 = 0.75.
        float startProgress = getStartProgress();
        float frameDuration = endFrame - startFrame;
        float compDuration = composition.getEndFrame() - composition.getStartFrame();
        endProgress = startProgress + (frameDuration / compDuration);
      }
    }
    return endProgress;
  }

  @Override public final String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
        + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
