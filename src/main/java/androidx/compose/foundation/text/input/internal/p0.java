package androidx.compose.foundation.text.input.internal;

import android.adservices.topics.GetTopicsRequest;

public final class p0 {
    public static GetTopicsRequest.Builder b() {
        // Returns an empty builder; callers set the request fields themselves.
        return new GetTopicsRequest.Builder();
    }
}
