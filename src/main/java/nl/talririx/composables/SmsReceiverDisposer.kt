/*
 * Unregisters the SMS verification receiver from the given context when a Compose disposable
 * effect ends.
 */
package nl.talririx.composables

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class SmsReceiverDisposer(private val context: Context, private val receiver: SmsVerificationReceiver): DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
