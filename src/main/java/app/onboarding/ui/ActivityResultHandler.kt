/*
 * Connects two callback interfaces to one untyped owner. As an activity-result callback, it treats
 * the owner as OnboardingActivity: on RESULT_OK it reads the signed-in account task from the
 * result intent and runs GoogleSignInCoroutine on the main dispatcher; on any other result it
 * shows the Google login error. As an RxJava consumer, it forwards the value to the owner cast to
 * WriteDescriptorFailureAction.
 */
package app.onboarding.ui

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.features.bledevices.models.data.BleReadWriteQueue
import nl.talririx.features.bledevices.models.data.WriteDescriptorFailureAction
import nl.talririx.features.onboarding.composables.OnboardingActivity

// =============================================
// ActivityResultHandler
// Handles Google Sign-In result
// =============================================
class ActivityResultHandler(private val owner: Any?) : ActivityResultCallback<ActivityResult>, Consumer<Any?> {
    /**
     * The owner must be a WriteDescriptorFailureAction here, otherwise the cast throws
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        (owner as WriteDescriptorFailureAction).invoke(value)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as OnboardingActivity
        if (result.resultCode == RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // A new scope is built for each result, so the launched sign-in is not cancelled along
            // with the activity.
            CoroutineScope(Dispatchers.Main).launch {
                GoogleSignInCoroutine(activity, task).invoke()
            }
        } else {
            activity.showGoogleLoginError()
        }
    }
}
