/*
 * Builds ad services objects: a ReportImpressionRequest pairing an ad selection id with its
 * config, and a WebSourceParams builder for a registration Uri.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public final class v_2 {
    public static ReportImpressionRequest a(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static WebSourceParams.Builder b(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }
}
