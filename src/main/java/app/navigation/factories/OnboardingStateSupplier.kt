/*
 * Supplies, by construction-time id, serializers for parking-history and onboarding destinations,
 * a new false Compose state, or environmental-zone and charging-state buses. For id 5 it shows a
 * test alert on the car screen as a side effect. Ids 4 and above 6 yield Unit.
 */
package app.navigation.factories

import androidx.compose.runtime.mutableStateOf
import app.navigation3.OnboardingDestination
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import nl.talririx.fmcore.models.eventbuses.createEnvironmentalZoneWarningBus
import nl.talririx.models.eventbuses.createDeviceChargingStateBus
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.showTestAlert

class OnboardingStateSupplier(private val id: Int) : () -> Any? {
    /**
     * The opt-in is needed to construct SealedClassSerializer by hand in branch 1.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // In branch 1 the subclass array and the serializer array are matched by position, so both
        // must list the same classes in the same order. The string passed first becomes the serial
        // name of the base descriptor.
        return when (id) {
            0 -> ParkingHistoryDestinations.serializer()
            // Serializer for the whole onboarding destination hierarchy
            1 -> SealedClassSerializer(
                "nl.talririx.features.onboarding.composables.navigation.OnboardingDestinations",
                OnboardingDestination::class,
                arrayOf(
                    OnboardingDestination.Landing::class,
                    OnboardingDestination.Location::class,
                    OnboardingDestination.Login::class,
                    OnboardingDestination.ProPurchase::class,
                    OnboardingDestination.Register::class,
                ),
                arrayOf(
                    OnboardingDestination.Landing.serializer(),
                    OnboardingDestination.Location.serializer(),
                    OnboardingDestination.Login.serializer(),
                    OnboardingDestination.ProPurchase.serializer(),
                    OnboardingDestination.Register.serializer(),
                ),
            )
            // Each call returns a separate state initialised to false.
            2 -> mutableStateOf(false)
            3 -> createEnvironmentalZoneWarningBus()
            // For id 5, a test alert is shown only when a shared car context exists, and Unit is
            // returned either way.
            5 -> {
                val carContext = BaseCarAppService.sharedCarContext
                if (carContext != null) {
                    showTestAlert(carContext)
                }
                Unit
            }
            6 -> createDeviceChargingStateBus()
            else -> Unit
        }
    }
}
