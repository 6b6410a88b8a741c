/*
 * Returns fresh, unconfigured builders for an ad selection config and for a measurement data
 * deletion request.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.measurement.DeletionRequest;

public final class x_2 {
    public static AdSelectionConfig.Builder a() {
        return new AdSelectionConfig.Builder();
    }

    public static DeletionRequest.Builder b() {
        return new DeletionRequest.Builder();
    }
}
