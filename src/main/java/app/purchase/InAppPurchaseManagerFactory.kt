package app.purchase

import android.content.Context

// Reference to the InAppPurchaseManager constructor taking a Context.
object InAppPurchaseManagerFactory {
    /**
     * Each invoke builds a new InAppPurchaseManager for the given Context.
     */
    val managerFactory: (Context) -> InAppPurchaseManager = ::InAppPurchaseManager
}
