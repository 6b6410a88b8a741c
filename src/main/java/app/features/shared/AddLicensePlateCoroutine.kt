package app.features.shared

import app.util2.HashUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.parking.domain.util.LicensePlateUtil

/**
 * Adds the entered plate for the current customer, optionally enables norsavex on it, then clears
 * the input and calls onComplete.
 */
internal class AddLicensePlateCoroutine(
    private val viewModel: LicensePlate4411ViewModel,
    private val enableNorsavex: Boolean,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the launch's completion comes last and is not kept. */
    constructor(viewModel: LicensePlate4411ViewModel, enableNorsavex: Boolean, onComplete: () -> Unit, completion: Continuation<*>?) : this(viewModel, enableNorsavex, onComplete)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val input = viewModel.licensePlateInput.value
        val licensePlateId = HashUtils.findCountryId(viewModel.selectedCountry.value)
        // Normalize the entered plate for the selected country
        val normalizedPlate = LicensePlateUtil.formatLicensePlateString(input, licensePlateId)

        // Without a customer nothing is sent, UnknownException is shown and onComplete is not
        // called.
        val customer =
            viewModel.customerState.value ?: run {
                viewModel.errorFlow.value = Parking4411Error.UnknownException
                return
            }

        val licensePlate =
            LicensePlate(
                licensePlate = normalizedPlate,
                name = "",
                country = HashUtils.findCountryId(viewModel.selectedCountry.value),
                lastUsed = null
            )

        viewModel.licensePlateRepository
            .addLicensePlate(
                customer = customer,
                licensePlate = licensePlate,
                phoneNumber = ""
            ).apply {
                // Every failure of the add call is shown as LicensePlateIsBlacklisted, whatever
                // its cause.
                exceptionOrNull()?.let {
                    viewModel.errorFlow.value = Parking4411Error.LicensePlateIsBlacklisted
                }
            }.onSuccess {
                viewModel.loadLicensePlates()

                // Activate norsavex for the newly added plate
                if (enableNorsavex) {
                    // Find the plate in the current state by comparing case-insensitively
                    val currentIgPlate =
                        viewModel.uiState.value.licensePlates.firstOrNull {
                            // Matched on the normalized plate ignoring case; with no match,
                            // norsavex is not toggled and no error is set.
                            it.number.lowercase() == normalizedPlate.lowercase()
                        }

                    currentIgPlate?.let { plate ->
                        viewModel.licensePlateRepository
                            .licensePlateToggleNorsavex(
                                vehicleId = plate.vehicleId,
                                isEnabled = true
                            ).onSuccess {
                                viewModel.loadLicensePlates()
                            }.onFailure { error ->
                                val mapped = (error as? ParkingException)?.toError()
                                // Only these two payment errors are shown as they are; every other
                                // failure, including a non-ParkingException, becomes
                                // UnknownException.
                                viewModel.errorFlow.value =
                                    when (mapped) {
                                        is Parking4411Error.ANPRSubscriptionNotAllowedForPaymentMethod,
                                        is Parking4411Error.PaymentMethodRequired,
                                        -> mapped

                                        else ->
                                            Parking4411Error.UnknownException
                                    }
                            }
                    }
                }

                // Runs after any successful add, whether norsavex was skipped, enabled or failed.
                viewModel.licensePlateInput.value = ""
                onComplete()
            }
    }
}
