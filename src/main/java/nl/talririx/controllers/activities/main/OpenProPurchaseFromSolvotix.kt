package nl.talririx.controllers.activities.main

import text.Analytics
import kotlin.jvm.internal.Lambda
import nl.talririx.features.pro.purchase.ProPurchaseActivity
import nl.talririx.fmcore.data.model.StringParam

internal class OpenProPurchaseFromSolvotix(private val mainActivity: MainDrawerActivity) :
    Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // Analytics and the purchase screen share the "solvotix" source string; keep both in
        // step.
        Analytics.logEvent(
            "pro - purchase - opened",
            StringParam("source", "solvotix")
        )
        ProPurchaseActivity.start(mainActivity, "solvotix")
    }
}
