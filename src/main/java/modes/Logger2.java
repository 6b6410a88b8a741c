package modes;

/**
 * The modes of a settings row (SettingsNormalLayout), numbered 1 to 12: the row's selectedValue
 * attribute names one by its key, and the number picks the widget shown at the end of the row.
 */
public final class Logger2 {
    private static final String[] KEYS = {
        "secondaryText", "switch", "value", "clickableSwitch", "switchWithDescription", "checked",
        "checkable", "radio", "notifications", "volume", "button", "plain"};

    private Logger2() {
    }

    /** The mode numbers, 1 to 12. */
    public static int[] values() {
        int[] modes = new int[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }

    /** The attribute value that selects [mode]. */
    public static String key(int mode) {
        return KEYS[mode - 1];
    }
}
