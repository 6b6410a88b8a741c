package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class t_2 {
    public static WebTriggerParams.Builder b(Uri uri) {
        // The URI is the only required field; other parameters are set on the builder.
        return new WebTriggerParams.Builder(uri);
    }
}
