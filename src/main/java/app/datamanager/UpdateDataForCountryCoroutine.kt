/*
 * Fetches report data for one country and saves it to the worker's reports database, returning
 * true only when that succeeds. Failed responses are logged and return false without changing the
 * warning state. Thrown exceptions are logged and set a warning level based on how long ago the
 * last successful run was. A success records the current time in ReportsSyncWorker's shared
 * last-run and latest-report values and clears the warning. The class is itself a suspend function
 * of a CoroutineScope, so callers invoke the instance directly.
 */
package app.datamanager

import kotlin.coroutines.Continuation
import app.network.safeApiCall
import app.language.currentLanguage
import di.WarningLevel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import nl.talririx.fmcore.data.api.TalririxData3Api
import nl.talririx.fmcore.data.api.util.saveToDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import vehicle3.VehicleProfileManager
import java.util.concurrent.CancellationException

class UpdateDataForCountryCoroutine(
    private val countryId: Int,
    private val service: ReportsSyncWorker,
) : suspend (CoroutineScope) -> Boolean {
    /** The form ReportsSyncWorker.processReport builds it in (a suspend lambda's continuation slot, always null). */
    @Suppress("UNUSED_PARAMETER")
    constructor(countryId: Int, continuation: Continuation<*>?, service: ReportsSyncWorker) : this(countryId, service)

    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // No data is loaded for country 37
        if (countryId == 37)
            return false

        try {
            val response = safeApiCall(0) {
                TalririxData3Api.create(service.context).getTalririxData3(UserCountries.getCountryCodeForGMP(service.context, countryId))
            }

            // Any result other than a success that carries data is logged according to its kind.
            // The run then ends with false.
            if (response !is ResultWrapper.Success.ResponseWithData) {
                response.let {
                    when (it) {
                        is ResultWrapper.Exception -> {
                            AppLogger.reportException("FMData3 call exception: ${it.exception} #", null)
                        }
                        is ResultWrapper.Error -> {
                            AppLogger.reportException("FMData3 call error: [code ${it.code}] [message ${it.message}] [errorBody ${it.errorBody}]", null)
                        }
                        else -> {
                            AppLogger.reportException("FMData3 call failed: ${it.debugMessage()}", null)
                        }
                    }
                }

                return false
            }

            val reportList = response.data

            // The language and vehicle type are read at save time, so the stored reports follow
            // the current settings.
            reportList.saveToDatabase(
                database = service.reportsDatabase,
                country = countryId,
                currentLanguage = currentLanguage().languageCode,
                userVehicleType = VehicleProfileManager.getInstance(service.context).currentProfile.vehicleType)

            // lastRunMillis is set first so that latestReportTime holds the same timestamp. The
            // catch branch below measures report age from this value.
            ReportsSyncWorker.lastRunMillis = System.currentTimeMillis()
            ReportsSyncWorker.latestReportTime.value = ReportsSyncWorker.lastRunMillis
            ReportsSyncWorker.DataWarningUpdater.updateWarningState(ReportsSyncWorker.config,
                WarningLevel.NO_WARNING
            )
            return true
        } catch (e: CancellationException) {
            // If the scope's job has been cancelled, ensureActive throws, so cancellation still
            // propagates. Otherwise the exception is dropped and execution falls through to return
            // false.
            scope.coroutineContext.ensureActive()
        } catch (e: Exception) {
            AppLogger.reportException("[DATAMANAGER] Error loading data for $countryId reason: $e", e)
            val reportAge = System.currentTimeMillis() - ReportsSyncWorker.lastRunMillis
            // The intervalMillis test comes first, so an age above both limits gives WARNING_LONG.
            // An age above only timeoutMillis gives WARNING.
            val warningLevel = when {
                reportAge > ReportsSyncWorker.intervalMillis -> WarningLevel.WARNING_LONG
                reportAge > ReportsSyncWorker.timeoutMillis -> WarningLevel.WARNING
                else -> WarningLevel.NO_WARNING
            }
            ReportsSyncWorker.DataWarningUpdater.updateWarningState(ReportsSyncWorker.config,
                warningLevel
            )
        }
        return false
    }
}
