package text;

import android.content.Context;

/** Formats a string resource with its arguments, in the context's locale. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(Context context, int resId, Object[] args) {
        return context.getString(resId, args);
    }
}
