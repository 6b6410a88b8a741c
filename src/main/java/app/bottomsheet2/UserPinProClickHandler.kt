/*
 * Handles a tap on a user pin's Pro prompt by logging two analytics events and then opening the
 * Pro pricing screen. The pin passed in is not read.
 */
package app.bottomsheet2

import android.content.Context
import android.content.Intent
import text.Analytics
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.fmx.activities.pro.ProPricingActivity

internal class UserPinProClickHandler(
    private val viewModel:  UserPinViewModel,
    private val context: Context
): (UserPin) -> Unit {
    override fun invoke(userPin: UserPin) {
        Analytics.logEvent(context, "userpin_become_pro_clicked", emptyList())
        // The second event tags the opening of the purchase screen with the source
        // userLocationPin.
        Analytics.logEventWithParam(
            context, "pro_purchase_opened",
            StringParam("source", "userLocationPin")
        )

        val proIntent = Intent(context, ProPricingActivity::class.java)
        context.startActivity(proIntent)
    }
}
