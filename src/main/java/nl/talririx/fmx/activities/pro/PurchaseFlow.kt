/*
 * Starts buying a tier from a ComponentActivity. For the paid tiers, a missing user sends the
 * caller's result launcher to the login activity and stops there. With a user, a coroutine on the
 * main dispatcher hands the activity to the in-app purchase utility, which reports a response code
 * to the optional onResult. Choosing the start tier simply finishes the activity.
 */
package nl.talririx.fmx.activities.pro

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ComponentActivity
import app.account.AccountManager
import app.pro.InAppPurchaseUtil
import app.purchase.InAppPurchaseManager
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.controllers.activities.pro.ProLoginActivity

fun ComponentActivity.startPurchaseFlow(
        proType: ProType,
        resultLauncher: ActivityResultLauncher<Intent>,
        onResult: ((responseCode: Int) -> Unit)?
) {
    when (proType) {
        ProType.ProTypePro, ProType.ProTypeProPlus -> {
            val authCheck = AccountManager.getInstance(this)

            if (authCheck.user == null) {
                resultLauncher.launch(
                        Intent(this, ProLoginActivity::class.java)
                )
                return
            }

            CoroutineLauncher.launch(Dispatchers.Main) {
                val inAppPurchaseManager = InAppPurchaseManager.getInstance(this@startPurchaseFlow)
                // Only ProTypeProPlus selects the plus flow; ProTypePro takes the regular one.
                val isProPlus = proType == ProType.ProTypeProPlus

                InAppPurchaseUtil.startProPurchaseFlow(
                        inAppPurchaseManager = inAppPurchaseManager,
                        activity = this@startPurchaseFlow,
                        isPlusFlow = isProPlus,
                        onPurchaseCompleted = { responseCode -> onResult?.invoke(responseCode) }
                )
            }
        }
        ProType.ProTypeStart -> {
            finish()
        }
    }
}
