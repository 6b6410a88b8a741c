/*
 * Combines a media3 creator that restores a TrackGroup from a Bundle with stateless helpers: a
 * rounded sum, a themed clip modifier, StringBuilder appends, navigation transition wiring and
 * fixed PathBuilder edge sequences.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.Bundleable;
import androidx.media3.common.TrackGroup;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import app.compose.wrappers2.AppTheme;

import rounding.StepRounding;

import kotlin.jvm.functions.Function1;

public final class f implements Bundleable.Creator {
    /**
     * Sums the three ints before rounding, e.g. a(1, 2, 3, step) passes 6 and step to
     * StepRounding.roundTo; the sum wraps on int overflow.
     */
    public static int a(int first, int second, int third, int step) {
        return StepRounding.roundTo(first + second + third, step);
    }

    /**
     * Clips the empty companion modifier to a rounded shape sized by AppTheme's medium corner
     * value.
     */
    public static Modifier b(int changed, Composer composer, Modifier.Companion companion) {
        return ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(AppTheme.shapes().corners().medium()));
    }

    /**
     * Appends in argument order and returns the whole buffer, earlier content included: sb holding
     * "x" with a, b, c, d gives "xabcd".
     */
    public static String c(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static void d(long color, String str, StringBuilder sb) {
        sb.append(Color.toString_impl(color));
        sb.append(str);
    }

    public static void e(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
    }

    /**
     * Wires enter, exit, pop-enter and pop-exit transitions in one call on the same builder.
     */
    public static void f(ComposeNavigatorDestinationBuilder composeNavigatorDestinationBuilder, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition) {
        composeNavigatorDestinationBuilder.setEnterTransition(enterTransition);
        composeNavigatorDestinationBuilder.setExitTransition(exitTransition);
        composeNavigatorDestinationBuilder.setPopEnterTransition(popEnterTransition);
        composeNavigatorDestinationBuilder.setPopExitTransition(popExitTransition);
    }

    public static void g(PathBuilder pathBuilder, float dy, float dx, float dx2, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineToRelative(dx2, dy2);
    }

    /**
     * Traces an axis-aligned outline and closes it; e.g. dy 2, dx 3, dy2 -2, dx2 -3 returns to the
     * start, forming a 3 by 2 rectangle.
     */
    public static void h(PathBuilder pathBuilder, float dy, float dx, float dy2, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Object fromBundle(Bundle bundle) {
        TrackGroup trackGroup = TrackGroup.a(bundle);
        return trackGroup;
    }
}
