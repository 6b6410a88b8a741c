/*
 * Decides whether kpn pay is offered on the payment-method screen and stores the answer in the
 * view model's isLoadingState. It needs both a current customer and the kpn pay preference;
 * otherwise it stores false and logs the preference. With both present it asks the parking
 * repository for the customer's payment methods, logs their names and stores whether any is the
 * TELCO method.
 */
package app.features.shared

import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import kotlinx.coroutines.flow.first
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.model.reponse.PaymentMethodsResponse
import nl.talririx.parking.domain.model.ParkingPaymentMethod

internal class UpdateKpnPayAvailabilityCoroutine(
    private val viewModel: PaymentMethod4411ViewModel
) {
    suspend fun run() {
        // Takes only the first value of the customer flow, so later customer changes do not rerun
        // this check.
        val customer = viewModel.customerRepository.get().first()
        val isKpnPayEnabled = viewModel.preferencesRepository.kpnPayEnabled.read()

        if (customer == null || !isKpnPayEnabled) {
            // No customer or kpn pay disabled: nothing to show
            viewModel.isLoadingState.value = false
            val message = "[NorsavexActivateViewModel] kpn pay enabled = $isKpnPayEnabled"
            AppLogger.getParkingLogger().info(message)
            // An IllegalStateException from the crash logger is logged locally and does not stop
            // the method.
            try {
                CrashlyticsLogger
                    .getInstance()
                    .log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            return
        }

        val result = viewModel.parkingRepository.getAvailablePaymentMethods(customer)
        val isKpnAvailable =
            if (result is ResultWrapper.Success.ResponseWithData<*>) {
                val paymentMethods = result.data as PaymentMethodsResponse
                val message = "[NorsavexActivateViewModel] payment methods: ${paymentMethods.content.map { it.name }}"
                AppLogger.getParkingLogger().info(message)
                try {
                    CrashlyticsLogger
                        .getInstance()
                        .log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                (result.data as PaymentMethodsResponse).content.any { it.name == ParkingPaymentMethod.TELCO.value }
            } else {
                // Errors and successes without data count as unavailable.
                false
            }

        // Set visibility based on availability
        viewModel.isLoadingState.value = isKpnAvailable
    }
}
