/*
 * Progress along a trip from remaining and total distance in metres; getProgress derives the
 * completed fraction.
 */
package app.core;

public class ProgressResult {
    public final float remainingDistanceInMeters;
    public final float totalDistanceInMeters;

    public ProgressResult(float remainingDistanceInMeters, float totalDistanceInMeters) {
        this.remainingDistanceInMeters = remainingDistanceInMeters;
        this.totalDistanceInMeters = totalDistanceInMeters;
    }

    public final float getProgress() {
        // Example: 250 m left of 1000 m gives 1 - 0.25 = 0.75. A total of 0 gives infinity or NaN,
        // not an exception.
        return 1 - (this.remainingDistanceInMeters / this.totalDistanceInMeters);
    }

    @Override
    public String toString() {
        return "[ProgressResult] [remainingDistanceInMeters " + this.remainingDistanceInMeters + "] [totalDistanceInMeters " + this.totalDistanceInMeters + "]";
    }
}
