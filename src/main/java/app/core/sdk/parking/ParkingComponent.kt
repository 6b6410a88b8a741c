package app.core.sdk.parking

import android.content.Context
import app.core.controllers.parking.onboarding.logic.register.EnableParkingRequest
import app.core.services.parking.CommandDispatcher
import app.network.safeApiCall
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.di.ParkingModule

/**
 * The app's parking component (ComponentProvider.getComponent hands out the one instance): it
 * carries out the parking commands the register screens dispatch. Each command's server call runs
 * off the main thread (safeApiCall), its outcome is handed back on the main thread.
 */
class ParkingComponent(context: Context) : CommandDispatcher {
    private val context: Context = context.applicationContext
    private val scope = MainScope()

    /** Enables parking through the parking API; the request hears whether the server accepted it. */
    override fun dispatch(request: EnableParkingRequest) {
        scope.launch {
            val response = safeApiCall(0) { ParkingModule.provideParkingApi(context).enableParking() }
            request.onResult(response is ResultWrapper.Success)
        }
    }
}
