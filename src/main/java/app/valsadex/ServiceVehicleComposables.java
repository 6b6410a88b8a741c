package app.valsadex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambdas of the service vehicle warning settings.
public final class ServiceVehicleComposables {

    // Service vehicle icon.
    public static final ComposableLambda serviceVehicleIcon = ComposableLambdaKt.composableLambdaInstance(-724289056, false, ServiceVehicleIcon.INSTANCE);
}
