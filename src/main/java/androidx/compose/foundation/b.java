/*
 * An instance serves as a media3 bundle creator whose field a picks which type is restored, and as
 * a setting that converts one FAB modifier holder type to another. The static methods set an
 * inspector property or append fixed edge sequences to a Compose PathBuilder, acting only on their
 * arguments.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.StarRating;

import com.google.android.material.carousel.MaskableFrameLayout;

import java.util.List;

import fab.AppGlobals;
import fab.ConvertedFabModifierHolder;
import fab.FabModifierHolder;
import fab.OriginalFabModifierHolder;

public final class b implements Bundleable.Creator, AppGlobals.SignalSpeechNavigationSetting {
    // Selects which type fromBundle restores
    public final int a;

    public b(int i) {
        this.a = i;
    }

    @Override // fab.AppGlobals.SignalSpeechNavigationSetting
    public FabModifierHolder a(FabModifierHolder fabModifierHolder) {
        // Read only so that the class gets initialised
        int i = MaskableFrameLayout.e;
        // Only OriginalFabModifierHolder is wrapped, keeping its value; every other holder, and
        // null since instanceof is false for null, is returned unchanged.
        if (fabModifierHolder instanceof OriginalFabModifierHolder) {
            fabModifierHolder = new ConvertedFabModifierHolder(((OriginalFabModifierHolder) fabModifierHolder).value);
        }
        return fabModifierHolder;
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Object fromBundle(Bundle bundle) {
        // Selector 1 yields Player.Commands.a of the bundle; every other selector, including 0 or
        // negatives, falls through to StarRating.b.
        switch (this.a) {
            case 1:
                Player.Commands commands = Player.Commands.a(bundle);
                return commands;
            default:
                StarRating rating = StarRating.b(bundle);
                return rating;
        }
    }

    /**
     * Writes the flag under str, then returns inspectorInfo's properties, which need not be the
     * sequence that was written.
     */
    public static ValueElementSequence b(boolean value, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, value);
        return inspectorInfo.getProperties();
    }

    /**
     * For example, from (0,0) with dy 5 and dx 3 the pen passes (0,5) and (3,5) before the line to
     * (x, y) and the close.
     */
    public static List c(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void d(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    public static void e(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }
}
