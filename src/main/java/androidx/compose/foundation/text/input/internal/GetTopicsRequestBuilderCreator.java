/*
 * Returns a new default GetTopicsRequest.Builder for the ad services Topics API.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.topics.GetTopicsRequest;

public final class GetTopicsRequestBuilderCreator {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
