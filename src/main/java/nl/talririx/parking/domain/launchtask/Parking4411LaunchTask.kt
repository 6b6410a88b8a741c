/*
 * Loads a logged-in customer's license plates on an IO coroutine, and listens for country changes
 * so it can fetch parking data once. The background chain stops at its first failed check: login,
 * a non-empty OAuth token, then a successful initial customer fetch. After that it keeps only the
 * fetched plates with norsavexEnabled set and saves them as temporary plates. Country callbacks
 * run on Main and share supportedCountryFound with the IO job that updates parking data.
 */
package nl.talririx.parking.domain.launchtask

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.coroutines.CoroutineLauncher
import app.country.LazyServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.di.CustomerRepositoryEntryPoint
import nl.talririx.parking.di.LicensePlateRepositoryEntryPoint
import nl.talririx.parking.domain.model.LicensePlateNew
import nl.talririx.parking.domain.repository.ParkingRepository
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.eventbus.SubscriptionGroup
import app.service2.BaseTask

/**
 * Launch task that fetches the customer's license plates and, once a supported country is detected, parking data.
 */
@StabilityInferred(parameters = 0)
class Parking4411LaunchTask private constructor(val context: Context) : BaseTask() {
    /**
     * The private constructor means instances come only through this SingletonHolder companion.
     */
    companion object : SingletonHolder<Parking4411LaunchTask>(::Parking4411LaunchTask)

    private val subscriptionManager = SubscriptionGroup()

    private val repository = ParkingRepository.getInstance(context)
    var locationsDownloadJob: Job? = null
    /**
     * Set when country 0 or 1 is handled and reset after updateParkingData returns; while it is
     * set, further callbacks only unsubscribe.
     */
    private var supportedCountryFound = false

    override fun getName(): String =
        "Parking4411LaunchTask"

    override fun onExecute() {
        subscriptionManager.addSubscription(
            LazyServices.getService().subscribe(::onCountryChanged),
        )

        CoroutineLauncher.launch(Dispatchers.IO) {
            if (ServiceLocator.getConfigurationManager().isLoggedIn(context)) {
                val repo = ParkingRepository.getInstance(context)
                // The customer number comes from the repository itself, and the returned value is
                // not used here.
                repo.getLicensePlatesForCustomerNumber(repo.getCustomerNumber())
            }

            // The steps below need a logged-in user with a parking token; otherwise the
            // coroutine stops.
            if (!ServiceLocator.getConfigurationManager().isLoggedIn(context)) return@launch

            if (repository.getOAuthToken().isNullOrEmpty()) return@launch

            // The repositories come from the application-level Hilt component through entry
            // points.
            val customerRepository = dagger.hilt.android.EntryPointAccessors.fromApplication(context, CustomerRepositoryEntryPoint::class.java).customerRepository()

            // A failed Result ends the coroutine, so no plates are fetched or saved.
            val initialCustomer = customerRepository.fetchInitialCustomer().getOrElse {
                return@launch
            }

            val licensePlateRepository = dagger.hilt.android.EntryPointAccessors.fromApplication(context, LicensePlateRepositoryEntryPoint::class.java).licensePlateRepository()
            // A failure is ignored, and on success only enabled plates are stored; for example,
            // three fetched plates with one enabled save a one-element list.
            licensePlateRepository.fetchLicensePlates(initialCustomer).fold(
                onSuccess = { fetchedLicensePlates ->
                    val norsavexEnabledFetchedLicensePlates = fetchedLicensePlates.filter { it.norsavexEnabled }
                    LicensePlateNew.saveLicensePlatesTemp(context, norsavexEnabledFetchedLicensePlates)
                },
                onFailure = {
                },
            )
        }

        // This runs right after the launch, so finish(true) does not wait for the coroutine above.
        finish(true)
    }

    private fun onCountryChanged(country: Int) {
        CoroutineLauncher.launch(Dispatchers.Main) {
            // Only the first supported country (0 or 1) triggers a fetch; later callbacks just unsubscribe
            if (!supportedCountryFound) {
                if (country == 0 || country == 1) {
                    supportedCountryFound = true
                    subscriptionManager.unsubscribeAll()

                    val message = "[Parking4411LaunchTask] found country: ${UserCountries.getCountryDisplayName(country)}, getting parking data"
                    val logger = AppLogger.getDefaultLogger()
                    logger?.info(message)
                    try {
                        // getInstance can throw IllegalStateException when Firebase is not
                        // initialized; the catch logs that and lets the fetch go ahead.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }

                    // The job is kept in locationsDownloadJob; once the update finishes, the flag
                    // resets so a later supported country can trigger another fetch.
                    locationsDownloadJob = CoroutineLauncher.launch(Dispatchers.IO) {
                        repository.updateParkingData(false, country)
                        supportedCountryFound = false
                    }
                } else {
                    // Keep listening for 10 seconds before unsubscribing
                    delay(10000)
                    // An unsupported country ends the subscriptions only after the 10-second
                    // delay, so a supported country arriving in that window is still handled.
                    subscriptionManager.unsubscribeAll()
                }
            } else {
                subscriptionManager.unsubscribeAll()
            }
        }
    }
}
