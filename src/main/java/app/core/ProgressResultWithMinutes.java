/*
 * Progress result that also carries remaining time in whole minutes; getProgress is inherited, so
 * the fraction still comes only from distances.
 */
package app.core;

public final class ProgressResultWithMinutes extends ProgressResult {
    public final int remainingMinutes;

    public ProgressResultWithMinutes(float remainingDistanceInMeters, float totalDistanceInMeters, int remainingMinutes) {
        super(remainingDistanceInMeters, totalDistanceInMeters);
        this.remainingMinutes = remainingMinutes;
    }

    @Override
    public final String toString() {
        return "[ProgressResultWithMinutes] [remainingDistanceInMeters " + this.remainingDistanceInMeters + "] [totalDistanceInMeters " + this.totalDistanceInMeters + "] [remainingMinutes " + this.remainingMinutes + "]";
    }
}
