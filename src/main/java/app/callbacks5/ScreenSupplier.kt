// The ObjectSerializer constructor that takes class annotations is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks5

import androidx.compose.runtime.mutableStateOf
import app.eventbus.EventBus
import kotlinx.serialization.internal.ObjectSerializer
import nl.talririx.fmcore.models.eventbuses.createTotalDistanceBus
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations

/** Supplier whose produced value is selected by [kind]. */
class ScreenSupplier(
    val kind: Int,
) :
    Function0<Any> {
    /**
     * Produces a value chosen by kind on each call, and the caller casts the result; kinds above 4
     * and negative kinds yield Unit.
     */
    override fun invoke(): Any = when (kind) {
        // Decoding yields the given destination object, and its serial name must stay as written
        // for encoded data to match.
        0 -> ObjectSerializer(
            "nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.Onboarding",
            NorsavexDestination.DetailDestination,
            emptyArray()
        )
        1 -> PaymentMethodManagementDestinations.ActivateComplete.serializer()
        2 -> createTotalDistanceBus()
        3 -> EventBus<Any>("RequestSent", 0)
        // Each call creates a new state starting at false, so separate callers never share it.
        4 -> mutableStateOf(false)
        else -> Unit
    }
}
