/*
 * Returns a freshly built value on each call, chosen by lambdaId. The values are a serializer for
 * a singleton destination, a serializer from ParkingSubDestinations, a Compose state holding "",
 * event bus instances, a ModelFactory, or Unit.
 */
package androidx.room

import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.internal.ObjectSerializer
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus
import nl.talririx.models.eventbuses.RequestReportTabBus
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.privacy.ModelFactory
import app.callbacks5.NorsavexDestination

/** Several no-argument lambdas merged into one class; [lambdaId] selects which one runs. */
class SharedProviders(@JvmField val lambdaId: Int) : Function0<Any?> {

    /**
     * Ids 3, 6, 9, 10 and 11 return Unit, as does any id outside 0..11.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> TriggerBasedInvalidationTracker.b()
        // Deserializing always yields the same NorsavexDestination.HistoryDestination instance.
        // The string is only the serial name, and no annotations are attached.
        1 -> ObjectSerializer(
            "nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivatePaymentMethod",
            NorsavexDestination.HistoryDestination,
            emptyArray<Annotation>()
        )
        // Each call creates a separate state object, so two calls never share text.
        2 -> mutableStateOf("")
        3 -> Unit
        4 -> ParkingSubDestinations.AddLicensePlate.createSerializer()
        5 -> RoadInfoBus.newInstance()
        6 -> Unit
        7 -> RequestReportTabBus.newInstance()
        8 -> ModelFactory()
        9 -> Unit
        10 -> Unit
        11 -> Unit
        else -> Unit
    }
}
