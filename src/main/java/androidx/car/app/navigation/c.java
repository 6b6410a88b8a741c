/*
 * Combines static theme, logging and path-drawing helpers with a JSON reader, a component provider
 * and a host call. The int given at construction is read only by provide. read turns a JSON object
 * with baseAddress, size, name and an optional base64 uuid into a MuteToggleAction. It tracks the
 * two numeric fields with bit flags, so a value of zero still counts as read. provide returns
 * AbtRegistrar.a's result for id 11 and SelectionRowContent.INSTANCE for any other id. dispatch
 * passes the host to NavigationManager.a.
 */
package androidx.car.app.navigation;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.car.app.HostCall;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import f4.MuteToggleAction;
import f4.SpeedComposables;

import g4.FabModifierHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import app.compose.wrappers2.AppTheme;

import org.bouncycastle.asn1.ASN1Sequence;

import x3.BundleCreatorSupport;
import x3.BundleInput;
import x3.SettingsLanguageViewModel;

import y3.SelectionRowContent;

public final class c implements HostCall, FabModifierHolder.JsonObjectReader, BundleCreatorSupport {
    
    /**
     * Chooses which branch provide takes; no other method reads it.
     */
    public final int a;

    public c(int id) {
        a = id;
    }

    /**
     * Both parameters are unused; the result is the size of the theme's spacing dimension.
     */
    public static float a(Composer composer, int i) {
        return AppTheme.dimensions().spacing().getSize();
    }

    /**
     * Passes composer and i to AppTheme.colors and returns the palette colour as a packed long.
     */
    public static long d(Composer composer, int i) {
        return AppTheme.colors(composer, i).palette().getColor();
    }

    /**
     * Returns a new builder that has moved to (f1, f2) and drawn a vertical line to y f3, so the
     * caller continues from (f1, f3).
     */
    public static PathBuilder e(float f1, float f2, float f3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(f1, f2);
        builder.verticalLineTo(f3);
        return builder;
    }

    /**
     * Appends the sequence's element count to the caller's text, which mutates the builder. For
     * example, "size=" and three elements give "size=3".
     */
    public static String f(ASN1Sequence listItemKt, StringBuilder stringBuilder) {
        stringBuilder.append(listItemKt.size());
        return stringBuilder.toString();
    }

    /**
     * Logs a warning with str2 as the tag and str followed by i as the message.
     */
    public static void g(int i, String str, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * Stores both ints boxed under their keys; if key1 equals key2, i2 overwrites i1.
     */
    public static void h(int i1, HashMap hashMap, String key1, int i2, String key2) {
        hashMap.put(key1, i1);
        hashMap.put(key2, i2);
    }

    /**
     * Draws a line to (f1, f2), then a horizontal line by f3, then closes back to the start of the
     * subpath.
     */
    public static void i(PathBuilder builder, float f1, float f2, float f3) {
        builder.lineTo(f1, f2);
        builder.horizontalLineToRelative(f3);
        builder.close();
    }

    public static void j(PathBuilder builder, float f1, float f2, float f3, float f4) {
        builder.lineTo(f1, f2);
        builder.verticalLineTo(f3);
        builder.horizontalLineToRelative(f4);
    }

    /**
     * Closes the current subpath first, then starts a new one at (f1, f2) that runs horizontally
     * to absolute x f3.
     */
    public static void k(PathBuilder builder, float f1, float f2, float f3) {
        builder.close();
        builder.moveTo(f1, f2);
        builder.horizontalLineTo(f3);
    }

    /**
     * Draws a horizontal line by f1, a line by the relative offset (f2, f3), then a horizontal
     * line to absolute x f4; the subpath stays open.
     */
    public static void l(PathBuilder builder, float f1, float f2, float f3, float f4) {
        builder.horizontalLineToRelative(f1);
        builder.lineToRelative(f2, f3);
        builder.horizontalLineTo(f4);
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Bit 1: "baseAddress" read, bit 2: "size" read.
        byte flags = 0;
        long addr = 0;
        long size = 0;
        String region = null;
        String key = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "baseAddress":
                    // baseAddress and size are longs, so bits 1 and 2 record whether each was
                    // present.
                    addr = jsonReader.nextLong();
                    flags = (byte) (flags | 1);
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    flags = (byte) (flags | 2);
                    break;
                case "name":
                    region = jsonReader.nextString();
                    if (region == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "uuid":
                    // uuid is optional, so key stays null when it is absent. The value is decoded
                    // with Base64 flag 2 (NO_WRAP) and the bytes are turned into text with
                    // SpeedComposables.CHARSET.
                    byte[] dec = Base64.decode(jsonReader.nextString(), 2);
                    key = new String(dec, SpeedComposables.CHARSET);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // flags == 3 means both numeric fields were read. For example, an object missing only size
        // leaves flags at 1, and the message ends with " size".
        if (flags != 3 || region == null) {
            StringBuilder stringBuilder = new StringBuilder();
            if ((flags & 1) == 0) {
                stringBuilder.append(" baseAddress");
            }
            if ((flags & 2) == 0) {
                stringBuilder.append(" size");
            }

            if (region == null) {
                stringBuilder.append(" name");
            }
            throw new IllegalStateException(("Missing required properties:" + stringBuilder));
        }
        // The arguments go in the order name, uuid, baseAddress, size, which is not the order the
        // JSON fields were read in.
        return new MuteToggleAction(region, key, addr, size);
    }

    @Override
    public Object provide(BundleInput bundleInput) {
        // Id 11 passes the input to AbtRegistrar.a; any other id returns the shared
        // SelectionRowContent instance without reading the input.
        switch (a) {
            case 11:
                return AbtRegistrar.a(bundleInput);
            default:
                SettingsLanguageViewModel<ScheduledExecutorService> executors = ExecutorsRegistrar.a;
                return SelectionRowContent.INSTANCE;
        }
    }

    @Override
    public final Object dispatch(Object obj) {
        INavigationHost INavigationHost = (INavigationHost) obj;
        return NavigationManager.a(INavigationHost);
    }
}
