package app.lib.common.billing.store

import android.app.Activity

import lib.app.core.util.display.DisplayUtils

/** The store purchase the view-based sound-pack buy dialog starts. */
class BillingManager private constructor() {

    fun startPurchase(activity: Activity?, productId: String?, callback: (Int) -> Unit) {
        DisplayUtils.startPurchase(activity, productId, callback)
    }

    companion object {
        @JvmField
        val instance = BillingManager()
    }
}
