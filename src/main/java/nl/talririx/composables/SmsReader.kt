/*
 * Runs the SMS user-consent flow inside a composable. A broadcast receiver registered for the life
 * of the composition hands the consent intent to an activity-result launcher. The launcher's
 * result then passes the message text, or null, to the caller's callback.
 */
package nl.talririx.composables

import android.content.Context
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
fun SmsReader(
    context: Context,
    smsMessage: (String?) -> Unit,
) {
    val smsVerificationContract = ActivityResultContracts.StartActivityForResult()
    val smsVerificationLauncher = rememberLauncherForActivityResult(smsVerificationContract) { result ->
        smsMessage(result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
    }

    DisposableEffect(Unit) {
        val smsVerificationReceiver =
            SmsVerificationReceiver(
                smsVerificationLauncher,
            )

        // Only Play services may deliver the retrieved SMS broadcast
        ContextCompat.registerReceiver(
            context,
            smsVerificationReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )

        // Keyed on Unit, so the receiver is registered once when this enters composition and is
        // unregistered by the returned disposer when it leaves.
        SmsReceiverDisposer(context, smsVerificationReceiver)
    }
}
