package viewutils;

import android.text.TextUtils;

/** Texts built from two parts for the settings rows. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** A type with its subtype, e.g. "Truck - HeavyTruck"; the type alone when there is no subtype. */
    public static String format(String type, String subtype) {
        return TextUtils.isEmpty(subtype) ? type : type + " - " + subtype;
    }
}
