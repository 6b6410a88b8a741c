/*
 * Holds two shared composable lambdas, each wrapping a singleton block: the onboarding sheet
 * content, which takes padding values, and the onboarding sheet host.
 */
package parking.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ParkingComposableSingletons {
    /**
     * This key matches the one passed to traceEventStart in ParkingOnboardingSheetContent.
     */
    val onboardingSheetLambda: ComposableLambda = composableLambdaInstance(
        key = 2011010555,
        tracked = false,
        block = ParkingOnboardingSheetContent.instance,
    )

    val onboardingBottomBarLambda: ComposableLambda = composableLambdaInstance(
        key = 2146353294,
        tracked = false,
        block = ParkingOnboardingSheetHost.instance,
    )
}
