package app.main.core.util.text.format;

/** Text helpers of the settings screens. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text with its first character in upper case ("keep default" gives "Keep default"); null and "" stay. */
    public static String capitalize(String text) {
        return text == null ? null : app.util.StringUtilsKt.capitalize(text);
    }
}
