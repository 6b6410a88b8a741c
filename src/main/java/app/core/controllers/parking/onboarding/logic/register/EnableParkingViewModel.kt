package app.core.controllers.parking.onboarding.logic.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The register flow's enable step: the outcome of its enable request (null while none is known). */
class EnableParkingViewModel : ViewModel() {
    /** true once parking is enabled, false when the request failed. */
    @JvmField
    val status = MutableLiveData<Boolean?>()
}
