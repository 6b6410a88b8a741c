package nl.talririx.features.onboarding.composables

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.pro.ProType

/**
 * Back from the log-in that the pro purchase asked for: once the user is logged in, the purchase
 * of pro starts again.
 */
class ProLoginResultCallback(private val activity: OnboardingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.lifecycleScope.launch {
                ProPurchaseLaunchCoroutine(activity, ProType.ProTypePro).launchPurchase()
            }
        }
    }
}
