/*
 * Gathers stateless helpers: arithmetic mixing in a TextStyle hash, a themed colour read that also
 * closes a composer group, a RecyclerView label append, Compose PathBuilder edge sequences, and a
 * JsonParser adapter that delegates reading to JsonParser.parse.
 */
package androidx.compose.foundation.text.input.internal;

import android.util.JsonReader;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorTheme;

import json.JsonParser;

import java.io.IOException;
import java.util.List;

public final class d1_2 implements JsonParser.Adapter {
    /**
     * With a style hash of 10, a(5, 31, style) is (10 + 5) * 31 = 465; int overflow wraps.
     */
    public static int a(int value, int factor, TextStyle textStyle) {
        return (textStyle.hashCode() + value) * factor;
    }

    public static long c(Composer composer, ColorTheme colorTheme) {
        // The group is closed before the colour is read, so the caller must have a replace group
        // open on this composer.
        composer.endReplaceGroup();
        return colorTheme.getPrimaryColors().value();
    }

    /**
     * Returns the whole buffer, so text already in sb precedes the label.
     */
    public static String d(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static List e(PathBuilder pathBuilder, float x, float y, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void f(PathBuilder pathBuilder, float y, float x, float dy) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void g(PathBuilder pathBuilder, float dx, float dy, float y, float dx2) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void h(PathBuilder pathBuilder, float dy, float dx, float dy2, float dy3) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.verticalLineToRelative(dy3);
    }

    /**
     * Closes the current subpath first, so the following moveTo starts a separate one.
     */
    public static void i(PathBuilder pathBuilder, float x, float y, float y2, float x2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x2);
    }

    @Override // json.JsonParser.Adapter
    public final Object b(JsonReader jsonReader) throws IOException {
        Object parse = JsonParser.parse(jsonReader);
        return parse;
    }
}
