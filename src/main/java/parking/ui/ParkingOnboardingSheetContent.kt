/*
 * Composable block taking padding values, a Composer and change flags. It emits no UI: it either
 * skips to the group end or wraps an empty body in trace events. One shared instance is exposed
 * through the companion object.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ParkingOnboardingSheetContent : Function3<PaddingValues, Composer, Int, Unit>
{
    override operator fun invoke(paddingValues: PaddingValues, composer: Composer, cacheFlags: Int) {
        // With the mask 0x11, flags 0x10 give 16, so a skipping composer skips the group; flags
        // 0x11 give 17, so the body runs.
        if ((cacheFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2011010555, cacheFlags, -1,
                    "nl.talririx.fmx.composables.parking.ComposableSingletons\$ParkingOnboardingBottomSheetKt.lambda-1.<anonymous> (ParkingOnboardingBottomSheet.kt:57)"
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        val instance = ParkingOnboardingSheetContent()
    }
}
