/*
 * Starts a WebSourceRegistrationRequest builder, passing the list of source parameters and the Uri
 * to the platform constructor unchanged.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRegistrationRequestBuilderCreator {
    public static WebSourceRegistrationRequest.Builder newBuilder(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }
}
