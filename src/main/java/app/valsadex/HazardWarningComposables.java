package app.valsadex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambdas of the emergency vehicle warning settings.
public final class HazardWarningComposables {

    // Emergency vehicle icon.
    public static final ComposableLambda emergencyVehicleIcon = ComposableLambdaKt.composableLambdaInstance(1112018858, false, EmergencyVehicleIcon.INSTANCE);

    // Renderings of the emergency vehicle settings screen.
    public static final ComposableLambda emergencyVehicleSheetPreview = ComposableLambdaKt.composableLambdaInstance(-1807237459, false, EmergencyVehicleSheetPreview.INSTANCE);
    /**
     * Each key here repeats the key its body passes to traceEventStart, so change both together.
     * The false flag creates the instance untracked.
     */
    public static final ComposableLambda emergencyVehicleSheetPreviewMuted = ComposableLambdaKt.composableLambdaInstance(-343318764, false, EmergencyVehicleSheetPreviewMuted.INSTANCE);
}
