/*
 * Evaluates a cubic Bezier curve on packed Compose Offset values. It reads x and y from each
 * point, weights them with the Bernstein terms and packs the sums into a new Offset.
 */
package app.ui.curve;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;

public final class CubicBezierOffset {
    // Point at t on the cubic Bezier curve from (0, 0) to (1, 1) with the two given control points.
    public static long cubicBezierPoint(float t, long control1, long control2) {
        long start = PackedOffset.zero();
        long end = OffsetKt.Offset(1.0f, 1.0f);
        float startX = PackedOffset.getX(start);
        float control1X = PackedOffset.getX(control1);
        float control2X = PackedOffset.getX(control2);
        float endX = PackedOffset.getX(end);
        float startY = PackedOffset.getY(start);
        float control1Y = PackedOffset.getY(control1);
        float control2Y = PackedOffset.getY(control2);
        float endY = PackedOffset.getY(end);
        // The Bernstein weights are (1-t)^3, 3(1-t)^2 t, 3t^2 (1-t) and t^3, and they sum to 1.
        // Example: t = 0.5 gives 0.125, 0.375, 0.375 and 0.125. With controls (0.25, 0.1) and
        // (0.25, 1.0) the result is x = 0.3125 and y = 0.5375. t is not clamped.
        float three = 3;
        float oneMinusT = 1 - t;
        return OffsetKt.Offset((startX * ((float) Math.pow(oneMinusT, 3))) + (control1X * ((float) Math.pow(oneMinusT, 2) * three * t)) + (control2X * ((float) Math.pow(t, 2) * (oneMinusT * three))) + (endX * ((float) Math.pow(t, 3))), (startY * ((float) Math.pow(oneMinusT, 3))) + (control1Y * ((float) Math.pow(oneMinusT, 2) * three * t)) + (control2Y * ((float) Math.pow(t, 2) * (oneMinusT * three))) + (endY * ((float) Math.pow(t, 3))));
    }
}
