// The ObjectSerializer constructor that takes class annotations is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norsavex

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.createFooterVisibilityBus
import nl.talririx.models.eventbuses.createDfuEventsBus
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.navigation3.OnboardingDestination as OnboardingDestinations
import kotlinx.serialization.internal.ObjectSerializer
import app.eventbus.EventBus

/**
 * Returns the value selected by kind on each call; callers receive Any and must cast it to the
 * type that matches the kind they passed, and any kind outside 0 to 11 falls through to the
 * EventBus branch.
 */
internal class DestinationLambda(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> ParkingSubDestinations.ActivateAcceptTerms.serializer()
        // Builds the serializer for the Login object directly, from a serial name string, the
        // object instance and an empty annotation array.
        3 -> ObjectSerializer(
            "nl.talririx.features.onboarding.composables.navigation.OnboardingDestinations.Login",
            OnboardingDestinations.Login,
            arrayOf<Annotation>()
        )
        4 -> createFooterVisibilityBus()
        // Creates a new state holder starting at null on every call, so keeping one instance
        // across recompositions is up to the caller.
        5 -> mutableStateOf(null)
        6 -> createDfuEventsBus()
        7 -> Unit
        8 -> Unit
        9 -> Unit
        // Creates a new empty map on every call.
        10 -> HashMap<Any?, Any?>()
        11 -> Unit
        else -> EventBus<Any>("Location50M", 0)
    }
}
