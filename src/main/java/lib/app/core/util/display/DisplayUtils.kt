package lib.app.core.util.display

import android.app.Activity

import app.pro.InAppPurchaseUtil
import app.util.dpToPx

/** Density conversion and the sound-pack purchase start of the what's-new dialogs. */
object DisplayUtils {

    fun dpToPx(dp: Number): Float = dp.dpToPx()

    /** Starts the store purchase of [productId]; nothing starts without an activity or a product. */
    fun startPurchase(activity: Activity?, productId: String?, callback: (Int) -> Unit) {
        if (activity != null && productId != null) {
            InAppPurchaseUtil.purchaseByProductId(activity, productId, callback)
        }
    }
}
