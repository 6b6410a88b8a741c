@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package parking.topnotification

import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.internal.ObjectSerializer
import nl.talririx.features.dash.onboarding.DashOnboardingReadyToUseDestination

/**
 * Lambda bodies selected by [kind]: the serializer of the ready-to-use
 * onboarding destination, a remembered `true` state, or [Unit].
 */
class DestinationSupplier(
    private val kind: Int
) : () -> Any {

    /**
     * Only kinds 1 and 3 yield a value. Kinds 0, 2 and 4, and any unknown kind, return Unit, so
     * callers must interpret the result by kind.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            1 -> ObjectSerializer(
                "nl.talririx.features.dash.onboarding.DashOnboardingReadyToUseDestination",
                DashOnboardingReadyToUseDestination,
                arrayOf(),
            )
            2 -> Unit
            // Each call creates a new state holder, because nothing here remembers it.
            3 -> mutableStateOf(true)
            4 -> Unit
            else -> Unit
        }
    }
}
