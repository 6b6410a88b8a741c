/*
 * Runs one of three click actions chosen by an integer mode, casting its two untyped arguments to
 * whatever that mode expects. Mode 0 raises a Boolean state, then writes a diagnostics line to the
 * app logger and Crashlytics, uploads diagnostics under a per-email folder with a timestamped zip
 * name, and shows a banner. Mode 1 opens the speed-trap reports list for a country code, and any
 * other mode opens the country picker sheet wired to a ProfileViewModel.
 */
package about

import app.account.AccountManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.components.Banner
import app.bottomsheet2.CountryPickerViewModel
import crashlytics.CrashlyticsLogger
import app.util.device.getDeviceName
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.activities.reportslist.ReportsListActivity
import app.notification.PreferenceKeys
import shared.core.app.DiagnosticsUploader
import app.profile.ProfileViewModel
import app.dispatch2.ReportCategory
import validation.isValidEmail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/**
 * primary and secondary have no fixed type, so an argument that does not match the mode fails with
 * ClassCastException on invoke, not at construction.
 */
class DiagnosticsAndCountryAction(
    val mode: Int,
    val primary: Any,
    val secondary: Any,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                (secondary as MutableState<Boolean>).value = true
                val context = primary as Context
                /**
                 * Retrieve an email address under which the logs will be saved.
                 * It's checked for the following ones:
                 * - FM Diagnosis Email preference, if it is valid
                 * - Email of the user
                 * - If empty the literal "unknown"
                 */
                val emailAddress = context.let {
                    PreferenceKeys.fmDiagnosisEmail.get(it).takeIf { it.isValidEmail() }
                        ?: AccountManager.getInstance(it).user?.email.orEmpty()
                }
                val aws_file = if (emailAddress.isNotEmpty()) emailAddress
                else "unknown"
                // Locale.US keeps the digits ASCII on any device locale, and the fields run from
                // year down to second with underscores, so the file names sort in time order as
                // plain text.
                val fileName = (SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss",
                    Locale.US
                ).format(Date()) + ".zip")
                val url = "https://logs.example/android/" + aws_file + "/"
                val deviceName = getDeviceName()
                val androidVersion = "${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}"
                // Unlike the file name, this timestamp uses the device locale and a day-first
                // pattern; it only feeds the log text.
                val currentDateTime = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
                val logs =
                    "[DIAGNOSIS] Sent diagnosis file: ${context.getString(nl.talririx.R.string.diagnosis_content, "1187","13.13",deviceName,androidVersion,currentDateTime)}".apply {
                        AppLogger.defaultLogger?.info(this)
                        // An IllegalStateException from the Crashlytics logger is caught and
                        // passed to the app logger, so the upload and the banner still run.
                        try {
                            CrashlyticsLogger.getInstance().log(this)
                        }catch (illegalState: java.lang.IllegalStateException){
                            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", illegalState)
                        }
                    }
                // The banner follows the upload call directly; nothing here checks the upload's
                // result.
                DiagnosticsUploader.upload(context, url, fileName)
                Banner.getInstance(context).show(
                    message = Banner.Message(
                        message = context.getString(
                            nl.talririx.R.string.diagnosis_sent
                        ),
                        duration = Banner.Duration.LONG
                    )
                )
            }

            1 -> {
                // secondary holds the country as a Number state, truncated with toInt; a code
                // outside the fully supported set does nothing.
                if (UserCountries.fullySupportedValues().contains(((secondary) as State<Number>).value.toInt()))
                    ReportsListActivity.ReportsListLauncher.launch(
                        (primary) as Context,
                        ReportCategory.SPEED_TRAPS,
                        ((secondary) as State<Number>).value.toInt()
                    )
            }

            else -> {
                // A country picked in the picker goes straight to loadProfile.
                val onCountrySelected = ((secondary) as ProfileViewModel)::loadProfile
                // The whole state value is replaced with a copy that makes the sheet Visible and
                // installs the callback, keeping the other fields as they were.
                val uiState = (primary as CountryPickerViewModel).uiState
                uiState.value = uiState.value.copy(
                    state = CountryPickerViewModel.CountryPickerSheetState.Visible,
                    onCountrySelected = onCountrySelected
                )
            }
        }
    }
}
