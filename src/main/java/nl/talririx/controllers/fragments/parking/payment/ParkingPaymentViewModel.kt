/*
 * Decides whether the telco parking payment method can be used and asks the backend to enable it,
 * reporting back to the screen through two channels. checkPaymentAvailability needs both a
 * customer and the stored preference before it fetches the payment methods, then publishes the
 * outcome on the kpnPayEnabled LiveData. enableKpnPay and refresh send a one-off true or false
 * through kpnPayEnabledFlow instead. Each call starts its own coroutine in viewModelScope, so
 * nothing runs after the ViewModel is cleared.
 */
package nl.talririx.controllers.fragments.parking.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import text.Analytics.logEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.logError
import logging.logger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.model.ParkingPaymentMethod as PaymentMethodType
import app.preferences.PreferencesRepository
import javax.inject.Inject

class ParkingPaymentViewModel @Inject constructor(
    val parkingRepository: ParkingRepository,
    private val userSettings: PreferencesRepository
) : ViewModel() {

    var paymentCode: String = ""
    var paymentName: String = ""
    var paymentDescription: String = ""
    var paymentLogoUrl: String = ""
    var paymentTermsUrl: String = ""

    /**
     * A default Channel has no buffer, so each send in enableKpnPay suspends until the flow is
     * collected. receiveAsFlow hands each value to only one collector, and nothing is replayed to
     * later collectors.
     */
    private val kpnPayEnabledChannel = Channel<Boolean>()
    @JvmField
    val kpnPayEnabledFlow = kpnPayEnabledChannel.receiveAsFlow()

    /**
     * Starts false, so observers see it disabled until checkPaymentAvailability posts a result.
     */
    private val kpnPayEnabledData = MutableLiveData(false)
    @JvmField
    val kpnPayEnabled: LiveData<Boolean> = kpnPayEnabledData

    fun checkPaymentAvailability() {
        viewModelScope.launch {
            val customer = parkingRepository.getCustomer()
            val availableThroughTelco = userSettings.kpnPayEnabled.flow.first()

            // A missing customer or a false preference short-circuits to false without a network
            // call. The logged message shows only the preference, so a null customer logs "=
            // true".
            if (customer == null || !availableThroughTelco) {
                kpnPayEnabledData.postValue(false)
                val message = "[PaymentKpnPayViewModel] kpn pay enabled = $availableThroughTelco"
                logger()?.info(message)
                // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase is
                // not initialised. It is caught so logging cannot cancel the coroutine after the
                // value is already posted.
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    logError("Exception logging to firebase crashlytics")
                }
                return@launch
            }

            // get payment methods and update UI
            when (val resultWrapper = parkingRepository.getPaymentMethods(customer)) {
                is ResultWrapper.Success.ResponseWithData -> {
                    // Only a success carrying data gets here. Errors and other results take the
                    // else branch and post false.
                    val paymentMethods = resultWrapper.data.content

                    val message = "[PaymentKpnPayViewModel] payment methods: ${paymentMethods.map { it.name }}"
                    logger()?.info(message)
                    try {
                        FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        logError("Exception logging to firebase crashlytics")
                    }

                    // The match is exact name equality. For example, names ["IDEAL", TELCO.value]
                    // give true, while an empty list gives false.
                    val kpnPayAvailable = paymentMethods.any { it.name == PaymentMethodType.TELCO.value }
                    kpnPayEnabledData.postValue(kpnPayAvailable)
                }
                else -> { kpnPayEnabledData.postValue(false) }
            }
        }
    }

    /** The KPN payment screen's name for asking to enable KPN pay (its answer comes on kpnPayEnabledFlow). */
    fun refresh() = enableKpnPay()

    /**
     * Replies true for any ResultWrapper.Success, with or without data, and false when there is no
     * customer or on any other result.
     */
    fun enableKpnPay() {
        viewModelScope.launch {
            val customer = parkingRepository.getCustomer()
            if (customer == null) {
                kpnPayEnabledChannel.send(false)
                return@launch
            }
            when (parkingRepository.enableKpnPay(customer, PaymentMethodType.TELCO)) {
                is ResultWrapper.Success -> {
                    logEvent("Parking - kpn pay enabled")
                    kpnPayEnabledChannel.send(true)
                }
                else -> { kpnPayEnabledChannel.send(false) }
            }
        }
    }

}
