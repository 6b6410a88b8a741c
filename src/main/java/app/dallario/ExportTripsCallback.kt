package app.dallario

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.DateFormats
import app.network.downloadFile
import app.network.safeApiCall
import app.triphistory.data.exportTrips
import crashlytics.CrashlyticsLogger
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.enums.ExportFileType
import nl.talririx.triphistory.domain.model.ExportTripType
import text.Analytics

/**
 * A use case for exporting all trips the user has in a timeframe (to be chosen by date pickers).
 */
class ExportTripsCallback(
    private val viewModel: TalveRaExportViewModel,
    private val fileUri: Uri,
) : (Pair<Calendar, Calendar>, ExportFileType, ExportTripType) -> Job {
    /**
     * Dates are formatted with utcMillisFormat before the coroutine starts, so later changes to
     * the Calendars cannot alter this request.
     */
    override operator fun invoke(
        startTillEndDate: Pair<Calendar, Calendar>,
        fileType: ExportFileType,
        tripType: ExportTripType,
    ): Job {
        // The requested start date in the trip export request.
        val datePairStart = DateFormats.utcMillisFormat().format(startTillEndDate.first.time)

        // The requested end date in the trip export request.
        val datePairEnd = DateFormats.utcMillisFormat().format(startTillEndDate.second.time)

        // The requested file extension for the file returned in the trip export request.
        val suffix = fileType.extension

        // The requested trip type in the trip export request.
        val triptypeParam = tripType.queryParam
        // Runs in viewModelScope, so it is cancelled when the view model is cleared, not when the
        // fragment view goes away.
        return viewModel.viewModelScope.launch {

            Analytics.logEvent(
                viewModel.exportRepository.context,
                "trip_logging_export_trips",
                mapOf()
            )

            val exportFile = safeApiCall(
                apiCall = { viewModel.exportRepository.exportTrips(
                    datePairStart,
                    datePairEnd,
                    suffix,
                    triptypeParam
                ) }
            )
            val logText = viewModel.logTag + " Downloading export file: " + exportFile.debugMessage();
            AppLogger.defaultLogger?.info(logText);
            // If Crashlytics logging throws IllegalStateException, the error is logged and the
            // export still continues.
            try {
                CrashlyticsLogger.getInstance().log(logText)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics",
                    ex
                )
            }
            // The download is tried only for a success that carries data; any other result reports
            // false without touching the file.
            val exportResultDownloaded = exportFile is ResultWrapper.Success.ResponseWithData &&
                    downloadFile(viewModel.application, fileUri, exportFile.data)
            // postValue is used because this may run off the main thread; observers receive the
            // uri, the mime type and the success flag.
            viewModel.exportResult.postValue(
                Triple(
                    fileUri,
                    fileType.mimeType,
                    exportResultDownloaded,
                )
            )
        }
    }
}
