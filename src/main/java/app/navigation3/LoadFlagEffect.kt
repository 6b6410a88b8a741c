/*
 * Writes InAppPurchaseUtil.hasFreeTrial for the context's InAppPurchaseManager instance into the
 * given nullable Boolean state, which keeps its prior value until then.
 */
package app.navigation3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.pro.InAppPurchaseUtil
import app.purchase.InAppPurchaseManager

class LoadFlagEffect(
    private val context: Context,
    private val targetState: MutableState<Boolean?>,
) {
    suspend operator fun invoke() {
        targetState.value =
            InAppPurchaseUtil.hasFreeTrial(InAppPurchaseManager.getInstance(context))
    }
}
