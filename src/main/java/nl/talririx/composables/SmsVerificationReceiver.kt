/*
 * Handles the SMS-retrieved broadcast. On success it takes the consent intent from the extras and
 * starts it through the supplied launcher, so the user can approve sharing the message. On timeout
 * it only writes to the app logger and the crash logger.
 */
package nl.talririx.composables

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import crashlytics.CrashlyticsLogger
import logging.DebugLog
import logging2.AppLogger

class SmsVerificationReceiver(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            // Status codes other than SUCCESS and TIMEOUT fall through this when and are ignored.
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The typed getParcelable overload exists from API 33; older versions use
                        // the untyped one.
                        extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                    } else {
                        extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    }

                    // A failure to launch is logged rather than rethrown, so onReceive still
                    // returns normally.
                    try {
                        consentIntent?.let { returnedIntent ->
                            launcher.launch(returnedIntent)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        DebugLog.log(this, "Sms exception: " + e)
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    AppLogger.getDefaultLogger()?.info("SMS retrieval timed out")
                    // The crash logger may throw IllegalStateException; that case is reported
                    // through the app logger instead.
                    try {
                        CrashlyticsLogger.getInstance().log("SMS retrieval timed out")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }
                }
            }
        }
    }
}
