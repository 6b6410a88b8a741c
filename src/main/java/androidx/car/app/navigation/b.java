/*
 * Groups several unrelated single-method implementations behind one stateless class, plus static
 * helpers that append segments to a Compose PathBuilder. Its read method parses a JSON object with
 * name, importance and frames fields into a ReportBottomSheetUpdate. It skips unknown keys and
 * reports every missing required field in one IllegalStateException. Each other override forwards
 * to one call: turning a Bundleable into a Bundle, supplying the executor from
 * ExecutorsRegistrar.b, calling NavigationManager.d with the host, filtering text through
 * VisualTransformation.Companion.a, or telling a player listener a first frame was rendered.
 */
package androidx.car.app.navigation;

import android.util.JsonReader;

import androidx.car.app.HostCall;
import app.theme.ThemeReads;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import f4.ReportBottomSheetUpdate;

import g4.FabModifierHolder;

import i3.AutoStartHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import overlays.parking.ParkingPinOverlay;

import x3.BundleCreatorSupport;
import x3.BundleInput;

public final class b implements HostCall, VisualTransformation, ListenerSet.Event, AutoStartHelper, FabModifierHolder.JsonObjectReader, ParkingPinOverlay, BundleCreatorSupport {
    
    /**
     * Joins the four strings in order; by Java string concatenation, a null argument appears as
     * the text null.
     */
    public static String d(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Draws a vertical line to absolute y f and closes the current subpath, then returns the
     * builder's node list, so a caller can finish a shape in one call.
     */
    public static List e(PathBuilder builder, float f) {
        builder.verticalLineTo(f);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Draws a line by the relative offset (f1, f2), then a horizontal line to absolute x f3, then
     * closes the subpath and returns the nodes.
     */
    public static List f(PathBuilder builder, float f1, float f2, float f3) {
        builder.lineToRelative(f1, f2);
        builder.horizontalLineTo(f3);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Starts a new subpath at (f1, f2), extends it horizontally by f3, then vertically to absolute
     * y f4, and leaves it open for the caller.
     */
    public static void g(PathBuilder builder, float f1, float f2, float f3, float f4) {
        builder.moveTo(f1, f2);
        builder.horizontalLineToRelative(f3);
        builder.verticalLineTo(f4);
    }

    /**
     * Starting at (0, 0) with f1=2, f2=3, f3=-2, f4=0, the pen visits (0, 2), (3, 2), (3, 0) and
     * ends at (0, 0); only the last step is absolute.
     */
    public static void h(PathBuilder builder, float f1, float f2, float f3, float f4) {
        builder.verticalLineToRelative(f1);
        builder.horizontalLineToRelative(f2);
        builder.verticalLineToRelative(f3);
        builder.horizontalLineTo(f4);
    }

    @Override
    public Object apply(Object object) {
        return ((Bundleable) object).toBundle();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // The reader must be at the start of an object; values go into locals and are checked only
        // after the whole object has been read.
        jsonReader.beginObject();
        String nextString = null;
        // Bit 1 is set once "importance" has been read.
        byte flags = 0;
        int nextInt = 0;
        List parsedFrames = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "frames":
                    // Each element of frames is parsed with a new d1_2 reader; a null list is
                    // rejected at once, not deferred to the missing-field check.
                    parsedFrames = FabModifierHolder.parseArray(jsonReader, new d1_2());
                    if (parsedFrames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case "importance":
                    nextInt = jsonReader.nextInt();
                    flags = (byte) (flags | 1);
                    break;
                case "name":
                    nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                default:
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // flags == 1 holds only once importance was read, so the check below throws if importance,
        // name or frames is absent; an importance of 0 still counts as present, because presence
        // is tracked by the bit and not by the value.
        boolean missingFlags = flags == 1;
        boolean missingGroups = parsedFrames == null;
        if (!missingFlags || nextString == null || missingGroups) {
            // Every absent field is listed. For example, an object holding only frames gives
            // "Missing required properties: name importance".
            StringBuilder stringBuilder = new StringBuilder();
            if (nextString == null) {
                stringBuilder.append(" name");
            }
            if ((flags & 1) == 0) {
                stringBuilder.append(" importance");
            }
            if (parsedFrames == null) {
                stringBuilder.append(" frames");
            }
            throw new IllegalStateException(("Missing required properties:" + stringBuilder));
        }
        return new ReportBottomSheetUpdate(nextString, nextInt, parsedFrames);
    }

    @Override
    public Object provide(BundleInput bundleInput) {
        // Ignores its input and returns the object held in ExecutorsRegistrar.b; the cast throws
        // if that is not a ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    @Override
    public final Object dispatch(Object obj) {
        INavigationHost INavigationHost = (INavigationHost) obj;
        return NavigationManager.d(INavigationHost);
    }

    @Override
    public final TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final void onFailure(Exception exc) {
    }
}
