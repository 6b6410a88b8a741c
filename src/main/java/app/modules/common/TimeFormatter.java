package app.modules.common;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/** The time of day now, in the device's time format (the verify sheet's "answered at"). */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(Context context) {
        return DateFormat.getTimeFormat(context).format(new Date());
    }
}
