package onboardingpayment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.talririx.parking.di.ParkingModule
import settings.AppSettings

/**
 * The register flow's SEPA step (scoped to the step): fetches the IBAN the bank verified, with the
 * verification id the payment step's SEPA choice kept (SepaVerificationStart). loadState is
 * [LoadState.Loading] while it asks, then [LoadState.Loaded] or [LoadState.Failed].
 */
class OnboardingPaymentViewModel(application: Application) : AndroidViewModel(application) {
    sealed class LoadState {
        object Loading : LoadState()
        data class Loaded(val iban: String) : LoadState()
        object Failed : LoadState()
    }

    @JvmField
    val loadState = MutableLiveData<LoadState>()

    fun start() {
        loadState.value = LoadState.Loading
        viewModelScope.launch {
            val context = getApplication<Application>()
            val response = runCatching {
                ParkingModule.provideParkingApi(context)
                    .paymentVerificationId(AppSettings.pendingPaymentVerification.get(context))
            }.getOrNull()
            val iban = response?.body()?.iban
            if (iban != null) {
                AppSettings.paymentVerificationCompleted.set(context, true)
                loadState.value = LoadState.Loaded(iban)
            } else {
                loadState.value = LoadState.Failed
            }
        }
    }
}
