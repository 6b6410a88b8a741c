package app.main.core.util.text.format;

/** Text helpers of the settings screens. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text with its first character in upper case ("keep default" gives "Keep default"); null and "" stay. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
