/*
 * Upsell message screen with two states. Before openedOnPhone is set it shows a pro description
 * and one button wired to ProButtonClickListener. After that it shows only a confirmation message.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R
import app.notification.PreferenceKeys

@StabilityInferred(parameters = 0)
class ProUpsellScreen(carContext: CarContext) : Screen(carContext) {

    /**
     * Set by ProButtonClickListener, which then calls invalidate so that onGetTemplate runs again
     * and takes the confirmation branch.
     */
    var openedOnPhone = false

    override fun onGetTemplate(): Template {

        // Once opened on phone, show a confirmation message on the car screen
        if (openedOnPhone) {
            // The confirmation template carries no actions.
            return MessageTemplate.Builder(carContext.getString(R.string.aap_pro_confirmation)).build()
        }

        // Texts depending the availability of trialperiod
        val trialPeriodAvailable = PreferenceKeys.fmProTrialAvailable.getBoolean(carContext)
        val message = if (trialPeriodAvailable) carContext.getString(R.string.aa_pro_description) else carContext.getString(R.string.aa_pro_description_no_trial)
        val buttonText = carContext.getString(R.string.aa_pro_button)

        val builder = MessageTemplate.Builder(message)
        builder.setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.aa_pro_label)).build())
        builder.addAction(Action.Builder().setBackgroundColor(CarColor.BLUE).setTitle(buttonText).setOnClickListener(
                ProButtonClickListener(this@ProUpsellScreen)).build())

        return builder.build()
    }
}
