/*
 * The drawer's upgrade action writes a log line and sends a pro purchase analytics event. It then
 * starts ProPurchaseActivity and closes the drawers.
 */
package nl.talririx.controllers.activities.main

import text.Analytics
import logging.Logger2
import jj.MainDrawerBinding
import kotlin.jvm.internal.Lambda
import nl.talririx.features.pro.purchase.ProPurchaseActivity
import nl.talririx.fmcore.data.model.StringParam

internal class OpenProPurchaseFromMenu(
    private val menuItems: MutableList<Any>,
    private val mainActivity: MainDrawerActivity
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        Logger2.log("menu become pro clicked")
        Analytics.logEvent(
            "pro - purchase - opened",
            StringParam("source", "menuUpgrade")
        )
        // Uses the same menuUpgrade source as the analytics event above; change both together.
        ProPurchaseActivity.start(mainActivity, "menuUpgrade")
        (mainActivity.binding as MainDrawerBinding).drawerLayout.closeDrawers()
    }
}
