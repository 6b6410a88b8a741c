/*
 * Turns an ExportTripType into display text from Android string resources, with one function for
 * general labels and one for a bottom sheet. In both, the first argument is the receiver, and both
 * reject null arguments. The two use different wording for PRIVATE, BUSINESS and
 * BUSINESS_AND_PRIVATE but share one resource for ALL.
 */
package nl.talririx.models.enums;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExportTripTypeKt {
    public static final String getTripTypeText(ExportTripType exportTripType, Context context) {
        Intrinsics.checkNotNullParameter(exportTripType, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String string;
        switch (exportTripType) {
            case PRIVATE:
                string = context.getString(R.string.trip_logging_private);
                break;
            case BUSINESS:
                string = context.getString(R.string.trip_logging_business);
                break;
            case ALL:
                string = context.getString(R.string.trip_logging_all_trip_tips);
                break;
            case BUSINESS_AND_PRIVATE:
                // Joins the two single labels as the business text, then " & ", then the private
                // text, so this label follows any change made to those two resources.
                string = context.getString(R.string.trip_logging_business) + " & "
                        + context.getString(R.string.trip_logging_private);
                break;
            default:
                // Only reached for a constant that no case covers, and in that case it throws
                // instead of returning a label.
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(string, "when (this) {\n    Export\u2026p_logging_private\n    )\n}");
        return string;
    }

    public static final String getTripTypeTextBottomSheet(ExportTripType exportTripType, Context context) {
        Intrinsics.checkNotNullParameter(exportTripType, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String string;
        switch (exportTripType) {
            case PRIVATE:
                string = context.getString(R.string.trip_logging_private_trips_only);
                break;
            case BUSINESS:
                string = context.getString(R.string.trip_logging_business_trips_only);
                break;
            case ALL:
                string = context.getString(R.string.trip_logging_all_trip_tips);
                break;
            case BUSINESS_AND_PRIVATE:
                // Unlike the general label, this case uses one dedicated resource instead of
                // joining two.
                string = context.getString(R.string.trip_logging_business_and_private_trips);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(string, "when (this) {\n    Export\u2026ness_and_private_trips)\n}");
        return string;
    }
}
