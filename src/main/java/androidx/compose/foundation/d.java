/*
 * Mixes arithmetic helpers, a themed colour lookup, a Feature property read and Compose
 * PathBuilder helpers with two interface callbacks: a media3 creator that restores a
 * Timeline.Period and a colour-space DoubleFunction; none keeps state.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Timeline;

import app.compose.wrappers2.AppTheme;

import org.maplibre.geojson.Feature;

public final class d implements DoubleFunction, Bundleable.Creator {
    /**
     * Integer.hashCode returns the int itself, so a(3, 4, 31) is (3 + 4) * 31 = 217; int overflow
     * wraps silently.
     */
    public static int a(int value, int addend, int factor) {
        return (Integer.hashCode(value) + addend) * factor;
    }

    /**
     * b(2, 3, 4, 5) = 2 * 3 + 4 + 5 = 15; long arithmetic wraps on overflow.
     */
    public static long b(long multiplicand, long multiplier, long first, long second) {
        return (multiplicand * multiplier) + first + second;
    }

    public static long c(Composer composer, int changed) {
        return AppTheme.colors(composer, changed).scheme().surface().primary();
    }

    /**
     * Returns a fresh builder whose pen ends at (x3, y2), e.g. d(0, 0, 4, 6, 10) ends at (10, 6),
     * since horizontalLineTo keeps y.
     */
    public static PathBuilder d(float x1, float y1, float x2, float y2, float x3) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.horizontalLineTo(x3);
        return pathBuilder;
    }

    public static Float e(String key, Feature feature) {
        return feature.getProperty(key).getAsFloat();
    }

    public static void f(PathBuilder pathBuilder, float dx, float dy, float dy2, float dx2) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void g(PathBuilder pathBuilder, float x, float y, float dy, float x2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x2);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Object fromBundle(Bundle bundle) {
        Timeline.Period period = Timeline.Period.a(bundle);
        return period;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        return ColorSpaces.b(d);
    }
}
