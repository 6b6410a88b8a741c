/*
 * Passes the context, template and a fresh copy of the parameter array to Analytics.logEvent;
 * format returns nothing.
 */
package text;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Arrays;

import nl.talririx.fmcore.data.model.StringParam;

@StabilityInferred(parameters = 1)
public final class StringResolver {
    public static final void format(Context context, String template, StringParam... params) {
        Analytics.logEvent(context, template, (Object[]) Arrays.copyOf(params, params.length));
    }
}
